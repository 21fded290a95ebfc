/*
 * Plugs egress into the module system: it declares remote-config block "eg" mapped to 1 and
 * feature "eg", and supplies a JSON parser and a protobuf converter that share one ChallengeModel.
 * initServiceSide creates the lifecycle manager once and seeds it with the current features
 * config, and later remote-config updates are forwarded to its applyConfig. Both paths lock the
 * entry-point instance, so an update cannot interleave with manager creation. Updates that arrive
 * before initServiceSide are dropped, because the manager is still null. The module offers no
 * location extension, event handler factory or services database.
 */
package io.appmetrica.analytics.egress.internal

import io.appmetrica.analytics.coreapi.internal.data.Converter
import io.appmetrica.analytics.coreapi.internal.data.JsonParser
import io.appmetrica.analytics.egress.impl.ChallengeModel
import io.appmetrica.analytics.egress.impl.EgressConfig
import io.appmetrica.analytics.egress.impl.EgressJsonParser
import io.appmetrica.analytics.egress.impl.EgressLifecycleManager
import io.appmetrica.analytics.egress.impl.EgressProtobufConverter
import io.appmetrica.analytics.modulesapi.internal.LocationExtension
import io.appmetrica.analytics.modulesapi.internal.ModuleEntryPoint
import io.appmetrica.analytics.modulesapi.internal.ModuleRemoteConfig
import io.appmetrica.analytics.modulesapi.internal.ModuleServicesDatabase
import io.appmetrica.analytics.modulesapi.internal.RemoteConfigExtensionConfiguration
import io.appmetrica.analytics.modulesapi.internal.RemoteConfigUpdateListener
import io.appmetrica.analytics.modulesapi.internal.ServiceContext
import io.appmetrica.analytics.modulesapi.internal.event.ModuleEventHandlerFactory

class EgressModuleEntryPoint : ModuleEntryPoint<EgressConfig> {

    private val identifier = "egress"
    private var lifecycleManager: EgressLifecycleManager? = null
    private val protobufConverter: EgressProtobufConverter
    private val jsonParser: EgressJsonParser

    init {
        val challengeModel = ChallengeModel()
        protobufConverter = EgressProtobufConverter(challengeModel)
        jsonParser = EgressJsonParser(challengeModel)
    }

    private val remoteConfigExtensionConfiguration: RemoteConfigExtensionConfiguration<EgressConfig> =
        object : RemoteConfigExtensionConfiguration<EgressConfig> {

            override fun getBlocks(): Map<String, Int> = mapOf(Pair("eg", 1))

            override fun getFeatures(): List<String> = listOf("eg")

            override fun getJsonParser(): JsonParser<EgressConfig> = jsonParser

            override fun getProtobufConverter(): Converter<EgressConfig, ByteArray> =
                protobufConverter

            override fun getRemoteConfigUpdateListener(): RemoteConfigUpdateListener<EgressConfig> =
                object : RemoteConfigUpdateListener<EgressConfig> {
                    override fun onRemoteConfigUpdated(apiConfig: ModuleRemoteConfig<EgressConfig>) {
                        // The qualified this is needed, since a plain this would be the anonymous
                        // listener and would not share the lock used by initServiceSide.
                        synchronized(this@EgressModuleEntryPoint) {
                            lifecycleManager?.apply {
                                // A null featuresConfig is skipped, so a missing block keeps the
                                // previous config instead of clearing it.
                                apiConfig.featuresConfig?.let { applyConfig(it) }
                            }
                        }
                    }
                }
        }

    override fun getIdentifier(): String = identifier

    override fun initServiceSide(
        serviceContext: ServiceContext,
        apiConfig: ModuleRemoteConfig<EgressConfig>,
    ) {
        synchronized(this) {
            // Repeated initServiceSide calls keep the first manager and its initial config; later
            // values arrive only through the update listener.
            if (lifecycleManager == null) {
                lifecycleManager = EgressLifecycleManager(serviceContext).apply {
                    // featuresConfig may be null; the manager then holds no config and creates no
                    // task until applyConfig supplies one.
                    initConfig(apiConfig.featuresConfig)
                }
            }
        }
    }

    override fun getLocationExtension(): LocationExtension? = null

    override fun getModuleEventHandlerFactory(): ModuleEventHandlerFactory? = null

    override fun getModuleServicesDatabase(): ModuleServicesDatabase? = null

    override fun getRemoteConfigExtensionConfiguration(): RemoteConfigExtensionConfiguration<EgressConfig> =
        remoteConfigExtensionConfiguration

}
