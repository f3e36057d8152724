/*
 * Wraps one shared WeChat SDK handle. getInstance lazily builds the helper, and its constructor
 * creates and registers the IWXAPI. Each pay, auth and share method then builds a request object
 * and passes it to that same handle with sendReq. Replies come back through handleIntent, which
 * forwards an incoming Intent to the caller's event handler.
 */
package wechat4;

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
    public static final int TYPE_SECOND = 2;
    public final static String BUY_VIP = "buyVip";
    public final static String BUY_DIAMOND = "buyDiamond";
    public final static String GIVE_VIP = "giveVip";
    public static final int TYPE_FIRST = 1;

    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code";
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final String WX_BIND_AUTH_STATE = "app_wx_bind_auth";
    public static final String WX_LOGIN_STATE = "my_app_wx_login";
    public static final String PACKAGE_VALUE = "Sign=WXPay";

    /**
     * Created by the first getInstance call and reused after that; because it is public and not
     * final, it can also be replaced directly.
     */
    public static WxApiHelper instance;

    public final IWXAPI api;

    public WxApiHelper() {
        // registerApp gets the same app id string as createWXAPI, so the two must change together.
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WxApiHelper getInstance() {
        if (instance == null) {
            instance = new WxApiHelper();
        }
        return instance;
    }

    public void pay(PayInfo payInfo) {

        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        // Always the fixed PACKAGE_VALUE constant, never payInfo.getPackageValue(); unlike the
        // auth methods, no installed-app check comes before sendReq.
        req.packageValue = PACKAGE_VALUE;
        req.sign = payInfo.getSign();
        req.extData = payInfo.getExtData();

        api.sendReq(req);
    }

    /**
     * 微信绑定授权
     */
    public void sendBindAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        // The state string is the only difference from sendLogin's request, so code handling the
        // auth response can tell a bind from a login.
        req.state = WX_BIND_AUTH_STATE;

        boolean wxAppInstalled = api.isWXAppInstalled();
        if (wxAppInstalled) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信登录
     */
    public void sendLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = WX_LOGIN_STATE;

        boolean wxAppInstalled = api.isWXAppInstalled();
        if (wxAppInstalled) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享图片
     */
    public void shareImageToSession(final Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToTimeline(final Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Recycles the caller's bitmap, so the caller must not draw or reuse it after any image share
     * call.
     */
    public final void shareImage(final Bitmap bitmap, final int wxScene) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        int THUMB_SIZE = 150;
        // A fixed 150 by 150 square ignores aspect ratio: an 800 by 400 image has its width shrunk
        // twice as much as its height.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // Runs only after both the image object and the thumbnail are built from the bitmap;
        // moving it earlier would hand them a recycled bitmap.
        bitmap.recycle();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = wxScene;

        api.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param title      分享标题
     * @param content    分享描述
     * @param webUrl     分享url
     */
    public void shareWebpageToFriends(String title, String content, String webUrl) {
        shareWebpage(title, content, webUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String content, String webUrl) {
        shareWebpage(title, content, webUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public final void shareWebpage(String title, String content, String webUrl, int wxScene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webUrl;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = content;

        // The thumbnail always comes from the launcher drawable, decoded on each call and recycled
        // once the scaled copy exists.
        Bitmap bmp = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        int THUMB_SIZE = 150;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        wxMediaMessage.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed string instead of buildTransaction, so every webpage share carries the same
        // transaction value.
        req.transaction = "webpage";
        req.message = wxMediaMessage;
        req.scene = wxScene;
        api.sendReq(req);
    }

    /**
     * 构造一个用于请求的唯一标识
     *
     * @param type 分享的内容类型
     */
    public final String buildTransaction(String type) {
        // Appends the current milliseconds to the type: "img" at time 1234 gives "img1234", and a
        // null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Pass the Intent that carried a WeChat response; the SDK parses it and calls back into
     * eventHandler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        api.handleIntent(intent, eventHandler);
    }
}
