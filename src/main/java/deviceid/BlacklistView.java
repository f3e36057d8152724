package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback that HonorOaidService registers with the remote service; it travels as a binder.
 */
public interface BlacklistView extends IInterface {

    abstract class BlacklistStub extends Binder implements BlacklistView {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
