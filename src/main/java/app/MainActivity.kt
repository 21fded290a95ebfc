package app

import app.perf.AppMetricaPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The app's Flutter host: the launcher activity, which adds the app's plugins to its engine.
 */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(AppMetricaPlugin())
    }
}
