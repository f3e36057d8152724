/*
 * Wraps one WeChat OpenSDK IWXAPI for three jobs: starting payments from a PayInfo, requesting
 * user authorization for login or account binding, and sharing images or web pages. getInstance
 * creates the helper lazily on first use, and the constructor creates and registers the API object
 * once, so later calls reuse that registration. Requests go out through api.sendReq, and their
 * results come back later when the receiving activity passes its intent to handleIntent.
 */
package app.pay3;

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

    /**
     * The state value is echoed back in the authorization response, so a handler can tell a bind
     * request from a login request.
     */
    public static final String WX_BIND_AUTH_STATE = "app_wx_bind_auth";
    public static final String LOGIN_AUTH_STATE = "my_app_wx_login";
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    /**
     * Sent as packageValue in every pay request, whatever PayInfo.packageValue holds.
     */
    public static final String PACKAGE_VALUE = "Sign=WXPay";

    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code";

    public static WxApiHelper instance;

    public final IWXAPI api;

    public WxApiHelper() {
        this.api = WXAPIFactory.createWXAPI(App.getSdkContext(), "", false);
        this.api.registerApp("");

    }

    /**
     * These follow the SDK's scene numbers; 0 means a chat session and is passed directly by the
     * ToSession methods.
     */
    public static final int SCENE_TIMELINE = 1;
    public static final int SCENE_FAVORITE = 2;

    public static final String GIVE_VIP = "giveVip";
    public static final String BUY_VIP = "buyVip";
    public static final String BUY_DIAMOND = "buyDiamond";
    public static final String BUY_NOBLE = "buyNoble";

    public static final String LIMIT_RECHARGE = "limit_recharge";

    public static WxApiHelper getInstance() {
        if (instance == null) {
            instance = new WxApiHelper();
        }
        return instance;
    }

    /**
     * Unlike sendPayRequestWithTransaction, this sends without checking that WeChat is installed
     * and leaves the transaction unset.
     */
    public void sendPayRequest(PayInfo info) {
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();//预支付交易会话ID
        req.nonceStr = info.getNonceStr();//随机字符串
        req.timeStamp = info.getTimestamp();//时间戳
        req.packageValue = PACKAGE_VALUE; // 扩展字段,这里固定填写Sign=WXPay
        req.sign = info.getSign();
        req.extData = info.getExtData();
        this.api.sendReq(req);
    }

    /**
     * If WeChat is not installed only a toast is shown and no request is made; otherwise the
     * result arrives through handleIntent carrying WX_BIND_AUTH_STATE.
     */
    public void sendBindAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = WX_BIND_AUTH_STATE;
        if (this.api.isWXAppInstalled()) {
            this.api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendLoginAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = LOGIN_AUTH_STATE;
        if (this.api.isWXAppInstalled()) {
            this.api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public final void shareImage(Bitmap targetBitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(targetBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(targetBitmap, 150, 150, true);
        // createScaledBitmap returns the same object when the input is already 150 by 150, so that
        // bitmap is kept; a 600 by 400 input instead yields a new, squashed 150 by 150 thumbnail
        // and the caller's bitmap is recycled, so the caller must not draw it afterwards.
        if (thumbBitmap != targetBitmap) targetBitmap.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBitmap, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type-prefixed timestamp, img followed by the current milliseconds, keeps each image
        // share's transaction distinct unless two fall in the same millisecond.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public final void shareDefaultWebpage(String title, String description,
                                          String webpageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The launcher icon is decoded from resources on every call and, as in shareImage,
        // recycled once a separate thumbnail exists.
        Bitmap targetBitmap = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(targetBitmap, 150, 150,true);
        if (thumbBitmap != targetBitmap) targetBitmap.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBitmap, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every default webpage share uses the same transaction string, so responses to two such
        // shares cannot be told apart by it.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public final void shareWebpage(String title, String description,
                                   String webpageUrl, Bitmap bitmap, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The caller's bitmap is only scaled and never recycled here, so it stays usable by the
        // caller.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150,true);
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBitmap, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Checks installation first and returns after the toast without sending; the transaction is
     * attached so the payment response can be matched to this call.
     */
    public void sendPayRequestWithTransaction(PayInfo info, String transaction) {
        if (!this.api.isWXAppInstalled()) {
            Toast.makeText(App.getSdkContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();//预支付交易会话ID
        req.nonceStr = info.getNonceStr();//随机字符串
        req.timeStamp = info.getTimestamp();//时间戳
        req.packageValue = PACKAGE_VALUE; //暂填写固定值Sign=WXPay
        req.transaction = transaction;
        req.sign = info.getSign();
        req.extData = info.getExtData();
        this.api.sendReq(req);
    }

    public boolean isWxInstalled() {
        return this.api.isWXAppInstalled();
    }

    /**
     * A null type gives just the millisecond timestamp; otherwise type and timestamp are
     * concatenated, since + binds tighter than the conditional.
     */
    public final String buildTransaction(final String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis());
    }

    public void shareDefaultWebpageToTimeline(String title,
                                              String description, String webpageUrl) {
        shareDefaultWebpage(title, description, webpageUrl, SCENE_TIMELINE);
    }

    public void shareDefaultWebpageToSession(String title,
                                             String description, String webpageUrl) {
        shareDefaultWebpage(title, description, webpageUrl, 0);
    }

    public void shareWebpageToTimeline(String title, String description, String webpageUrl, Bitmap bitmap) {
        shareWebpage(title, description, webpageUrl, bitmap, SCENE_TIMELINE);
    }

    public void shareWebpageToSession(String title, String description, String webpageUrl, Bitmap bitmap) {
        shareWebpage(title, description, webpageUrl, bitmap, 0);
    }

    public void shareImageToTimeline(Bitmap targetBitmap) {
        shareImage(targetBitmap, SCENE_TIMELINE);
    }

    public void shareImageToSession(Bitmap targetBitmap) {
        shareImage(targetBitmap, 0);
    }

    /**
     * Passes an intent delivered by WeChat to the SDK, which calls the handler's onReq or onResp;
     * auth, pay and share results all return this way.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }
}
