/*
 * Binder proxy for a remote service that returns one identifier string through getDid. The proxy
 * writes the interface token and sends transaction 3 with no arguments. It rethrows any exception
 * the remote wrote into the reply, then reads the string, and recycles both parcels on every path.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DidService extends IInterface {
    String getDid() throws RemoteException;

    abstract class DidStub extends Binder implements DidService {
        public static final int code = 0;

        public static class DidProxy implements DidService {
            public IBinder remote;

            public DidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
                try {
                    data.writeInterfaceToken(localName);
                    // Code 3 must match the number the remote service gives this method; nothing
                    // follows the token because the method takes no arguments.
                    remote.transact(3, data, reply, 0);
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
