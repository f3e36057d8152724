/*
 * Drives VerifyPresenter through certification against the server started in setUp, with a
 * VerifyView that records each callback into the seen map. requestCertify must send the typed
 * name, trimmed, with the ID number, and the view must get a certify id. The face-check SDK is
 * then run directly and must not report a passing status. queryCertifyResult must end in
 * onVerifyFailed without an error dialog.
 */
package verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.activity.ComponentActivity;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.CustomServerResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import appserver.StandInServer;

/** Real-name certification against the stand-in server: opened, face check refused, result not passed. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPresenterTest {
    /**
     * The field gives each test a set-up activity, used as the presenter's owner and as the SDK's
     * context.
     */
    private final ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    private final Map<String, Object> seen = new HashMap<>();
    private final VerifyPresenter presenter = new VerifyPresenter();

    @Before
    public void setUp() {
        // The server is started and then reset before each test, so the last request recorded
        // below comes from this test.
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("7");
        presenter.onAttach(new VerifyView() {
            // Spaces surround the name so that the request body check can show the presenter trims
            // it before sending.
            public String getRealName() { return " 张三 "; }
            public String getIdCardNumber() { return "11010519491231002X"; }
            public void showErrorDialog(int resCode, String errorMsg) { seen.put("error", errorMsg); }
            // Only the second argument is recorded as certifyId, and the test checks just that it
            // is present.
            public void startFaceVerify(String left, String right) { seen.put("certifyId", right); }
            public void onVerifySuccess() { seen.put("passed", true); }
            public void onVerifyFailed(String errorMsg) { seen.put("passed", false); }
            public void onCustomServerLoaded(CustomServerResponse r) { seen.put("server", r); }
            public void onVerifyClosed() { }
        });
    }

    /**
     * Runs queued main-looper tasks until key has been recorded or five seconds pass. On timeout
     * it returns without failing, so the assertions after it report the miss.
     */
    private void await(String key) {
        long end = System.currentTimeMillis() + 5000;
        while (!seen.containsKey(key) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void certificationOpensForTheTypedIdentityButTheFaceCheckPassesNoOne() {
        presenter.requestCertify(owner);
        await("certifyId");
        JsonObject sent = StandInServer.last(VerifyPresenter.ACTION_CERTIFY_INIT).body;
        assertEquals("张三", sent.get("realName").getAsString());
        assertEquals("11010519491231002X", sent.get("idCardNumber").getAsString());
        assertNotNull(seen.get("certifyId"));

        // A one-slot array carries the result map out of the callback. The next line reads it at
        // once, so the callback must have run before startService returns.
        Map<String, String>[] result = new Map[1];
        ServiceFactory.create(owner).build().startService(new HashMap<>(), true, r -> result[0] = r);
        assertFalse("9000".equals(result[0].get("resultStatus")) || "9001".equals(result[0].get("resultStatus")));

        presenter.queryCertifyResult(owner);
        await("passed");
        // A failed result goes to onVerifyFailed, not to showErrorDialog, so no error message is
        // recorded.
        assertEquals(false, seen.get("passed"));
        assertNull(seen.get("error"));
    }
}
