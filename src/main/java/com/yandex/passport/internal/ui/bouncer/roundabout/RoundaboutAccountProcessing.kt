/*
 * Turns a roundabout bouncer state into the list of items that the slab adapter shows, and reports
 * that list. `process` runs on the main dispatcher, and `transform` does the mapping on the
 * default dispatcher. Each account becomes exactly one item, in the same order as the accounts.
 * Phonish common accounts become `Phonish`, other common accounts go through `buildItem`, and
 * child accounts become `ChildInfoAccount`. `ItemsSingleton` is then appended after all of them.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildInfoAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.items.DefaultAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Item
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ItemsSingleton
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Phonish
import com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork
import kotlinx.coroutines.withContext
import logging.Logger

internal class RoundaboutAccountProcessing(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adapter: RoundaboutSlabAdapter,
    private val reporter: BouncerReporter
) {

    /**
     * The reporter sees exactly the list that is submitted next, and sees it before submission.
     * Only the mapping leaves the main dispatcher.
     */
    suspend fun process(data: BouncerState.Roundabout) = withContext(coroutineDispatchers.main) {
        val items = transform(data)
        reporter.reportBouncerItems(items)
        adapter.submitSuspend(items)
    }

    /**
     * The result is `List<Any>` because it mixes item classes with the appended singleton. It
     * always holds one more element than there are accounts, so an empty account list still yields
     * a one-element list.
     */
    private suspend fun transform(data: BouncerState.Roundabout): List<Any> = withContext(coroutineDispatchers.default) {
        data.accounts.map { bouncerAccount ->
            when (bouncerAccount) {
                is BouncerAccount.CommonAccount -> {
                    // The phonish check runs before `buildItem`, so a phonish common account never
                    // gets a `DefaultAccount`, whatever its account type.
                    if (bouncerAccount.masterAccount.isPhonish) {
                        Phonish(
                            bouncerAccount.masterAccount,
                            bouncerAccount.masterAccount.phone,
                            data.loginProperties.filter.deleteMessage
                        )
                    } else {
                        buildItem(bouncerAccount.masterAccount, data, bouncerAccount.badges)
                    }
                }
                is BouncerAccount.ChildAccount -> {
                    // The plus mark is shown only when the account has plus and the filter's UI
                    // style is enabled, the same rule that `buildItem` applies.
                    ChildInfoAccount(
                        bouncerAccount,
                        data.loginProperties,
                        bouncerAccount.primaryDisplayName,
                        bouncerAccount.displayLogin,
                        bouncerAccount.avatarUrl,
                        bouncerAccount.hasPlus && data.loginProperties.filter.uiStyle.isEnabled,
                    )
                }
            }
        } + ItemsSingleton

    }

    /**
     * Builds the row for a non-phonish common account. Names, avatar and badges are copied from
     * the account and the state, and only the item kind is chosen here.
     */
    private fun buildItem(account: MasterAccount, data: BouncerState.Roundabout, badges: List<Badge>): DefaultAccount {
        val name = account.primaryDisplayName
        val webReadableLogin = account.secondaryDisplayName
        val displayName = account.displayLogin
        val avatarUrl = account.avatarUrl
        val hasPlus = account.hasPlus && data.loginProperties.filter.uiStyle.isEnabled
        // `SOCIAL` maps to `Social` with a network, `CHILDISH` maps to `Basic`, and every other
        // account type falls to `Plain`.
        val item: com.yandex.passport.internal.ui.bouncer.roundabout.items.Item = when (account.accountType) {
            AccountType.SOCIAL -> Item.Social(
                when (account.socialProvider) {
                    PassportSocialConfiguration.SOCIAL_VKONTAKTE -> SocialNetwork.VKONTAKTE
                    PassportSocialConfiguration.SOCIAL_FACEBOOK -> SocialNetwork.FACEBOOK
                    PassportSocialConfiguration.SOCIAL_TWITTER -> SocialNetwork.TWITTER
                    PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> SocialNetwork.ODNOKLASSNIKI
                    PassportSocialConfiguration.SOCIAL_MAILRU -> SocialNetwork.MAILRU
                    PassportSocialConfiguration.SOCIAL_GOOGLE -> SocialNetwork.GOOGLE
                    PassportSocialConfiguration.SOCIAL_ESIA -> SocialNetwork.ESIA
                    else -> {
                        // An unrecognised provider is logged only when the logger is enabled. It
                        // then falls back to `FACEBOOK`, so a social account always gets some
                        // network value and never fails here.
                        if (Logger.isEnabled()) {
                            Logger.error("Unsupported social ${account.socialProvider}")
                        }
                        SocialNetwork.FACEBOOK
                    }
                }
            )
            AccountType.CHILDISH -> com.yandex.passport.internal.ui.bouncer.roundabout.items.Item.Basic
            else -> com.yandex.passport.internal.ui.bouncer.roundabout.items.Item.Plain
        }

        return DefaultAccount(
            account,
            name,
            webReadableLogin,
            displayName,
            avatarUrl,
            hasPlus,
            item,
            data.loginProperties.filter.deleteMessage,
            badges
        )
    }
}
