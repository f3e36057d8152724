/*
 * Client-side binder proxy that asks a remote service for one identifier string. BunProxy wraps
 * the IBinder it is given. getId writes the interface token and sends transaction 1 with no
 * arguments. It then rethrows any exception the remote wrote and reads the string from the reply.
 * The enclosing stub class only holds the proxy and a constant.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BunIdService extends IInterface {
    String getId() throws RemoteException;

    abstract class BunStub extends Binder implements BunIdService {
        public static final int code = 0;

        public static class BunProxy implements BunIdService {
            public IBinder remote;

            public BunProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getId() throws RemoteException {
                // Both parcels come from the platform pool and are returned in the finally block,
                // so a RemoteException from transact or readException still releases them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The token must equal the descriptor the remote side checks; on a mismatch its
                // error comes back through readException below.
                String localName = "com.bun.lib.MsaIdInterface";
                try {
                    data.writeInterfaceToken(localName);
                    if (!remote.transact(1, data, reply, 0)) {
                        int i = BunStub.code;
                    }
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
