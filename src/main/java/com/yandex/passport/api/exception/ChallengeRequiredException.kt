/*
 * Exception carrying only the fixed message "Challenge required", with no cause or data.
 */
package com.yandex.passport.api.exception

public class ChallengeRequiredException : PassportException("Challenge required")
