/*
 * Wraps the WeChat Open SDK behind one shared object whose IWXAPI is created and registered with
 * the app id on first use. The public methods each build an SDK request and hand it to that api: a
 * pay request copied from a PayInfo, an authorization request for login or for binding, or a share
 * message holding a webpage or an image. Shares go either to a chat or to the timeline, chosen by
 * the scene argument. Replies come back through handleIntent, which passes an incoming Intent to
 * the SDK together with the caller's event handler.
 */
package wechat3;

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

public class WeChatManager {
    public static final String BUY_DIAMOND = "buyDiamond";
    public static final String BUY_VIP = "buyVip";
    public static final String GIVE_VIP = "giveVip";
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final String OTHER_APP_ID = "YOUR_OTHER_WECHAT_APP_ID";
    public static final String LOGIN_STATE = "my_app_wx_login";
    public static final String GRANT_TYPE = "authorization_code";
    public static final String BIND_AUTH_STATE = "app_wx_bind_auth";
    /**
     * Set on the first getInstance call and then reused; the field is public and not final.
     */
    public static WeChatManager instance;
    public final IWXAPI api;
    public static final String PACKAGE_SIGN_VALUE = "Sign=WXPay";

    /**
     * The false argument turns off the SDK's signature check; registerApp must run before requests
     * are sent, so it runs here, once per instance.
     */
    public WeChatManager() {
        api = WXAPIFactory.createWXAPI(App.getSdkContext(),
                "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 获取WeChatManager单例
     *
     * @return WeChatManager
     */
    public static WeChatManager getInstance() {
        // Lazy creation: the SDK object is built only on the first call, and later calls return
        // the same object.
        if (instance == null) {
            instance = new WeChatManager();
        }
        return instance;
    }

    /**
     * 微信支付
     */
    public void pay(PayInfo payInfo) {

        // Each field except packageValue comes straight from payInfo's getters; packageValue is
        // always the fixed constant.
        PayReq request = new PayReq();
        request.appId = payInfo.getAppId();
        request.partnerId = payInfo.getPartnerId();
        request.prepayId = payInfo.getPrepayId();
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimeStamp();
        request.packageValue = PACKAGE_SIGN_VALUE;
        request.sign = payInfo.getSign();
        request.extData = payInfo.getExtData();
        // The boolean that sendReq returns is ignored, so the caller is not told when sending
        // fails.
        api.sendReq(request);
    }

    /**
     * Same as login apart from the state string put on the request.
     */
    public void bindWeChat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = BIND_AUTH_STATE;
        // Nothing is sent when the WeChat client is not installed; a short toast with a fixed
        // message is shown instead.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(),
                    "\u60a8\u7684\u8bbe\u5907\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef"
                    , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信登陆
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = LOGIN_STATE;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getSdkContext(),
                    "\u60a8\u7684\u8bbe\u5907\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef"
                    , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The four share entry points differ only in the scene they pass: WXSceneSession for a chat,
     * WXSceneTimeline for the timeline.
     */
    public void shareWebpage(String title, String description, String url) {
        shareWebpageWithScene(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String description, String webpageUrl) {
        shareWebpageWithScene(title, description, webpageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareImage(Bitmap bmp) {
        shareImageWithScene(bmp, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToTimeline(Bitmap bmp) {
        shareImageWithScene(bmp, SendMessageToWX.Req.WXSceneTimeline);
    }

    public final void shareImageWithScene(Bitmap bmp, int scene) {
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bmp);
        // The thumbnail is a filtered 150x150 copy; createScaledBitmap can return the source
        // itself when the size already matches, so the recycle below is guarded.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        //回收bitmap
        if (thumb != bmp) {
            // Recycles the caller's bitmap, so callers must not draw or reuse it after this call.
            bmp.recycle();
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is sent as JPEG bytes at quality 100.
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("img");
        //消息内容 message，设置 message 对象。
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }


    /**
     * 分享网页
     *
     * @param title       标题
     * @param description 描述
     * @param webpageUrl  网址
     * @param scene       场景
     */
    public final void shareWebpageWithScene(String title, String description, String webpageUrl, int scene) {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;

        //缩放为150x150的缩略图
        Bitmap bmp = BitmapFactory.decodeResource(App.getSdkContext().getResources(), R.drawable.app_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The decoded icon is recycled as soon as the scaled copy exists.
        bmp.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = "webpage";
        //消息内容 message，设置 message 对象。
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * A null type gives only the current millisecond time; otherwise the type is prefixed, so type
     * img at time 1234 gives img1234, and two calls in the same millisecond give the same id.
     */
    public final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * The SDK parses the intent and calls the handler's onReq or onResp.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

}
