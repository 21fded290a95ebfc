/*
 * Supplies DiaryRecorder objects to Dagger from five providers: MetricaLoggingFeature, TimeSource,
 * DiaryEntityRecorder, DiaryArgumentsRecorder and CoroutineDispatchers. get() resolves them in
 * that order, and newInstance hands them to the DiaryRecorder constructor unchanged. The
 * DiaryArgumentsRecorder type is itself built from a TimeSource and a DiaryEntityRecorder (see
 * DiaryEntryFactory), so one DiaryRecorder can hold two references to entity recorders. Whether
 * those are the same object depends on how the DiaryEntityRecorder provider is scoped.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.features.MetricaLoggingFeature;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiarySessionFactory implements Factory<DiaryRecorder> {
  private final Provider<MetricaLoggingFeature> featuresProvider;

  private final Provider<TimeSource> commonProvider;

  private final Provider<DiaryEntityRecorder> diaryStoreProvider;

  private final Provider<DiaryArgumentsRecorder> diaryEntryProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  public DiarySessionFactory(
      Provider<MetricaLoggingFeature> featuresProvider,
      Provider<TimeSource> commonProvider,
      Provider<DiaryEntityRecorder> diaryStoreProvider,
      Provider<DiaryArgumentsRecorder> diaryEntryProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    this.featuresProvider = featuresProvider;
    this.commonProvider = commonProvider;
    this.diaryStoreProvider = diaryStoreProvider;
    this.diaryEntryProvider = diaryEntryProvider;
    this.coroutineProvider = coroutineProvider;
  }

  @Override
  public DiaryRecorder get() {
    // newInstance is static and takes resolved values, so callers that already hold all five
    // dependencies can skip the providers entirely. get() is simply the provider-driven path into
    // it.
    return newInstance(
        featuresProvider.get(),
        commonProvider.get(),
        diaryStoreProvider.get(),
        diaryEntryProvider.get(),
        coroutineProvider.get());
  }

  public static DiarySessionFactory create(
      Provider<MetricaLoggingFeature> featuresProvider,
      Provider<TimeSource> commonProvider,
      Provider<DiaryEntityRecorder> diaryStoreProvider,
      Provider<DiaryArgumentsRecorder> diaryEntryProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    return new DiarySessionFactory(
        featuresProvider,
        commonProvider,
        diaryStoreProvider,
        diaryEntryProvider,
        coroutineProvider);
  }

  public static DiaryRecorder newInstance(
      MetricaLoggingFeature metricaLoggingFeature,
      TimeSource timeSource,
      DiaryEntityRecorder diaryEntityRecorder,
      DiaryArgumentsRecorder diaryArgumentsRecorder,
      CoroutineDispatchers coroutineDispatchers) {
    return new DiaryRecorder(
        metricaLoggingFeature,
        timeSource,
        diaryEntityRecorder,
        diaryArgumentsRecorder,
        coroutineDispatchers);
  }
}
