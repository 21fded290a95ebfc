/*
 * Supplies a ReportSender built by PassportModule.provideMetricaReporter from a
 * MetricaEventReporter. The factory holds the module and one Provider. get resolves the reporter
 * and calls the static provideReporter, which forwards it and throws on a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.report.MetricaEventReporter;
import com.yandex.passport.internal.report.ReportSender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 报告发送工厂类，用于创建ReportSender实例
 */
public final class ReporterFactory implements Factory<ReportSender> {
    // 模块对象
    private final PassportModule module;

    // 指标事件报告器提供者
    private final Provider<MetricaEventReporter> reporterProvider;

    /**
     * 构造函数，初始化模块和指标事件报告器提供者
     *
     * @param module        模块对象
     * @param reporterProvider 指标事件报告器提供者
     */
    public ReporterFactory(PassportModule module,
                            Provider<MetricaEventReporter> reporterProvider) {
        this.module = module;
        this.reporterProvider = reporterProvider;
    }

    /**
     * 创建ReporterFactory实例
     *
     * @param module        模块对象
     * @param reporterProvider 指标事件报告器提供者
     * @return ReporterFactory实例
     */
    public static ReporterFactory create(PassportModule module,
                                         Provider<MetricaEventReporter> reporterProvider) {
        return new ReporterFactory(module, reporterProvider);
    }

    /**
     * 提供ReportSender实例
     *
     * @param instance 模块对象
     * @param eventReporter 指标事件报告器
     * @return ReportSender实例
     */
    public static ReportSender provideReporter(PassportModule instance, MetricaEventReporter eventReporter) {
        // checkNotNullFromProvides turns a null from provideMetricaReporter into a
        // NullPointerException, so callers can use the result without their own null check.
        return Preconditions.checkNotNullFromProvides(instance.provideMetricaReporter(eventReporter));
    }

    /**
     * 获取ReportSender实例
     *
     * @return ReportSender实例
     */
    @Override
    public ReportSender get() {
        // Resolves the MetricaEventReporter on each call and asks the module again; no
        // ReportSender is kept here.
        return provideReporter(module, reporterProvider.get());
    }
}
