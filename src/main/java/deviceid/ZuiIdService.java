/*
 * Binder proxy for a remote service that returns one device identifier string. ZuiProxy keeps the
 * IBinder from its constructor. getDeviceId sends the interface token as transaction 1, rethrows
 * any exception the remote recorded, and returns the single string in the reply.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZuiIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    abstract class ZuiStub extends Binder implements ZuiIdService {
        public static final int code = 0;

        public static class ZuiProxy implements ZuiIdService {
            public IBinder remote;

            public ZuiProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.zui.deviceidservice.IDeviceidInterface";
                try {
                    data.writeInterfaceToken(localName);
                    // The method takes no arguments, so only the token is sent, and the lone
                    // string in the reply is the result.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool whether the call
                    // returned or threw.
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
