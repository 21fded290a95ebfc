/*
 * Builds two int tables once, when the class is initialized, keyed by enum ordinal. ChargeType AC,
 * USB, WIRELESS and NONE map to case numbers 1 to 4, and ApplicationState BACKGROUND and VISIBLE
 * map to 1 and 2. Both arrays are public and shared.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationState;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.batteryinfo.ChargeType;

// Ordinal lookup tables used by switches over ChargeType and ApplicationState.
public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$io$appmetrica$analytics$coreapi$internal$servicecomponents$batteryinfo$ChargeType;
    public static final int[] $SwitchMap$io$appmetrica$analytics$coreapi$internal$servicecomponents$applicationstate$ApplicationState;

    static {
        // Sized by values().length so that every ordinal is a valid index. Constants not assigned
        // below, such as ChargeType.UNKNOWN, keep the default 0, which matches none of the case
        // numbers.
        int[] chargeTypeMap = new int[ChargeType.values().length];
        chargeTypeMap[ChargeType.AC.ordinal()] = 1;
        chargeTypeMap[ChargeType.USB.ordinal()] = 2;
        chargeTypeMap[ChargeType.WIRELESS.ordinal()] = 3;
        chargeTypeMap[ChargeType.NONE.ordinal()] = 4;
        $SwitchMap$io$appmetrica$analytics$coreapi$internal$servicecomponents$batteryinfo$ChargeType = chargeTypeMap;
        // Only BACKGROUND and VISIBLE get entries, so every other ApplicationState ordinal reads
        // 0.
        int[] appStateMap = new int[ApplicationState.values().length];
        appStateMap[ApplicationState.BACKGROUND.ordinal()] = 1;
        appStateMap[ApplicationState.VISIBLE.ordinal()] = 2;
        $SwitchMap$io$appmetrica$analytics$coreapi$internal$servicecomponents$applicationstate$ApplicationState = appStateMap;
    }
}
