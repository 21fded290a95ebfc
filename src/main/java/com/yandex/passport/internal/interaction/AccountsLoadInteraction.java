/*
 * Loads the device's accounts in the background and narrows them with a filter derived from
 * LoginProperties. A SecurityException while reading accounts does not stop the flow: it is
 * logged, and an empty registry and list are used instead. The filter from the properties gets
 * SOCIAL passed to withAccountType when the visual properties enable social login, and LITE when
 * it lacks that type. The full registry, the filtered list and the original properties are then
 * delivered to the listener.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.api.AccountType;
import com.yandex.passport.internal.AccountRegistry;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.entities.AccountFilter;
import com.yandex.passport.internal.properties.LoginProperties;
import logging.LegacyLogger;
import com.yandex.passport.legacy.async.Task;

import java.util.ArrayList;
import java.util.List;

public class AccountsLoadInteraction extends BaseInteraction {
    private final BootstrapAccounts accountsManager;
    private final AccountsLoadListener listener;

    public AccountsLoadInteraction(BootstrapAccounts bootstrapAccounts, AccountsLoadListener accountsLoadListener) {
        this.accountsManager = bootstrapAccounts;
        this.listener = accountsLoadListener;
    }

    private void loadAccounts(LoginProperties loginProperties) {
        AccountRegistry accountRegistry;
        List<MasterAccount> arrayList;
        try {
            accountRegistry = this.accountsManager.getAccounts();
            arrayList = accountRegistry.getMasterAccounts();
        } catch (SecurityException e) {
            LegacyLogger.error("SecurityException: ", e);
            arrayList = new ArrayList<>();
            // Both the registry and the list are replaced, so the listener still receives
            // non-null, empty values.
            accountRegistry = new AccountRegistry(new ArrayList<>());
        }
        AccountFilter filter = loginProperties.getFilter();
        // SOCIAL is applied before the LITE check, so with social login enabled the filter passes
        // through withAccountType for SOCIAL and, if needed, for LITE.
        if (loginProperties.getVisualProperties().isSocialEnabled()) {
            filter = new AccountFilter.Builder(filter).withAccountType(AccountType.SOCIAL).build();
        }
        AccountType accountType = AccountType.LITE;
        // The LITE rebuild is skipped when the filter already reports that type, so the filter is
        // not rebuilt twice for the same type.
        if (!filter.hasAccountType(accountType)) {
            filter = new AccountFilter.Builder(filter).withAccountType(accountType).build();
        }
        // The registry passed on is unfiltered, while the list is the filtered subset of its
        // master accounts.
        this.listener.onAccountsLoaded(accountRegistry, filter.filter(arrayList), loginProperties);
    }

    public void start(final LoginProperties loginProperties) {
        addCanceller(Task.runInBackground(() -> loadAccounts(loginProperties)));
    }

    public interface AccountsLoadListener {
        void onAccountsLoaded(AccountRegistry accountRegistry, List<MasterAccount> list, LoginProperties loginProperties);
    }
}
