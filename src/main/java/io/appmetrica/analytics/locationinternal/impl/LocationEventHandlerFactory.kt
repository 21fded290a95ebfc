/*
 * Creates location event handlers by delegating to the module core reached through the entry
 * point.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.locationinternal.internal.InternalLocationModuleEntryPoint
import io.appmetrica.analytics.modulesapi.internal.event.ModuleEventHandler
import io.appmetrica.analytics.modulesapi.internal.event.ModuleEventHandlerFactory

class LocationEventHandlerFactory(
    private val entryPoint: InternalLocationModuleEntryPoint,
) : ModuleEventHandlerFactory {
    override fun createEventHandler(apiKey: String): ModuleEventHandler {
        // Locks the entry point so that reading moduleCoreImpl and creating the handler happen
        // under one monitor, without interleaving with other code synchronized on it.
        return synchronized(entryPoint) {
            val moduleCoreImpl: LocationModuleI = entryPoint.moduleCoreImpl
            moduleCoreImpl.createLocationEventHandler(apiKey)
        }
    }
}
