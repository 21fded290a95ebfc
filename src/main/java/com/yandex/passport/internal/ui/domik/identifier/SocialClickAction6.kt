/*
 * Returns a suspend lambda that calls f with getSocialConfiguration6's result each time it runs.
 */
package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.SocialConfiguration

internal fun SocialClickAction6(f: (SocialConfiguration) -> Unit): suspend () -> Unit = { f(SocialButtonsHolder.getSocialConfiguration6()) }
