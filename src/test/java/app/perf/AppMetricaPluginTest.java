/*
 * Drives the plugin's method channel through App.call and checks the answers and the side effects:
 * lines printed to System.out and records passed to RtmLogger's delegate. setUp launches the app,
 * installs the record collector and redirects standard output, and tearDown puts the original
 * stream back. Answers render as "null" on success and "error <code> <message>" on failure, so the
 * tests compare their toString. The reporting tests call activate first, and identifier requests
 * made before it fail with fixed codes.
 */
package app.perf;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.log.RtmLogger;
import start.App;

@RunWith(RobolectricTestRunner.class)
public class AppMetricaPluginTest {
    /**
     * Whether the machine running the tests has this CPU frequency file decides which answers the
     * device-params test expects.
     */
    private static final boolean CPU_FREQ_KNOWN =
            new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").exists();

    /**
     * Collects everything printed while a test runs; setUp points System.out at it.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Filled by the RtmLogger delegate with "tag message" strings, in call order.
     */
    private final List<String> rtmRecords = new ArrayList<>();
    /**
     * Kept so tearDown can restore standard output.
     */
    private final PrintStream stdout = System.out;
    private App app;

    @Before
    public void setUp() throws Exception {
        app = App.launch();
        // Set before any call, so the RTM records made by the test's calls land in this list.
        RtmLogger.INSTANCE.setDelegate((tag, msg, t) -> rtmRecords.add(tag + " " + msg));
        // Autoflush makes printed lines reach the buffer before output() reads it.
        System.setOut(new PrintStream(output, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private App.Answer call(String method, String json) throws Exception {
        // A null json is passed on as null arguments, since the identifier methods take none.
        return app.call("yx_appmetrica", method, json == null ? null : App.fromJson(json));
    }

    private String output() {
        return output.toString();
    }

    private void activate() throws Exception {
        // Activation needs only apiKey, and a successful call answers with null.
        assertEquals("null", call("activate", "{'apiKey': 'key'}").toString());
    }

    @Test
    public void activateKeepsTheConfig() throws Exception {
        assertEquals("null", call("activate", "{'apiKey': 'key', 'appVersion': '1.2', 'buildNumber': 7,"
                + " 'histogramPrefix': 'App', 'pulseChannel': 9, 'pulseVariations': {'exp': 'on'}}").toString());

        // The printed config keeps the given fields, with the pulse settings nested under pulse.
        // mvi=false is printed although the call does not set it.
        assertThat(output(), containsString("apiKey=key, appVersion=1.2, buildNumber=7,"
                + " pulse={prefix=App, channel=0, variations={exp=on}, mvi=false}"));
    }

    @Test
    public void activateWithoutApiKeyIsError3() throws Exception {
        // A missing apiKey gives error code 3 naming the argument.
        assertEquals("error 3 'apiKey' must not be null", call("activate", "{'appVersion': '1.2'}").toString());
    }

    @Test
    public void reportEventKeepsNameAndParameters() throws Exception {
        activate();

        assertEquals("null", call("reportEvent", "{'message': 'open', 'parameters': {'screen': 'home', 'n': 2}}").toString());

        // Parameters print in the order given.
        assertThat(output(), containsString("event: open {screen=home, n=2}"));
    }

    @Test
    public void reportErrorsKeepStackTraceAndGroup() throws Exception {
        activate();
        // Two frames are given, and the second has the non-numeric line 'abc', which the report
        // prints as null.
        String error = "{'message': 'timeout', 'type': 'TimeoutException', 'stackTrace': ["
                + "{'class': 'Loader', 'method': 'load', 'line': '42', 'file': 'loader.dart'},"
                + "{'class': 'Main', 'method': 'run', 'line': 'abc', 'file': 'main.dart'}]}";

        // reportErrorWithGroup puts group=<id> before the message. reportError has no group and
        // needs the error object, or it answers error code 3.
        assertEquals("null", call("reportErrorWithGroup", "{'groupId': 'net', 'message': 'failed', 'error': " + error + "}").toString());
        assertEquals("null", call("reportError", "{'message': 'plain', 'error': " + error + "}").toString());
        assertEquals("error 3 'error' must not be null", call("reportError", "{'message': 'plain'}").toString());

        // Each frame prints as class.method(file:line).
        String details = "{type=TimeoutException, message=timeout,"
                + " stacktrace=[Loader.load(loader.dart:42), Main.run(main.dart:null)]}";
        assertThat(output(), containsString("plugin error: group=net failed " + details));
        assertThat(output(), containsString("plugin error: plain " + details));
    }

    @Test
    public void reportStatboxEventKeepsNameAndParameters() throws Exception {
        activate();

        assertEquals("null", call("reportStatboxEvent", "{'message': 'stat', 'parameters': {'k': 'v'}}").toString());

        assertThat(output(), containsString("statbox event: stat {k=v}"));
    }

    @Test
    public void identifiersAreMadeOnceAndAnsweredTogether() throws Exception {
        activate();
        // The identifiers come back as plain strings in the answer's value.
        String uuid = (String) call("getUuid", null).value;
        String deviceId = (String) call("getDeviceId", null).value;

        assertEquals(uuid, call("getUuid", null).value);
        // A second activate keeps the device id made before it.
        activate();
        assertEquals(deviceId, call("getDeviceId", null).value);
        // requestStartupIdentifiers answers with a map holding both identifiers under their own
        // keys.
        Map<?, ?> params = (Map<?, ?>) call("requestStartupIdentifiers", null).value;
        assertEquals(uuid, params.get("yandex_mobile_metrica_uuid"));
        assertEquals(deviceId, params.get("yandex_mobile_metrica_device_id"));
    }

    @Test
    public void identifiersBeforeActivationAreErrors1And6() throws Exception {
        // Without activate, the uuid lookup gives code 1 and the startup request gives code 6.
        assertEquals("error 1 Could not get uuid", call("getUuid", null).toString());
        assertEquals("error 6 Request startup error", call("requestStartupIdentifiers", null).toString());
    }

    @Test
    public void deviceParamsAreReadOrTheirFileIsMissing() throws Exception {
        // Neither device method is preceded by activate here.
        String hardware = call("getDeviceHardwareParams", null).toString();
        String performance = call("getDevicePerformanceClasses", null).toString();

        if (CPU_FREQ_KNOWN) {
            // cpu_count in the hardware JSON equals the JVM's available processors.
            assertThat(hardware, containsString("\"cpu_count\":" + Runtime.getRuntime().availableProcessors()));
            assertThat(performance, containsString("\"perf_class\":"));
        } else {
            assertThat(hardware, containsString("error Cant resolve hardware params"));
            assertThat(performance, containsString("error Cant resolve performance class"));
        }
    }

    @Test
    public void userAttributesOfEachTypeAccumulate() throws Exception {
        activate();

        // Every value type is accepted in one call. The second call replaces s and keeps the rest.
        assertEquals("null", call("appendUserAttributes",
                "{'i': 3, 'd': 1.5, 's': 'x', 'b': true, 'n': null, 'l': [1]}").toString());
        assertEquals("null", call("appendUserAttributes", "{'s': 'y'}").toString());

        // The integer 3 prints as 3.0 while 1.5 stays as it is, and null and the list pass
        // through.
        assertThat(output(), containsString("user profile: {i=3.0, d=1.5, s=y, b=true, n=null, l=[1]}"));
    }

    @Test
    public void rtmRecordsCarryTheConfig() throws Exception {
        // The RTM config is set without activate, and its pairs lead both records checked below.
        assertEquals("null", call("updateRtmConfig", "{'project': 'app', 'env': 'test'}").toString());
        assertEquals("null", call("reportRtmEvent", "{'name': 'start', 'parameters': {'note': 'a b'}}").toString());
        assertEquals("null", call("reportRtmError",
                "{'message': 'oops', 'type': 'StateError', 'stackTrace': '#0 main'}").toString());

        // A record is the RTMLib tag followed by comma-joined key=value pairs. Values are
        // percent-encoded, so a space becomes %20 and # becomes %23.
        assertEquals("RTMLib project=app,env=test,event=start,note=a%20b", rtmRecords.get(0));
        assertEquals("RTMLib project=app,env=test,error=oops,type=StateError,stack=%230%20main", rtmRecords.get(1));
    }

    @Test
    public void rtmEventPastTheBudgetIsCut() throws Exception {
        // Each value is 1500 characters, beyond the 1000 that a single value keeps.
        String long1500 = "x".repeat(1500);

        call("reportRtmEvent", "{'name': 'big', 'parameters': {'a': '" + long1500 + "', 'b': '" + long1500
                + "', 'c': '" + long1500 + "', 'd': 'z'}}");

        // a and b are cut to 1000 characters each. The message then holds event=big (9) + ",a="
        // and 1000 (1003) + ",b=" and 1000 (1003) + ",c=" and 31 (34) = 2049 characters, so c is
        // cut short and d is left out.
        assertEquals("RTMLib event=big,a=" + "x".repeat(1000) + ",b=" + "x".repeat(1000) + ",c=" + "x".repeat(31),
                rtmRecords.get(0));
    }
}
