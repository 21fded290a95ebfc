// Stands in for the Flutter engine's io.flutter.plugin.common.PluginRegistry (its listener types).
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
