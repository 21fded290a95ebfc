package com.yandex.passport.api

/**
 * Web sign-in settings passed with [PhoneLoginProperties].
 */
interface PassportWebAmProperties
