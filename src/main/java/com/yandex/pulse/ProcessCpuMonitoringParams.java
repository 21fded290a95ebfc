package com.yandex.pulse;

import java.util.Map;

/**
 * The processes whose CPU use is measured, by process name, with the histogram base name of each.
 */
public class ProcessCpuMonitoringParams {
    public final Map<String, String> processToHistogramBaseName;

    public ProcessCpuMonitoringParams(Map<String, String> processToHistogramBaseName) {
        this.processToHistogramBaseName = processToHistogramBaseName;
    }
}
