package com.yandex.pulse.metrics;

/**
 * Supplies the upload url and creates clients that report through the given callback.
 */
public interface MetricaClientFactory {
  public String getUrl();
  public MetricaClient createUploader(String url, String contentType, String sessionHeaderName, MetricaClient.Callback callback);
}
