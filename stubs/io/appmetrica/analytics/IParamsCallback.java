/*
 * Stand-in for the analytics SDK's IParamsCallback (the answer to a startup identifiers request). The
 * SDK is the maker's and is not available; only the members the app calls.
 */
package io.appmetrica.analytics;

public interface IParamsCallback {

    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);

    enum Reason {
        UNKNOWN
    }

    final class Result {
        public final String uuid;
        public final String deviceId;
        public final String deviceIdHash;
        public final String reportUrl;
        public final String getUrl;

        public Result(String uuid, String deviceId, String deviceIdHash, String reportUrl, String getUrl) {
            this.uuid = uuid;
            this.deviceId = deviceId;
            this.deviceIdHash = deviceIdHash;
            this.reportUrl = reportUrl;
            this.getUrl = getUrl;
        }
    }
}
