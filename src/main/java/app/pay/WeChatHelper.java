/*
 * Wraps one IWXAPI instance for sending WeChat requests: pay orders, OAuth login and bind
 * authorisation, and webpage or image shares. getInstance lazily builds the helper, whose
 * constructor creates and registers the API, and every send method builds an SDK request object
 * and hands it to api.sendReq. Share methods first reduce a bitmap to a 150 by 150 JPEG thumbnail,
 * and responses come back through handleIntent to the given IWXAPIEventHandler.
 */
package app.pay;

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
 * 微信分享+登陆+支付
 */
public class WeChatHelper {
    /**
     * Sent as the package value of every pay request, whatever PayInfo.packageValue holds.
     */
    public static final String PACKAGE_VALUE = "Sign=WXPay";
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final int SCENE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline,
            SCENE_FAVORITE = SendMessageToWX.Req.WXSceneFavorite;
    /**
     * The two state values are set on SendAuth requests and come back in the auth response,
     * letting a handler tell a login from a bind.
     */
    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code",
            STATE_WX_LOGIN = "my_app_wx_login",
            STATE_WX_BIND = "app_wx_bind_auth";
    public static WeChatHelper instance;
    public final IWXAPI api;

    /**
     * 1.buyDiamond 购买钻石
     * 2.buyVip 购买VIP会员
     * 3.giveVip 赠送VIP会员
     */
    public static final String STATE_BUY_DIAMOND = "buyDiamond";
    public static final String STATE_BUY_VIP = "buyVip";
    public static final String STATE_GIVE_VIP = "giveVip";

    public WeChatHelper() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Creates the helper on the first call and returns that same object afterwards.
     */
    public static WeChatHelper getInstance() {
        if (instance == null) {
            instance = new WeChatHelper();
        }
        return instance;
    }

    public void sendPayRequest(PayInfo payInfo) {
        // Copies the order fields one by one; nothing is validated here, so a null prepayId or
        // sign goes to the SDK as is.
        PayReq localPayReq = new PayReq();
        localPayReq.appId = payInfo.getAppId();
        localPayReq.partnerId = payInfo.getPartnerId();
        localPayReq.prepayId = payInfo.getPrepayId();
        localPayReq.nonceStr = payInfo.getNonceStr();
        localPayReq.timeStamp = payInfo.getTimestamp();
        localPayReq.packageValue = PACKAGE_VALUE;
        localPayReq.sign = payInfo.getSign();
        localPayReq.extData = payInfo.getErrCode();
        api.sendReq(localPayReq);
    }

    /**
     * 分享网页到会话
     *
     * @param title     分享卡片文案标题
     * @param tips      分享卡片文案简述
     * @param url       分享连接
     * @param thumbnail 缩略图
     */
    public void shareWebpageWithBitmapToSession(String title, String tips, String url, Bitmap thumbnail) {
        // Scene 0 is the value every session method here passes; the timeline variants pass
        // SCENE_TIMELINE instead.
        shareWebpageWithBitmap(title, tips, url, thumbnail, 0);
    }

    /**
     * 分享网页到朋友圈
     *
     * @param title     分享卡片文案标题
     * @param tips      分享卡片文案简述
     * @param url       分享连接
     * @param thumbnail 缩略图
     */
    public void shareWebpageWithBitmapToTimeline(String title, String tips, String url, Bitmap thumbnail) {
        shareWebpageWithBitmap(title, tips, url, thumbnail, SCENE_TIMELINE);
    }


    /**
     * 微信用户登陆授权
     */
    public void sendWxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_WX_LOGIN;
        // The request is sent only when the WeChat app is installed; otherwise a short toast tells
        // the user and nothing else happens.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信绑定授权
     */
    public void sendWxBindAuth() {
        // Same flow as sendWxLogin, differing only in the state value, so the response handler can
        // route it to binding.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_WX_BIND;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }


    public void shareWebpageToTimeline(String title, String tips, String url) {
        shareWebpageWithAppIcon(title, tips, url, SCENE_TIMELINE);
    }

    public void shareWebpageToSession(String title, String tips, String url) {
        shareWebpageWithAppIcon(title, tips, url, 0);
    }

    public void shareImageToSession(Bitmap bitmap) {
        shareImage(bitmap, 0);
    }

    public void shareImageToTimeline(Bitmap bitmap) {
        shareImage(bitmap, SCENE_TIMELINE);
    }

    public final void shareWebpageWithAppIcon(String title, String tips, String url, int scene) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = tips;
        // The launcher icon is decoded at full size, scaled to a 150 by 150 thumbnail, then
        // recycled because only the thumbnail is sent.
        Bitmap icon = BitmapFactory.decodeResource(
                App.getSdkContext().getResources(), R.drawable.app_launcher);

        Bitmap thumb = Bitmap.createScaledBitmap(icon, 150, 150, true);
        icon.recycle();
        // JPEG has no alpha channel, so transparent icon areas lose their transparency.
        message.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = message;
        req.scene = scene;
        api.sendReq(req);

    }

    public final void shareWebpageWithBitmap(String title, String tips, String url, Bitmap thumbnail, int scene) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = tips;
        // Scaling ignores aspect ratio, so a 300 by 200 thumbnail is stretched to 150 by 150; the
        // caller's bitmap is not recycled and stays usable.
        Bitmap thumb = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
        message.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    public final void shareImage(Bitmap bitmap, int scene) {
        WXImageObject object = new WXImageObject(bitmap);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
        bitmap.recycle();
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = object;
        message.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Image shares get a unique transaction, "img" plus the current millisecond count, while
        // webpage shares always use "webpage".
        req.transaction = buildTransaction("img");
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    public final String buildTransaction(String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type +
                System.currentTimeMillis());
    }

    /**
     * Passes an intent received from WeChat to the SDK, which parses it and calls the handler's
     * onReq or onResp.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }


}
