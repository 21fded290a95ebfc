package com.yandex.pulse.metrics;

/**
 * Supplies the device id and creates clients that report through the given callback.
 */
public interface MetricaClientFactory {
  public String getDeviceId();
  public MetricaClient create(String url, String description, String title, MetricaClient.Callback callback);
}
