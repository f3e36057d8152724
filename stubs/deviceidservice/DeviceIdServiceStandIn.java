// Stand-in: a device vendor's id service (OAID and device-id providers), answering over a local binder.
package deviceidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answers the id calls of one vendor interface: the id it was given, or, when the device has
 * none, the SecurityException a vendor service reports. isSupported (OpenDeviceIdentifierService
 * code 2) answers whether an id is there; Honor's register/unregister keep the callback binder.
 */
public class DeviceIdServiceStandIn extends Binder {
    private static final String OPEN_DEVICE_ID = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    private static final String HONOR_OAID = "com.hihonor.cloudservice.oaid.IOAIDService";

    private final String descriptor;
    private final String id;
    private IBinder callback;

    public DeviceIdServiceStandIn(String descriptor, String id) {
        this.descriptor = descriptor;
        this.id = id;
    }

    public IBinder getCallback() {
        return callback;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(descriptor);
        if (OPEN_DEVICE_ID.equals(descriptor) && code == 2) {
            reply.writeNoException();
            reply.writeInt(id != null ? 1 : 0);
            return true;
        }
        if (HONOR_OAID.equals(descriptor)) {
            IBinder binder = data.readStrongBinder();
            callback = code == 3 ? binder : null;
            reply.writeNoException();
            return true;
        }
        if (id == null) {
            reply.writeException(new SecurityException("no device id on this device"));
            return true;
        }
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
