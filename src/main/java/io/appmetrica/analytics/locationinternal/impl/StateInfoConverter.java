/*
 * Translates a Precondition's lists of ChargeType and ApplicationState into int arrays for an
 * ItemStateMessage and back, keeping order and duplicates. Charge types use codes 0 to 3 for NONE,
 * USB, WIRELESS and AC, with 4 for any other constant. App states use 0 for BACKGROUND, 2 for
 * VISIBLE and 3 otherwise. The reverse direction turns any unmatched code into UNKNOWN, and it
 * replaces an empty result list before building the Precondition.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationState;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.batteryinfo.ChargeType;

import java.util.ArrayList;
import java.util.List;

public final class StateInfoConverter implements ProtobufConverter<Precondition, ItemStateMessage> {

    @Override
    public final ItemStateMessage fromModel(final Precondition model) {
        ItemStateMessage value = new ItemStateMessage();
        // Both lists in the model must be non-null, since their size() is called directly.
        final List<ChargeType> chargeTypes = model.chargeTypes;
        final int[] types = new int[chargeTypes.size()];
        for (int i = 0; i < types.length; i++) {
            // Any constant not listed, such as UNKNOWN, becomes 4. The reverse method also maps 4,
            // like any other unmatched code, back to UNKNOWN, so UNKNOWN survives a round trip.
            switch (chargeTypes.get(i)) {
                case NONE:
                    types[i] = 0;
                    break;
                case USB:
                    types[i] = 1;
                    break;
                case WIRELESS:
                    types[i] = 2;
                    break;
                case AC:
                    types[i] = 3;
                    break;
                default:
                    types[i] = 4;
                    break;
            }
        }
        value.chargeTypes = types;

        final List<ApplicationState> appStates = model.appStates;
        final int[] states = new int[appStates.size()];
        for (int i = 0; i < states.length; i++) {
            // Code 1 is never produced here. A 1 read from a message is mapped to UNKNOWN by
            // toModel.
            switch (appStates.get(i)) {
                case BACKGROUND:
                    states[i] = 0;
                    break;
                case VISIBLE:
                    states[i] = 2;
                    break;
                default:
                    states[i] = 3;
                    break;
            }
        }
        value.appStates = states;
        return value;
    }

    @Override
    public final Precondition toModel(final ItemStateMessage value) {
        // The arrays in the message must be non-null; their length is read directly.
        final List<ChargeType> chargeTypes = new ArrayList<ChargeType>(value.chargeTypes.length);
        for (final int chargeType : value.chargeTypes) {
            final ChargeType type;
            // For example, the codes [3, 0, 7] become AC, NONE and UNKNOWN in that order.
            switch (chargeType) {
                case 3:
                    type = ChargeType.AC;
                    break;
                case 2:
                    type = ChargeType.WIRELESS;
                    break;
                case 1:
                    type = ChargeType.USB;
                    break;
                case 0:
                    type = ChargeType.NONE;
                    break;
                default:
                    type = ChargeType.UNKNOWN;
                    break;
            }
            chargeTypes.add(type);
        }

        final List<ApplicationState> appStates = new ArrayList<ApplicationState>(value.appStates.length);
        for (final int appState : value.appStates) {
            final ApplicationState state;
            // Only 0 and 2 have named states, so a 3 written by fromModel, or any other code,
            // comes back as UNKNOWN.
            switch (appState) {
                case 0:
                    state = ApplicationState.BACKGROUND;
                    break;
                case 2:
                    state = ApplicationState.VISIBLE;
                    break;
                default:
                    state = ApplicationState.UNKNOWN;
                    break;
            }
            appStates.add(state);
        }

        // Empty lists mean "any value", so they are expanded to all enum values.
        return new Precondition(
                chargeTypes.isEmpty() ? kd.h_2.d(ChargeType.values()) : chargeTypes,
                appStates.isEmpty() ? kd.h_2.d(ApplicationState.values()) : appStates
        );
    }
}
