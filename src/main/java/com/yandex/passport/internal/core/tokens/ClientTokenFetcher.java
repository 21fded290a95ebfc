/*
 * Requests a client token for a master account from the server client chosen by the account's
 * environment. When the request throws, it records the failure against the account and rethrows;
 * otherwise it stores the token in the main database, keyed by the account uid, and returns it.
 * Callers must handle the rethrown PassportException, and nothing is saved in that case.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.credentials.ClientCredentials;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import com.yandex.passport.internal.entities.ClientToken;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.network.response.PaymentAuthResponse;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.ReportAction;

public class ClientTokenFetcher {

    private final DatabaseHelper database;

    private final TokenDatabaseHelper tokenDatabase;

    private final EnvironmentClientMap apiClient;

    /**
     * Used only on the failure path, to report a GET_CLIENT_TOKEN error for the account whose
     * request failed.
     */
    private final AccountsUpdater accountErrorReporter;

    private final AnalyticsReporter analytics;

    public ClientTokenFetcher(DatabaseHelper database,
                              TokenDatabaseHelper tokenDatabase,
                              EnvironmentClientMap apiClient,
                              AccountsUpdater accountErrorReporter,
                              AnalyticsReporter analytics) {
        this.database = database;
        this.tokenDatabase = tokenDatabase;
        this.apiClient = apiClient;
        this.accountErrorReporter = accountErrorReporter;
        this.analytics = analytics;
    }

    public ClientToken fetchClientToken(MasterAccount masterAccount, ClientCredentials credentials, PassportProperties properties, PaymentAuthResponse mobilePaymentAuth) throws PassportException {
        ClientToken token;
        try {
            // The uid's environment selects which client talks to the server; the request carries
            // the master token, the credentials and the host app's package name and version.
            token = apiClient.getClient(masterAccount.getUid()
                    .getEnvironment())
                    .requestClientToken(masterAccount.getMasterToken(),
                            credentials,
                            properties.getApplicationPackageName(),
                            properties.getApplicationVersion());
        } catch (PassportException e) {
            // The report happens before the rethrow, so the caller still receives the original
            // exception and the save below is skipped.
            accountErrorReporter.reportFailure(masterAccount, ReportAction.GET_CLIENT_TOKEN);
            throw e;
        }
        // Store the token in the database.
        database.saveClientToken(masterAccount.getUid(), token);
        return token;
    }
}
