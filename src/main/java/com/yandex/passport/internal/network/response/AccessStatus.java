/*
 * Four access states: unknown, denied, allowed and linked, in declared order.
 */
package com.yandex.passport.internal.network.response;

public enum AccessStatus {

    UNKNOWN,

    DENIED,

    ALLOWED,

    LINKED
}
