/*
 * Pairs a challenge screen's activity view with its web view slab.
 */
package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.internal.ui.common.web.WebViewSlab

interface ChallengeView {
    val ui: ChallengeActivityView
    val webSlab: WebViewSlab
}
