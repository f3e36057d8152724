/*
 * Binder proxy for a remote service that hands out one device identifier string. SamsungProxy
 * wraps the IBinder it was given. getDeviceId writes the interface token and sends transaction 1
 * with no arguments. It rethrows any exception the remote wrote, reads the string, and recycles
 * both parcels in finally.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SamsungIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    abstract class SamsungStub extends Binder implements SamsungIdService {
        public static final int code = 0;

        public static class SamsungProxy implements SamsungIdService {
            public IBinder remote;

            public SamsungProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // A mismatched token fails the remote's interface check, and that error reaches
                // the caller through readException.
                String localName = "com.samsung.android.deviceidservice.IDeviceIdService";
                try {
                    data.writeInterfaceToken(localName);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
