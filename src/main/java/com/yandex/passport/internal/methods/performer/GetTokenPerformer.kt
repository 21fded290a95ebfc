/*
 * Fetches a client token for an account uid. The uid is first resolved to a master account, and
 * the token use case then runs with that account and the optional client credentials. getToken
 * passes any failure through the exception mapper with no default exception and rethrows it.
 * performMethod wraps that call so the caller gets a failed Result instead.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import logging.LogLevel
import logging.Logger

internal class GetTokenPerformer(
  private val accountsRetriever: BootstrapAccounts,
  private val getClientTokenUseCase: GetClientTokenUseCase,
  private val perfromerErrorMapper: ExceptionMapper,
) : MethodPerformer<ClientToken, ApiMethod2.GetTokenMethod> {

  override fun performMethod(method: ApiMethod2.GetTokenMethod): Result<ClientToken> =
    runCatching { getToken(method.uid, method.clientCredentials) }

  /**
   * Returns the token, or throws the mapped exception through getOrThrow, unlike performMethod,
   * which catches it.
   */
  fun getToken(uid: Uid, clientCredentials: ClientCredentials?): ClientToken {
    return CoroutineUtils.runBlockingResult {
      if (Logger.isEnabled()) {
        Logger.log(LogLevel.DEBUG, null, "getToken: uid=$uid")
      }
      val masterAccount = getAccountOrThrow(uid)
      getClientTokenUseCase
        .execute(GetClientTokenUseCase.Params(masterAccount, clientCredentials))
    }.fold(onSuccess = {
      Result.success(it)
    }, onFailure = { th ->
      runCatching { throw perfromerErrorMapper.mapException(th) }
    }
    ).getOrThrow()
  }

  /**
   * Looks the uid up among the accounts that getAccounts returns. An unknown uid raises
   * AccountNotFoundException, which then reaches the mapper in getToken.
   */
  private fun getAccountOrThrow(uid: Uid): MasterAccount {
    return accountsRetriever.getAccounts().findAccountByUid(uid)
      ?: throw AccountNotFoundException(uid)
  }
}
