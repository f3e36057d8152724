/*
 * Binder proxy that asks a remote service for an identifier tied to a calling app. getOpenId
 * writes the interface token, then the package name, signature and service class name in that
 * order, and sends transaction 1. It reads one string back after rethrowing any remote exception.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {
    String getOpenId(String packageName, String signature, String serviceClassName) throws RemoteException;

    abstract class OpenIdStub extends Binder implements OpenIdService {
        public static final int code = 0;

        public static class OpenIdProxy implements OpenIdService {
            public IBinder remote;

            public OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getOpenId(String packageName, String signature, String serviceClassName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.heytap.openid.IOpenID";
                try {
                    data.writeInterfaceToken(localName);
                    // The remote reads these three strings by position, so their order must stay
                    // package name, signature, then service class name.
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(serviceClassName);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // The parcels are released even when transact or readException throws.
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
