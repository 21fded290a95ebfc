// Stands in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger: it carries messages
// between the Dart side and the channels of the platform side, values passed as they are.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, EventChannel.EventSink> listeners = new ConcurrentHashMap<>();

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    EventChannel.EventSink listener(String channel) {
        return listeners.get(channel);
    }

    /** Dart side: sends a method call on a channel; its answer goes to reply. */
    public void send(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
    }

    /** Dart side: listens on an event channel; its events go to events. Cancel with the call "cancel". */
    public void listen(String channel, EventChannel.EventSink events, MethodChannel.Result reply) {
        listeners.put(channel, events);
        send(channel, "listen", null, reply);
    }
}
