/*
 * Wraps each proxy class around a DeviceIdServiceStandIn built from an interface descriptor and an
 * id, then checks that the id comes back through that proxy's getter. A null id exercises the
 * failure side: OpenDeviceIdProxy then reports unsupported, and SamsungProxy lets the service's
 * SecurityException through. The last test checks that HonorOaidProxy hands the same callback
 * object to the service on register and clears it on unregister.
 */
package deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import deviceidservice.DeviceIdServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdServicesTest {

    @Test
    public void eachServiceReadsItsVendorsId() throws Exception {
        // Each proxy gets its own descriptor string, and the id passed beside it is what the
        // getter must return.
        assertEquals("sam-1", new SamsungIdService.SamsungStub.SamsungProxy(new DeviceIdServiceStandIn(
                "com.samsung.android.deviceidservice.IDeviceIdService", "sam-1")).getDeviceId());
        assertEquals("zui-1", new ZuiIdService.ZuiStub.ZuiProxy(new DeviceIdServiceStandIn(
                "com.zui.deviceidservice.IDeviceidInterface", "zui-1")).getDeviceId());
        assertEquals("asus-1", new DidService.DidStub.DidProxy(new DeviceIdServiceStandIn(
                "com.asus.msa.SupplementaryDID.IDidAidlInterface", "asus-1")).getDid());
        assertEquals("msa-1", new BunIdService.BunStub.BunProxy(new DeviceIdServiceStandIn(
                "com.bun.lib.MsaIdInterface", "msa-1")).getId());
        // CoolpadProxy and OpenIdProxy take caller arguments: a package name and, for OpenIdProxy,
        // a signature and an id kind. The test only checks that the id still comes back.
        assertEquals("cool-1", new CoolpadIdService.CoolpadStub.CoolpadProxy(new DeviceIdServiceStandIn(
                "com.coolpad.deviceidsupport.IDeviceIdManager", "cool-1")).getDeviceId("com.zy.gamapp"));
        assertEquals("oppo-1", new OpenIdService.OpenIdStub.OpenIdProxy(new DeviceIdServiceStandIn(
                "com.heytap.openid.IOpenID", "oppo-1")).getOpenId("com.zy.gamapp", "sig", "OUID"));
        OpenDeviceIdService huawei = new OpenDeviceIdService.OpenDeviceIdStub.OpenDeviceIdProxy(
                new DeviceIdServiceStandIn("com.uodis.opendevice.aidl.OpenDeviceIdentifierService", "hw-1"));
        assertTrue(huawei.isSupported());
        assertEquals("hw-1", huawei.getOaid());
    }

    @Test
    public void missingIdSurfacesTheVendorsFailure() throws Exception {
        OpenDeviceIdService huawei = new OpenDeviceIdService.OpenDeviceIdStub.OpenDeviceIdProxy(
                new DeviceIdServiceStandIn("com.uodis.opendevice.aidl.OpenDeviceIdentifierService", null));
        assertFalse(huawei.isSupported());
        try {
            new SamsungIdService.SamsungStub.SamsungProxy(new DeviceIdServiceStandIn(
                    "com.samsung.android.deviceidservice.IDeviceIdService", null)).getDeviceId();
            // fail throws AssertionError, which the SecurityException catch below does not
            // swallow, so a missing exception still fails the test.
            fail("expected the service's SecurityException");
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void honorRegistersAndUnregistersItsCallback() throws Exception {
        DeviceIdServiceStandIn service = new DeviceIdServiceStandIn("com.hihonor.cloudservice.oaid.IOAIDService", "hn-1");
        HonorOaidService honor = new HonorOaidService.HonorOaidStub.HonorOaidProxy(service);
        // An empty anonymous subclass is enough, because only its identity is compared.
        BlacklistView.BlacklistStub callback = new BlacklistView.BlacklistStub() {
        };
        honor.registerCallback(callback);
        assertSame(callback, service.getCallback());
        honor.unregisterCallback(callback);
        assertEquals(null, service.getCallback());
    }
}
