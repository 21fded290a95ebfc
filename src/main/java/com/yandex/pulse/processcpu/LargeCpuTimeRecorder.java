/*
 * Variant of CpuTimeRecorder whose histograms get maxValue 10_000_000 rather than 500_000.
 */
package com.yandex.pulse.processcpu;

class LargeCpuTimeRecorder extends CpuTimeRecorder {

    public LargeCpuTimeRecorder() {
        super(DEFAULT_PERIOD, 10_000_000);
    }

}
