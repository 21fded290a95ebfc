/*
 * Serves account requests from a provider by delegating to the account store, token cleaner,
 * linkage finder and performer, profile and authorization helpers, per-environment network
 * clients, push handling, stash updates, experiment overrides and preference flags. Most remote
 * calls share one pattern: a try block around the helper and a catch chain that maps IOException,
 * JSONException, ApiErrorException and PassportException to public API exceptions. Lombok's
 * SneakyThrows lets these checked types leave without being declared. The mapping differs per
 * method, so each catch chain decides which public exception a caller sees. Account lookups go
 * through BootstrapAccounts and findByUid on every call.
 */
package com.yandex.passport.internal.provider;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.api.exception.InvalidTokenException;
import com.yandex.passport.api.exception.NoMasterTokenException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportRuntimeException;
import com.yandex.passport.api.exception.UnknownErrorException;
import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.AccountData;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.AuthAccount;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.core.linkage.LinkageCandidateFinder;
import com.yandex.passport.internal.core.linkage.LinkagePerformer;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.entities.PersonProfile;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.network.exception.ApiErrorException;
import com.yandex.passport.internal.properties.AccountRequest;
import com.yandex.passport.internal.properties.AuthProperties;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.push.PushMessage;
import com.yandex.passport.internal.push.PushMessageParser;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.stash.StashCell;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.DebugInfoUtil;
import logging.LegacyLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONException;

@Deprecated
public class AccountProviderHelper {

    private final AnalyticsReporter analyticsHelper;
    private final BootstrapAccounts accountsRetriever;
    private final AccountsUpdater accountsUpdater;
    private final LinkageCandidateFinder linkageRepository;
    private final LinkagePerformer linkageUpdater;
    private final PushSubscriptionScheduler pushDispatcher;
    private final PreferenceStorage storage;
    private final EnvironmentClientMap environmentClients;
    private final MasterAccountTokenCleaner tokenRepository;
    private final NotificationHelper pushSubscriber;
    private final DebugInfoUtil debugInfo;
    private final PersonProfileHelper loginHelper;
    private final AuthorizationInTrackHelper accountHelper;
    private final ExperimentsOverrides experiments;
    private final PushMessageParser pushMessageParser;

    public AccountProviderHelper(PreferenceStorage storage,
                                 BootstrapAccounts accountsRetriever,
                                 AccountsUpdater accountsUpdater,
                                 EnvironmentClientMap environmentClients,
                                 AnalyticsReporter analyticsHelper,
                                 MasterAccountTokenCleaner tokenCleaner,
                                 NotificationHelper pushSubscriber,
                                 PushSubscriptionScheduler pushDispatcher,
                                 LinkageCandidateFinder linkageRepository,
                                 LinkagePerformer linkageUpdater,
                                 DebugInfoUtil debugInfo,
                                 PersonProfileHelper loginHelper,
                                 AuthorizationInTrackHelper accountHelper,
                                 ExperimentsOverrides experiments,
                                 PushMessageParser pushMessageParser) {
        this.storage = storage;
        this.accountsRetriever = accountsRetriever;
        this.accountsUpdater = accountsUpdater;
        this.environmentClients = environmentClients;
        this.analyticsHelper = analyticsHelper;
        this.tokenRepository = tokenCleaner;
        this.pushSubscriber = pushSubscriber;
        this.pushDispatcher = pushDispatcher;
        this.linkageRepository = linkageRepository;
        this.linkageUpdater = linkageUpdater;
        this.debugInfo = debugInfo;
        this.loginHelper = loginHelper;
        this.accountHelper = accountHelper;
        this.experiments = experiments;
        this.pushMessageParser = pushMessageParser;
    }

    /**
     * Returns whether the authorization helper accepted the URI for this uid. IO and JSON failures
     * become PassportIOException, API errors keep only their message in UnknownErrorException, and
     * any PassportException is reported as NoMasterTokenException.
     */
    @SneakyThrows
    public boolean canHandleUri(Uid uid, Uri uri) {
        try {
            return accountHelper.authorizeByUri(uid, uri);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (ApiErrorException e) {
            // Only the message survives this conversion; the ApiErrorException itself is not
            // passed on as a cause.
            throw new UnknownErrorException(e.getMessage());
        } catch (PassportException e) {
            throw new NoMasterTokenException();
        }
    }

    /**
     * An unknown uid is a silent no-op; only a found account reaches the updater.
     */
    public void removeAccount(Uid uid) {
        final MasterAccount masterAccount = accountsRetriever.getAccounts().findByUid(uid);
        if (masterAccount != null) {
            accountsUpdater.removeAccount(masterAccount);
        }
    }

    /**
     * Same lookup as removeAccount: the token cleaner runs only for an account that exists, and an
     * unknown uid does nothing.
     */
    public void clearTokens(Uid uid) {
        final MasterAccount masterAccount = accountsRetriever.getAccounts().findByUid(uid);
        if (masterAccount != null) {
            tokenRepository.clean(masterAccount);
        }
    }

    /**
     * Unlike canHandleUri, a PassportException here becomes PassportIOException together with IO
     * and JSON failures, not NoMasterTokenException.
     */
    @SneakyThrows
    public Uri getUri(Uid uid) {
        try {
            return loginHelper.getProfileUrl(uid);
        } catch (IOException | JSONException | PassportException e) {
            throw new PassportIOException(e);
        } catch (ApiErrorException e) {
            throw new UnknownErrorException(e.getMessage());
        }
    }

    @SneakyThrows
    public JwtToken getAccountRequest(AccountRequest params) {
        try {
            Uid uid = params.getUid();
            MasterAccount account = accountsRetriever.getAccounts().findByUid(uid);
            // A missing account ends the call before any network request, with the uid carried in
            // the exception.
            if (account == null) {
                throw new AccountNotFoundException(uid);
            }
            // The client is chosen by the uid's environment. If none is registered,
            // EnvironmentClientMap throws a plain RuntimeException that none of these catches
            // match, so it reaches the caller unchanged.
            return environmentClients.getClient(uid.getEnvironment())
                    .getAnonymizedUserInfo(account.getMasterToken(), params.getClientId(), params.getScopes());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (ApiErrorException e) {
            throw new UnknownErrorException(e.getMessage());
        } catch (PassportException e) {
            throw new NoMasterTokenException();
        }
    }

    /**
     * Returns the auth URI built from the properties as a string. Here ApiErrorException joins IO
     * and JSON failures as PassportIOException, while PassportException becomes
     * NoMasterTokenException.
     */
    @SneakyThrows
    public String serializeProperties(AuthProperties authProperties) {
        try {
            return loginHelper.buildAuthUri(authProperties).toString();
        } catch (PassportException e) {
            throw new NoMasterTokenException();
        } catch (IOException | JSONException | ApiErrorException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * JSON building failures are logged and rethrown unchecked as PassportRuntimeException; no
     * other exception type is caught.
     */
    @SneakyThrows
    public String getDebugJson() {
        try {
            return debugInfo.collectDebugJson();
        } catch (JSONException e) {
            LegacyLogger.error("getDebugJSon()", e);
            throw new PassportRuntimeException(e);
        }
    }

    /**
     * Returns the linkage candidate as an AuthAccount, or null when the finder has none. It
     * reports to analytics exactly once per call: false on a thrown exception, otherwise whether a
     * candidate was found.
     */
    public AuthAccount getAccount(Uid uid) {
        AuthAccount account;
        try {
            ModernAccount modernAccount = linkageRepository.findCandidate(uid);
            if (modernAccount != null) {
                account = modernAccount.toAuthAccount();
            } else {
                account = null;
            }
        } catch (Exception e) {
            analyticsHelper.reportLinkageCandidateFound(false);
            // The original exception is rethrown after reporting, so callers see the finder's own
            // failure rather than a wrapped one.
            throw e;
        }
        analyticsHelper.reportLinkageCandidateFound(account != null);

        return account;
    }

    /**
     * Exchanges a token for a JwtToken through the environment's client. Here a PassportException
     * is treated as a bad token and becomes InvalidTokenException.
     */
    @SneakyThrows
    public JwtToken getUserInfo(Environment environment, String token) {
        try {
            return environmentClients.getClient(environment).getJwtToken(token);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (ApiErrorException e) {
            throw new UnknownErrorException(e.getMessage());
        } catch (PassportException e) {
            throw new InvalidTokenException();
        }
    }

    /**
     * The bundle is parsed into a PushMessage before the notification helper handles it; parse
     * failures are not caught here.
     */
    public void onPushMessage(String action, Bundle data) {
        PushMessage pushMessage = pushMessageParser.parse(data);
        pushSubscriber.handlePushMessage(pushMessage);
    }

    /**
     * Mirrors getAccount's reporting: success is reported only after performLinkage returns, and a
     * failure is reported as false before the same exception is rethrown.
     */
    public void relinkAccounts(Uid oldUid, Uid newUid) {
        try {
            linkageUpdater.performLinkage(oldUid, newUid);
        } catch (Exception e) {
            analyticsHelper.reportLinkagePerformed(false);
            throw e;
        }
        analyticsHelper.reportLinkagePerformed(true);
    }

    /**
     * Clears stored user info for a modern account by saving its AccountData with userInfo set to
     * null, serialized. An unknown uid does nothing, while a found account that is not a
     * ModernAccount throws IllegalStateException.
     */
    public void updateUserInfo(Uid uid) {
        MasterAccount masterAccount = accountsRetriever.getAccounts().findByUid(uid);
        if (masterAccount != null) {
            if (masterAccount instanceof ModernAccount) {
                ModernAccount account = (ModernAccount) masterAccount;
                AccountData accountData = account.getAccountData();
                accountsUpdater.updateAccountData(account, accountData.withUserInfo(null).serialize());
            } else {
                throw new IllegalStateException();
            }
        }
    }

    @SneakyThrows
    public void stashValue(Uid uid, String stashKey, String value) {
        LegacyLogger.debug("stashValue: uid=" + uid + " cell=" + stashKey + " value='" + value + "'");

        MasterAccount masterAccount = accountsRetriever.getAccounts().findByUid(uid);

        // The account check comes first, so a missing account throws even when the stash key is
        // unknown.
        if (masterAccount == null) {
            throw new AccountNotFoundException(uid);
        }

        StashCell stashCell = StashCell.Companion.fromValue(stashKey);
        // A key that StashCell does not recognise gives null here, and the value is dropped
        // without error.
        if (stashCell != null) {
            accountsUpdater.updateStash(masterAccount, new kotlin.Pair<>(stashCell, value));
        }
    }

    /**
     * Collects the accounts that exist, logging and skipping each unknown uid, then writes the
     * value to all of them in one updateStashForAll call. An unknown key writes nothing. When the
     * key is valid, an empty or fully unknown uid list passes an empty list to the updater.
     */
    public void stashValueForAll(List<Uid> uids, String stashKey, String value) {
        ArrayList<MasterAccount> masterAccounts = new ArrayList<>();
        for (Uid uid : uids) {
            // getAccounts is called once per uid, so each lookup sees the account list as it is at
            // that moment.
            MasterAccount masterAccount = accountsRetriever.getAccounts().findByUid(uid);
            if (masterAccount == null) {
                LegacyLogger.warn("Account with uid " + uid + " not found");
            } else {
                masterAccounts.add(masterAccount);
            }
        }
        final StashCell stashCell = StashCell.Companion.fromValue(stashKey);
        if (stashCell != null) {
            accountsUpdater.updateStashForAll(masterAccounts, stashCell, value);
        }
    }

    @SneakyThrows
    public void setAccountMetadata(Uid uid, PersonProfile profile) {
        try {
            loginHelper.updatePersonProfile(uid, profile);
        } catch (PassportException e) {
            throw new NoMasterTokenException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (ApiErrorException e) {
            throw new UnknownErrorException(e.getMessage());
        }
    }

    /**
     * Reads the per-uid flag through the same forUid accessor that setAccountFlag writes to.
     */
    public boolean isAccountEnabled(Uid uid) {
        return storage.forUid(uid).getFlag();
    }

    /**
     * Reads the storage-wide flag that setFlag writes; it is a stored value, not a count of
     * accounts.
     */
    public boolean hasAccounts() {
        return storage.getFlag();
    }

    public void flushPushTokens() {
        pushDispatcher.enqueueUnsubscribe();
    }

    /**
     * @param bundleOverrides the map of overrides
     */
    public void setExperiments(Map<String, String> bundleOverrides) {
        // Every entry of the map is handed to the overrides store in one call.
        experiments.putAllOverrides(bundleOverrides);
    }

    /**
     * @param uid   uid of the account
     * @param value desired value
     */
    public void setAccountFlag(Uid uid, boolean value) {
        storage.forUid(uid).setFlag(value);
    }

    /**
     * @param value desired value
     */
    public void setFlag(boolean value) {
        storage.setFlag(value);
    }
}
