/*
 * Supplies DiaryUploadDaoWrapper objects to Dagger: get() resolves a DiaryUploadDao and
 * CoroutineDispatchers, and newInstance passes both to the wrapper's constructor. Each get()
 * constructs a new wrapper, and whether the DAO and dispatchers are shared depends on the injected
 * providers.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryUploadDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiaryDaoFactory implements Factory<DiaryUploadDaoWrapper> {
  private final Provider<DiaryUploadDao> diaryDatabaseProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  public DiaryDaoFactory(
      Provider<DiaryUploadDao> diaryDatabaseProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    this.diaryDatabaseProvider = diaryDatabaseProvider;
    this.coroutineProvider = coroutineProvider;
  }

  @Override
  public DiaryUploadDaoWrapper get() {
    return newInstance(diaryDatabaseProvider.get(), coroutineProvider.get());
  }

  public static DiaryDaoFactory create(
      Provider<DiaryUploadDao> diaryDatabaseProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    return new DiaryDaoFactory(diaryDatabaseProvider, coroutineProvider);
  }

  public static DiaryUploadDaoWrapper newInstance(
      DiaryUploadDao diaryDatabase, CoroutineDispatchers coroutineDispatchers) {
    // newInstance only calls the constructor, with the DAO first and the dispatchers second, so
    // get() and direct callers build the wrapper the same way.
    return new DiaryUploadDaoWrapper(diaryDatabase, coroutineDispatchers);
  }
}
