/*
 * A mutable result of a signing call. Strings default to empty, flags to false and status to the
 * idle code. of() builds one carrying response text. getEmpty lazily creates one shared instance,
 * which DefaultSecurityProvider returns, so changes made to it persist for later callers.
 */
package app.security;

public class SignResult {

    public String data = "";
    public String text = "";
    /**
     * Copies SecurityState.STATE_IDLE at construction time, so later changes to that static do not
     * affect existing results.
     */
    public int status = SecurityState.STATE_IDLE;

    public String sign = "";

    public String hash = "";
    public boolean verified = false;
    public boolean valid = false;
    public String extra = "";
    public boolean ready = false;

    public static SignResult EMPTY;

    public static final SignResult of(String responseText) {
        return new SignResult(responseText);
    }

    public static final SignResult getEmpty() {
        // Created on the first call; every later call returns that same object.
        if (null == EMPTY){
            EMPTY = new SignResult();
        }
        return EMPTY;
    }


    public SignResult() {
    }

    public SignResult(String response) {
        this.text = response;
    }

    public String getText(){
        return text;
    }

    public void setText(String text){
        this.text = text;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

}
