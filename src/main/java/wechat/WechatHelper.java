/*
 * Wraps the WeChat OpenSDK API object for the app. One lazily created instance registers with the
 * SDK and then sends payment, login, account-binding and share requests. Every action builds an
 * SDK request and hands it to api.sendReq. Results arrive later through handleIntent, where the
 * state strings set on auth requests let a handler tell a login from a bind. Share calls choose
 * the destination by scene, with 0 used for a chat with a friend.
 */
package wechat;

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

public class WechatHelper {
    /**
     * Auth responses echo the request's state, so these two values are how the response handler
     * tells a login from an account bind; they must stay distinct.
     */
    public static final String LOGIN_STATE = "my_app_wx_login";
    public static final String BIND_AUTH_STATE = "app_wx_bind_auth";

    public static final int SCENE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline; //朋友圈
    public static final int SCENE_FAVORITE = SendMessageToWX.Req.WXSceneFavorite; //收藏

    /**
     * The SDK expects this fixed package value for app payments, so pay sends it regardless of
     * what PayInfo holds.
     */
    public static final String PACKAGE_VALUE_WXPAY = "Sign=WXPay";   //调用微信支付的package值
    public static final String SCOPE_USER_INFO = "snsapi_userinfo";
    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code";

    public static final String BUY_VIP_ACTION = "buyVip";
    public static final String GIVE_VIP_ACTION = "giveVip";
    public static final String BUY_DIAMOND_ACTION = "buyDiamond";

    /**
     * The same API object is used for every request and for handleIntent, so replies are handled
     * by the object that registered the app.
     */
    public final IWXAPI api;

    public static WechatHelper instance;

    /**
     * getInstance creates the helper on its first call and returns that same object on every later
     * call.
     */
    public static WechatHelper getInstance() {
        if (instance == null) {
            instance = new WechatHelper();
        }
        return instance;
    }

    /**
     * App.getSdkContext must already be available, because createWXAPI, the toasts and the
     * thumbnail decoding all use it; registerApp has to run before any sendReq.
     */
    public WechatHelper() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), "WECHAT_APP_ID_PLACEHOLDER", false);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    /**
     * pay builds a PayReq from the signed fields of payInfo. Unlike login and bindAccount, it
     * sends without first checking that the WeChat client is installed.
     */
    public void pay(final PayInfo payInfo) {

        PayReq request = new PayReq();
        request.appId = payInfo.getAppId();
        request.partnerId = payInfo.getPartnerId();
        request.prepayId = payInfo.getPrepayId();
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimeStamp();
        request.packageValue = PACKAGE_VALUE_WXPAY;
        request.sign = payInfo.getSign();
        request.extData = payInfo.getExtData();

        api.sendReq(request);
    }

    // 分享给好友
    public void shareWebpageSession(String title, String desc, String link) {
        // Scene 0 sends to a chat session rather than the timeline or favorites.
        shareWebpage(title, desc, link, 0);
    }

    public void shareWebpageTimeline(String title, String desc, String link) {
        shareWebpage(title, desc, link, SCENE_TIMELINE);
    }

    // 分享给好友
    public void shareImageSession(Bitmap bitmap) {
        shareImage(bitmap, 0);
    }

    public void shareImageTimeline(Bitmap bitmap) {
        shareImage(bitmap, SCENE_TIMELINE);
    }

    /**
     * Same flow as login apart from the state value; without the client installed only a toast is
     * shown and no request is sent.
     */
    public void bindAccount() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;//账户绑定
        req.state = BIND_AUTH_STATE;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The state LOGIN_STATE travels with the request and returns in the response, marking it as a
     * login.
     */
    public void login() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;
        req.state = LOGIN_STATE;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every webpage share uses the app_launcher drawable as its thumbnail. The drawable is
     * decoded, scaled to 150 by 150 and encoded as JPEG at quality 100.
     */
    public final void shareWebpage(String title, String desc, String link, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        // The full-size decode is recycled right after scaling, since only the scaled copy is
        // needed.
        thumb.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Webpage shares use the fixed transaction "webpage", while image shares get a timestamped
        // one from buildTransaction.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public final void shareImage(Bitmap bitmap, int scene) {
        WXImageObject image = new WXImageObject(bitmap);
        //缩小图片
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The caller's bitmap is recycled here, so the caller must not use it after shareImage
        // returns.
        bitmap.recycle();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction gives each image share its own identifier.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public final String buildTransaction(final String type) {
        // For a type of "img" at 1234 ms this returns "img1234"; a null type yields just the
        // digits "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Forwards the intent WeChat returned into the SDK, which passes the contained request or
     * response to the given handler.
     */
    public void handleIntent(Intent data, IWXAPIEventHandler handler) {
        api.handleIntent(data, handler);
    }


}
