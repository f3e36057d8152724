/*
 * Checks ProductInfo's static getters before and after a source is registered in Services under
 * PRODUCT_INFO. Unregistered, the getters answer fixed ids and report disabled. With a source
 * registered, its values are passed through, and a getter that throws is answered with an empty
 * string. The registered source extends NullProductInfoSource anonymously and overrides only the
 * two id getters.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.ServiceKeys;
import core.Services;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {

    @Test
    public void fallsBackToNullSourceUntilOneIsRegisteredAndTurnsFailuresIntoEmpty() {
        assertEquals("UnknowChannelId", ProductInfo.getChannelId());
        assertEquals("UnknowProductId", ProductInfo.getProductId());
        assertFalse(ProductInfo.isEnabled());
        assertTrue(ProductInfo.isDisabled());

        Services.register(ServiceKeys.PRODUCT_INFO, new NullProductInfoSource() {
            @Override
            public String getChannelId() {
                return "store";
            }

            @Override
            public String getProductId() {
                throw new IllegalStateException("no id");
            }
        });
        assertEquals("store", ProductInfo.getChannelId());
        // getProductId throws IllegalStateException, and ProductInfo answers "" instead of letting
        // it escape.
        assertEquals("", ProductInfo.getProductId());
        // Registering the source makes isDisabled false, even though the subclass overrides
        // neither enable method.
        assertFalse(ProductInfo.isDisabled());
    }
}
