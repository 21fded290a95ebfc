/*
 * Three constants in order; declaration order fixes their ordinals 0 to 2.
 */
package com.yandex.passport.internal.flags

internal enum class PromptMode {
    OFF,
    AS_DIALOG,
    AS_CHECKBOX;
}
