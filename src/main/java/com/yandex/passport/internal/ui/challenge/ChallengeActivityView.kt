/*
 * Binds the challenge activity to an ActivityUi and adds nothing of its own.
 */
package com.yandex.passport.internal.ui.challenge

import android.app.Activity
import ui.ActivityUi

internal class ChallengeActivityView(activity: Activity) : ActivityUi(activity)
