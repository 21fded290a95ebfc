package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program as the Dart side sees it: launches the launcher activity of the manifest and sends
 * method calls over its Flutter engine. Call from a Robolectric test.
 */
public final class App {
    private static final long STEP_MS = 10;
    private static final long ANSWER_WAIT_MS = 10_000;

    private final BinaryMessenger messenger;

    private App(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public static App launch() throws ClassNotFoundException, IOException {
        HostProcess.adopt();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        FlutterActivity activity = (FlutterActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        return new App(activity.getFlutterEngine().getDartExecutor());
    }

    /** Sends a method call and waits, running the main looper, until it is answered. */
    public Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        messenger.send(channel, method, arguments, answer);
        return await(answer);
    }

    /** Listens on an event channel; events go to events. */
    public Answer listen(String channel, EventChannel.EventSink events) {
        Answer answer = new Answer();
        messenger.listen(channel, events, answer);
        return await(answer);
    }

    /** Lets the main looper run for the given time, in real time. */
    public void run(long ms) {
        for (long waited = 0; waited < ms; waited += STEP_MS) {
            step();
        }
    }

    private Answer await(Answer answer) {
        for (long waited = 0; answer.line == null && waited < ANSWER_WAIT_MS; waited += STEP_MS) {
            step();
        }
        return answer;
    }

    private static void step() {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    /** Reads a JSON text as the values of Flutter's standard codec: null, Boolean, Integer, Long, Double, String, List, Map. */
    public static Object fromJson(String json) throws JSONException {
        return plain(new JSONTokener(json).nextValue());
    }

    private static Object plain(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value;
    }

    public static String toJson(Object value) {
        Object json = JSONObject.wrap(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    /** The answer to one call as the Dart side gets it; toString() is its one-line form. */
    public static final class Answer implements MethodChannel.Result {
        public volatile Object value;
        private volatile String line;

        @Override
        public void success(Object result) {
            value = result;
            line = toJson(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            line = "error " + errorCode + " " + errorMessage;
        }

        @Override
        public void notImplemented() {
            line = "not implemented";
        }

        @Override
        public String toString() {
            return line == null ? "no answer" : line;
        }
    }
}
