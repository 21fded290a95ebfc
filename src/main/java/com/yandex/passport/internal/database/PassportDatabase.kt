/*
 * A Room database exposing two diary DAOs, one for inserting records and one for uploading them;
 * Room generates the implementation.
 */
package com.yandex.passport.internal.database

import androidx.room.RoomDatabase
import com.yandex.passport.internal.database.diary.DiaryInsertDaoBase
import com.yandex.passport.internal.database.diary.DiaryUploadDao

abstract class PassportDatabase : RoomDatabase() {

    abstract fun diaryInsertDao(): DiaryInsertDaoBase

    abstract fun diaryUploadDao(): DiaryUploadDao
}
