package app.processcpu;

/**
 * Tells its listener the state to measure in, each time a measurement is due.
 */
public interface StateSource {

    interface StateListener {
        void onStateChanged(MeasurementState state);

        void onReset();
    }

    void register(StateListener listener);
}
