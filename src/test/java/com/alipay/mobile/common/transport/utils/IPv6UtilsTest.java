/*
 * Feeds the ConnectivityManager shadow with link properties and checks what IPv6Utils reports. An
 * IPv4-only link gives IPV4_STACK. Adding an IPv6 address, default route and DNS server gives
 * DUAL_STACK. With no active network the result is NO_STACK. The utility library is initialised
 * with the application first.
 */
package com.alipay.mobile.common.transport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class IPv6UtilsTest {
    private ConnectivityManager cm;

    @Before
    public void setUp() {
        // Utils.init gives the utility library the application context before IPv6Utils is used.
        Utils.init(RuntimeEnvironment.getApplication());
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void localStackFollowsTheActiveLinksProvisioning() throws Exception {
        Network network = cm.getActiveNetwork();
        assertNotNull(network);
        LinkProperties lp = new LinkProperties();
        lp.setInterfaceName("wlan0");
        lp.addLinkAddress(new LinkAddress("192.168.1.20/24"));
        // An IPv4 address, default route and DNS server on wlan0 and no IPv6 entries, so only the
        // IPv4 stack is present.
        lp.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName("192.168.1.1"), "wlan0"));
        lp.addDnsServer(InetAddress.getByName("192.168.1.1"));
        shadowOf(cm).setLinkProperties(network, lp);
        assertEquals(IPv6Utils.IPV4_STACK, IPv6Utils.getLocalIpStack());
        assertFalse(IPv6Utils.hasIPv6());

        lp.addLinkAddress(new LinkAddress("2001:db8::20/64"));
        lp.addRoute(new RouteInfo(new IpPrefix("::/0"), InetAddress.getByName("2001:db8::1"), "wlan0"));
        lp.addDnsServer(InetAddress.getByName("2001:db8::53"));
        // The same LinkProperties object, now holding the IPv6 address, ::/0 route and DNS server
        // as well, is set again so the shadow reports the updated properties.
        shadowOf(cm).setLinkProperties(network, lp);
        assertEquals(IPv6Utils.DUAL_STACK, IPv6Utils.getLocalIpStack());
    }

    @Test
    public void noNetworkMeansNoStack() {
        // Clearing the active network info leaves no connection, so no stack is reported and
        // hasIPv4 is false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(IPv6Utils.NO_STACK, IPv6Utils.getLocalIpStack());
        assertFalse(IPv6Utils.hasIPv4());
    }
}
