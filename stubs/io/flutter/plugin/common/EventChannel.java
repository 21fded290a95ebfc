// Stands in for the Flutter engine's io.flutter.plugin.common.EventChannel: the Dart side listens
// and cancels by the method calls "listen" and "cancel" on the channel's name.
package io.flutter.plugin.common;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final class IncomingStreamRequestHandler implements MethodChannel.MethodCallHandler {
        private final StreamHandler handler;
        private final AtomicReference<EventSink> activeSink = new AtomicReference<>();

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            switch (call.method) {
                case "listen":
                    onListen(call.arguments, result);
                    break;
                case "cancel":
                    onCancel(call.arguments, result);
                    break;
                default:
                    result.notImplemented();
            }
        }

        private void onListen(Object arguments, MethodChannel.Result result) {
            EventSink eventSink = new EventSinkImplementation();
            if (activeSink.getAndSet(eventSink) != null) {
                // Flutter logs an exception thrown by this onCancel and goes on; here it escapes
                // to the sender unanswered.
                handler.onCancel(null);
            }
            try {
                handler.onListen(arguments, eventSink);
                result.success(null);
            } catch (RuntimeException e) {
                activeSink.set(null);
                result.error("error", e.getMessage(), null);
            }
        }

        private void onCancel(Object arguments, MethodChannel.Result result) {
            if (activeSink.getAndSet(null) == null) {
                result.error("error", "No active stream to cancel", null);
                return;
            }
            try {
                handler.onCancel(arguments);
                result.success(null);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        }

        private final class EventSinkImplementation implements EventSink {
            private final AtomicBoolean hasEnded = new AtomicBoolean(false);

            @Override
            public void success(Object event) {
                if (hasEnded.get() || activeSink.get() != this) {
                    return;
                }
                // Events go to the sink BinaryMessenger.listen stored for this name, not encoded
                // through the messenger as in Flutter; a listen sent by plain send stored none.
                messenger.listener(name).success(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (hasEnded.get() || activeSink.get() != this) {
                    return;
                }
                messenger.listener(name).error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void endOfStream() {
                if (hasEnded.getAndSet(true) || activeSink.get() != this) {
                    return;
                }
                messenger.listener(name).endOfStream();
            }
        }
    }
}
