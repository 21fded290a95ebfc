/*
 * Creates one PrimaryConverter and one ChallengeModel per instance and exposes them as final
 * fields.
 */
package io.appmetrica.analytics.locationinternal.impl;

public final class LocationComponents {

    public final PrimaryConverter primaryConverter = new PrimaryConverter();

    public final ChallengeModel secondaryConverter = new ChallengeModel();
}
