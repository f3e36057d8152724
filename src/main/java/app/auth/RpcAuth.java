/*
 * Static shortcuts that get the RpcAuthService from the RpcAuthManager singleton on each call and
 * forward to it.
 */
package app.auth;

import android.os.Bundle;

import java.util.logging.Level;

import service.ServiceUtils;

/**
 * 对外暴露接口快捷使用类
 */
public class RpcAuth {

    /**
     * 获取当前登陆的Token
     */
    public static final String getToken(){
        return RpcAuthManager.getInstance().getService().getToken();
    }

    /**
     * 验证当前请求参数是否可用，出现异常时视为不可用
     */
    public static boolean verify(Bundle bundle) {
        // Any Throwable from the lookup or the verification is logged as a warning and becomes
        // false, whereas getToken and login have no such guard and let exceptions reach the
        // caller.
        try{
            return RpcAuthManager.getInstance().getService().verify(bundle);
        }catch (Throwable e){
            ServiceUtils.log(Level.WARNING, "[rpcAuth] Exception: " + e.toString());
        }
        return false;
    }

    /**
     * 登录
     */
    public static boolean login() {
        return RpcAuthManager.getInstance().getService().login();
    }

}
