/*
 * Contract the plugin host uses: attach an activity binding, register callHandler on a method
 * channel, feed the two event sinks, and dispose.
 */
package auth.provider

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

internal interface PassportPlugin {
  fun attachToActivity(binding: ActivityPluginBinding?)
  val callHandler: MethodChannel.MethodCallHandler
  val uidEventSink: EventChannel.EventSink
  val phoneEventSink: EventChannel.EventSink
  fun dispose()
}
