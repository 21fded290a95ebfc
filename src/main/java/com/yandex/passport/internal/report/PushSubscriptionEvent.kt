/*
 * Declares the push_subscription report scope and six children: subscribe and unsubscribe sends, a
 * permission check, a token fetch error, and notification creation and dismissal. The permission
 * and notification events share this same parent.
 */
package com.yandex.passport.internal.report

internal object PushSubscriptionEvent : ReportScope(value = "push_subscription") {
    object PushSubscriptionSubscribeSendEvent :
        ReportScope(PushSubscriptionEvent, "subscribe_send")
    object PushSubscriptionUnsubscribeSendEvent :
        ReportScope(PushSubscriptionEvent, "unsubscribe_send")
    object PushPermissionCheckEvent :
        ReportScope(PushSubscriptionEvent, "permission_check")
    object PushGetTokenErrorEvent :
        ReportScope(PushSubscriptionEvent, "get_token_error")
    object PushNotificationCreateEvent :
        ReportScope(PushSubscriptionEvent, "notification_create")
    object PushNotificationDismissEvent :
        ReportScope(PushSubscriptionEvent, "notification_dismiss")
}
