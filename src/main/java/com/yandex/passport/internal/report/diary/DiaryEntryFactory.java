/*
 * Supplies DiaryArgumentsRecorder objects to Dagger by resolving a TimeSource and a
 * DiaryEntityRecorder and passing them to the recorder's constructor. Each get() builds a new
 * recorder.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.TimeSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiaryEntryFactory implements Factory<DiaryArgumentsRecorder> {
  private final Provider<TimeSource> commonProvider;

  private final Provider<DiaryEntityRecorder> diaryDaoProvider;

  public DiaryEntryFactory(
      Provider<TimeSource> commonProvider, Provider<DiaryEntityRecorder> diaryDaoProvider) {
    this.commonProvider = commonProvider;
    this.diaryDaoProvider = diaryDaoProvider;
  }

  @Override
  public DiaryArgumentsRecorder get() {
    return newInstance(commonProvider.get(), diaryDaoProvider.get());
  }

  public static DiaryEntryFactory create(
      Provider<TimeSource> commonProvider, Provider<DiaryEntityRecorder> diaryDaoProvider) {
    return new DiaryEntryFactory(commonProvider, diaryDaoProvider);
  }

  public static DiaryArgumentsRecorder newInstance(
      TimeSource timeSource, DiaryEntityRecorder diaryDao) {
    // DiaryEntityRecorder is the type DiaryStoreFactory builds from CoroutineDispatchers and a
    // DiaryInsertDaoBase, so this recorder sits one level above that chain.
    return new DiaryArgumentsRecorder(timeSource, diaryDao);
  }
}
