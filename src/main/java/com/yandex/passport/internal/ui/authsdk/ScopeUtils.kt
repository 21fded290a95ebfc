/*
 * Flattens scope groups into the codes of their scopes, group by group in list order, keeping
 * duplicates; an empty list gives an empty result.
 */
package com.yandex.passport.internal.ui.authsdk

import com.yandex.passport.internal.network.response.AuthScopes

private fun List<AuthScopes.ScopeGroup>.collectScopeNames(): List<String> {
    val scopes = mutableListOf<AuthScopes.Scope>()
    for (group in this) scopes.addAll(group.scopes)
    return scopes.map { it.code }
}

internal fun List<AuthScopes.ScopeGroup>.extractScopeNames() = collectScopeNames()
