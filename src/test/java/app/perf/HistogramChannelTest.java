/*
 * Checks the plugin's histogram methods: createHistogram registers a named histogram of a given
 * type in the default registry, and the add methods put samples into it by name. takeSamples reads
 * the results back through a ConsistencyChecker registered on that registry. Error answers print
 * as "error error <message>", and a method the channel does not handle answers "not implemented".
 */
package app.perf;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.histogram.ConsistencyChecker;
import app.histogram.HistogramRegistry;
import app.histogram.SampleIterator;
import start.App;

@RunWith(RobolectricTestRunner.class)
public class HistogramChannelTest {
    private App app;

    @Before
    public void launch() throws Exception {
        app = App.launch();
    }

    private String call(String method, String json) throws Exception {
        return app.call("yx_appmetrica", method, App.fromJson(json)).toString();
    }

    /** Takes the samples of the default registry's histograms, as "<count> samples, sum <sum>" by name. */
    private static Map<String, String> takeSamples() {
        // The map is returned right after registration and read at once, so the test relies on the
        // checker visiting the histograms during registerChecker.
        Map<String, String> samples = new HashMap<>();
        HistogramRegistry.getDefault().registerChecker(new ConsistencyChecker((histogram, snapshot) -> {
            // Adds up the bucket counts the snapshot iterator yields, which gives the number of
            // samples.
            int count = 0;
            for (SampleIterator it = snapshot.getIterator(); !it.isDone(); it.next()) {
                count += it.getCount();
            }
            samples.put(histogram.getName(), count + " samples, sum " + snapshot.getSum());
        }));
        return samples;
    }

    @Test
    public void samplesOfEachKindLandInTheNamedHistogram() throws Exception {
        // Creates a linear count histogram from 1 to 10 with 11 buckets.
        assertEquals("null", call("createHistogram",
                "{'name': 'Test.Screens', 'type': 'linearCount', 'min': 1, 'max': 10, 'numBuckets': 11}"));
        assertEquals("null", call("createHistogram", "{'name': 'Test.Load', 'type': 'times'}"));
        assertEquals("null", call("createHistogram", "{'name': 'Test.Login', 'type': 'boolean'}"));
        assertEquals("null", call("addSampleValue", "{'name': 'Test.Screens', 'value': 3}"));
        assertEquals("null", call("addCount", "{'name': 'Test.Screens', 'value': 5, 'count': 2}"));
        assertEquals("null", call("addTime", "{'name': 'Test.Load', 'duration': 2, 'timeUnit': 'SECONDS'}"));
        assertEquals("null", call("addBoolean", "{'name': 'Test.Login', 'value': true}"));

        Map<String, String> samples = takeSamples();
        // 3 once and 5 twice give 3 samples with sum 3 + 5 × 2 = 13.
        assertEquals("3 samples, sum 13", samples.get("Test.Screens"));
        // 2 seconds are stored as 2000 ms.
        assertEquals("1 samples, sum 2000", samples.get("Test.Load"));
        // true counts as one sample of value 1.
        assertEquals("1 samples, sum 1", samples.get("Test.Login"));
    }

    @Test
    public void valueBeforeCreateHistogramIsAnError() throws Exception {
        // Adding to a name before createHistogram fails with a message naming the histogram.
        assertEquals("error error First create histogram with name=Test.Missing, then put values into it.",
                call("addSampleValue", "{'name': 'Test.Missing', 'value': 1}"));
    }

    @Test
    public void missingArgumentIsAnError() throws Exception {
        call("createHistogram", "{'name': 'Test.Count', 'type': 'count'}");

        // addCount without a count is refused.
        assertEquals("error error you must provide count of values",
                call("addCount", "{'name': 'Test.Count', 'value': 4}"));
    }

    @Test
    public void unknownTypeIsAnError() throws Exception {
        // This is the text of Kotlin's Array.first failure, so the type is looked up over an array
        // and nothing there matches cubic.
        assertEquals("error error Array contains no element matching the predicate.",
                call("createHistogram", "{'name': 'Test.Odd', 'type': 'cubic'}"));
    }

    @Test
    public void unknownMethodIsNotImplemented() throws Exception {
        // removeHistogram has no handler.
        assertEquals("not implemented", call("removeHistogram", "{'name': 'Test.Load'}"));
    }
}
