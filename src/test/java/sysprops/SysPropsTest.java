/*
 * Checks, under Robolectric's shadowed Build, that SystemPropsReflector reads real system
 * properties and gives an empty string for unknown ones. It also checks that DeviceBrand follows
 * Build's brand and manufacturer, and that LazyValue calls computeValue once even when the result
 * is null.
 */
package sysprops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SysPropsTest {

    @Test
    public void readsSystemPropertiesWithAnEmptyDefault() {
        SystemPropsReflector reflector = new SystemPropsReflector();
        // The SDK property must equal Build.VERSION.SDK_INT. This shows the reflective read
        // reaches the emulated properties instead of falling back to the empty default.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), reflector.getProperty("ro.build.version.sdk"));
        assertEquals("", reflector.getProperty("ro.no.such.property"));
        assertFalse(DeviceBrand.isEmui());
    }

    @Test
    public void honorIsKnownByBrandOrManufacturer() {
        // Brand and manufacturer are changed one at a time, so each way of satisfying isHonor is
        // shown alone. First neither matches. Then only the manufacturer matches, written in
        // capitals with a suffix. Then only the brand matches.
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        assertFalse(DeviceBrand.isHonor());
        ShadowBuild.setManufacturer("HONOR Device Co");
        assertTrue(DeviceBrand.isHonor());
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("Honor");
        assertTrue(DeviceBrand.isHonor());
    }

    @Test
    public void lazyValueComputesOnceEvenWhenNull() {
        AtomicInteger calls = new AtomicInteger();
        LazyValue<String> value = new LazyValue<String>() {
            @Override
            public String computeValue(Object... objs) {
                calls.incrementAndGet();
                return null;
            }
        };
        // A null result must still count as computed. The second getValue answers without calling
        // computeValue, and the counter stays at one.
        assertNull(value.getValue());
        assertNull(value.getValue());
        assertEquals(1, calls.get());
    }
}
