/*
 * Callback contract that receives a token snapshot whenever the token changes.
 */
package auth.token;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface TokenListener {
    void onTokenChanged(TokenSnapshot tokenSnapshot);
}
