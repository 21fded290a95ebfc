/*
 * Runs a challenge for a Uid parsed from the intent extras. When the challenge proceeds, the same
 * Uid becomes the result and is returned as a bundle with RESULT_OK. A refusal yields a null
 * result, so no extras are returned and a different result code is used.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.os.Bundle
import androidx.activity.viewModels
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeActivity

internal class SetCurrentAccountActivity :
    ChallengeActivity<Uid>() {

    override val viewModel: SetCurrentAccountViewModel by viewModels { defaultViewModelProviderFactory }

    override fun PassportProcessGlobalComponent.createComponent(extras: Bundle): SetCurrentAccountActivityComponent {
        return createSetCurrentAccountActivityComponent(SetCurrentAccountModule(this@SetCurrentAccountActivity, extras))
    }

    override fun Bundle.parseInput(): Uid = Uid.fromBundle(this)

    override fun getResultCode(result: Uid?): Int {
        return if (result != null) RESULT_OK else 6
    }

    override fun Uid?.resultToBundle(): Bundle? {
        return this?.toBundle()
    }

    /**
     * The proceed flag alone decides the outcome, and the input is passed through unchanged;
     * getResultCode and resultToBundle both branch on the null this produces.
     */
    override suspend fun transformResult(proceed: Boolean, input: Uid?): Uid? {
        return if (proceed) input else null
    }
}
