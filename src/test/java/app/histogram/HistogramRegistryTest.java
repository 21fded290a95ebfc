/*
 * Checks how a histogram registry hands out histograms. A repeated request with the same name,
 * type and arguments answers with the registered instance. A request for a taken name that differs
 * in type or arguments throws IllegalStateException, and separate registries keep equal names
 * apart.
 */
package app.histogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistogramRegistryTest {
    /**
     * getNamed gives the same registry for the same name, so this registry can already hold
     * histograms from earlier calls; each test therefore uses its own histogram names.
     */
    private final HistogramRegistry registry = HistogramRegistry.getNamed("registry-test");

    @Test
    public void sameRequestReturnsTheRegisteredHistogramAndRanges() {
        Histogram first = Histograms.getExponentialHistogram(registry, "same", 1, 100, 10);

        assertSame(first, Histograms.getExponentialHistogram(registry, "same", 1, 100, 10));
        // A different name with equal construction arguments still shares one BucketRanges object
        // with the first histogram.
        assertSame(((ExponentialHistogram) first).getBucketRanges(),
                ((ExponentialHistogram) Histograms.getExponentialHistogram(registry, "twin", 1, 100, 10)).getBucketRanges());
    }

    @Test
    public void otherTypeOrArgumentsThrow() {
        Histograms.getExponentialHistogram(registry, "taken", 1, 100, 10);
        Histograms.getSparseHistogram(registry, "sparse");

        assertEquals("Histogram taken has mismatched type", assertThrows(IllegalStateException.class,
                () -> Histograms.getLinearHistogram(registry, "taken", 1, 100, 10)).getMessage());
        assertEquals("Histogram taken has mismatched construction arguments", assertThrows(IllegalStateException.class,
                () -> Histograms.getExponentialHistogram(registry, "taken", 1, 200, 10)).getMessage());
        // A count request on a sparse name and a sparse request on an exponential name both fail;
        // only the exception type is checked.
        assertThrows(IllegalStateException.class, () -> Histograms.getCountHistogram(registry, "sparse"));
        assertThrows(IllegalStateException.class, () -> Histograms.getSparseHistogram(registry, "taken"));
    }

    @Test
    public void registriesKeepEqualNamesApart() {
        assertSame(registry, HistogramRegistry.getNamed("registry-test"));
        // The default registry and this named one each make their own "shared" histogram.
        assertNotSame(Histograms.getCountHistogram(registry, "shared"),
                Histograms.getCountHistogram(HistogramRegistry.getDefault(), "shared"));
        // An empty registry name is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> HistogramRegistry.getNamed(""));
    }
}
