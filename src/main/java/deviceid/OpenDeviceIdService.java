/*
 * Binder proxy for a remote service that reports whether it supports an identifier and, through a
 * second call, returns that identifier. isSupported sends transaction 2 and decodes an int reply
 * as a boolean. getOaid sends transaction 1 and reads a string. Both write the same interface
 * token, rethrow any exception the remote wrote, and recycle their parcels in finally.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {

    String getOaid() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class OpenDeviceIdStub extends Binder implements OpenDeviceIdService {
        public static final int code = 0;

        public static class OpenDeviceIdProxy implements OpenDeviceIdService {
            public IBinder remote;

            public OpenDeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
                try {
                    data.writeInterfaceToken(localName);
                    // Code 2 selects the support check on the remote side, while code 1 below
                    // selects the identifier. Exchanging them would read an int reply as a string,
                    // or the reverse.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // Booleans travel as ints, so any non-zero value such as 1 means true and 0
                    // means false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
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
        }
    }
}
