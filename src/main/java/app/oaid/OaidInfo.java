package app.oaid;

import org.json.JSONException;
import org.json.JSONObject;

/** An OAID as fetched from the device's id service, with the error of the last failed fetch. */
public class OaidInfo {
    public final String oaid;
    public String errorMessage;

    public OaidInfo(String oaid) {
        this.oaid = oaid;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("oaid", oaid);
    }
}
