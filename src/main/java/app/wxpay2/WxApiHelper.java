/*
 * Wraps one WeChat SDK IWXAPI handle to start login and bind authorization, send app payments,
 * share images or web pages to a chat or the timeline, and pass callback intents back to the SDK.
 * The constructor creates and registers the handle for APP_ID. Every send method builds an SDK
 * request object and hands it to api.sendReq. Results come back through handleIntent, where the
 * state strings set on auth requests let a handler tell login from binding.
 */
package app.wxpay2;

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

/**
 * 微信SDK辅助类：微信登录、绑定授权、支付与分享。
 */
public class WxApiHelper {

    /**
     * Filled on the first getInstance() call and reused afterwards; the constructor is public, so
     * other instances, each creating and registering its own handle, can still be made.
     */
    public static WxApiHelper instance;
    public final IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String ALT_APP_ID = "YOUR_WX_ALT_APP_ID";
    /**
     * Sent as packageValue on every pay request, in place of PayInfo.packageValue.
     */
    public static final String PACKAGE_SIGN = "Sign=WXPay";

    /**
     * 微信登录时候使用下面的state常量，值为本系统自定义的字符串
     */
    public static final String LOGIN_STATE = "my_app_wx_login";//微信登录回调state字符串
    public static final String BIND_AUTH_STATE = "app_wx_bind_auth";//微信绑定授权回调state字符串

    /**
     * Both auth requests ask for this scope; only their state differs.
     */
    public static final String SCOPE_USERINFO = "snsapi_userinfo";

    public static final String AUTH_CODE_GRANT = "authorization_code";

    public static final String BUY_VIP = "buyVip";
    public static final String GIVE_VIP = "giveVip";
    public static final String BUY_DIAMOND = "buyDiamond";

    public static WxApiHelper getInstance() {
        if (instance == null) {
            instance = new WxApiHelper();
        }
        return instance;
    }

    public WxApiHelper() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * Maps PayInfo fields one to one onto PayReq except packageValue, which is forced to
     * PACKAGE_SIGN; no installed-client check is made here, unlike login.
     */
    public void sendPayRequest(PayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = PACKAGE_SIGN;
        req.sign = payInfo.getSign();
        req.extData = payInfo.getExtData();
        api.sendReq(req);
    }

    /**
     * 微信登录跳转到微信客户端 进行登录
     */
    public void sendLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = LOGIN_STATE;
        // If the client is missing, only a short toast is shown and no request is sent; the method
        // returns nothing, so the caller cannot detect this.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else { //未安装微信
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信绑定授权
     */
    public void sendBindAuth() {
        // Same as sendLogin except for BIND_AUTH_STATE, which is what separates the two flows in
        // the response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = BIND_AUTH_STATE;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else { //未安装微信
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享图片到微信会话
     *
     * @param img
     */
    public void shareImageToSession(Bitmap img) {
        shareImage(img, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToTimeline(Bitmap img) {
        shareImage(img, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * wxScene picks the target: WXSceneSession for a chat or WXSceneTimeline for the timeline.
     */
    public final void shareImage(Bitmap img, int wxScene) {
        WXImageObject imageObject = new WXImageObject(img);

        // 创建微信消息对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // 设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(img, 150, 150, true);
        // The caller's bitmap is recycled here, after the thumbnail has been scaled from it, so it
        // must not be drawn or reused after this call.
        img.recycle();
        // The 150x150 thumbnail is JPEG-encoded at quality 100 into thumbData.
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives "img" followed by the current millisecond count, a time-based transaction id for
        // this share.
        String trans = buildTransaction("img");
        req.transaction = trans;
        req.message = msg;
        req.scene = wxScene;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    public void shareWebpageToSession(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public final void shareWebpage(String title, String content, String url, int wxScene) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(wxWebpageObject);
        mediaMessage.title = title;
        mediaMessage.description = content;

        // The launcher icon is decoded on every call and scaled to 150x150; the full-size copy is
        // recycled only once the scaled one exists.
        Bitmap thumb = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        mediaMessage.thumbData = ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike image shares, every web page share uses the same fixed transaction string.
        req.transaction = "webpage";
        req.message = mediaMessage;
        req.scene = wxScene;
        api.sendReq(req);
    }

    /**
     * With null the id is just the millisecond count; otherwise the type is prefixed, so "img"
     * gives "img" plus those digits.
     */
    public final String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Forwards an incoming intent to the SDK, which reads the result and calls the matching
     * eventHandler method; the SDK's boolean return value is dropped.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        api.handleIntent(intent, eventHandler);
    }
}
