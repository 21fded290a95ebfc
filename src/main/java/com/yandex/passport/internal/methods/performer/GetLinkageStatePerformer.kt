/*
 * Asks the backend for the linkage state between a parent and a child account and returns it as a
 * string. The blocking entry point runs the suspend lookup. Any failure goes through the exception
 * mapper, with an UnknownErrorException built from the failure's message as its fallback. The
 * lookup loads the accounts, finds both uids and sends both master tokens along with the client
 * secret for the parent's environment.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest

internal class GetLinkageStatePerformer(
    private val checkLinkageRequest: CheckLinkageRequest,
    private val performerErrorMapper: ExceptionMapper,
    private val accountsRetriever: BootstrapAccounts,
    private val masterCredentialsProvider: CredentialsResolver,
) : MethodPerformer<String, ApiMethod2.GetLinkageStateMethod> {

  override fun performMethod(method: ApiMethod2.GetLinkageStateMethod): Result<String> =
    CoroutineUtils.runBlockingResult { getLinkage(method.parentUid, method.childUid) }
      .fold(onSuccess = {
        Result.success(it)
      }, onFailure = { e ->
        // The mapped exception is thrown and caught back into a failed result
        runCatching {
          throw performerErrorMapper.mapException(
            e,
            defaultException = UnknownErrorException(e.message.toString())
          )
        }
      })

  /**
   * The parent is checked before the child is looked up, so when both accounts are missing the
   * error names the parent uid.
   */
  private suspend fun getLinkage(parentUid: Uid, childUid: Uid): Result<String> {
    val bootstrapResult = accountsRetriever.getAccounts()
    val parentAccount: MasterAccount = bootstrapResult.findAccountByUid(parentUid)
      ?: throw AccountNotFoundException(parentUid)
    val childAccount: MasterAccount = bootstrapResult.findAccountByUid(childUid)
      ?: throw AccountNotFoundException(childUid)
    // Both master tokens go into one request, but the client secret and the environment come only
    // from the parent account.
    val request = CheckLinkageRequest.Params(
      parentAccount.masterToken.value, childAccount.masterToken.value,
      masterCredentialsProvider
        .resolve(parentAccount.uid.environment).clientSecret,
      parentAccount.uid.environment
    )
    return checkLinkageRequest.execute(request).map { it.linkageState }
  }
}
