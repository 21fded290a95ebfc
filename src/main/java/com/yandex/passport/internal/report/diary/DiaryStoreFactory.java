/*
 * Supplies DiaryEntityRecorder objects to Dagger: get() resolves CoroutineDispatchers and a
 * DiaryInsertDaoBase, and newInstance constructs a new recorder from them, dispatchers first.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryInsertDaoBase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiaryStoreFactory implements Factory<DiaryEntityRecorder> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<DiaryInsertDaoBase> diaryDatabaseProvider;

  public DiaryStoreFactory(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DiaryInsertDaoBase> diaryDatabaseProvider) {
    this.coroutineProvider = coroutineProvider;
    this.diaryDatabaseProvider = diaryDatabaseProvider;
  }

  @Override
  public DiaryEntityRecorder get() {
    // Each call constructs a separate DiaryEntityRecorder. Two consumers resolving through this
    // get() therefore receive distinct recorders unless an outer provider caches the result.
    return newInstance(coroutineProvider.get(), diaryDatabaseProvider.get());
  }

  public static DiaryStoreFactory create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DiaryInsertDaoBase> diaryDatabaseProvider) {
    return new DiaryStoreFactory(coroutineProvider, diaryDatabaseProvider);
  }

  public static DiaryEntityRecorder newInstance(
      CoroutineDispatchers coroutineDispatchers, DiaryInsertDaoBase diaryInserter) {
    return new DiaryEntityRecorder(coroutineDispatchers, diaryInserter);
  }
}
