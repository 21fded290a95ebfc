/*
 * Turns okhttp responses from the account server into domain objects, or into exceptions when the
 * server reports a failure. Most methods read the whole body through readJsonObject, which reads
 * the text, closes the response and parses it as a JSON object. They then check the "errors" array
 * and/or the "status" field, and only after that read the success fields. Error codes become
 * ApiErrorException, except a few codes that each method maps to PassportException or a more
 * specific type. The static methods keep no state; the instance methods also use the clock to
 * stamp cached user info, the analytics wrapper and the place reporter.
 */
package com.yandex.passport.internal.network;

import android.text.TextUtils;

import com.yandex.passport.api.Environment;
import com.yandex.passport.api.Gender;
import com.yandex.passport.common.TimeSource;
import com.yandex.passport.common.account.MasterToken;
import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.PassportAnalytics;
import com.yandex.passport.internal.entities.ClientToken;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.entities.PersonProfile;
import com.yandex.passport.internal.entities.UserInfo;
import com.yandex.passport.internal.network.exception.ApiErrorException;
import com.yandex.passport.internal.network.exception.CodedNetworkException;
import com.yandex.passport.internal.network.exception.ErrorCodeException;
import com.yandex.passport.internal.network.exception.PartitionMismatchException;
import com.yandex.passport.internal.network.exception.ServerErrorException;
import com.yandex.passport.internal.network.exception.UnknownNetworkException;
import com.yandex.passport.internal.network.response.AccountSuggestResult;
import com.yandex.passport.internal.network.response.AccountType;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.network.response.AuthResult;
import com.yandex.passport.internal.network.response.AuthScopes;
import com.yandex.passport.internal.network.response.PollStatus;
import com.yandex.passport.internal.network.response.TokenResponse;
import com.yandex.passport.internal.network.response.UserInfoResponse;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.social.gimap.GimapProvider;
import com.yandex.passport.internal.ui.social.gimap.GimapSettingsException;
import com.yandex.passport.javacompat.CachedResponseCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseParser {

    /**
     * Used only by checkErrorsWithAnalytics, to record whether the error check passed when an
     * event is given.
     */
    private final AnalyticsTrackerWrapper analyticsHelper;

    /**
     * Supplies the current time in seconds, stored with user info built from cached or login
     * responses.
     */
    private final TimeSource clock;

    /**
     * Receives either the error code or the uid from the two OAuth token parsers, before they
     * return or throw.
     */
    private final PlaceReporter reporter;

    public ApiResponseParser(
            AnalyticsTrackerWrapper analyticsHelper,
            TimeSource clock,
            PlaceReporter reporter
    ) {
        this.analyticsHelper = analyticsHelper;
        this.clock = clock;
        this.reporter = reporter;
    }

    /**
     * Expects an object of groups, each mapping scope ids to objects with a "title". For example
     * {"login":{"login:email":{"title":"Email"}}} gives one group "login" holding Scope("Email",
     * "login:email"). The order follows the JSON key iteration, and a missing title or non-object
     * value throws JSONException.
     */
    private List<AuthScopes.ScopeGroup> parseScopes(JSONObject object) throws JSONException {
        List<AuthScopes.ScopeGroup> groups = new ArrayList<>(object.length());
        for (Iterator<String> groupIter = object.keys(); groupIter.hasNext(); ) {
            String groupId = groupIter.next();
            JSONObject group = object.getJSONObject(groupId);

            Iterator<String> scopeIds = group.keys();
            List<AuthScopes.Scope> scopes = new ArrayList<>(group.length());
            while (scopeIds.hasNext()) {
                String scopeId = scopeIds.next();
                JSONObject scope = group.getJSONObject(scopeId);
                AuthScopes.Scope s = new AuthScopes.Scope(scope.getString("title"), scopeId);
                scopes.add(s);
            }

            groups.add(new AuthScopes.ScopeGroup(groupId, scopes));
        }
        return groups;
    }

    /**
     * Only the first entry of "errors" counts. "oauth_token.invalid" becomes PassportException;
     * any other code becomes ApiErrorException. Only with no errors array is "status" read, and it
     * must equal "ok". A missing "status" throws JSONException.
     */
    @SneakyThrows
    public static void ensureStatusOk(final Response response) {
        JSONObject responseJson = readJsonObject(response);
        String error = getFirstError(responseJson, "errors");

        if (error != null) {
            throwOnInvalidToken(error);
            throwApiError(error);
        }

        // Reached only when no errors array is present, because both calls above either throw or,
        // for the invalid token, already threw.
        String status = responseJson.getString("status");
        if (!status.equals("ok")) {
            throw new ApiErrorException(status);
        }
    }

    /**
     * Checks only the errors array, not "status", so a response without errors but with a non-ok
     * status still returns the id if it is present.
     */
    @SneakyThrows
    public static String parseId(final Response responseBody) {
        JSONObject json = readJsonObject(responseBody);
        checkErrors(json);
        return json.getString("id");
    }

    /**
     * Same check as parseId, then requires a "track_id" string.
     */
    @SneakyThrows
    public static String parseTrackId(final Response responseBody) {
        JSONObject json = readJsonObject(responseBody);
        checkErrors(json);
        return json.getString("track_id");
    }

    /**
     * Behaves exactly like ensureStatusOk: first error mapped, then status must be "ok".
     */
    @SneakyThrows
    public static void ensureStatusOkOrThrow(final Response response) {
        JSONObject json = readJsonObject(response);
        String errorCode = getFirstError(json, "errors");

        if (errorCode != null) {
            throwOnInvalidToken(errorCode);
            throwApiError(errorCode);
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new ApiErrorException(status);
        }
    }

    /**
     * Tracks a failure result and rethrows the same exception unchanged, or tracks success after
     * the check passes. With a null event it is plain checkErrors, which is how
     * parseCachedResponse calls it.
     */
    private void checkErrorsWithAnalytics(final JSONObject jsonObject,
                                          final PassportAnalytics.BaseEvent event) {
        try {
            checkErrors(jsonObject);
        } catch (Throwable e) {
            if (event != null) {
                Map<String, String> eventParams = PassportAnalytics.buildResultParams(false, null);
                analyticsHelper.track(event, eventParams);
            }
            // Rethrowing the caught Throwable compiles without a throws clause because checkErrors
            // declares no checked exceptions.
            throw e;
        }
        if (event != null) {
            Map<String, String> eventParams = PassportAnalytics.buildResultParams(true, null);
            analyticsHelper.track(event, eventParams);
        }
    }

    /**
     * Unlike checkErrors, codes that ErrorMapper classifies as network errors become
     * UnknownNetworkException; "oauth_token.invalid" is not special here and ends as
     * ApiErrorException.
     */
    private static void checkErrorsStrict(final JSONObject jsonObject) {
        String error = getFirstError(jsonObject, "errors");
        if (error != null) {
            throwOnSessionError(error);
            throwApiError(error);
        }
    }

    /**
     * Shared first-error check: invalid OAuth token becomes PassportException, any other code
     * becomes ApiErrorException, and no "errors" array means success.
     */
    private static void checkErrors(final JSONObject jsonObject) {
        String error = getFirstError(jsonObject, "errors");
        if (error != null) {
            throwOnInvalidToken(error);
            throwApiError(error);
        }
    }

    @SneakyThrows
    private static void throwOnInvalidToken(String error) {
        // Exact string match; for any other code it returns normally so the caller goes on to
        // throwApiError.
        if (error.equals("oauth_token.invalid")) {
            throw new PassportException();
        }
    }

    @SneakyThrows
    private static void throwOnSessionError(String error) {
        // Returns normally for codes that are not network errors, leaving the caller to throw the
        // generic API error.
        if (ErrorMapper.isNetworkError(error)) {
            throw new UnknownNetworkException(error);
        }
    }

    /**
     * Возвращает код и имя поля ошибки. Если поле указано, то возвращается <b>${field}.${code}</b>.
     * Поле возвращается тогда, когда елемент массива это {@link JSONObject}
     */
    @SneakyThrows
    private static String getErrorText(JSONArray array, final int pos) {
        // An object entry must contain both "code" and "field", or getString throws JSONException.
        // For example {"code":"invalid","field":"password"} gives "password.invalid", and an empty
        // field gives just "invalid".
        JSONObject object = array.optJSONObject(pos);
        if (object != null) {
            final String code = object.getString("code");
            final String field = object.getString("field");
            return !TextUtils.isEmpty(field) ? (field + "." + code) : code;
        }
        // Non-object entries are returned as their string form; a position past the end gives an
        // empty string, not null.
        return array.optString(pos);
    }

    @SneakyThrows
    private static String readBody(Response response) {
        String body = null;
        final ResponseBody responseBody = response.body();
        if (responseBody != null) {
            body = responseBody.string();
        }
        // After this close the body cannot be read again, so every caller must work from the
        // returned string.
        response.close();

        if (body == null) {
            throw new IOException("empty response body");
        }
        return body;
    }

    /**
     * Returns null only when the field is missing or is not an array; otherwise the text of
     * element 0.
     */
    private static String getFirstError(final JSONObject jsonObject, final String fieldName) {
        final JSONArray errors = jsonObject.optJSONArray(fieldName);
        if (errors != null) {
            return getErrorText(errors, 0);
        }
        return null;
    }

    /**
     * Converts every element through getErrorText, so ["a", {"code":"b","field":"f"}] becomes
     * ["a", "f.b"]. An absent field and an empty array both give null, so callers test null and
     * size together.
     */
    private static List<String> getErrorList(final JSONObject jsonObject, final String fieldName) {
        final JSONArray errors = jsonObject.optJSONArray(fieldName);
        if (errors == null) {
            return null;
        }

        final List<String> errorsList = new ArrayList<>();
        for (int i = 0, size = errors.length(); i < size; i++) {
            final String error = getErrorText(errors, i);
            if (error == null) {
                return null;
            }
            errorsList.add(error);
        }

        return errorsList.size() > 0 ? errorsList : null;
    }

    /**
     * All three keys are required; a missing host, port or ssl value throws JSONException out of
     * the Gimap error path.
     */
    private static GimapSettingsException.ServerSettings parseServerSettings(final JSONObject object)
            throws JSONException {
        return new GimapSettingsException.ServerSettings(
                object.getString("host"),
                object.getInt("port"),
                object.getBoolean("ssl")
        );
    }

    /**
     * Subtracts the skew between the server's Date header and the local clock from the value taken
     * from the body. For example, with a body value of 1,000,000 ms and a server clock 3,000 ms
     * ahead of the device, the result is 997,000 ms. Without a Date header the difference is zero
     * and the value is unchanged. An HTTP date carries only whole seconds, so the skew has
     * one-second granularity.
     */
    private static long adjustRetryTime(final Response response,
                                        final long retryMillisFromBody) {
        long localTime = System.currentTimeMillis();
        Date serverDate = response.headers().getDate("Date");
        long serverTime = serverDate != null ? serverDate.getTime() : localTime;
        long diff = serverTime - localTime;
        return retryMillisFromBody - diff;
    }

    /**
     * Returns null when the parent object is absent. When the parent exists but lacks the inner
     * field, getString throws JSONException.
     */
    private static String getNestedString(
            final JSONObject json,
            final String parentFiled,
            final String field
    ) throws JSONException {
        //CHECKSTYLE:OFF
        final JSONObject parentJsonObject = json.optJSONObject(parentFiled);
        //CHECKSTYLE:ON
        if (parentJsonObject == null) return null;
        return parentJsonObject.getString(field);
    }

    /**
     * Maps the first error like checkErrors and ignores "status".
     */
    public static void checkErrorsOnly(Response responseBody) {
        JSONObject json = readJsonObject(responseBody);
        String error = getFirstError(json, "errors");

        if (error != null) {
            throwOnInvalidToken(error);
            throwApiError(error);
        }

        // Applies the network-error classification from checkErrorsStrict to the same errors
        // array.
        checkErrorsStrict(json);
    }

    /**
     * Errors are checked but "status" is not. "track_id", "deny_resend_until" and
     * "number.international" are required.
     */
    @SneakyThrows
    public static AuthResponse.BindPhoneConfirmationResult parseSmsSent(final Response response) {
        JSONObject json = readJsonObject(response);
        String error = getFirstError(json, "errors");
        if (error != null) {
            throwOnInvalidToken(error);
            throwApiError(error);
        }

        String trackId = json.getString("track_id");
        // The server value is taken as seconds and converted, so 60 becomes 60,000 ms before skew
        // correction.
        long retryMillis = TimeUnit.SECONDS.toMillis(json.getInt("deny_resend_until"));
        String phoneNumber = json.getJSONObject("number").getString("international");
        // A response without "code_length" is treated as a six-digit code.
        int codeLength = json.optInt("code_length", 6);
        return new AuthResponse.BindPhoneConfirmationResult(
                trackId, phoneNumber, adjustRetryTime(response, retryMillis), codeLength);
    }

    /**
     * Requires "status" to be "ok" and requires the account's "display_name" and "person" objects;
     * any of these missing throws.
     */
    @SneakyThrows
    public static PersonProfile parseAccountInfo(final Response response) {
        JSONObject json = readJsonObject(response);
        String error = getFirstError(json, "errors");
        if (error != null) {
            throwOnInvalidToken(error);
            throwApiError(error);
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new ApiErrorException(status);
        }
        JSONObject account = json.getJSONObject("account");
        JSONObject displayName = account.getJSONObject("display_name");

        // optNonBlankString is used for every profile text, so an absent or blank value becomes
        // null rather than an empty string.
        String ownDefaultDisplayName = JsonUtils.optNonBlankString(displayName, "name");

        JSONObject person = account.getJSONObject("person");

        String firstName = JsonUtils.optNonBlankString(person, "firstname");
        String lastName = JsonUtils.optNonBlankString(person, "lastname");
        String birthday = JsonUtils.optNonBlankString(person, "birthday");
        String genderString = JsonUtils.optNonBlankString(person, "gender");

        // Only the keys of "display_names" are kept as variants; their values are ignored. The
        // list stays null, not empty, when the object is absent, so the profile can tell "no data"
        // from "no variants".
        JSONObject ownDisplayNameVariants = account.optJSONObject("display_names");
        final List<String> variants = ownDisplayNameVariants == null ? null : new ArrayList<>();
        if (ownDisplayNameVariants != null) {
            for (Iterator<String> it = ownDisplayNameVariants.keys(); it.hasNext(); ) {
                String nameVariant = it.next();
                variants.add(nameVariant);
            }
        }

        return new PersonProfile(
                ownDefaultDisplayName, firstName, lastName, birthday,
                genderString == null ? null : Gender.PARSER.parse(genderString), variants
        );
    }

    /**
     * Uses a different envelope from the other parsers: "status" is an object whose numeric
     * "status" must be 1. Any other value becomes an ApiErrorException built from "phrase" and
     * "trace" joined by one space. The "errors" array is not consulted.
     */
    @SneakyThrows
    public static MasterToken parseXToken(final Response response) {
        JSONObject json = readJsonObject(response);
        JSONObject status = json.getJSONObject("status");
        int statusCode = status.getInt("status");
        if (statusCode != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");
            throw new ApiErrorException(phrase + " " + trace);
        }
        return MasterToken.fromString(json.getString("xtoken"));
    }

    /**
     * Same envelope as parseXToken, but failures carry mail server hints as GimapSettingsException
     * instead of a plain API error.
     */
    public static MasterToken parseXTokenOrThrow(final Response responseBody) {
        return parseXTokenFromJson(readJsonObject(responseBody));
    }

    /*package*/
    @SneakyThrows
    static MasterToken parseXTokenFromJson(final JSONObject json) {
        JSONObject status = json.getJSONObject("status");
        int statusCode = status.getInt("status");
        if (statusCode != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");

            GimapSettingsException.ServerSettingsPair serverSettingsPair = null;
            JSONObject hint = json.optJSONObject("hint");
            // A hint is attached only when both the IMAP and SMTP server objects are present; a
            // single one is ignored, and the pair stays null.
            if (hint != null) {
                JSONObject imap = hint.optJSONObject("imap_server");
                JSONObject smtp = hint.optJSONObject("smtp_server");
                if (imap != null && smtp != null) {
                    serverSettingsPair = new GimapSettingsException.ServerSettingsPair(
                            parseServerSettings(imap),
                            parseServerSettings(smtp)
                    );
                }
            }

            GimapProvider provider = null;
            String providerName = json.optString("provider");
            // optString gives an empty string for a missing "provider", so the lookup runs only
            // for a non-empty name.
            if (!providerName.equals("")) {
                provider = GimapProvider.fromName(providerName);
            }

            throw new GimapSettingsException(phrase + " " + trace, serverSettingsPair, provider);
        }
        return MasterToken.fromString(json.getString("xtoken"));
    }

    /**
     * Any status other than "ok" is tolerated when the errors list is absent or contains only
     * "account.auth_passed". For example ["account.auth_passed","password.not_matched"] throws
     * with "password.not_matched". remove drops only the first occurrence, so a duplicate
     * "account.auth_passed" would still be thrown.
     */
    @SneakyThrows
    public void checkAuthPassed(final Response response) {
        String body = readBody(response);
        JSONObject json = parseJsonObject(body);
        final String status = json.getString("status");
        if (!"ok".equals(status)) {
            List<String> errors = getErrorList(json, "errors");
            if (errors != null) {
                errors.remove("account.auth_passed");
                if (errors.size() > 0) {
                    throw new ApiErrorException(errors.get(0));
                }
            }
        }
    }

    /**
     * Any status other than "ok" fails: with the first error when there is one, otherwise with the
     * status text itself.
     */
    @SneakyThrows
    public void checkStatusErrors(final Response response) {
        String body = readBody(response);
        JSONObject json = parseJsonObject(body);
        final String status = json.getString("status");
        if (!"ok".equals(status)) {
            List<String> errors = getErrorList(json, "errors");
            if (errors != null && errors.size() > 0) {
                throw new ApiErrorException(errors.get(0));
            }
            throw new ApiErrorException(status);
        }
    }

    /**
     * On "ok" the master token is required; an access token, when present and not blank, is paired
     * with the given client id. The user info is built from the full body string with the clock's
     * current seconds.
     */
    public AuthResult parseTokenResponse(final String body, final String clientId)
            throws PassportException, ApiErrorException,
            PartitionMismatchException, JSONException {
        JSONObject json = parseJsonObject(body);
        final String status = json.getString("status");
        if ("ok".equals(status)) {
            MasterToken masterToken = MasterToken.fromString(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonUtils.optNonBlankString(json, "access_token");
            ClientToken clientToken = accessToken == null ? null : new ClientToken(accessToken, clientId);
            json.remove("access_token");
            UserInfo userInfo =
                    CachedResponseCompat.createCachedResponse(body, clock.currentTimeSeconds());
            return new AuthResult(masterToken, userInfo, clientToken);
        }
        // Specific codes are searched across the whole list in a fixed precedence, not just the
        // first entry. For example ["action.impossible","partition.not_matched"] yields
        // PartitionMismatchException. Otherwise the first code is thrown, and an empty or missing
        // list falls back to the status text.
        List<String> errors = getErrorList(json, "errors");
        if (errors != null && errors.size() > 0) {
            if (errors.contains("partition.not_matched")) {
                throw new PartitionMismatchException();
            } else if (errors.contains("dc_token.invalid")) {
                throw new PassportException("dc_token.invalid");
            } else if (errors.contains("action.impossible")) {
                throw new ApiErrorException("action.impossible");
            }
            throw new ApiErrorException(errors.get(0));
        }
        throw new ApiErrorException(status);
    }

    /**
     * Same success path as parseTokenResponse, but the user info comes from
     * UserInfo.Companion.fromJson without a timestamp, and every error code is reported as a plain
     * ApiErrorException.
     */
    @SneakyThrows
    public AuthResult parseTokenResponseBody(final Response responseBody, final String clientId) {
        String body = readBody(responseBody);
        JSONObject json = parseJsonObject(body);
        final String status = json.getString("status");
        if ("ok".equals(status)) {
            MasterToken masterToken = MasterToken.fromString(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonUtils.optNonBlankString(json, "access_token");
            ClientToken clientToken = accessToken == null ? null : new ClientToken(accessToken, clientId);
            json.remove("access_token");
            UserInfo userInfo = UserInfo.Companion.fromJson(body, null);
            return new AuthResult(masterToken, userInfo, clientToken);
        }
        List<String> errors = getErrorList(json, "errors");
        if (errors != null && errors.size() > 0) {
            throw new ApiErrorException(errors.get(0));
        }
        throw new ApiErrorException(status);
    }

    /**
     * "action.not_required" as the first error is not a failure: it returns an unconfirmed poll
     * status. Other codes throw ApiErrorException without the invalid-token mapping.
     */
    @SneakyThrows
    public PollStatus parsePollStatus(final Response response) {
        JSONObject json = readJsonObject(response);
        String error = getFirstError(json, "errors");
        if (error != null) {
            if ("action.not_required".equals(error)) {
                return PollStatus.createUnconfirmed();
            } else {
                throwApiError(error);
            }
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new ApiErrorException(status);
        }

        // Both values are passed as nullable strings, so a missing or blank interval or expiry
        // reaches PollStatus.fromStrings as null.
        return PollStatus.fromStrings(
                JsonUtils.optNonBlankString(json, "poll_interval"),
                JsonUtils.optNonBlankString(json, "expires_in")
        );
    }

    /**
     * A 304 status returns null before the body is read.
     */
    public UserInfo parseCachedResponse(final Response response) {
        if (response.code() == 304) {
            return null;
        }
        String body = readBody(response);
        checkErrorsWithAnalytics(parseJsonObject(body), null);
        int responseTimeSec = clock.currentTimeSeconds();
        // The ETag header may be absent, in which case null is stored with the response.
        final String eTag = response.header("ETag");
        return CachedResponseCompat.createCachedResponseWithETag(body, eTag, responseTimeSec);
    }

    @SneakyThrows
    public JwtToken parseJwt(final Response response) {
        String body = readBody(response);
        JSONObject json = parseJsonObject(body);
        final String status = json.getString("status");
        if (!"ok".equals(status)) {
            List<String> errors = getErrorList(json, "errors");
            if (errors != null && errors.size() > 0) {
                throw new ApiErrorException(errors.get(0));
            }
            throw new ApiErrorException(status);
        }
        String jwt = json.getString("jwt");
        long expiresIn = json.getLong("expires_in");
        return new JwtToken(jwt, expiresIn);
    }

    /**
     * No error check is done here. The errors list is handed to the result so callers can inspect
     * it. Missing fields fall back to defaults: track id "", both flags false, alias type -1.
     */
    @SneakyThrows
    public UserInfoResponse parseTrackStatus(final Response response) {
        JSONObject json = readJsonObject(response);

        String trackId = json.optString("track_id");
        boolean canAuthorize = json.optBoolean("can_authorize");
        boolean canRegister = json.optBoolean("can_register");
        int primaryAliasType = json.optInt("primary_alias_type", -1);
        String maskedLogin = JsonUtils.optNonBlankString(json, "masked_login");
        JSONArray authMethods = json.optJSONArray("auth_methods");
        List<AuthMethod> authMethodsList = new ArrayList<>();
        if (authMethods != null) {
            for (int i = 0; i < authMethods.length(); i++) {
                // Entries for which AuthMethod.fromString returns null are skipped instead of
                // failing the parse.
                AuthMethod method = AuthMethod.fromString(authMethods.getString(i));
                if (method != null) {
                    authMethodsList.add(method);
                }
            }
        }
        List<String> errors = getErrorList(json, "errors");

        String phoneNumber = getNestedString(json, "phone_number", "international");
        String securePhoneNumber = getNestedString(json, "secure_phone_number", "masked_international");

        String accountTypeString = JsonUtils.optNonBlankString(json, "account_type");
        // When "account_type" is absent or not recognised, the type is derived from the numeric
        // primary alias.
        AccountType accountType = AccountType.fromString(accountTypeString);
        if (accountType == null) {
            accountType = AccountType.fromCode(primaryAliasType);
        }

        String magicLink = JsonUtils.optNonBlankString(json, "magic_link_email");

        return new UserInfoResponse(
                canAuthorize,
                canRegister,
                trackId,
                authMethodsList,
                errors,
                phoneNumber,
                maskedLogin,
                accountType,
                magicLink,
                securePhoneNumber
        );
    }

    /**
     * On "ok" this builds the same result as parseTokenResponse. On failure it turns server errors
     * into exceptions that carry the track id, so the login flow can continue on the same track.
     */
    @SneakyThrows
    public AuthResult parseLoginResponse(Response response, String trackId, String clientId) {
        String body = readBody(response);
        JSONObject json = parseJsonObject(body);

        final String status = json.getString("status");
        if ("ok".equals(status)) {
            MasterToken masterToken = MasterToken.fromString(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonUtils.optNonBlankString(json, "access_token");
            ClientToken clientToken = accessToken == null ? null : new ClientToken(accessToken, clientId);
            json.remove("access_token");
            UserInfo userInfo =
                    CachedResponseCompat.createCachedResponse(body, clock.currentTimeSeconds());
            return new AuthResult(masterToken, userInfo, clientToken);
        }

        List<String> errors = getErrorList(json, "errors");
        String authState = JsonUtils.optNonBlankString(json, "state");
        String captchaUrl = json.optString("captcha_image_url");

        // The order of these checks matters. "captcha.required" anywhere in the list wins and
        // carries the captcha image URL ("" if missing). Next, state "rfc_totp" turns the first
        // error into CodedNetworkException. Then OTP input errors become ServerErrorException, and
        // anything else becomes ApiErrorException.
        if (errors != null && errors.size() > 0) {
            if (errors.contains("captcha.required")) {
                throw new ErrorCodeException("captcha.required", null, captchaUrl, trackId);
            }
            if ("rfc_totp".equals(authState)) {
                throw new CodedNetworkException(errors.get(0), null, trackId);
            } else if (errors.contains("rfc_otp.invalid") || errors.contains("otp.empty")) {
                throw new ServerErrorException(errors.get(0), null, trackId);
            }
            throw new ApiErrorException(errors.get(0));
        }
        throw new ApiErrorException(status);
    }

    /**
     * Same parse as parseLoginResponse; only the two exception types are flattened, while
     * ServerErrorException and all other exceptions pass through unchanged.
     */
    @SneakyThrows
    public AuthResult parseLoginOrThrow(Response response, String trackId, String clientId) {
        try {
            return parseLoginResponse(response, trackId, clientId);
        } catch (Exception e) {
            // captcha and totp failures are reported as plain api errors here
            if (e instanceof ErrorCodeException || e instanceof CodedNetworkException) {
                throw new ApiErrorException(e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Three checks in turn: the errors array, then a non-empty "code" field, where
     * "AuthorizationRequiredError" means PassportException, then "status". Every failure is an
     * exception, so the boolean result is always true.
     */
    @SneakyThrows
    public boolean checkResult(final Response response) {
        JSONObject json = readJsonObject(response);
        checkErrors(json);
        String error = json.optString("code");
        if (!TextUtils.isEmpty(error)) {
            if (TextUtils.equals(error, "AuthorizationRequiredError")) {
                throw new PassportException();
            }
            throw new ApiErrorException(error);
        }

        final String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new ApiErrorException(status);
        } else {
            return true;
        }
    }

    /**
     * Reads OAuth-style responses, where failure is a single "error" string rather than an errors
     * array. The error or the uid ("" if absent) is reported before anything is thrown.
     * "invalid_grant" becomes PassportException; other errors become ApiErrorException.
     */
    @SneakyThrows
    public String parseOAuthToken(Response response) {
        JSONObject json = readJsonObject(response);
        String error = JsonUtils.optNonBlankString(json, "error");
        if (error != null) {
            reporter.reportErrorOnly(error);
            if (error.equals("invalid_grant")) {
                throw new PassportException();
            } else {
                throwApiError(error);
            }
        } else {
            reporter.reportUid(json.optString("uid"));
        }

        // Reached only without an error; "access_token" is still required and its absence throws
        // JSONException.
        return json.getString("access_token");
    }

    /**
     * The "client" object with its "scopes", plus "already_granted_scopes" and "requested_scopes",
     * must all be present objects. A missing "require_user_confirm" counts as false.
     */
    @SneakyThrows
    public AuthScopes parseConsentRequest(Response response) {
        JSONObject json = readJsonObject(response);
        checkErrors(json);
        String requestId = json.getString("request_id");
        boolean requireUserConfirm = json.optBoolean("require_user_confirm", false);
        JSONObject client = json.getJSONObject("client");
        String title = JsonUtils.optNonBlankString(client, "title");
        String iconUrl = JsonUtils.optNonBlankString(client, "icon_url");
        JSONObject clientScopes = client.getJSONObject("scopes");
        List<AuthScopes.ScopeGroup> scopes = parseScopes(clientScopes);
        List<AuthScopes.ScopeGroup> alreadyGranted = parseScopes(json.getJSONObject("already_granted_scopes"));
        List<AuthScopes.ScopeGroup> requested = parseScopes(json.getJSONObject("requested_scopes"));
        return new AuthScopes(requestId, title, iconUrl, scopes, requireUserConfirm, alreadyGranted, requested);
    }

    /**
     * Any first error is thrown directly as ApiErrorException, without the invalid-token mapping.
     */
    @SneakyThrows
    public AccountSuggestResult parseAccountsList(Response response) {
        JSONObject responseJson = readJsonObject(response);

        String error = getFirstError(responseJson, "errors");
        if (error != null) {
            throw new ApiErrorException(error);
        }

        JSONArray accountsArray = responseJson.getJSONArray("accounts");
        List<AccountSuggestResult.Account> accounts = new ArrayList<>();
        for (int i = 0; i < accountsArray.length(); i++) {
            AccountSuggestResult.Account account;
            JSONObject jsonAccount = accountsArray.getJSONObject(i);

            JSONObject smsInfo = jsonAccount.optJSONObject("phone_number");
            // The masked phone is null when the account has no phone object, but "" when the
            // object lacks the masked field.
            String maskedPhone = smsInfo != null ? smsInfo.optString("masked_international") : null;

            JSONArray allowedAuthFlowsArray = jsonAccount.getJSONArray("allowed_auth_flows");
            List<AccountSuggestResult.AuthFlow> allowedAuthFlows = new ArrayList<>(allowedAuthFlowsArray.length());
            for (int j = 0; j < allowedAuthFlowsArray.length(); j++) {
                allowedAuthFlows.add(AccountSuggestResult.AuthFlow.parse(allowedAuthFlowsArray.getString(j)));
            }

            JSONObject displayName = jsonAccount.getJSONObject("display_name");
            JSONObject social = displayName.optJSONObject("social");
            Environment environment = null;
            // An environment is resolved only for accounts whose display name has a social block;
            // other accounts get null.
            if (social != null) {
                environment = SocialConfiguration.Companion.fromProvider(social.getString("provider"));
            }

            account = new AccountSuggestResult.Account(
                    jsonAccount.getString("uid"),
                    jsonAccount.getString("login"),
                    jsonAccount.getString("avatar_url"),
                    displayName.getString("name"),
                    maskedPhone,
                    allowedAuthFlows,
                    jsonAccount.getInt("primary_alias_type"),
                    environment,
                    jsonAccount.has("has_plus") && jsonAccount.getBoolean("has_plus")
            );
            accounts.add(account);
        }

        JSONArray allowedRegistrationFlowsArray = responseJson.getJSONArray("allowed_registration_flows");
        List<AccountSuggestResult.RegistrationFlow> allowedRegistrationFlows = new ArrayList<>(allowedRegistrationFlowsArray.length());
        for (int i = 0; i < allowedRegistrationFlowsArray.length(); i++) {
            allowedRegistrationFlows.add(AccountSuggestResult.RegistrationFlow.parse(allowedRegistrationFlowsArray.getString(i)));
        }

        return new AccountSuggestResult(
                accounts,
                allowedRegistrationFlows
        );
    }

    /**
     * The body is raw token text, not JSON, and is read before the status check so that its text
     * can become the error message. HTTP 401 becomes PassportException. A success is wrapped with
     * an expiry of 0, as the body carries none.
     */
    @SneakyThrows
    public JwtToken parseRawToken(Response response) {
        String jwt = readBody(response);
        if (!response.isSuccessful()) {
            if (response.code() == 401) {
                throw new PassportException();
            } else {
                throw new ApiErrorException(jwt);
            }
        } else {
            return new JwtToken(jwt, 0L);
        }
    }

    /**
     * Same as ensureStatusOk except that "oauth_token.invalid" is not mapped to PassportException.
     */
    @SneakyThrows
    public boolean checkSimpleStatus(final Response responseBody) {
        final JSONObject json = readJsonObject(responseBody);
        final String error = getFirstError(json, "errors");
        if (error != null) {
            throwApiError(error);
        }
        final String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new ApiErrorException(status);
        } else {
            return true;
        }
    }

    /**
     * Reports the first error or the uid, then returns either a full access token or only an
     * authorization code.
     */
    @SneakyThrows
    public TokenResponse parseTokenWithCode(final Response response) {
        JSONObject json = readJsonObject(response);
        List<String> errors = getErrorList(json, "errors");
        if (errors != null && errors.size() > 0) {
            reporter.reportErrorOnly(errors.get(0));
            if (errors.get(0).equals("invalid_grant")) {
                throw new PassportException();
            } else {
                throwApiError(errors.get(0));
            }
        } else {
            reporter.reportUid(json.optString("uid"));
        }

        String token = json.optString("access_token");
        String type = json.optString("token_type");
        long expires = json.optLong("expires_in");
        // A token is returned only when both "access_token" and "token_type" are non-empty; a
        // missing "expires_in" gives 0.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(type)) {
            return new TokenResponse(token, type, expires);
        }

        // Fallback when there is no usable token: the "code" value alone. A response with neither
        // fails with JSONException.
        String code = json.optString("code");
        if (TextUtils.isEmpty(code)) {
            throw new JSONException("access_token or code should be in response");
        }
        return new TokenResponse(code);
    }

    /**
     * Reads only the status line; the body stays unread and the response stays open.
     */
    public static int getStatusCode(final Response response) {
        return response.code();
    }

    /**
     * Declared void, so callers can keep code after it, but it always throws.
     */
    @SneakyThrows
    private static void throwApiError(String errorCode) {
        throw new ApiErrorException(errorCode);
    }

    /**
     * A body that is not a JSON object, such as an array or plain text, throws JSONException
     * undeclared through SneakyThrows.
     */
    @SneakyThrows
    private static JSONObject parseJsonObject(String body) {
        return new JSONObject(body);
    }

    /**
     * Reading and parsing in one step means the response is closed before any parse error is
     * thrown.
     */
    private static JSONObject readJsonObject(Response response) {
        return parseJsonObject(readBody(response));
    }
}
