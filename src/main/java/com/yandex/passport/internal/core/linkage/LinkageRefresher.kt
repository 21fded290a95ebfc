/*
 * Tries to link an unlinked account with other accounts in a snapshot, then stores the result. It
 * asks the backend about each merge candidate in turn, using the target's and the candidate's
 * master tokens and the client ID for the target's environment. A full link stops the search and
 * is stored at once. Partial and rejected answers accumulate in the linkage, and failed requests
 * are logged and skipped. When the account is already linked, or there is nothing to check, it
 * returns without writing anything.
 */
package com.yandex.passport.internal.core.linkage

import logging.LogLevel
import logging.Logger
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.AccountRegistry
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest

class LinkageRefresher(
    private val linkageUpdater: LinkageUpdater,
    private val checkLinkageRequest: CheckLinkageRequest,
    private val masterCredentialsProvider: CredentialsResolver
) {

    fun refreshLinkage(accountsSnapshot: AccountRegistry, targetModernAccount: ModernAccount) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "refreshLinkage: $targetModernAccount")
        }

        // An already linked account is left as is, and nothing is written.
        if (targetModernAccount.linkage.isLinked()) {
            return
        }

        val possibleLinkagePairs = accountsSnapshot.findMergeCandidates(targetModernAccount)
        // No candidates, or a first pair whose otherAccount is the target itself, ends the refresh
        // with no request and no write.
        if (possibleLinkagePairs.isEmpty() || possibleLinkagePairs[0].otherAccount == targetModernAccount) {
            return
        }

        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.DEBUG,
                null,
                "refreshLinkage: target = $targetModernAccount, possibleLinkagePairs = $possibleLinkagePairs"
            )
        }

        // The same local reference is changed across iterations and handed to the updater, so
        // results from earlier candidates are kept.
        val linkage = targetModernAccount.linkage
        for (possibleLinkPair in possibleLinkagePairs) {
            // The backend is asked about each candidate in turn, blocking until it answers
            val response = CoroutineUtils.blockingGet {
                // The client ID is resolved again for every candidate, inside the blocking block.
                val clientId = masterCredentialsProvider.resolve(targetModernAccount.uid.environment).clientId
                val params = CheckLinkageRequest.Params(
                    targetModernAccount.masterToken.value,
                    possibleLinkPair.account.masterToken.value,
                    clientId,
                    targetModernAccount.uid.environment
                )
                checkLinkageRequest.execute(params)
            }
            // Example with candidates A and B: if A comes back partial, the partial token is set
            // and A's uid added; if B is then rejected, B's uid is rejected; both are saved at the
            // end. If A came back linked, B would never be checked.
            response.onSuccess {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "refreshLinkage: linkage = $it")
                }

                if (it.isLinked()) {
                    linkage.markLinked()
                    linkageUpdater.updateLinkage(targetModernAccount, linkage)
                    // This return leaves refreshLinkage itself, so the final update below is
                    // skipped after the write just made.
                    return
                } else if (it.isPartial) {
                    linkage.setPartial(it.partialToken)
                    linkage.addLinkedUid(possibleLinkPair.account.uid)
                } else if (it.isRejected) {
                    linkage.rejectUid(possibleLinkPair.account.uid)
                }
            }.onFailure {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "refreshLinkage: fail", it)
                }
            }
        }
        // The linkage is written even when every request failed and nothing changed.
        linkageUpdater.updateLinkage(targetModernAccount, linkage)
    }
}
