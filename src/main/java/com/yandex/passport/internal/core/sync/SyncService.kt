/*
 * Android service whose only real work is handing out the sync adapter's binder, fetched from the
 * PassportDi singleton on each bind; creation and destruction just write debug logs when logging
 * is enabled.
 */
package com.yandex.passport.internal.core.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.yandex.passport.internal.di.PassportDi
import logging.ErrorLogger
import logging.LogLevel
import logging.Logger

class SyncService : Service() {
    override fun onCreate() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onCreate")
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return try {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "onBind: intent=$intent")
            }
            // If resolving the adapter throws, the exception is logged and null is returned, so
            // the bind yields no binder instead of crashing the service.
            PassportDi.getInstance().syncAdapter.syncAdapterBinder
        } catch (exception: Exception) {
            if (ErrorLogger.isEnabled()) {
                ErrorLogger.log("", exception)
            }
            null
        }
    }

    override fun onDestroy() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onDestroy")
        }
    }
}
