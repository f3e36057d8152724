/*
 * Walks the ShanYanApi singleton through one session on a Robolectric telephony shadow set to
 * operator 46000. Once given a context, the API reports itself initialized, echoes the operator
 * and answers pre-login. It also records the login-page request in CoreSdk, stores the pre-login
 * timeout in SdkConfig and ends uninitialized after release.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.CoreSdk;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShanYanApiTest {

    @Test
    public void oneKeyLoginStandInStartsButSignsNobodyIn() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        ShanYanApi api = ShanYanApi.getInstance();
        api.setApplicationContext(context);
        assertTrue(api.isSdkInitialized());
        assertEquals("46000", api.getOperatorType(context));

        // A one-element array lets the callback write the code; 0 means no answer has arrived yet.
        int[] preLogin = {0};
        api.requestPreLogin(context, "code", (code, result) -> preLogin[0] = code);
        api.requestLoginPage(context, "app", null);
        // Runs the callbacks posted to the main looper before the pre-login code is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(preLogin[0] != 0 && preLogin[0] != 1022); // answered: no one-key login offered
        assertEquals(List.of("login:app"), CoreSdk.instance().unansweredRequests);
        assertNull(api.getCheckBox());

        api.setPreLoginTimeout(9);
        assertEquals(9, SdkConfig.preLoginTimeoutSeconds);
        api.releaseResources();
        assertFalse(api.isSdkInitialized());
    }
}
