/*
 * Builds the addresses of the app's H5 web pages and opens them. The builder methods resolve
 * relative route constants against the fixed social.example host. Each builder attaches the app
 * name and distribution channel, read from AppUtils and ChannelChecker on every call, plus at most
 * one extra value. Most builders drop any query already on the URL, while appendChannelParams and
 * appendQueryParams keep it. openWebPage merges caller parameters with the same identity values
 * and the current user id, then picks a full or translucent web screen from the h parameter.
 */
package com.zy.gamapp.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.utils.URLUtils;
import com.zy.gamapp.App;
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;

import app.analytics.ChannelChecker;

public class H5UrlHelper {

    public static String cloudAccountAgreement = "http://social.example/agreement/cloudAccount/index.html";
    public static String protocolPrivacy = "/social-front/index.html#/protocol/privacy";
    public static String aboutUs = "/api/static/about/us";
    public static String shareLiveIndex = "/share/live/index.html";
    public static String feedback = "/social-front/index.html#/feedback";
    public static String invite = "/social-front/index.html#/invite";
    public static String settingToll = "/social-front/index.html#/setting/toll";
    public static String levelRichDetails = "/social-front/index.html#/level/rich/details";
    public static String levelCharmDetails = "/social-front/index.html#/level/charm/details";
    public static String withdrawDiamond = "/social-front/index.html#/withdraw/diamond";
    public static String withdrawCrystal = "/social-front/index.html#/withdraw/crystal";
    public static String withdrawRecord = "/social-front/index.html#/withdraw/record";
    public static String detailsRewards = "/social-front/index.html#/details/rewards";
    public static String intimacy = "/social-front/index.html#/intimacy";
    public static String crystalExplain = "/social-front/index.html#/crystal/explain";
    public static String useMsgShare = "/social-front/index.html#/useMsg/share";
    public static String useMsgCollectUse = "/social-front/index.html#/useMsg/collectUse";
    public static String protocolAgreement = "/social-front/index.html#/protocol/agreement";
    public static String ranks = "/social-front/index.html#/ranks";
    public static String protocolRecharge = "/social-front/index.html#/protocol/recharge";
    public static String bannerReport = "/social-front/index.html#/banner/report";
    public static String bannerPermission = "/social-front/index.html#/banner/permission";
    public static String bannerUnderage = "/social-front/index.html#/banner/underage";
    public static String bannerVulgar = "/social-front/index.html#/banner/vulgar";
    public static String bannerCheat = "/social-front/index.html#/banner/cheat";
    public static String bannerIntegrity = "/social-front/index.html#/banner/integrity";
    public static String bannerIntimacy = "/social-front/index.html#/banner/intimacy";
    public static String bannerCommunity = "/social-front/index.html#/banner/community";
    public static String bannerRumor = "/social-front/index.html#/banner/rumor";
    public static String bannerInvite = "/social-front/index.html#/banner/invite";
    public static String dressShop = "/social-front/index.html#/dress/shop";
    public static String liveListRules = "/social-front/index.html#/live/list/rules";
    public static String liveAnchorUserRecord = "/social-front/index.html#/live/anchor/user/record";
    public static String protocolLiveDebut = "/social-front/index.html#/protocol/live/debut";
    public static String liveFansRules = "/social-front/index.html#/live/fans/rules";
    public static String protocolCpStory = "/social-front/index.html#/protocol/cpStory";
    public static String chatRules = "/social-front/index.html#/chat/rules";
    public static String chatDetails = "/social-front/index.html#/chat/details";
    public static String relationshipRules = "/social-front/index.html#/relationship/rules";
    public static String springFestival = "/social-front/index.html#/springFestival";
    /**
     * Ends in an empty familyId= value, as do familyTask and familyRelationCp; a family id
     * concatenated onto the string fills it.
     */
    public static String familyTreasury = "/social-front/index.html#/family/treasury?familyId=";
    public static String voucher = "/social-front/index.html#/voucher";
    public static String anchorUser = "/social-front/index.html#/live/anchor/user";
    public static String familyTask = "/social-front/index.html#/family/task?familyId=";
    public static String familyRelationCp = "/social-front/index.html#/family/relation/cp?familyId=";
    public static String familyNewUser = "/social-front/index.html#/family/new/user";
    public static String heartbeat = "/social-front/index.html#/heartbeat";
    public static String nobleRules = "/social-front/index.html#/noble/rules";
    public static String nobleProtocolBuy = "/social-front/index.html#/noble/protocol/buy";
    public static String heartBlindBox = "/social-front/index.html#/banner/heartBlindBox";
    public static String activityLottery = "/social-front/index.html#/acticvty/lottery";
    /**
     * Carries h=0.9999 after its '?', the parameter that openWebPage reads; a value below 1
     * selects the translucent window.
     */
    public static String activityFishing = "/social-front/index.html#/activity/fishing?h=0.9999";
    public static String televisionV1 = "/social-front/index.html#/television/v1";
    public static String detailsFreeze = "/social-front/index.html#/details/freeze";
    public static String userIntroduce = "/social-front/index.html#/user/introduce";
    public static String protocolFamilyUser = "/social-front/index.html#/protocol/famliy/user";
    public static String settingGoddessPrivilege = "/social-front/index.html#/setting/goddess/privilege";
    public static String protocolMember = "/social-front/index.html#/protocol/member";

    /**
     * These customer-service chat addresses differ only in channel_id, and the last one spells the
     * key appid instead of app_id. Each ends with an empty uid= value, which is completed by
     * concatenation.
     */
    public static String kefuUrlChannel236 = "https://kefu.example/online-chat/index.html?channel_id=236&app_id=YOUR_APP_ID&uid=";
    public static String kefuUrlChannel189 = "https://kefu.example/online-chat/index.html?channel_id=189&app_id=YOUR_APP_ID&uid=";
    public static String kefuUrlChannel194 = "https://kefu.example/online-chat/index.html?channel_id=194&app_id=YOUR_APP_ID&uid=";
    public static String kefuUrlChannel299 = "https://kefu.example/online-chat/index.html?channel_id=299&appid=YOUR_APP_ID&uid=";


    public static String buildUrlWithBrand(String url, String brand) {
        String params = String.format("appName=%s&channel=%s&brand=%s",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext()),
                brand);
        
        if (!url.startsWith("http")) {
            url = "https://social.example" + url;
        }
        // indexOf finds the first '?'. For hash routes such as familyTreasury, that '?' lies
        // inside the fragment, so the route after '#' is kept but its own parameters are cut off.
        String base = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        return base + "?" + params;
    }

    /**
     * Joins appName, channel, platform, countryOrMarket and appId with underscores into one
     * "appName=..." string and Base64-encodes it. The encoded text becomes the whole query,
     * replacing any query already on baseUrl.
     */
    public static String buildEncodedUrl(String baseUrl, String platform, String countryOrMarket, String appId) {
        StringBuffer sb = new StringBuffer();
        sb.append("appName=" + AppUtils.getAppName() + "_" + ChannelChecker.getChannel(App.getContext()) + "_" + platform + "_" + countryOrMarket + "_" + appId);
        // NO_WRAP keeps the Base64 output free of line breaks, so it can sit inside a single URL.
        String encode = Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP);

        if (!baseUrl.startsWith("http")) {
             baseUrl = "https://social.example" + baseUrl;
        }
        String base = baseUrl.contains("?") ? baseUrl.substring(0, baseUrl.indexOf("?")) : baseUrl;
        return base + "?" + encode;
    }


    /**
     * Splits everything after the first '?' on '&', then splits each piece at its first '=' only,
     * so values may themselves contain '='. Pieces without '=' are skipped, a repeated key keeps
     * its last value, and nothing is URL-decoded. A null URL, no '?' or a trailing '?' yields an
     * empty map. Example: "p?a=1&b&c=x=y" gives {a=1, c=x=y}.
     */
    public static java.util.Map<String, String> parseQueryParams(String url) {
        java.util.Map<String, String> paramsMap = new java.util.HashMap<>();
        if (url == null) return paramsMap;

        int index = url.indexOf('?');
        if (index == -1 || index >= url.length() - 1) {
            return paramsMap;
        }

        String queryString = url.substring(index + 1);
        String[] pairs = queryString.split("&");

        for (String pair : pairs) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                paramsMap.put(keyValue[0], keyValue[1]);
            }
        }
        return paramsMap;
    }

    /**
     * Keeps baseUrl as given, with no host prefix, and writes each entry as key=value& in the
     * map's iteration order. appName and channel close the list, so the result never ends in '&'.
     * A null baseUrl, or null or empty params, returns baseUrl untouched and without the identity
     * values.
     */
    public static String appendQueryParams(String baseUrl, java.util.Map<String, String> params) {
        if (baseUrl == null || params == null || params.isEmpty()) {
            return baseUrl;
        }

        StringBuilder builder = new StringBuilder(baseUrl);
        
        // A URL that already holds '?' is extended with '&', including one that ends in '?'.
        if (baseUrl.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }

        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        
        builder.append(String.format("appName=%s&channel=%s",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext())));

        return builder.toString();
    }
    public static String buildUrlWithChannel(String url) {
        String params = String.format("appName=%s&channel=%s",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext()));
        
        if (!url.startsWith("http")) {
            url = "https://social.example" + url;
        }
        String base = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        return base + "?" + params;
    }
    

    
    /**
     * Adds tab=%d after the identity values, so tabIndex 2 gives "...&tab=2". Any existing query
     * is dropped, as in the other builders.
     */
    public static String buildUrlWithTab(String url, int tabIndex) {
        String params = String.format("appName=%s&channel=%s&tab=%d",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext()),
                tabIndex);
        
        if (!url.startsWith("http")) {
            url = "https://social.example" + url;
        }
        String base = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        return base + "?" + params;
    }

    /**
     * Formats voucherId as a decimal int after appName and channel; the URL's own query is
     * replaced.
     */
    public static String buildUrlWithVoucher(String url, int voucherId) {
        String params = String.format("appName=%s&channel=%s&voucherId=%d",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext()),
                voucherId);

        if (!url.startsWith("http")) {
            url = "https://social.example" + url;
        }
        String base = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        return base + "?" + params;
    }

    public static String appendChannelParams(String url) {
        String params = String.format("appName=%s&channel=%s",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext()));
        
        if (!url.startsWith("http")) {
            url = "https://social.example" + url;
        }
        
        if (url.contains("?")) {
            if (url.endsWith("?") || url.endsWith("&")) {
                return url + params;
            } else {
                return url + "&" + params;
            }
        } else {
            return url + "?" + params;
        }
    }
    
    /**
     * toUserId goes in through %s without escaping, so a null id appears as the text "null".
     */
    public static String buildUrlWithToUser(String url, String toUserId) {
        String params = String.format("appName=%s&channel=%s&toUserId=%s",
                AppUtils.getAppName(),
                ChannelChecker.getChannel(App.getContext()),
                toUserId);
        
        if (!url.startsWith("http")) {
            url = "https://social.example" + url;
        }
        String base = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        return base + "?" + params;
    }

    /**
     * Returns without opening anything when url is null or empty. params must be a non-null,
     * mutable map. It is passed to URLUtils.parseURLParams together with url, then receives
     * appName, channel and myUid, overwriting any keys of the same name. The caller's map keeps
     * these additions afterwards. The page URL is url up to its first '?' plus every map entry.
     */
    public static void openWebPage(Context context, String url, String title, String source, java.util.Map<String, String> params) {
        if (TextUtils.isEmpty(url)) return;

        URLUtils.parseURLParams(url, params);
        String base = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;

        StringBuilder paramsBuilder = new StringBuilder(base);
        paramsBuilder.append("?");
        
        params.put("appName", AppUtils.getAppName());
        params.put("channel", ChannelChecker.getChannel(App.getContext()));
        params.put("myUid", UserInfo.getInstance().getUserId());

        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            paramsBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // The map always holds at least the three keys added above, so a trailing '&' exists and
        // this removes it.
        paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);

        // A height below 1 opens the page in a translucent, partial-height window
        float height = com.zy.gamapp.utils.CommonUtils2.parseFloatSafe(params.get("h"), 1f);
        // Worked case: an h of 0.9999, as in activityFishing, gives height < 1 and the translucent
        // screen. When parseFloatSafe falls back to 1f, the page opens in WebActivity.
        if (height < 1) {
            TranslucentWebActivity.start(context, paramsBuilder.toString(), title, height, source);
        } else {
            WebActivity.start(context, paramsBuilder.toString(), title, source);
        }
    }

    /**
     * Reads sp_custom_server_sid from a SharedPreferences file named after the current user id, so
     * each signed-in user keeps a separate value.
     */
    public static String getCustomServerSid() {
        return com.blankj.utilcode.util.SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("sp_custom_server_sid");
    }

    /**
     * Always returns the channel 189 address; none of the other kefu constants is chosen here.
     */
    public static String getKefuChannelUrl() {
        return kefuUrlChannel189;
    }
}
