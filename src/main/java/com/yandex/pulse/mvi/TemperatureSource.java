package com.yandex.pulse.mvi;

/**
 * Tells how the app was started: "cold", "warm" or "hot".
 */
public interface TemperatureSource {
    String getState();
}
