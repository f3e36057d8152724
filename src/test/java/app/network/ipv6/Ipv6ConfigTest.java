/*
 * Checks three static parts of Ipv6Config under Robolectric: the switch that turns the main-link
 * flag on and off, matching of CDN URLs against a comma-separated prefix list held in
 * ConfigCenter, and the network type read from ConnectivityManager's active network. setUp
 * initialises Utils with the Robolectric application before Ipv6Config is used. tearDown resets
 * the ConfigCenter singleton after every test, since the URL test writes a list into it.
 */
package app.network.ipv6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import config.ConfigCenter;

@RunWith(RobolectricTestRunner.class)
public class Ipv6ConfigTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ConfigCenter.getInstance().reset();
    }

    @Test
    public void theIpv6SwitchTurnsTheMainLinkOnAndOff() {
        // With nothing set yet, the main-link flag reads false.
        assertFalse(Ipv6Config.isEnableIPv6MainLink());
        Ipv6Config.setEnableIPv6(true);
        assertTrue(Ipv6Config.isEnableIPv6MainLink());
        Ipv6Config.setEnableIPv6(false);
        assertFalse(Ipv6Config.isEnableIPv6MainLink());
    }

    @Test
    public void cdnUrlsMatchTheListedPrefixes() {
        assertFalse(Ipv6Config.isCdnIpv6Url("https://a.cdn/x.png"));
        ConfigCenter.getInstance().setValue(TransportConfigureItem.CDN_IPV6_URL_LIST, "https://a.cdn/,https://b.cdn/");
        assertTrue(Ipv6Config.isCdnIpv6Url("https://b.cdn/y.png"));
        assertFalse(Ipv6Config.isCdnIpv6Url("https://c.cdn/y.png"));
        // An empty URL matches no listed prefix.
        assertFalse(Ipv6Config.isCdnIpv6Url(""));
    }

    @Test
    public void theNetworkTypeComesFromTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one, and isNetType2 answers true for it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Ipv6Config.isNetType2());
        // Switching the active network to a connected mobile one makes isNetTypeAtLeast2 answer
        // false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(Ipv6Config.isNetTypeAtLeast2());
    }
}
