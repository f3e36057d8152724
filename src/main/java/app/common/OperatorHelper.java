package app.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The mobile operator of the SIM. */
public final class OperatorHelper {
    private static final OperatorHelper INSTANCE = new OperatorHelper();

    public static OperatorHelper instance() {
        return INSTANCE;
    }

    /** The operator's MCC+MNC number, "" without a SIM. */
    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperator();
    }
}
