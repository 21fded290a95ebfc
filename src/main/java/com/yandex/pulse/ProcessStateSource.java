package com.yandex.pulse;

import android.content.Context;
import android.os.Message;

import androidx.annotation.Keep;

import app.processcpu.MeasurementState;
import app.processcpu.StateSource;

import com.yandex.pulse.processcpu.ProcessCpuMonitor;
import com.yandex.pulse.utils.SafeHandler;

/**
 * The state of this process: foreground as told by PulseService, charging from the battery
 * broadcasts. A change resets the listener and reports the new state; then the state is reported
 * again after each interval of that state.
 */
class ProcessStateSource implements StateSource {
    private final PowerStateChangeDetector powerStateDetector;
    @Keep
    private final SafeHandler.Callback mHandlerCallback = msg -> report();
    private final SafeHandler handler = new SafeHandler(mHandlerCallback);

    private StateListener listener;
    private boolean foreground;
    private boolean charging;

    ProcessStateSource(Context context, boolean foreground) {
        this.foreground = foreground;
        this.powerStateDetector = new PowerStateChangeDetector(context, this::onBatteryStateChanged, false);
    }

    @Override
    public void register(StateListener listener) {
        this.listener = listener;
        powerStateDetector.register();
        report();
    }

    void setForeground(boolean foreground) {
        if (this.foreground != foreground) {
            this.foreground = foreground;
            onChanged();
        }
    }

    private void onBatteryStateChanged(int batteryStatus, int plugType) {
        // 2 is charging in PowerStateChangeDetector's status codes.
        final boolean charging = batteryStatus == 2;
        if (this.charging != charging) {
            this.charging = charging;
            onChanged();
        }
    }

    private void onChanged() {
        if (listener == null) {
            return;
        }
        listener.onReset();
        report();
    }

    private void report() {
        final MeasurementState state = new MeasurementState(foreground, charging);
        listener.onStateChanged(state);
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, ProcessCpuMonitor.intervalFor(state));
    }
}
