/*
 * Attaches a serialized snapshot of location and Wi-Fi state to each handled event. It reads the
 * stored last locations and the stored Wi-Fi scans, then runs them through a change detector
 * chosen by event type. It passes the detector's output, the charge type and the application state
 * through the serializer's converters to fill an LbsEventExtras message. It writes that message's
 * bytes into the event extras and always returns false.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.coreapi.internal.event.CounterReportApi
import io.appmetrica.analytics.modulesapi.internal.event.ModuleEventHandler
import io.appmetrica.analytics.modulesapi.internal.event.ModuleEventHandlerContext
import io.appmetrica.analytics.protobuf.nano.MessageNano
import org.json.JSONArray

internal class LocationEventHandler(
    private val dependencies: EventHandlerDependencies,
    apiKey: String,
) : ModuleEventHandler {

    /**
     * The extras entry under this key is replaced on every call.
     */
    private val extrasKey: String = "loc-int-lbs"
    /**
     * One instance is created per handler and shared by every call to handle.
     */
    private val serializer = WebViewAuthSocialViewModel()

    override fun handle(
        context: ModuleEventHandlerContext,
        event: CounterReportApi
    ): Boolean {
        val extras = event.extras
        // The local variable shadows the field, so the code below uses the converters and not the
        // whole serializer.
        val serializer = this.serializer.converters
        val type = event.type
        val input = StateInput(
            postLocationCount = dependencies.locationState.lastLocations.data,
            storedWifiNetworkScanCount = dependencies.wifiState.networksStorage.read(),
        )
        val detectors = dependencies.changeDetectors
        // Event types from the list use their own change detector
        val detector = if (detectors.eventTypes.contains(type)) {
            detectors.typeSpecificDetector
        } else {
            detectors.defaultDetector
        }
        // The result's value may be null, and then neither locations nor Wi-Fi networks are set on
        // the message.
        val changeResult = detector.detect(input)
        val data = changeResult.value
        val isNotChanged = changeResult.state == ChangeState.NOT_CHANGED

        val chargeType = dependencies.batteryInfoProvider.chargeType
        val appState = dependencies.applicationStateProvider.currentState

        val message = LbsEventExtras()
        // Each field is filled only when the detector returned data for it; otherwise it keeps the
        // message default.
        data?.postLocationCount?.let {
            message.locations = serializer.locationsConverter.convert(LocationJsonArrays.fromList(it))
        }
        data?.storedWifiNetworkScanCount?.let { connectedWifiData ->
            message.wifiNetworks = serializer.wifiNetworksConverter.convert(
                JSONArray().apply {
                    // One bad entry does not drop the whole list, because a failing entry is
                    // skipped and the others are still added.
                    connectedWifiData.forEach {
                        // Entries that fail to convert are skipped
                        try {
                            put(WifiNetworkJson.toJson(it))
                        } catch (e: Throwable) {
                        }
                    }
                }
            )
        }
        message.chargeType = serializer.chargeTypeConverter.convert(chargeType)
        message.appState = serializer.appStateConverter.convert(ApplicationStateCodes.toCode(appState))
        // Encoded as an int: 1 when the detector reported NOT_CHANGED, 0 for any other state.
        message.stateUnchanged = if (isNotChanged) 1 else 0

        extras[extrasKey] = MessageNano.toByteArray(message)
        return false
    }
}
