/*
 * Checks that SecurityFacade, with no provider set by the test, answers with neutral values. Both
 * signature calls return the shared empty SignResult, encryptString returns its input unchanged,
 * and the auth code, the decryption of null and the key are empty strings. encryptWithKey with
 * null returns an empty byte array.
 */
package app.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityFacadeTest {

    @Test
    public void facadeGoesThroughTheDefaultProvider() {
        assertSame(SignResult.getEmpty(), SecurityFacade.getSignature(new SecurityState()));
        assertSame(SignResult.getEmpty(), SecurityFacade.getExtendedSignature(new SecurityState()));
        assertEquals("", SecurityFacade.getAuthCode(new SecurityState()));
        assertEquals("abc", SecurityFacade.encryptString("abc"));
        assertEquals("", SecurityFacade.decryptString(null));
        assertArrayEquals(new byte[0], SecurityFacade.encryptWithKey(null, "k"));
        assertEquals("", SecurityFacade.getKey());
    }
}
