package app.processcpu;

/**
 * The process state a measurement was taken in.
 */
public class MeasurementState {
    public final boolean foreground;
    public final boolean charging;

    public MeasurementState(boolean foreground, boolean charging) {
        this.foreground = foreground;
        this.charging = charging;
    }

    public boolean isCharging() {
        return charging;
    }
}
