/*
 * Component for the delete-forever activity that adds nothing beyond ChallengeView.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.ui.challenge.ChallengeView

internal interface DeleteForeverComponent: ChallengeView
