/*
 * Stand-in for the analytics SDK's MviTimestamp (a start time for the pulse MVI metrics). The SDK is
 * the maker's and is not available; the app only holds a reference of this type.
 */
package io.appmetrica.analytics;

public final class MviTimestamp {
}
