/*
 * Fallback RpcAuthService that accepts every verify call, reports login as successful and returns
 * an empty string as the token.
 */
package app.auth;

import android.os.Bundle;

public class DefaultRpcAuthService implements RpcAuthService {

    @Override
    public boolean verify(Bundle bundle) {
        return true;
    }

    @Override
    public boolean login() {
        return true;
    }


    @Override
    public String getToken() {
        return "";
    }
}
