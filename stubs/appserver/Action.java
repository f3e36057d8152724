// Stand-in: one action of the app's HTTP server, as the local stand-in server answers it.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers one action posted to {@code …/interface/v2/sdkData?requestId=<action>}. body is the
 * posted JSON (device fields and the caller's parameters); the returned element becomes the
 * reply's responseBean (null for none). Throw {@link Fail} to answer with another result code.
 */
public interface Action {
    JsonElement handle(JsonObject body, Store store) throws Fail;

    /** A refused action: its result code, message and optional data. */
    class Fail extends Exception {
        public final int code;
        public final JsonElement data;

        public Fail(int code, String info) {
            this(code, info, null);
        }

        public Fail(int code, String info, JsonElement data) {
            super(info);
            this.code = code;
            this.data = data;
        }
    }
}
