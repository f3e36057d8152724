/*
 * Wraps one WeChat SDK handle to start payments, login or bind authorization and shares to chats
 * or timeline. getInstance lazily builds the manager, whose constructor creates and registers the
 * IWXAPI that every other method sends through. Request methods only hand a request to the WeChat
 * app; results come back later as intents, which handleIntent passes to the SDK for dispatch to a
 * caller's event handler. The two auth requests differ only in their state string, so a response
 * handler can tell a login from an account bind.
 */
package wechat2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.gamapp.App;
import com.zy.gamapp.R;

public class WxApiManager {

    public static final String WX_APP_ID_ALT = "YOUR_ALT_WECHAT_APP_ID";

    /**
     * Sent as the fixed packageValue of every payment request.
     */
    public static final String SIGN_WXPAY = "Sign=WXPay";

    /**
     * State strings echoed back in the auth response, which lets the handler route it to login or
     * to binding.
     */
    public static final String MY_APP_WX_LOGIN = "my_app_wx_login";
    public static final String APP_WX_BIND_AUTH = "app_wx_bind_auth";

    /**
     * 授权类型
     */
    public static final String AUTHORIZATION_CODE = "authorization_code";
    public final IWXAPI api;
    /**
     * Set on the first getInstance call and reused afterwards, so all callers share one registered
     * api.
     */
    public static WxApiManager instance;
    /**
     * 获取用户信息
     */
    public static final String SNSAPI_USERINFO = "snsapi_userinfo";
    /**
     * 购买会员
     */
    public static final String BUY_VIP = "buyVip";
    /**
     * 赠送会员
     */
    public static final String GIVE_VIP = "giveVip";
    /**
     * 购买钻石
     */
    public static final String BUY_DIAMOND = "buyDiamond";

    /**
     * The false argument turns off the SDK's signature check; registerApp must run before any
     * sendReq for WeChat to accept requests.
     */
    public WxApiManager() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WxApiManager getInstance() {
        if (null == instance) {
            instance = new WxApiManager();
        }
        return instance;
    }

    /**
     * Copies the server-issued order fields into a PayReq and sends it; unlike the auth methods it
     * does not check that WeChat is installed first.
     */
    public void pay(PayInfo payInfo) {
        PayReq request = new PayReq();//调起微信APP的对象

        request.appId = payInfo.getAppId();
        request.partnerId = payInfo.getPartnerId();
        request.prepayId = payInfo.getPrepayId();
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimeStamp();
        request.packageValue = SIGN_WXPAY;//固定值Sign=WXPay
        request.sign = payInfo.getSign();
        request.extData = payInfo.getExtData();
        api.sendReq(request);

    }

    /**
     * Asks for the snsapi_userinfo scope; if WeChat is missing it shows a toast and sends nothing.
     */
    public void sendBindAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SNSAPI_USERINFO;
        req.state = APP_WX_BIND_AUTH;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SNSAPI_USERINFO;
        req.state = MY_APP_WX_LOGIN;

        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recycles the caller's bitmap, so the caller must not use bmp after this call. The image
     * object and 150×150 thumbnail are made first, because a recycled bitmap can no longer be
     * read.
     */
    public final void shareImage(Bitmap bmp, int weChatType) {
        WXImageObject imgObj = new WXImageObject(bmp);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = weChatType;
        api.sendReq(req);
    }

    /**
     * The thumbnail always comes from the app launcher icon, scaled to 150×150 and JPEG-encoded.
     * Its transaction is the fixed string "webpage" rather than a timestamped one.
     */
    public final void shareWebpage(String title, String description, String url, int weChatType) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = weChatType;
        api.sendReq(req);
    }

    public void shareWebpageToFriend(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareImageToFriend(Bitmap bmp) {
        shareImage(bmp, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToTimeline(Bitmap bmp) {
        shareImage(bmp, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Appends the current time in milliseconds to type. For example, "img" gives "img" followed by
     * the millisecond count, and a null type gives only the digits.
     */
    public final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The SDK parses any WeChat response in the intent and calls the handler's matching callback.
     */
    public void handleIntent(Intent data, IWXAPIEventHandler iwxapiEventHandler) {
        api.handleIntent(data, iwxapiEventHandler);
    }
}
