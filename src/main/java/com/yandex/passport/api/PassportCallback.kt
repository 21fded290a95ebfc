/*
 * Names ResultCallback as this API's callback type and adds no members.
 */
package com.yandex.passport.api

import callbacks.ResultCallback

interface PassportCallback : ResultCallback
