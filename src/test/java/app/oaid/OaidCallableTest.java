/*
 * Tests OaidCallable with an OaidStore whose device-id service is backed by
 * DeviceIdServiceStandIn, which answers a fixed value or null. On success, call() returns the
 * fetched OaidInfo, makes it store.lastOaid and writes it to the store's preferences. On a null
 * answer, call() returns null while lastOaid holds the previously saved value with an error
 * message attached.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.oaid.store.OaidStore;
import deviceid.OpenDeviceIdService;
import deviceidservice.DeviceIdServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class OaidCallableTest {

    /**
     * Wraps DeviceIdServiceStandIn in OpenDeviceIdProxy so OaidStore reads its id through the
     * proxy; the descriptor string is passed as it stands.
     */
    private static OaidStore storeWithDeviceOaid(String oaid) {
        return new OaidStore(RuntimeEnvironment.getApplication(), new OpenDeviceIdService.OpenDeviceIdStub.OpenDeviceIdProxy(
                new DeviceIdServiceStandIn("com.uodis.opendevice.aidl.OpenDeviceIdentifierService", oaid)));
    }

    @Test
    public void fetchedOaidIsSavedAndBecomesTheLastOne() {
        OaidStore store = storeWithDeviceOaid("oaid-1");
        OaidInfo info = (OaidInfo) new OaidCallable(store).call();
        assertEquals("oaid-1", info.oaid);
        assertSame(info, store.lastOaid);
        assertEquals("oaid-1", store.preferences.readOaid().oaid);
    }

    @Test
    public void failedFetchAnswersNullAndMarksTheSavedOaid() {
        OaidStore store = storeWithDeviceOaid(null);
        // Seeds a saved value as JSON under key "oaid". commit writes it synchronously, so it is
        // in place before call() runs.
        store.preferences.sharedPreferences.edit().putString("oaid", "{\"oaid\":\"old\"}").commit();
        assertNull(new OaidCallable(store).call());
        assertEquals("old", store.lastOaid.oaid);
        assertNotNull(store.lastOaid.errorMessage);
        // The failed fetch leaves the saved preference holding the old value.
        assertEquals("old", store.preferences.readOaid().oaid);
    }
}
