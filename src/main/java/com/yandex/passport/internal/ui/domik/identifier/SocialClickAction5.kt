/*
 * Returns a suspend lambda that calls f with getSocialConfiguration5's result each time it runs.
 */
package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.SocialConfiguration

internal fun SocialClickAction5(f: (SocialConfiguration) -> Unit): suspend () -> Unit = { f(SocialButtonsHolder.getSocialConfiguration5()) }
