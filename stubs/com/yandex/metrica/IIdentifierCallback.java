/*
 * Stand-in for the metrics SDK's identifier callback (the maker's SDK, not available): only the
 * members the app calls.
 */
package com.yandex.metrica;

import java.util.Map;

public interface IIdentifierCallback {

    enum Reason {
        UNKNOWN,
        NETWORK,
        INVALID_RESPONSE
    }

    void onReceive(Map<String, String> result);

    void onRequestError(Reason reason);
}
