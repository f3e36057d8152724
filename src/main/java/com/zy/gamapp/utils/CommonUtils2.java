/*
 * Static helpers shared across the app: checks that gate entry on gender and certification flags
 * in shared preferences (showing a dialog when a check fails), activity launching from relative
 * page paths, cached device identifiers, list paging, lenient number parsing, image URL suffix
 * rewriting, per-user preference flags, and push SDK setup. The three activity starters share one
 * flow: they derive the base package from this class's own name, collect extras (through
 * parseQueryParams or a typed map), then append resolveActivityClassName's result to form the
 * class name. The identifier getters and containsActivity fill public static cache fields on first
 * use, with no locking. Helpers that call SPUtils.getInstance(userId) read a preferences file
 * named after the current user ID, so their results follow whichever user UserInfo holds at call
 * time.
 */
package com.zy.gamapp.utils;

import app.family.FamilyHelper;
import pushsdk.PushClientManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.liteav.login.UserInfo;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.zy.gamapp.App;
import com.zy.gamapp.business.MapDeserializer;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.DressUp;
import com.zy.gamapp.model.responseBean.LocationResponse;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * All members are static; the cache fields below are public and mutable, so any caller can reset
 * or overwrite them.
 */
public class CommonUtils2 {

    public static final String logTag = "CommonUtils";


    /**
     * 确保用户完成认证，如果没有则展示相应的对话框。
     *
     * @param ctx 上下文
     * @return 用户通过认证返回 true，否则 false。
     */
    public static boolean ensureCertified(Context ctx) {
        // The real-name check runs first, so a user failing both checks sees only the real-name
        // dialog; a male user passes both, because isRealNameVerified returns true and
        // isRestricted returns false for him.
        if (!CommonUtils2.isRealNameVerified()) {
            DialogHelper.getInstance().showRealNameDialog(ctx);
            return false;
        }
        if (CommonUtils2.isRestricted()) {
            DialogHelper.getInstance().showGeneralCertificationDialog(ctx);
            return false;
        }
        return true;
    }

    /**
     * 移除输入字符串中的非中文字符。
     *
     * @param input 输入字符串
     * @return 处理后的字符串
     */
    public static String keepChineseOnly(String input) throws PatternSyntaxException {
        // Every character outside U+4E00 to U+9FA5 is removed, so "a中b文1" becomes "中文"; a null
        // input throws NullPointerException from the matcher.
        return Pattern.compile("[^\\u4E00-\\u9FA5]").matcher(input).replaceAll("").trim();
    }

    /**
     * 将十六进制字符串转换为UTF-8字符串
     *
     * @param hex 十六进制字符串
     * @return 转换后的UTF-8字符串
     */
    public static String hexToUtf8(String hex) {
        String ret = null;
        // Both null and "" give null, not an empty string.
        if (hex == null || hex.equals("")) {
            ret = null;
        } else {
            hex = hex.replace(" ", "");
            // Spaces are stripped before sizing, and the length is halved with integer division,
            // so an odd-length input such as "414" yields one byte and drops the trailing digit.
            byte[] bytes = new byte[hex.length() / 2];
            String tmp = null;
            for (int i = 0; i < bytes.length; i++) {
                // Each pair of hex digits becomes one byte, so "41 42" gives bytes 0x41 and 0x42
                // and decodes to "AB"; a pair that fails to parse is logged and its byte stays
                // zero while the loop goes on.
                try {
                    tmp = hex.substring(2 * i, 2 * i + 2);
                    bytes[i] = (byte) (Integer.parseInt(tmp,16) & 0xff);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // If decoding throws, the space-stripped hex text is returned in place of a decoded
            // string.
            ret = hex;
            try {
                ret = new String(bytes, "UTF-8");
                tmp = new String();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 判断当前保存的用户位置信息是否超过两小时，或位置信息为空
     *
     * @return 需要重新获取位置时返回 true
     */
    public static boolean isLocationExpired() {
        long sp_time = SPUtils.getInstance().getLong("sp_two_hours");
        String sp_location = SPUtils.getInstance().getString("sp_ip_location");
        // Either condition triggers a refetch; sp_ip_location is the same key that
        // getCityFromLocation and getIpFromLocation fall back to.
        return DateUtils2.isOlderThanTwoHours(sp_time) || TextUtils.isEmpty(sp_location);
    }

    public static String androidId = "";

    /**
     * 获取设备的 Android ID。
     *
     * @return 返回 Android ID 字符串，若 ID 为空则返回 "unknown"。
     */
    public static String getAndroidId() {
        // Once "unknown" is stored, the emptiness check stays false, so for the rest of the
        // process the ID is never looked up again; getDeviceId, by contrast, retries on "unknown".
        if (TextUtils.isEmpty(androidId)) {
            String aid = DeviceUtils.getAndroidID();
            if (TextUtils.isEmpty(aid)) {
                androidId = "unknown";
            } else {
                androidId = aid;
            }
        }

        return androidId;
    }

    /**
     * 根据查询字符串创建一个Intent并启动指定的活动。
     *
     * @param context   应用上下文
     * @param pagePath  页面路径
     * @param queryStr  查询字符串
     */
    public static void startActivityWithQuery(Context context, String pagePath, String queryStr) {
        try {
            String packageName = CommonUtils2.class.getName();
            // The base package comes from this class's fully qualified name:
            // "com.zy.gamapp.utils.CommonUtils2" is cut just before the dot ahead of "utils",
            // leaving "com.zy.gamapp".
            packageName = packageName.substring(0, packageName.indexOf("utils") - 1);

            Intent intent = new Intent();
            // Extras are parsed from queryStr, while the target class comes from pagePath, so any
            // query part inside pagePath is stripped by resolveActivityClassName and never passed
            // as extras.
            Map<String, String> hashMap = parseQueryParams(queryStr);

            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                // Every extra is put as a String, so the receiving activity must read it with
                // getStringExtra even when it holds a number.
                intent.putExtra(entry.getKey(), entry.getValue());
            }

            // For example, pagePath ".ui.HomeActivity" resolves to the class
            // "com.zy.gamapp.ui.HomeActivity".
            intent.setClassName(context, packageName + resolveActivityClassName(pagePath));
            // No FLAG_ACTIVITY_NEW_TASK is added, so a non-Activity context may make this call
            // throw; that exception is caught below.
            context.startActivity(intent);

        } catch (Exception e) {
            // Every failure, including a missing activity class, is only logged, and the caller
            // receives no signal.
            e.printStackTrace();
        }
    }

    /**
     * 根据页面路径启动活动，并把 Map 中的值按类型放入 Intent。
     *
     * @param context  应用上下文
     * @param pagePath 页面路径
     * @param extras   需要传递的参数
     */
    public static void startActivityWithExtras(Context context, String pagePath, Map<String, Object> extras) {
        try {
            String packageName = CommonUtils2.class.getName();
            packageName = packageName.substring(0, packageName.indexOf("utils") - 1);

            Intent intent = new Intent();
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                // Only Integer, String, Float, Long and Boolean values are copied, each through
                // its own typed putExtra; a Double, a list or a null value is silently skipped.
                if (entry.getValue() instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) entry.getValue());
                }
                if (entry.getValue() instanceof String) {
                    intent.putExtra(entry.getKey(), (String) entry.getValue());
                }
                if (entry.getValue() instanceof Float) {
                    intent.putExtra(entry.getKey(), (Float) entry.getValue());
                }
                if (entry.getValue() instanceof Long) {
                    intent.putExtra(entry.getKey(), (Long) entry.getValue());
                }
                if (entry.getValue() instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
                }
            }

            // The class name is built exactly as in startActivityWithQuery, and launching likewise
            // relies on the caller's context being able to start an activity.
            intent.setClassName(context, packageName + resolveActivityClassName(pagePath));
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析路径中 "?" 之后的查询参数。
     *
     * @param path 带查询参数的路径
     * @return 参数名与参数值的映射
     */
    public static Map<String, String> parseQueryParams(String path) {
        Map<String, String> params = new HashMap<>();
        try {
            // A null path throws here and is caught, giving an empty map; lastIndexOf means that
            // in "a?b?x=1" only "x=1" is parsed.
            if (path.contains("?")) {
                String[] pairs = path.substring(path.lastIndexOf("?") + 1).split("&");
                for (String pair : pairs) {
                    // Only the first two parts of each pair are used: "a=b=c" maps a to "b", while
                    // "flag" or "k=" (split drops the trailing empty string) throw at keyValue[1],
                    // which ends parsing with the pairs read so far.
                    String[] keyValue = pair.split("=");
                    // A key that appears twice keeps its last value, and URLDecoder turns "+" into
                    // a space.
                    params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                }
            }
        } catch (Exception e) {
            // 解析出错时返回已解析的部分
        }
        return params;
    }

    public static String deviceId = "";

    /**
     * 获取设备ID。如果deviceId为空，则获取OAID作为设备ID；如果OAID也为空，则使用设备ID。
     *
     * @return 设备ID
     */
    public static String getDeviceId() {
        // The value is refetched while empty or "unknown"; the OAID from Tracking is preferred,
        // and Tracking.getDeviceId is the fallback when the OAID is empty or "unknown".
        if (TextUtils.isEmpty(deviceId) || deviceId.equals("unknown")) {
            String android10Id = Tracking.getOaid(App.getApplicationInstance());
            if (TextUtils.isEmpty(android10Id) || android10Id.equals("unknown")) {
                deviceId = Tracking.getDeviceId();
            } else {
                deviceId = android10Id;
            }
        }
        return deviceId;
    }

    /**
     * 检查用户是否已认证或为男性
     *
     * @return 返回true如果用户是男性或已认证
     */
    public static boolean isVerifiedOrMale() {
        // 检查用户信息是否为男性
        if (UserInfo.getInstance().isMan()) {
            // For male users the stored certification flag is never consulted.
            return true;
        }
        // 检查用户是否已认证（针对非男性用户）
        return !UserInfo.getInstance().isMan() && SPUtils.getInstance().getBoolean("sp_has_real_certification");
    }

    public static <T> List<T> getPageItems(List<T> list, int pageNum, int pageSize) {
        if (list == null) {
            return null;
        }
        // Both a null and an empty list return null rather than an empty list, so callers must
        // null-check the result.
        if (list.size() == 0) {
            return null;
        }
        int totalCount = list.size();
        int pageCount;
        //分页
        int m = totalCount % pageSize;
        // The page count is the ceiling of totalCount / pageSize, so 23 items with pageSize 10
        // give 3 pages; a pageSize of 0 throws ArithmeticException at the modulo above.
        if (m == 0) {
            pageCount = totalCount / pageSize;
        } else {
            pageCount = totalCount / pageSize + 1;
        }
        // Pages are 1-based and clamped into range: with 3 pages, pageNum 0 returns page 1
        // ([0,10)) and pageNum 5 returns page 3.
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageNum > pageCount) {
            pageNum = pageCount;
        }
        int fromIndex;   //开始索引
        int toIndex;   //结束索引
        if (pageNum != pageCount) {
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = fromIndex + pageSize;
        } else {
            // The last page ends at totalCount, so page 3 of 23 items covers indexes [20,23).
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = totalCount;
        }
        // subList returns a view backed by the input, so structural changes to the list afterwards
        // invalidate the returned page.
        return list.subList(fromIndex, toIndex);
    }

    /**
     * 计算分页后的页面数
     *
     * @param list 待分页的列表
     * @param pageSize 每页的大小
     * @param <T> 列表元素的类型
     * @return 分页后的页面数
     */
    public static <T> int getPageCount(List<T> list, int pageSize) {
        // A null list throws NullPointerException, an empty list gives 0 pages, and a pageSize of
        // 0 throws ArithmeticException.
        int totalCount = list.size(); // 获取列表的总元素数
        int pageCount;

        // 计算总页数
        int m = totalCount % pageSize; // 计算总元素数对分页大小取余的结果
        if (m == 0) {
            pageCount = totalCount / pageSize; // 如果没有余数，直接除以每页大小得到的就是总页数
        } else {
            pageCount = totalCount / pageSize + 1; // 如果有余数，需要加一来补全最后一页
        }

        return pageCount; // 返回计算出的总页数
    }

    /**
     * 检查用户是否受限
     *
     * @return 返回true如果用户不是男性并且sharedPreferences中is_restricted为true
     */
    public static boolean isRestricted() {
        // 检查用户是否为男性，如果是则直接返回false
        if (UserInfo.getInstance().isMan()) {
            // A male user is never restricted, whatever the stored flag says.
            return false;
        }
        // 从共享偏好中获取is_restricted，如果不存在则默认为false
        return SPUtils.getInstance().getBoolean("sp_is_restricted");
    }

    /**
     * 将头像URL转换为高清图片样式URL。
     *
     * @param avatarUrl 头像图片的URL。
     * @return 高清化的图片URL。
     */
    public static String toHdImageUrl(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        // The match is case-sensitive and only at the very end, so "a/b.jpg" becomes "a/b_hd.jpg"
        // while "a.PNG" or "a.png?x=1" come back unchanged.
        if (avatarUrl.endsWith(".png")) {
            // 从avatarUrl中移除".png"后接上"_hd.png"
            avatarUrl = avatarUrl.substring(0, avatarUrl.lastIndexOf(".png")) + "_hd.png";
        } else if (avatarUrl.endsWith(".jpg")) {
            // 从avatarUrl中移除".jpg"后接上"_hd.jpg"
            avatarUrl = avatarUrl.substring(0, avatarUrl.lastIndexOf(".jpg")) + "_hd.jpg";
        }
        return avatarUrl;
    }

    /**
     * 安全地将字符串解析为整数。
     * 如果字符串为空或不能被解析，则返回0。
     *
     * @param str 需要解析的字符串。
     * @return 解析成功的整数值，如果解析失败则返回0。
     */
    public static int parseIntSafe(String str) {
        try {
            // 如果字符串为空或空字符串，直接返回0
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            // 尝试将字符串解析为整数
            return Integer.parseInt(str);
        } catch (Exception e) {
            // 捕获所有异常并打印堆栈跟踪，以便调试
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 安全地将字符串解析为长整型。
     *
     * @param str 需要解析的字符串。
     * @return 解析成功的长整型数值，如果解析失败则返回0。
     */
    public static long parseLongSafe(String str) {
        try {
            // 尝试将字符串解析为长整型
            return TextUtils.isEmpty(str) ? (long) 0 : Long.parseLong(str);
        } catch (Exception e) {
            // 捕获所有异常并打印堆栈跟踪
            e.printStackTrace();
        }
        return (long) 0;
    }

    /**
     * 安全地将字符串解析为双精度浮点数。
     *
     * @param str 需要解析的字符串。
     * @return 解析成功的数值，如果为空或解析失败则返回0。
     */
    public static double parseDoubleSafe(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 0.0;
            }
            // Double.parseDouble accepts forms such as "1e3" (1000.0) and "NaN", so the result may
            // be NaN rather than 0.
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * 检查给定字符是否为Emoji或空格字符。
     * 主要用于过滤或检测社交媒体或聊天中特殊字符的使用。
     *
     * @param cs 要检查的字符序列。
     * @return 如果字符序列是Emoji或空格字符，返回true；否则返回false。
     */
    public static boolean isEmojiOrSpace(char cs) {

        // The pattern is recompiled on every call and tested against the single character;
        // matching characters include symbols from U+2600 to U+27FF, whitespace, '&' and '*'.
        Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|\\s|[&*]");
        return pattern.matcher(Character.toString(cs)).matches();
    }

    /**
     * 检查给定字符是否为英文字母或空白字符。
     *
     * @param c 要检查的字符。
     * @return 是字母或空白字符时返回 true。
     */
    public static boolean isLetterOrSpace(char c) {
        // Only ASCII letters and whitespace match, so 'é' and '中' return false.
        return Pattern.compile("[a-zA-Z\\s\r\n]+").matcher(Character.toString(c)).matches();
    }

    public static <T> ArrayList<ArrayList<T>> splitIntoChunks(ArrayList<T> list, int chunkSize) {
        // 初始化一个存储分块后列表的容器
        ArrayList<ArrayList<T>> result = new ArrayList<>();
        // 计算需要多少个分块
        int sub = list.size() / chunkSize;
        // 如果原列表不能被chunk大小整除，需要额外增加一个分块
        if (list.size() % chunkSize != 0) {
            sub = sub + 1;
        }
        // 循环创建每个分块并将其添加到结果列表中
        for (int i = 0; i < sub; ++i) {
            // Each chunk is a fresh copy made by sublistPage, so later changes to the source list
            // do not affect the chunks.
            result.add(sublistPage(i, chunkSize, list));
        }
        return result;
    }

    /**
     * 根据给定的页码、页面大小和原始列表，获取指定页面的子列表。
     *
     * @param pageNum  页码，从0开始计数。
     * @param pageSize 每页的大小。
     * @param list     原始列表，用于获取子列表的数据源。
     * @return 返回根据页码和页面大小从原始列表中截取的子列表。
     */
    public static <T> ArrayList<T> sublistPage(int pageNum, int pageSize, ArrayList<T> list) {
        ArrayList<T> sublist = new ArrayList<>();
        // pageNum is 0-based here, unlike getPageItems; a page past the end gives an empty list
        // because fromIndex is not below toIndex.
        int fromIndex = pageNum * pageSize;
        int toIndex = Math.min(fromIndex + pageSize, list.size());
        for (int i = fromIndex; i < toIndex; ++i) {
            sublist.add(list.get(i));
        }
        return sublist;
    }

    /**
     * 按指定大小把列表切分为多个子列表视图。
     *
     * @param list 原始列表
     * @param size 每组的大小
     * @return 切分后的列表；列表为空或大小小于1时返回空列表
     */
    public static <T> List<List<T>> partitionList(List<T> list, int size) {
        if (list != null && !list.isEmpty() && size >= 1) {
            List<List<T>> result = new ArrayList<>();
            int totalCount = list.size();
            // groupCount is the ceiling division, so 10 items with size 4 give 3 groups: [0,4),
            // [4,8) and [8,10).
            int groupCount = (totalCount + size - 1) / size;
            int index = 0;
            while (index < groupCount) {
                int fromIndex = index * size;
                // index is incremented between the two bounds, so index * size on the next line is
                // the end of the current group.
                index++;
                // The groups are subList views sharing the input's storage, not copies, unlike
                // splitIntoChunks.
                result.add(list.subList(fromIndex, Math.min(index * size, totalCount)));
            }
            return result;
        }
        // Collections.emptyList() is immutable, so callers must not add to the returned list.
        return Collections.emptyList();
    }

    /**
     * 将头像URL转换为高清镜像图片样式URL。
     *
     * @param avatarUrl 头像的URL。
     * @return 转换后的高清镜像URL。
     */
    public static String toHdMirrorUrl(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        if (avatarUrl.endsWith(".png")) {
            // 从URL中移除.png后添加后缀"_hd_mir.png"
            avatarUrl = avatarUrl.substring(0, avatarUrl.lastIndexOf(".png")) + "_hd_mir.png";
        } else if (avatarUrl.endsWith(".jpg")) {
            // 从URL中移除.jpg后添加后缀"_hd_mir.jpg"
            avatarUrl = avatarUrl.substring(0, avatarUrl.lastIndexOf(".jpg")) + "_hd_mir.jpg";
        }
        return avatarUrl;
    }

    /**
     * 将头像URL转换为镜像图片样式URL。
     *
     * @param avatarUrl 头像的URL。
     * @return 转换后的镜像URL。
     */
    public static String toMirrorUrl(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        if (avatarUrl.endsWith(".png")) {
            return avatarUrl.substring(0, avatarUrl.lastIndexOf(".png")) + "_mir.png";
        }
        // For example, "a.jpg" becomes "a_mir.jpg", and anything ending in neither ".png" nor
        // ".jpg" is returned as it is.
        return avatarUrl.endsWith(".jpg") ? avatarUrl.substring(0, avatarUrl.lastIndexOf(".jpg")) + "_mir.jpg" : avatarUrl;
    }

    public static void setRingerMode(int mode) {
        try {
            AudioManager audioManager = (AudioManager) App.getSdkContext().getSystemService(Context.AUDIO_SERVICE);
            // The mode value is passed straight to AudioManager; any exception the service throws
            // is logged and swallowed.
            audioManager.setRingerMode(mode);
            // 获取当前音量
            int streamVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_RING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从给定的位置字符串中提取城市名称。
     *
     * @param sp_ip_location 表示位置的字符串，包括状态、结果和城市信息。如果为空，则从SharedPreferences中获取。
     * @return 返回提取的城市名称。如果发生错误或城市信息不可用，则返回空字符串。
     */
    public static String getCityFromLocation(String sp_ip_location) {
        String cityName = "";
        try {
            if (TextUtils.isEmpty(sp_ip_location)) {
                sp_ip_location = SPUtils.getInstance().getString("sp_ip_location");
            }
            // If the stored text is empty or lacks the nested fields, a NullPointerException
            // follows and is caught, so the result stays "".
            LocationResponse response = GsonUtils.fromJson(sp_ip_location, LocationResponse.class);
            // Only a status of 0 leads to reading the city; any other status also returns "".
            if (response.getStatus() == 0) {
                cityName = response.getResult().getAd_info().getCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityName;
    }

    /**
     * 从给定的位置字符串中提取IP。
     *
     * @param sp_ip_location 位置信息的 JSON 字符串。如果为空，则从SharedPreferences中获取。
     * @return 返回IP。如果发生错误或信息不可用，则返回空字符串。
     */
    public static String getIpFromLocation(String sp_ip_location) {
        String ip = "";
        try {
            if (TextUtils.isEmpty(sp_ip_location)) {
                sp_ip_location = SPUtils.getInstance().getString("sp_ip_location");
            }
            LocationResponse response = GsonUtils.fromJson(sp_ip_location, LocationResponse.class);
            // This reads the same JSON and status rule as getCityFromLocation but returns the IP
            // field.
            if (response.getStatus() == 0) {
                ip = response.getResult().getIp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String resolveActivityClassName(String pagePath) {
        if (TextUtils.isEmpty(pagePath)) return "";
        if (pagePath.contains(".NewUserDetailActivity")) {
            String pkg = AppUtils.getAppPackageName();
            // For four listed host package names the generic detail page is swapped for the TX
            // variant, and for one other package for the MY variant; every other package keeps the
            // path as it is.
            if (pkg.equals("com.gdwk.tangxin") || pkg.equals("com.bcm.hiface") || pkg.equals("com.chat.nearby")
                    || pkg.equals("same.city.look")) {
                pagePath = pagePath.replace(".NewUserDetailActivity", ".TXNewUserDetailActivity");
            }

            if (pkg.equals("com.zy.miyue")) {
                pagePath = pagePath.replace(".NewUserDetailActivity", ".MYNewUserDetailActivity");
            }

        }
        // The swap happens before the query is cut, so ".a.NewUserDetailActivity?id=5" under a
        // matching package becomes ".a.TXNewUserDetailActivity".
        if (pagePath.contains("?")) {
            return pagePath.substring(0, pagePath.lastIndexOf("?"));
        }
        return pagePath;
    }

    /**
     * 获取当前应用的所有活动名称
     *
     * @param context 上下文对象，用于获取应用的包管理器
     * @return 返回一个字符串列表，包含当前应用的所有活动名称
     */
    public static List<String> getActivityNames(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<String> activityNames = new ArrayList<>();
        try {
            // 获取当前应用的包信息，包含活动信息
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // This case returns null, whereas an exception returns the (possibly empty) list, so
            // callers must handle both.
            if (packageInfo == null || packageInfo.activities == null) {
                return null;
            }
            // 遍历活动信息，收集所有活动的名称
            for (ActivityInfo activityInfo : packageInfo.activities) {
                // ActivityInfo.name holds the fully qualified class name.
                activityNames.add(activityInfo.name);
            }
        } catch (Exception e) {
            e.printStackTrace(); // 在异常处理中，打印堆栈信息
        }
        return activityNames; // 返回收集到的所有活动名称
    }

    public static String uniqueDeviceId = "";
    /**
     * 获取设备的唯一标识符
     * @return 设备的唯一标识符，如果之前已经获取过，则直接返回之前获取的标识符
     */
    public static String getUniqueDeviceId() {
        // 检查uniqueDeviceId是否为空，若为空则调用DeviceUtils获取设备的唯一标识符
        if (TextUtils.isEmpty(uniqueDeviceId)) {
            // The identifier is computed once and cached; a later empty value would cause the next
            // call to fetch it again.
            uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
        }
        // 返回设备的唯一标识符
        return uniqueDeviceId;
    }

    /**
     * 获取当前的响铃模式，并将其转换为具体的整数值。
     *
     * @return 当前响铃模式的整数表示：1表示RINGER_MODE_VIBRATE，2表示RINGER_MODE_NORMAL，其它情况返回0。
     */
    public static int getRingerModeType() {
        try {
            // 获取音频服务
            AudioManager audioManager = (AudioManager) App.getSdkContext().getSystemService(Context.AUDIO_SERVICE);
            // 获取响铃模式
            int ringerMode = audioManager.getRingerMode();
            // 将Android的响铃模式常量转换为具体的整数值
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                return 1;
            } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果无法获取响铃模式或发生异常，返回0表示未知或错误
        return 0;
    }

    /**
     * 移除字符串末尾的非汉字、非表情字符（保留常见标点结尾）。
     *
     * @param str 输入的字符串。
     * @return 移除末尾特定字符后的字符串。
     * @throws PatternSyntaxException 如果正则表达式语法错误，则抛出异常。
     */
    public static String removeTrailingSymbols(String str) throws PatternSyntaxException {
        // Only one final character is removed: it goes if it is outside the Chinese and emoji
        // ranges and is not one of , ， 。 ！ ？ !, so "你好ab" becomes "你好a" and "你好！" stays unchanged.
        Pattern pattern = Pattern.compile("[^\\u4E00-\\u9FA5|\uD83C\uDF00-\uD83D\uDDFF|\uD83D\uDC00-\uD83D\uDFFF|\u2600-\u27FF](?<!,)(?<!，)(?<!。)(?<!！)(?<!？)(?<!!)$");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * 启动一个新的活动。
     *
     * @param ctx      上下文，用于启动活动。
     * @param pagePath 活动的路径，用于确定启动哪个活动。
     */
    public static void startNewTaskActivity(Context ctx, String pagePath) {
        try {
            // 获取包名，排除工具类名部分
            String packageName = CommonUtils2.class.getName();
            packageName = packageName.substring(0, packageName.indexOf("utils") - 1);

            // 创建Intent，并添加来自查询字符串的额外参数
            Intent intent = new Intent();
            // Unlike startActivityWithQuery, the extras come from pagePath itself, so a path like
            // ".ui.XActivity?id=3" both names the class and supplies id.
            Map<String, String> hashMap = parseQueryParams(pagePath);
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            // FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity context such as a
            // service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 设置Intent的目标Activity
            intent.setClassName(ctx, packageName + resolveActivityClassName(pagePath));
            ctx.startActivity(intent);

        } catch (Exception e) {
            // 打印异常堆栈，便于调试
            e.printStackTrace();
        }
    }

    public static String userAgent = "";

    /**
     * 获取用户代理字符串
     * 如果用户代理字符串为空或未定义，则从系统属性中获取
     *
     * @return 用户代理字符串
     */
    public static String getUserAgent() {
        // 检查用户代理字符串是否为空或未定义，若是，则从系统属性中获取
        if (TextUtils.isEmpty(userAgent) || userAgent.equals("unknown")) {
            // If the property is null, that null is cached, and TextUtils.isEmpty(null) makes the
            // next call read the property again.
            userAgent = System.getProperty("http.agent");
        }

        // 返回用户代理字符串
        return userAgent;
    }

    public static String imei = "";
    /**
     * 获取设备的IMEI号。如果IMEI号为空或者为"unknown"，则从追踪管理中获取。
     *
     * @return 设备的IMEI号
     */
    public static String getImei() {
        // 检查IMEI号是否已经获取或有效
        if (TextUtils.isEmpty(imei) || imei.equals("unknown")) {
            // 从追踪管理中获取IMEI号
            imei = Tracking.getImei2();
        }
        // 返回IMEI号
        return imei;
    }

    /**
     * 原样返回传入的字符串。
     */
    public static String identityString(String string) {
        return string;
    }


    /**
     * A shared cache filled lazily by containsActivity from the package manifest.
     */
    public static List<String> activityNames = new ArrayList<>();

    /**
     * 检查当前应用是否有名称包含指定内容的活动
     *
     * @param feature 要查找的名称片段
     * @return 存在名称包含该片段的活动时返回 true
     */
    public static boolean containsActivity(String feature) {
        // The manifest is read only while the cache is empty.
        if (activityNames.isEmpty()) {
            activityNames = getActivityNames(App.getSdkContext());
        }

        if (activityNames == null || activityNames.isEmpty()) {
            return false;
        }
        for (String activity : activityNames) {
            // This is a substring test on fully qualified names, so "Detail" matches any activity
            // whose name contains it.
            if (activity.contains(feature)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 原样返回传入的字符串。
     */
    public static String identityCopy(String string) {
        return string;
    }

    /**
     * 检查用户是否已完成实名认证
     *
     * @return 如果用户为男性或已实名认证，则返回true；否则返回false
     */
    public static boolean isRealNameVerified() {
        // A male user counts as verified without the stored flag.
        return UserInfo.getInstance().isMan() || SPUtils.getInstance().getBoolean("sp_is_real_name");
    }

    /**
     * 检查用户是否已绑定手机号、已实名并已通过真人认证。
     */
    public static boolean isFullyVerified() {
        boolean empty = TextUtils.isEmpty(UserInfo.getInstance().getPhone());
        boolean realName = isRealName();
        boolean realCertification = hasRealCertification();
        // Unlike isRealNameVerified, there is no exemption for male users; a bound phone and both
        // stored flags are all required.
        return !empty && realName && realCertification;
    }

    public static int randomInt(int num) {
        // The result lies in [0, num); a num of 0 or less makes Random throw
        // IllegalArgumentException.
        return new Random().nextInt(num);
    }

    /**
     * 检查是否可以进入。开启 model 开关时直接通过；
     * 否则未实名认证时展示实名认证对话框，受限时展示常规认证对话框。
     *
     * @param ctx 上下文，用于展示对话框。
     * @return 如果可以进入返回true，否则返回false。
     */
    public static boolean checkCanEnter(Context ctx) {
        // When the model switch is on, both checks are bypassed; otherwise they run in the same
        // order as in ensureCertified.
        if (isModelEnabled()) {
            return true;
        }
        if (!CommonUtils2.isRealNameVerified()) {
            DialogHelper.getInstance().showRealNameDialog(ctx);
            return false;
        }
        if (CommonUtils2.isRestricted()) {
            DialogHelper.getInstance().showGeneralCertificationDialog(ctx);
            return false;
        }
        return true;
    }

    /**
     * 判断是否开启了 model 开关
     *
     * @return 如果已开启，返回true；否则返回false。
     */
    public static boolean isModelEnabled() {
        return SPUtils.getInstance().getBoolean("sp_model_enable");
    }

    public static String getVersionName() {
        // A fixed literal is returned rather than the installed package's version.
        return "1.0.1";
    }

    public static float parseFloatSafe(String str, float defaultValue) {
        try {
            // 如果字符串为空或null，直接返回默认值
            if (TextUtils.isEmpty(str)) {
                // Both empty input and unparsable text such as "abc" yield defaultValue.
                return defaultValue;
            }
            // 尝试将字符串解析为浮点数
            return Float.parseFloat(str);
        } catch (Exception e) {
            // 捕获所有异常，并打印堆栈跟踪
            e.printStackTrace();
            // 在异常发生时，也返回默认值
            return defaultValue;
        }
    }

    /**
     * 保存当前用户的邀请链接。
     */
    public static void setInviteUrl(String utmSource) {
        // The value goes into the preferences file named by the current user ID, so it must be
        // written while that user is active; getInviteUrl and shouldShowInvite read the same file.
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_invite_url", utmSource);
    }

    /**
     * 检查用户是否实名认证。
     */
    public static boolean isRealName() {
        // These flags come from the default preferences file, not the per-user file used by the
        // invite and mode flags.
        return SPUtils.getInstance().getBoolean("sp_is_real_name");
    }

    /**
     * 检查用户是否有真实认证
     */
    public static boolean hasRealCertification() {
        return SPUtils.getInstance().getBoolean("sp_has_real_certification");
    }

    /**
     * 检查用户是否已验证手机号
     */
    public static boolean isPhoneVerified() {
        return SPUtils.getInstance().getBoolean("sp_is_phone_verify");
    }

    public static int parseIntOrMinusTwo(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                // -2 marks empty or invalid input, so callers can tell it apart from a parsed 0,
                // though the text "-2" gives the same result.
                return -2;
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * 检查是否显示邀请入口（需开关开启且邀请链接不为空）
     */
    public static boolean shouldShowInvite() {
        // The invite entry shows only when the per-user switch is on and the stored link is
        // non-empty.
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_show_invite") && !TextUtils.isEmpty(getInviteUrl());
    }

    /**
     * 获取当前用户的邀请链接。
     *
     * @return 邀请链接字符串。
     */
    public static String getInviteUrl() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("sp_invite_url");
    }

    public static void initPushSdks() {
        // The vivo, Oppo and Meizu checks are independent ifs, while Xiaomi, Huawei and Honor form
        // one else-if chain in which only the first match registers.
        if (RomUtils.isVivo()) {
            try {
                PushConfig pushConfig = new PushConfig.Builder()
                        .agreePrivacyStatement(true)
                        .build();
                PushClient.getInstance(App.getSdkContext()).initialize(pushConfig);
            } catch (VivoPushException e) {
                e.printStackTrace();
            }
        }
        if (RomUtils.isOppo()) {
            com.heytap.msp.push.HeytapPushManager.init(App.getSdkContext(), true);
        }
        if (RomUtils.isXiaomi()) {
            AppLogger.log("小米推送小米离线推送");
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(App.getSdkContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        } else if (RomUtils.isHuawei()) {
            // turnOnPush runs asynchronously; the listener only logs the result, and on failure it
            // reads the message of the task's exception.
            HmsMessaging.getInstance(App.getSdkContext()).turnOnPush()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i("CommonUtils", "huawei turnOnPush Complete");
                            } else {
                                Log.i("CommonUtils", "Huawei turnOnPush failed: ret=" + task.getException().getMessage());
                            }
                        }
                    });
        } else if (RomUtils.isHonor()) {
            PushClientManager.getInstance().init(App.getSdkContext(), true);
        }
        // Meizu is detected through the Meizu SDK's own brand check rather than RomUtils.
        if (MzSystemUtils.isBrandMeizu(App.getSdkContext())) {
            PushManager.register(App.getSdkContext(), "", "");
        }
        if (RomUtils.isOppo()) {
            com.heytap.msp.push.HeytapPushManager.init(App.getSdkContext(), true);
        }
    }

    /**
     * 删除包含指定位置的通知事件
     * @param notifyResponse 通知响应数据
     * @param position 要删除的位置
     *
     * 此方法遍历通知内容，找到包含指定位置的部分，并从该部分中移除它
     */
    public static void removePopupPosition(AnnouncementResponse notifyResponse, String position) {
        // 按类型取出已保存的通知数据
        notifyResponse = (AnnouncementResponse) org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(notifyResponse.getClass());
        // 获取系统通知列表
        List<AnnouncementResponse.Announcement> systemNotices = notifyResponse.getSystemNotices();
        // 遍历通知列表，查找并删除指定位置
        for (int i = 0; i < systemNotices.size(); i++) {
            // The notifyResponse argument supplies only its runtime class: the sticky event of
            // that class replaces it, so a missing sticky event leads to a NullPointerException;
            // the posted object's notices are changed in place for every later reader.
            AnnouncementResponse.Announcement notice = systemNotices.get(i);
            String popupPositions = notice.getPopupPositions();
            // Notices without positions, or with popup frequency 3, are left untouched.
            if (TextUtils.isEmpty(popupPositions) || notice.getPopupFreq()==3) continue;
            List<String> keptPositions = new ArrayList<>();
            // The limit of -1 keeps empty entries, so "home,,chat" with position "home" is
            // rejoined as ",chat".
            for (String p : popupPositions.split(",", -1)) {
                if (!p.equals(position)) {
                    keptPositions.add(p);
                }
            }
            popupPositions = TextUtils.join(",", keptPositions);
            // 更新通知的弹出位置信息
            notice.setPopupPositions(popupPositions);
        }
    }

    /**
     * 用正则替换字符串内容。
     *
     * @param input       输入字符串
     * @param pattern     正则
     * @param replacement 替换内容
     * @return 替换后的字符串；输入为空或出错时返回空字符串
     */
    public static String replaceWithPattern(String input, Pattern pattern, String replacement) {
        // Null or empty input returns "" without touching the pattern.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            return pattern.matcher(input).replaceAll(replacement);
        } catch (Exception e) {
            // A null pattern, or a replacement that names a missing group such as "$2" with one
            // group, throws and gives "".
            return "";
        }
    }

    /**
     * 判断字符串是否为数字（可带负号和小数）。
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // "-3.5" and "42" match; "+3", "3.", ".5" and "1e3" do not.
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 判断字符串是否以指定后缀结尾，字符串为空时返回 false。
     */
    public static boolean endsWithSafe(String str, String suffix) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only str is guarded; a null suffix throws NullPointerException.
        return str.endsWith(suffix);
    }

    public static String getUrlOfType2(List<DressUp> dressUpList) {
        // 如果列表为空或null，直接返回null
        if (dressUpList == null || dressUpList.isEmpty()) {
            return null;
        }
        // 遍历列表，寻找type为2的DressUp对象
        for (DressUp dressUp : dressUpList) {
            // The first entry with type 2 wins, and later ones are ignored.
            if (dressUp.getType() == 2) {
                return dressUp.getUrl();
            }
        }
        return null;
    }

    public static String[] splitString(String input, String splitChar) {
        // 如果输入字符串为空或null，直接返回null
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        // 如果字符串中不包含分割字符，则返回原始字符串
        if (!input.contains(splitChar)) {
            // The contains check is literal, but split treats splitChar as a regex: "a.b" with "."
            // returns an empty array, and trailing empty strings are dropped, so "a,b," gives
            // ["a","b"].
            return new String[]{input};
        }
        // 使用分割字符分割字符串，并返回分割后的数组
        return input.split(splitChar);

    }

    /**
     * 检查输入字符串是否为活动名称。
     *
     * @param className 需要检查的字符串。
     * @return 如果字符串以'.'开头，以"Activity"结尾，则返回true，表示它是一个活动名称；否则返回false。
     */
    public static boolean isActivityName(String className) {
        // A null className throws; ".ui.MainActivity" passes, while a fully qualified
        // "com.x.MainActivity" does not.
        return className.startsWith(".") && className.endsWith("Activity");
    }


    /**
     * 从 URL 中解析并获取图片的宽度和高度。
     *
     * @param url 图片的 URL，其中宽度和高度涵在 "#" 后面，格式为 "宽度_高度"。
     * @return 一个包含两个元素的整数数组，第一个元素是宽度，第二个元素是高度。
     * 如果解析失败，返回的数组默认为 [0, 0]。
     */
    public static int[] parseSizeFromUrl(String url) {
        int[] result = new int[2]; // 初始化结果数组，包含宽度和高度，默认值为0
        try {
            // 检查 URL 中是否包含 "#" 和 "_" 以提取尺寸信息
            if (url.contains("#") && url.contains("_")) {
                String tempStr = url.split("#")[1];
                String[] strArr = tempStr.split("_");
                result[0] = Integer.parseInt(strArr[0]);
                // If only the height fails to parse, the width already written stays, so "#640_x"
                // gives [640, 0].
                result[1] = Integer.parseInt(strArr[1]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将秒数转换为简短的时间格式（分钟:秒）
     *
     * @param timeInMillis 以秒为单位的时长
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(long timeInMillis) {
        // The input is in seconds: 3725 gives (3725 % 3600) / 60 = 2 and 3725 % 60 = 5, so
        // "02:05"; whole hours are dropped, so 3600 gives "00:00".
        long second = (timeInMillis % 3600) / 60;
        long millisecond = (timeInMillis % 60);
        // 使用String.format格式化时间字符串，确保时间单位始终保持两位数
        return String.format(Locale.getDefault(), "%02d:%02d", second, millisecond);
    }

    /**
     * 将数字格式化为带“万”“亿”单位的字符串。
     *
     * @param count 数值
     * @return 格式化后的字符串
     */
    public static String formatCount(double count) {
        if (count >= 10000.0 && count < 1.0E8) {
            // Values are truncated, not rounded: 12345 gives "1万" and 99999999 gives "9999万".
            return (int) (count / 10000.0) + "万";
        }
        if (count >= 9.9999997952E10) {
            return "999亿+";
        }
        // For example, 250000000 gives "2亿", and from 9.9999997952E10 upward the text is capped at
        // "999亿+".
        if (count >= 1.0E8) {
            return (int) (count / 1.0E8) + "亿";
        }
        // Below 10000 the value is truncated toward zero, so 9999.9 gives "9999".
        return String.valueOf((int) count);
    }

    /**
     * 将透明度（0~1）转换为两位十六进制字符串。
     */
    public static String alphaToHex(float alpha) {
        // Alpha is scaled by 255 and truncated: 0.5 gives 127, "7F", and 1 gives "FF"; inputs
        // above 1 can give more than two digits, for example 1.5 gives "17E".
        return String.format("%02X", Integer.valueOf((int) (alpha * 255.0F)));
    }

    /**
     * 将字符串的每个字符转换为十六进制并拼接。
     *
     * @param hex 输入字符串。
     * @return 拼接后的十六进制字符串。
     */
    public static String toHexString(String hex) {
        String ascii = "";
        for (int i = 0; i < hex.length(); i++) {
            // Digits are not zero-padded, so "AB" gives "4142" but a newline gives just "a";
            // hexToUtf8 can reverse the output only when every character gives exactly two digits.
            ascii += Integer.toHexString((int) hex.charAt(i));
        }
        return ascii;
    }

    /**
     * 将 JSON 字符串解析为 Map。
     *
     * @param json JSON 字符串
     * @return 解析结果，为 null 时返回空 Map
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        Map<String, Object> map = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new MapDeserializer()).create()
                .fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        // Gson returns null for null or empty input, which becomes an empty HashMap; malformed
        // JSON throws JsonSyntaxException to the caller.
        return map == null ? new HashMap<>() : map;
    }

    /**
     * 判断当前用户头像是否为默认头像。
     */
    public static boolean isDefaultAvatar() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getAvatar())) {
            return false;
        }
        // The test is a substring match anywhere in the avatar URL; an empty avatar counts as
        // non-default.
        if (UserInfo.getInstance().getAvatar().contains("default_")) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前用户是否处于家庭模式。
     *
     * @return true 如果当前用户处于家庭模式，false 如果用户不处于家庭模式。
     */
    public static boolean isFamilyModeEnabled() {
        // 如果家庭模式开关未开启，则返回 false
        if (FamilyHelper.getAppFeature().getFamilyOpenFlag() != 1) {
            // A family flag other than 1 turns family mode off before anything else is checked.
            return false;
        }
        // An existing family wrap enables the mode regardless of the invalid-mode flag.
        if (FamilyHelper.findFamilyWrap() != null) {
            return true;
        }
        boolean isInvalidMode = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_invalid_mode");
        // 没有家庭设置时，未处于 invalid 模式即视为家庭模式
        if (isInvalidMode) {
            return false;
        }
        return true;
    }

    /**
     * 检查是否显示 bling box
     *
     * @return true 如果需要显示，false 如果不需要显示
     */
    public static boolean isShowBlingBox() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_show_bling_box");
    }

    /**
     * 检查当前用户是否处于 invalid 模式
     *
     * @return true 如果处于该模式，否则 false
     */
    public static boolean isInvalidMode() {
        // This reads the same per-user key that isFamilyModeEnabled checks when no family wrap
        // exists.
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_invalid_mode");
    }

    /**
     * 检查动态入口是否开启
     *
     * @return true 如果入口开启，否则 false
     */
    public static boolean isMomentEnterStatus() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_moment_enter_status");
    }

    /**
     * 判断是否需要开启前台服务，未设置时非男性用户默认开启
     *
     * @return true 如果需要开启前台服务，false 如果不需要
     */
    public static boolean shouldOpenForegroundService() {
        // An explicitly stored value wins; when the key is unset, the default is true for non-male
        // users and false for male users.
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_foreground_service", !UserInfo.getInstance().isMan());
    }
}
