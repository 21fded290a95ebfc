/*
 * Sends the list of account uids to analytics only when it differs from the last list sent.
 * reportAccounts reads the account rows and builds both the uid list and the uids joined into one
 * string, and updateIfChanged compares that string with the stored one under the object's lock, so
 * the check and the update happen together.
 */
package com.yandex.passport.legacy.analytics;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Preserves last sent accounts list to prevent duplicate sendings.
 */

public class AccountsAnalyticsReporter {

    private final AnalyticsReporter reporter;
    private AndroidAccountManagerHelper accounts;
    /**
     * Starts empty, so a first call with no accounts reports nothing; the same uids in a new order
     * count as a change and are sent again.
     */
    private String lastSentAccountsList = "";

    public AccountsAnalyticsReporter(AndroidAccountManagerHelper accounts, AnalyticsReporter reporter) {
        this.accounts = accounts;
        this.reporter = reporter;
    }

    private synchronized void updateIfChanged(List<String> accounts, String currentAccountList) {
        if (!currentAccountList.equals(lastSentAccountsList)) {
            sendAccountNames(accounts);
            lastSentAccountsList = currentAccountList;
        }
    }

    public final void reportAccounts() {
        List<AccountRow> accounts = this.accounts.getAccountRows();
        StringBuilder sb = new StringBuilder();
        List<String> uids = new ArrayList<>();
        for (AccountRow account : accounts) {
            sb.append(account.uid);
            uids.add(account.uid);
        }

        updateIfChanged(uids, sb.toString());
    }

    private void sendAccountNames(List<String> accounts) {
        reporter.reportUids(accounts);
    }
}
