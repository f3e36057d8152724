/*
 * Binder proxy through which a callback object is registered with, and unregistered from, a remote
 * service. Both methods write the interface token and then the callback as a binder object. Each
 * sends a synchronous transaction and checks the reply only for a remote exception, since neither
 * returns a value. Register uses transaction 3 and unregister uses transaction 2.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HonorOaidService extends IInterface {

    void registerCallback(BlacklistView blacklistView) throws RemoteException;

    void unregisterCallback(BlacklistView blacklistView) throws RemoteException;

    abstract class HonorOaidStub extends Binder implements HonorOaidService {
        public static final int code = 0;

        public static class HonorOaidProxy implements HonorOaidService {
            public IBinder remote;

            public HonorOaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(BlacklistView blacklistView) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.hihonor.cloudservice.oaid.IOAIDService";
                try {
                    data.writeInterfaceToken(localName);
                    // Writing the callback as a strong binder lets the remote call back into this
                    // process. The cast means any BlacklistView that is not a BlacklistStub throws
                    // ClassCastException here, and a null callback writes a null binder.
                    data.writeStrongBinder(blacklistView != null ? (BlacklistView.BlacklistStub) blacklistView : null);
                    // Flags 0 make the call synchronous, so the reply holds the remote's outcome
                    // once transact returns.
                    if (!remote.transact(3, data, reply, 0)) {
                        int i = HonorOaidStub.code;
                    }
                    // No value comes back, so the reply is read only to rethrow an exception the
                    // remote recorded.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterCallback(BlacklistView blacklistView) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String localName = "com.hihonor.cloudservice.oaid.IOAIDService";
                try {
                    data.writeInterfaceToken(localName);
                    data.writeStrongBinder(blacklistView != null ? (BlacklistView.BlacklistStub) blacklistView : null);
                    // Unregister goes out as transaction 2 and register as 3; both numbers have to
                    // match the remote's method numbering.
                    if (!remote.transact(2, data, reply, 0)) {
                        int i = HonorOaidStub.code;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

}
