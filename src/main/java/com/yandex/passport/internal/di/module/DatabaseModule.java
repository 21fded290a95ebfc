/*
 * Builds the passport storage objects from two roots. A DatabaseHelper made from a Context hands
 * out the client-credentials and extra-uid DAOs and backs the subscription DAO. A Room
 * PassportDatabase hands out the diary insert and upload DAOs. The factories in this package call
 * these methods, and each method builds or fetches its result on every call without keeping any
 * state.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.yandex.passport.internal.dao.ClientCredentialsDao;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.ExtraUidsDao;
import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.SubscriptionDaoImpl;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import com.yandex.passport.internal.database.diary.DiaryInsertDaoBase;
import com.yandex.passport.internal.database.diary.DiaryUploadDao;

public class DatabaseModule {

   ClientCredentialsDao provideClientCredentialsDao(DatabaseHelper databaseHelper) {
      // The DAO is fetched from the helper, so it belongs to whichever helper instance is passed
      // in.
      return databaseHelper.getClientCredentialsDao();
   }

   ExtraUidsDao provideExtraUidsDao(DatabaseHelper databaseHelper) {
      return databaseHelper.getExtraUidsDao();
   }


   /**
    * "passport-database" is the Room database name; build() creates a new database object on each
    * call, so whether callers share one instance depends on how this provider is scoped.
    */
   PassportDatabase providePassportDatabase(Context context) {
      RoomDatabase.Builder<PassportDatabase> builder = Room.databaseBuilder(
          context,
          PassportDatabase.class,
          "passport-database"
      );
      return builder.build();
   }

   SubscriptionDao provideSubscriptionDao(DatabaseHelper databaseHelper) {
      // Unlike the other DAOs, this one is constructed here as a new wrapper around the helper
      // rather than fetched from it.
      return new SubscriptionDaoImpl(databaseHelper);
   }

   DatabaseHelper provideDatabaseHelper(Context context) {
      return new DatabaseHelper(context);
   }

   TokenDatabaseHelper provideTokenDatabaseHelper(Context context) {
      // Built straight from the Context, separately from DatabaseHelper.
      return new TokenDatabaseHelper(context);
   }

   DiaryInsertDaoBase provideDiaryInsertDaoBase(PassportDatabase database) {
      return database.getDiaryInsertDao();
   }

   DiaryUploadDao provideDiaryUploadDao(PassportDatabase database) {
      return database.getDiaryUploadDao();
   }
}
