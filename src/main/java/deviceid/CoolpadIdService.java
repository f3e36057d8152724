/*
 * Binder proxy that sends the caller's package name to a remote service and gets back an
 * identifier string. CoolpadProxy holds the IBinder it was built with. getDeviceId writes the
 * interface token, then the package name, and sends transaction 2. It reads one string from the
 * reply after rethrowing any exception the remote wrote.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CoolpadIdService extends IInterface {
    String getDeviceId(String packageName) throws RemoteException;

    abstract class CoolpadStub extends Binder implements CoolpadIdService {
        public static final int code = 0;

        public static class CoolpadProxy implements CoolpadIdService {
            public IBinder remote;

            public CoolpadProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.coolpad.deviceidsupport.IDeviceIdManager";
                try {
                    data.writeInterfaceToken(localName);
                    // The remote reads arguments in write order after the token, so the package
                    // name has to come directly after it.
                    data.writeString(packageName);
                    // Transaction 2 has to match the number the remote side assigns to this
                    // method; another code reaches a different method or none.
                    if (!remote.transact(2, data, reply, 0)) {
                        int i = CoolpadStub.code;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when the call throws.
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
