/*
 * Wraps one WeChat SDK IWXAPI handle used for payment, sharing and login authorization. The handle
 * is created and registered in the constructor and reached through the lazily built shared
 * instance. Each outgoing call builds an SDK request object and passes it to api.sendReq. Replies
 * from WeChat arrive as intents that handleIntent hands to the caller's IWXAPIEventHandler. Both
 * share paths attach a 150 by 150 JPEG thumbnail made from a bitmap.
 */
package app.pay2;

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

    /**
     * Sent as the state of an authorization request; WeChat echoes the state in its response, so
     * this value and STATE_LOGIN tell a binding reply from a login reply.
     */
    public static final String STATE_BIND_AUTH = "app_wx_bind_auth";
    public static final String STATE_LOGIN = "my_app_wx_login";

    public static final String TYPE_BUY_DIAMOND = "buyDiamond";
    public static final String TYPE_BUY_VIP = "buyVip";
    public static final String TYPE_GIVE_VIP = "giveVip";

    public static final int SCENE_TIMELINE = 1;
    public static final int SCENE_FAVORITE = 2;

    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final String GRANT_AUTH_CODE = "authorization_code";

    /**
     * Package value that every payment request carries, whatever the PayInfo object holds.
     */
    public static final String PAY_PACKAGE_VALUE = "Sign=WXPay";
    public static WxApiManager instance;

    public final IWXAPI api;

    /**
     * registerApp must run before any sendReq on this handle, which is why it follows creation
     * directly in the constructor.
     */
    public WxApiManager() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Builds the manager on the first call and returns that same object on every later call.
     */
    public static WxApiManager getInstance() {
        if (instance == null) {
            instance = new WxApiManager();
        }
        return instance;
    }

    /**
     * Copies the order fields from PayInfo into a PayReq; errStr goes out as extData, which WeChat
     * hands back in the pay response, and the package is always PAY_PACKAGE_VALUE.
     */
    public void pay(PayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = PAY_PACKAGE_VALUE;
        req.sign = payInfo.getSign();
        req.extData = payInfo.getErrStr();
        api.sendReq(req);
    }

    public void shareWebpageToSession(String title, String content, String url) {
        shareWebpage(title, content, url, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String content, String url) {
        shareWebpage(title, content, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public final void shareWebpage(String title, String content, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The launcher icon is decoded, scaled to 150 by 150, and the full-size decode is recycled
        // at once, since only the scaled copy is needed for the thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        Bitmap b = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        // JPEG at quality 100 keeps the thumbnail as sharp as the encoder allows; the resulting
        // bytes become msg.thumbData.
        final byte[] thumbData = ConvertUtils.bitmap2Bytes(b, Bitmap.CompressFormat.JPEG, 100);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction here is the fixed text webpage, unlike shareImage, which appends a
        // timestamp through buildTransaction.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareImageToTimeline(Bitmap b) {
        shareImage(b, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareImageToSession(Bitmap b) {
        shareImage(b, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Recycles the caller's bitmap, so callers must not draw or reuse that bitmap after this call
     * returns.
     */
    public final void shareImage(Bitmap b, int scene) {
        WXImageObject imageObject = new WXImageObject(b);

        // The thumbnail has to be scaled before b.recycle(), because a recycled bitmap can no
        // longer be read.
        Bitmap thumb = Bitmap.createScaledBitmap(b, 150, 150, true);
        b.recycle();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        byte[] thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 以当前时间做唯一标识
     * @param type 分享的类型，如type="img"；为null时只用当前时间
     */
    public final String buildTransaction(final String type) {
        // For type img and a clock reading of 12345 ms the result is img12345; two calls within
        // the same millisecond with the same type give the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Call this from the component that receives WeChat's reply intent; the SDK parses the intent
     * and invokes the handler's request or response callback.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        api.handleIntent(intent, eventHandler);
    }

    /**
     * Requests snsapi_userinfo scope; if the WeChat client is missing, no request is sent and only
     * a short toast is shown, so the caller gets no other signal.
     */
    public void sendBindAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_BIND_AUTH;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as sendBindAuth except for the state value, which marks the reply as a login.
     */
    public void sendLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_LOGIN;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

}
