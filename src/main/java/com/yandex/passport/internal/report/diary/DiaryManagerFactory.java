/*
 * Supplies DiaryUploadUseCase objects to Dagger from five providers. get() resolves
 * CoroutineDispatchers, MetricaLoggingFeature, a DiaryUploadDaoWrapper, a TimeSource and a
 * DiaryEventReporter, and newInstance passes them to the use case constructor in exactly that
 * order. Two of these inputs are product types of other factories in this document: the DAO
 * wrapper comes from DiaryDaoFactory and the event reporter from DiaryReporterFactory. One get()
 * can therefore set off a chain of construction that reaches down to ReportEventReporter. Each
 * get() constructs a new use case.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.features.MetricaLoggingFeature;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiaryManagerFactory implements Factory<DiaryUploadUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<MetricaLoggingFeature> featuresProvider;

  private final Provider<DiaryUploadDaoWrapper> diaryReaderProvider;

  private final Provider<TimeSource> commonProvider;

  private final Provider<DiaryEventReporter> diaryReporterProvider;

  public DiaryManagerFactory(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<MetricaLoggingFeature> featuresProvider,
      Provider<DiaryUploadDaoWrapper> diaryReaderProvider,
      Provider<TimeSource> commonProvider,
      Provider<DiaryEventReporter> diaryReporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.featuresProvider = featuresProvider;
    this.diaryReaderProvider = diaryReaderProvider;
    this.commonProvider = commonProvider;
    this.diaryReporterProvider = diaryReporterProvider;
  }

  @Override
  public DiaryUploadUseCase get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. If one
    // throws, the later providers are not queried and no use case is built.
    return newInstance(
        coroutineProvider.get(),
        featuresProvider.get(),
        diaryReaderProvider.get(),
        commonProvider.get(),
        diaryReporterProvider.get());
  }

  public static DiaryManagerFactory create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<MetricaLoggingFeature> featuresProvider,
      Provider<DiaryUploadDaoWrapper> diaryReaderProvider,
      Provider<TimeSource> commonProvider,
      Provider<DiaryEventReporter> diaryReporterProvider) {
    return new DiaryManagerFactory(
        coroutineProvider, featuresProvider, diaryReaderProvider, commonProvider, diaryReporterProvider);
  }

  public static DiaryUploadUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers,
      MetricaLoggingFeature metricaLoggingFeature,
      DiaryUploadDaoWrapper diaryUploadDaoWrapper,
      TimeSource timeSource,
      DiaryEventReporter diaryEventReporter) {
    return new DiaryUploadUseCase(
        coroutineDispatchers, metricaLoggingFeature, diaryUploadDaoWrapper, timeSource, diaryEventReporter);
  }
}
