/*
 * Sends push-subscription analytics events through the inherited reportAll: each public method
 * picks one PushSubscriptionEvent scope and wraps its arguments in report params. The isEnabled
 * override reads the injected FeatureFlags on every access and stores no value. The device bound
 * and unbound methods share one private helper, so both send the same uid, device id, app id and
 * message params under different scopes. Each call emits exactly one event, and no call order is
 * required.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.network.backend.StatusResult
import com.yandex.passport.internal.report.AppIdParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.IsNewTokenParam
import com.yandex.passport.internal.report.NotificationMessageParam
import com.yandex.passport.internal.report.PushPermissionParam
import com.yandex.passport.internal.report.PushSubscriptionEvent
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ReportScope
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidEntityField

internal class LoginEventReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) :
    BaseReporter(eventReporter) {
    /**
     * Nothing is cached here, so the value always reflects feature.isEnabled at the moment of the
     * call.
     */
    override val isEnabled: Boolean
        get() {
            return feature.isEnabled
        }

    private fun reportAccountEvent(
        scope: ReportScope,
        uid: Uid,
        deviceId: String,
        appId: String,
        message: String?
    ) {
        // A null message is sent as an empty string, so the notification message param is present
        // on every event this helper emits.
        reportAll(
            scope,
            UidEntityField(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            NotificationMessageParam(message ?: "")
        )
    }

    /**
     * The error param and the message param are both taken from the same exception.
     */
    fun reportException(exception: Exception) {
        reportAll(
            PushSubscriptionEvent.PushGetTokenErrorEvent,
            ThrowableParam(exception),
            ThrowableMessageParam(exception)
        )
    }


    fun reportFlag(flag: Boolean) {
        reportAll(
            PushSubscriptionEvent.PushPermissionCheckEvent,
            PushPermissionParam(flag)
        )
    }

    /**
     * Only the status field of a successful StatusResult is reported. A failed Result passes
     * through map unchanged and still carries its exception into ResultParam.
     */
    fun reportTokenStatus(status: Result<StatusResult>, isNewToken: Boolean) {
        reportAll(
            PushSubscriptionEvent.PushSubscriptionSubscribeSendEvent,
            ResultParam(status.map { it.status }),
            IsNewTokenParam(isNewToken)
        )
    }

    /**
     * Mirrors reportTokenStatus for the unsubscribe request, but it attaches the account uid in
     * place of the new-token flag.
     */
    fun reportUidStatus(uid: Uid, status: Result<StatusResult>) {
        reportAll(
            PushSubscriptionEvent.PushSubscriptionUnsubscribeSendEvent,
            UidEntityField(uid),
            ResultParam(status.map { it.status })
        )
    }

    /**
     * Differs from reportDeviceUnbound only in the scope it passes to reportAccountEvent.
     */
    fun reportDeviceBound(uid: Uid, deviceId: String, appId: String, message: String?) {
        reportAccountEvent(
            scope = PushSubscriptionEvent.PushNotificationCreateEvent,
            uid = uid,
            deviceId = deviceId,
            appId = appId,
            message = message
        )
    }

    fun reportDeviceUnbound(uid: Uid, deviceId: String, appId: String, message: String?) {
        reportAccountEvent(
            scope = PushSubscriptionEvent.PushNotificationDismissEvent,
            uid = uid,
            deviceId = deviceId,
            appId = appId,
            message = message
        )
    }
}
