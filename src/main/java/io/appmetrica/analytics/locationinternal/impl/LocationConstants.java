/*
 * Declares an empty final class with no fields or methods.
 */
package io.appmetrica.analytics.locationinternal.impl;

public final class LocationConstants {
}
