/*
 * Checks WxApiHelper when its api reports the app as not installed: the login and bind requests
 * each show one toast, and a pay request shows none.
 */
package app.pay3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxApiHelperTest {

    @Test
    public void withoutWeChatInstalledSignInTakesTheNotInstalledPath() {
        // Clearing the static instance makes getInstance build a new helper rather than return one
        // left over from another test.
        WxApiHelper.instance = null;
        WxApiHelper helper = WxApiHelper.getInstance();
        assertFalse(helper.api.isWXAppInstalled());
        helper.sendLoginAuth();
        helper.sendBindAuth();
        assertEquals(2, ShadowToast.shownToastCount());

        PayInfo info = new PayInfo();
        info.setAppId("wx-app");
        info.setPrepayId("prepay-1");
        helper.sendPayRequest(info);
        // The count is still 2, so the pay request added no toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
