/*
 * Wraps the WeChat Open SDK IWXAPI to start payments, login and bind authorization, and image or
 * webpage shares. getInstance lazily creates a shared helper, and its constructor builds and
 * registers the api before any request is sent. Each action only fills an SDK request object and
 * calls sendReq. Results come back later as intents, which the receiving component passes to
 * handleIntent together with its IWXAPIEventHandler. The two auth methods differ only in their
 * state string, which lets that handler tell a login response from a bind response.
 */
package app.wxpay;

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

public class WxApiHelper {
    public final static int REQUEST_CODE_LOGIN = 1;
    public final static int REQUEST_CODE_PAY = 2;
    public static final String STATE_LOGIN = "my_app_wx_login";// 此处的值可自定义
    public static final String STATE_BIND_AUTH = "app_wx_bind_auth";// 此处的值可自定义
    public static final String BUY_VIP = "buyVip";
    public static final String GIVE_VIP = "giveVip";
    public static final String BUY_DIAMOND = "buyDiamond";
    public static WxApiHelper instance;
    public final IWXAPI api;

    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code";
    /**
     * pay always sends this constant as packageValue, whatever PayInfo.packageValue holds.
     */
    public static final String PACKAGE_VALUE = "Sign=WXPay";

    /**
     * The first call constructs the helper; later calls return that same object as long as
     * instance is not reassigned.
     */
    public static WxApiHelper getInstance() {
        if (instance == null) {
            instance = new WxApiHelper();
        }
        return instance;
    }


    /**
     * createWXAPI is called with signature checking off, and registerApp uses the same id, so
     * every sendReq on this instance runs against that registered app.
     */
    public WxApiHelper() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), "your_wx_app_id", false);
        api.registerApp("your_wx_app_id");
    }

    /**
     * Copies the order fields one to one; the boolean returned by sendReq is ignored, and the
     * payment outcome arrives later through handleIntent.
     */
    public void pay(PayInfo payInfo) {
        PayReq request = new PayReq();
        request.appId = payInfo.getAppId();
        request.partnerId = payInfo.getPartnerId();
        request.prepayId = payInfo.getPrepayId();
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimestamp();
        request.packageValue = PACKAGE_VALUE;
        request.sign = payInfo.getSign();
        request.extData = payInfo.getExtData();
        api.sendReq(request);
    }


    /**
     * 发送微信绑定授权请求
     */
    public void sendBindAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = SCOPE_USERINFO;
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = STATE_BIND_AUTH;
        // If the WeChat client is not installed, the request is not sent and a short toast tells
        // the user the client is missing.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送微信登录授权请求
     */
    public void sendLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = SCOPE_USERINFO;
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = STATE_LOGIN;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片分享
     */
    public final void shareImage(Bitmap bitmap, int scene) {
        // The image object and the 150 by 150 thumbnail are both created from bitmap before it is
        // recycled, so the caller must not draw that bitmap after this call.
        WXImageObject imageObject = new WXImageObject(bitmap);
        int THUMB_SIZE = 150;
        // Scaling ignores aspect ratio: a 600 by 300 bitmap is scaled by 1/4 across but 1/2 down
        // to reach 150 by 150.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixes img to the current millis, so each image share gets its own transaction id.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 网页分享，可分享到朋友圈
     *
     * @param scene 0：分享到微信好友；1：分享到微信朋友圈；2：分享到微信收藏
     */
    public final void shareWebpage(String title, String description, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The app launcher icon is decoded as the thumbnail source, then scaled and recycled the
        // same way as in shareImage.
        Bitmap bmp = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        int THUMB_SIZE = 150;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike shareImage, this uses the fixed transaction webpage rather than buildTransaction,
        // so every webpage share carries the same id.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 网页分享给微信好友
     */
    public void shareWebpageToSession(String title, String description, String url) {
        shareWebpage(title, description, url, 0);
    }

    public void shareImageToSession(Bitmap bitmap) {
        shareImage(bitmap, 0);
    }

    /**
     * A null type yields just the millisecond digits; otherwise the type is prefixed, so
     * buildTransaction("img") gives img followed by the millis.
     */
    public final String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void shareImageToTimeline(Bitmap bitmap) {
        // Scene 1 posts to the timeline, matching the scene values listed for shareWebpage; the
        // session variants pass 0.
        shareImage(bitmap, 1);
    }

    /**
     * Must receive the intent WeChat returns to the app, so that the SDK can decode the response
     * and call the handler's callbacks.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler iwxApiEventHandler) {
        api.handleIntent(intent, iwxApiEventHandler);
    }

    public void shareWebpageToTimeline(String title, String description, String url) {
        shareWebpage(title, description, url, 1);
    }
}
