/*
 * An API error that also carries IMAP and SMTP server settings and an AuthResult alongside its
 * error code. ServerSettingsPair groups the two ServerSettings, each a host, a port and a secure
 * flag. The same pair type is what BaseGimapPrefsFragment's listener receives in onAuthError and
 * applies to the stored properties.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.network.exception.ApiErrorException;

/**
 * Exception carrying gimap server settings along with the error code.
 */
public class GimapSettingsException extends ApiErrorException {
    public final ServerSettingsPair settings;
    public final AuthResult details;
    public GimapSettingsException(String errorCode, ServerSettingsPair settings, AuthResult details) {
        // The error code goes to ApiErrorException, while settings and details are stored exactly
        // as passed, with no null checks.
        super(errorCode);
        this.settings = settings;
        this.details = details;
    }

    public static class ServerSettingsPair {
        public final ServerSettings imap;
        public final ServerSettings smtp;

        public ServerSettingsPair(ServerSettings imap,
                                  ServerSettings smtp) {
            this.imap = imap;
            this.smtp = smtp;
        }
    }

    /**
     * Basic server settings.
     */
    public static class ServerSettings {
        public final String host;
        public final int port;
        public final boolean secure;

        public ServerSettings(String host, int port, boolean secure) {
            this.host = host;
            this.port = port;
            this.secure = secure;
        }
    }
}
