/*
 * Contract for token lookup, request Bundle verification and login, used through RpcAuth.
 */
package app.auth;

import android.os.Bundle;

public interface RpcAuthService {
    /**
     * 获取当前登陆的Token
     */
    String getToken();

    /**
     * 验证当前请求参数是否可用
     */
    boolean verify(Bundle bundle);

    /**
     * 登录
     */
    boolean login();
}
