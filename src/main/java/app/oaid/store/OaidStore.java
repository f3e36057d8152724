package app.oaid.store;

import android.content.Context;
import android.os.RemoteException;

import app.oaid.OaidInfo;
import deviceid.OpenDeviceIdService;

/** The OAID state OaidCallable works on: the device's id service, the saved value and the last one. */
public class OaidStore {
    public final Context context;
    public final OaidPreferences preferences;
    public final OpenDeviceIdService service;
    public OaidInfo lastOaid;

    public OaidStore(Context context, OpenDeviceIdService service) {
        this.context = context;
        this.service = service;
        preferences = new OaidPreferences(context);
    }

    /** Asks the id service for the OAID; the saved one stands when the service gives none. */
    public OaidInfo fetchOaid(Context context, OaidInfo saved) throws RemoteException {
        String oaid = service.getOaid();
        return oaid == null ? saved : new OaidInfo(oaid);
    }
}
