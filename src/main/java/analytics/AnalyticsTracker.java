/*
 * Works out which distribution channel this app build belongs to and answers membership questions
 * about that channel; the event-tracking methods accept calls but record nothing. getChannel first
 * tries a numeric value from the channel cache, then reads the channel entry from the
 * application's manifest meta-data, and falls back to "Test" when the result is still empty. The
 * isChannelType and range predicates call getChannel again, through App.getSdkContext(), for each
 * comparison they make. No channel is stored on the tracker, so each answer reflects the cache and
 * manifest at the moment of that comparison. The predicate lists overlap, so one channel can
 * satisfy several groups, and isChannelUnrestricted and verifyChannel combine other predicates.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zy.gamapp.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares no instance fields, so every instance, including the one from getInstance, behaves the
 * same. All channel logic is static and needs no instance at all.
 */
public class AnalyticsTracker {

    /**
     * The volatile modifier lets the double-checked read in getInstance see a fully constructed
     * object that another thread published. The field is public and non-final, so code outside the
     * class can also read or replace it directly.
     */
    public static volatile AnalyticsTracker instance;

    public static final String appKeyOne = "YOUR_APP_KEY_1";
    public static final String appKeyTwo = "YOUR_APP_KEY_2";
    public static final String appKeyThree = "YOUR_APP_KEY_3";


    /**
     * Lazily creates the shared tracker with double-checked locking. Once the field is set,
     * callers skip the lock entirely; only the first callers racing on a null field contend for
     * the class monitor.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            // Locking on the class object means two threads that both saw null at the outer check
            // take turns here, and neither can see a half-built object.
            synchronized (AnalyticsTracker.class) {
                // This second check lets a thread that waited on the lock return the instance the
                // winning thread just built instead of creating another one.
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Has no body, so neither the context nor the tag is read, and null for either is accepted.
     * Callers get no initialisation state that later calls depend on.
     */
    public void initTracker(Context context, String tag) {
        // intentionally empty
    }

    /**
     * Has no body and stores nothing, so a later call cannot observe the tag passed here.
     */
    public void setTag(String tag) {
        // intentionally empty
    }

    /**
     * Has no body; the event id and the parameter map are never read, so a null or empty map
     * behaves exactly like a full one.
     */
    public void trackEvent(Context context, String eventId, Map<String, String> params) {
        // intentionally empty
    }

    /**
     * Resolves the channel id in three stages: a numeric cached value wins, then the manifest
     * meta-data of the given context, then the literal "Test" if the value is still empty. It
     * returns null only when context is null. The isChannel predicates compare this result with
     * equals, so that null case makes them throw. The returned string can be non-numeric: "Test",
     * or whatever text the meta-data holds.
     */
    public static String getChannel(Context context) {
        // A null context short-circuits before any cache or package lookup. Every predicate passes
        // App.getSdkContext() here, so a null SDK context reaches this branch.
        if (context == null) {
            return null;
        }

        // The cache is read through App.getSdkContext() rather than the context argument. A caller
        // passing a different context still gets the SDK context's cached channel when one is
        // present.
        String channelId = com.zy.gamapp.helper.ChannelCache.getCachedChannel(App.getSdkContext());

        // A cached value is accepted only if it is non-empty, is not the four-character text
        // "null", and passes the numeric check. For example, "94" is returned at once, while
        // "null" or "abc" moves on to the manifest lookup. When a value is rejected, channelId
        // still holds it until the meta-data step overwrites it.
        if (!StringUtils.isEmpty(channelId) && !channelId.equals("null") && com.zy.gamapp.utils.CommonUtils2.isNumeric(channelId)) {
            // Debug logging happens only on this cache-hit path; the manifest and fallback paths
            // log nothing.
            LogUtils.d("获取的渠道是==", channelId);
            return channelId;
        }
        // Only NameNotFoundException is caught, so any other runtime failure from the package
        // manager propagates to the caller and to every predicate that triggered it.
        try {
            // 获取应用的 PackageManager 实例
            PackageManager pm = context.getPackageManager();

            // When the package manager is null, the meta-data step is skipped and channelId keeps
            // whatever the cache returned, which may be a rejected value or null.
            if (pm != null) {
                // 获取应用信息，并从中提取渠道信息
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                // If the bundle is missing, channelId is left untouched. A rejected but non-empty
                // cache value such as "abc" then survives to the end and is returned, because the
                // fallback below only replaces empty text.
                if (appInfo != null && appInfo.metaData != null) {
                    // String concatenation turns whatever object the meta-data holds into text, so
                    // an integer meta-data value of 94 becomes "94". A missing key becomes an
                    // empty string, so the "Test" fallback below replaces it.
                    Object channelValue = appInfo.metaData.get("UMENG_CHANNEL");
                    channelId = channelValue == null ? "" : "" + channelValue;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and execution continues. channelId still holds the cache
            // value from earlier, so the empty check below decides the result.
            e.printStackTrace();
        }

        // Covers a null or empty cache value with no usable meta-data, and a missing meta-data
        // key, which earlier code turned into "". For example, cache "" and no key gives "Test".
        // Because "Test" matches no list, predicates return false for it and isChannelUnrestricted
        // returns true.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "Test";
        }
        // When the cache was used, this is the cache text; otherwise it is the meta-data text or
        // "Test". Nothing here is written back to the cache, so the next call repeats the same
        // stages.
        return channelId;
    }

    /**
     * Runs the full lookup, including the debug log on a cache hit and a possible package manager
     * query. The result goes into a local variable that goes out of scope at once, so the tracker
     * keeps no channel.
     */
    public void loadChannel() {
        String channel = getChannel(App.getSdkContext());

    }

    /**
     * True for five channel ids. The || chain stops at the first match, so channel "94" costs one
     * getChannel call and a non-member costs five. All five ids also appear in isChannelTypeG, so
     * a true result here implies a true result there. If App.getSdkContext() is null, the first
     * equals call throws NullPointerException.
     */
    public static boolean isChannelTypeA() {
        return
                getChannel(App.getSdkContext()).equals("94") ||
                        getChannel(App.getSdkContext()).equals("87") ||
                        getChannel(App.getSdkContext()).equals("122") ||
                        getChannel(App.getSdkContext()).equals("151") ||
                        getChannel(App.getSdkContext()).equals("178");
    }

    /**
     * True for 54 listed ids, including "999". Each comparison calls getChannel again, so a
     * channel outside the list triggers 54 lookups, each of which may query the package manager
     * when the cache is unusable. The list shares ids with others; "266", for example, also
     * satisfies isChannelTypeD and isChannelTypeE.
     */
    public static boolean isChannelTypeB() {
        return
                getChannel(App.getSdkContext()).equals("6") ||
                        getChannel(App.getSdkContext()).equals("12") ||
                        getChannel(App.getSdkContext()).equals("22") ||
                        getChannel(App.getSdkContext()).equals("31") ||
                        getChannel(App.getSdkContext()).equals("35") ||
                        getChannel(App.getSdkContext()).equals("39") ||
                        getChannel(App.getSdkContext()).equals("56") ||
                        getChannel(App.getSdkContext()).equals("57") ||
                        getChannel(App.getSdkContext()).equals("58") ||
                        getChannel(App.getSdkContext()).equals("59") ||
                        getChannel(App.getSdkContext()).equals("60") ||
                        getChannel(App.getSdkContext()).equals("62") ||
                        getChannel(App.getSdkContext()).equals("64") ||
                        getChannel(App.getSdkContext()).equals("67") ||
                        getChannel(App.getSdkContext()).equals("71") ||
                        getChannel(App.getSdkContext()).equals("79") ||
                        getChannel(App.getSdkContext()).equals("81") ||
                        getChannel(App.getSdkContext()).equals("83") ||
                        getChannel(App.getSdkContext()).equals("89") ||
                        getChannel(App.getSdkContext()).equals("96") ||
                        getChannel(App.getSdkContext()).equals("97") ||
                        getChannel(App.getSdkContext()).equals("102") ||
                        getChannel(App.getSdkContext()).equals("107") ||
                        getChannel(App.getSdkContext()).equals("112") ||
                        getChannel(App.getSdkContext()).equals("113") ||
                        getChannel(App.getSdkContext()).equals("119") ||
                        getChannel(App.getSdkContext()).equals("129") ||
                        getChannel(App.getSdkContext()).equals("137") ||
                        getChannel(App.getSdkContext()).equals("168") ||
                        getChannel(App.getSdkContext()).equals("191") ||
                        getChannel(App.getSdkContext()).equals("195") ||
                        getChannel(App.getSdkContext()).equals("196") ||
                        getChannel(App.getSdkContext()).equals("228") ||
                        getChannel(App.getSdkContext()).equals("230") ||
                        getChannel(App.getSdkContext()).equals("231") ||
                        getChannel(App.getSdkContext()).equals("232") ||
                        getChannel(App.getSdkContext()).equals("240") ||
                        getChannel(App.getSdkContext()).equals("250") ||
                        getChannel(App.getSdkContext()).equals("257") ||
                        getChannel(App.getSdkContext()).equals("258") ||
                        getChannel(App.getSdkContext()).equals("259") ||
                        getChannel(App.getSdkContext()).equals("260") ||
                        getChannel(App.getSdkContext()).equals("265") ||
                        getChannel(App.getSdkContext()).equals("266") ||
                        getChannel(App.getSdkContext()).equals("292") ||
                        getChannel(App.getSdkContext()).equals("293") ||
                        getChannel(App.getSdkContext()).equals("294") ||
                        getChannel(App.getSdkContext()).equals("321") ||
                        getChannel(App.getSdkContext()).equals("330") ||
                        getChannel(App.getSdkContext()).equals("341") ||
                        getChannel(App.getSdkContext()).equals("350") ||
                        getChannel(App.getSdkContext()).equals("351") ||
                        getChannel(App.getSdkContext()).equals("352") ||
                        getChannel(App.getSdkContext()).equals("999");
    }

    /**
     * True for "34" or "46". Both ids also appear in isChannelTypeG and isChannelTypeH, and "34"
     * alone is the whole of isChannelTypeK, so these groups are not exclusive.
     */
    public static boolean isChannelTypeC() {
        return
                getChannel(App.getSdkContext()).equals("34") ||
                        getChannel(App.getSdkContext()).equals("46");
    }

    /**
     * True for 17 ids. The first 13, from "3" through "286", are the same ids verifyChannel tests
     * before deciding whether to call isChannelTypeA; the last four, "296" to "342", are checked
     * only here. A non-member costs 17 getChannel calls.
     */
    public static boolean isChannelTypeD() {
        return
                getChannel(App.getSdkContext()).equals("3") ||
                        getChannel(App.getSdkContext()).equals("90") ||
                        getChannel(App.getSdkContext()).equals("111") ||
                        getChannel(App.getSdkContext()).equals("133") ||
                        getChannel(App.getSdkContext()).equals("142") ||
                        getChannel(App.getSdkContext()).equals("149") ||
                        getChannel(App.getSdkContext()).equals("164") ||
                        getChannel(App.getSdkContext()).equals("174") ||
                        getChannel(App.getSdkContext()).equals("175") ||
                        getChannel(App.getSdkContext()).equals("176") ||
                        getChannel(App.getSdkContext()).equals("177") ||
                        getChannel(App.getSdkContext()).equals("266") ||
                        getChannel(App.getSdkContext()).equals("286") ||
                        getChannel(App.getSdkContext()).equals("296") ||
                        getChannel(App.getSdkContext()).equals("322") ||
                        getChannel(App.getSdkContext()).equals("331") ||
                        getChannel(App.getSdkContext()).equals("342");
    }

    /**
     * Checks the channel against a long list, one getChannel call per value until one matches. A
     * channel matching "1" returns after one lookup, while "351", the last entry, needs every
     * comparison before it. Ids "4", "13" and "27", the whole of isChannelTypeJ, are all in this
     * list. This predicate is the first one isChannelUnrestricted evaluates.
     */
    public static boolean isChannelTypeE() {
        return
                getChannel(App.getSdkContext()).equals("1") ||
                        getChannel(App.getSdkContext()).equals("2") ||
                        getChannel(App.getSdkContext()).equals("3") ||
                        getChannel(App.getSdkContext()).equals("4") ||
                        getChannel(App.getSdkContext()).equals("5") ||
                        getChannel(App.getSdkContext()).equals("11") ||
                        getChannel(App.getSdkContext()).equals("13") ||
                        getChannel(App.getSdkContext()).equals("14") ||
                        getChannel(App.getSdkContext()).equals("23") ||
                        getChannel(App.getSdkContext()).equals("27") ||
                        getChannel(App.getSdkContext()).equals("28") ||
                        getChannel(App.getSdkContext()).equals("29") ||
                        getChannel(App.getSdkContext()).equals("32") ||
                        getChannel(App.getSdkContext()).equals("36") ||
                        getChannel(App.getSdkContext()).equals("40") ||
                        getChannel(App.getSdkContext()).equals("44") ||
                        getChannel(App.getSdkContext()).equals("51") ||
                        getChannel(App.getSdkContext()).equals("66") ||
                        getChannel(App.getSdkContext()).equals("69") ||
                        getChannel(App.getSdkContext()).equals("72") ||
                        getChannel(App.getSdkContext()).equals("73") ||
                        getChannel(App.getSdkContext()).equals("78") ||
                        getChannel(App.getSdkContext()).equals("80") ||
                        getChannel(App.getSdkContext()).equals("90") ||
                        getChannel(App.getSdkContext()).equals("92") ||
                        getChannel(App.getSdkContext()).equals("109") ||
                        getChannel(App.getSdkContext()).equals("110") ||
                        getChannel(App.getSdkContext()).equals("111") ||
                        getChannel(App.getSdkContext()).equals("114") ||
                        getChannel(App.getSdkContext()).equals("115") ||
                        getChannel(App.getSdkContext()).equals("116") ||
                        getChannel(App.getSdkContext()).equals("117") ||
                        getChannel(App.getSdkContext()).equals("120") ||
                        getChannel(App.getSdkContext()).equals("123") ||
                        getChannel(App.getSdkContext()).equals("130") ||
                        getChannel(App.getSdkContext()).equals("131") ||
                        getChannel(App.getSdkContext()).equals("132") ||
                        getChannel(App.getSdkContext()).equals("133") ||
                        getChannel(App.getSdkContext()).equals("136") ||
                        getChannel(App.getSdkContext()).equals("138") ||
                        getChannel(App.getSdkContext()).equals("139") ||
                        getChannel(App.getSdkContext()).equals("141") ||
                        getChannel(App.getSdkContext()).equals("142") ||
                        getChannel(App.getSdkContext()).equals("143") ||
                        getChannel(App.getSdkContext()).equals("144") ||
                        getChannel(App.getSdkContext()).equals("145") ||
                        getChannel(App.getSdkContext()).equals("146") ||
                        getChannel(App.getSdkContext()).equals("148") ||
                        getChannel(App.getSdkContext()).equals("149") ||
                        getChannel(App.getSdkContext()).equals("150") ||
                        getChannel(App.getSdkContext()).equals("152") ||
                        getChannel(App.getSdkContext()).equals("161") ||
                        getChannel(App.getSdkContext()).equals("164") ||
                        getChannel(App.getSdkContext()).equals("165") ||
                        getChannel(App.getSdkContext()).equals("166") ||
                        getChannel(App.getSdkContext()).equals("167") ||
                        getChannel(App.getSdkContext()).equals("169") ||
                        getChannel(App.getSdkContext()).equals("173") ||
                        getChannel(App.getSdkContext()).equals("202") ||
                        getChannel(App.getSdkContext()).equals("203") ||
                        getChannel(App.getSdkContext()).equals("211") ||
                        getChannel(App.getSdkContext()).equals("214") ||
                        getChannel(App.getSdkContext()).equals("224") ||
                        getChannel(App.getSdkContext()).equals("226") ||
                        getChannel(App.getSdkContext()).equals("234") ||
                        getChannel(App.getSdkContext()).equals("241") ||
                        getChannel(App.getSdkContext()).equals("242") ||
                        getChannel(App.getSdkContext()).equals("243") ||
                        getChannel(App.getSdkContext()).equals("244") ||
                        getChannel(App.getSdkContext()).equals("265") ||
                        getChannel(App.getSdkContext()).equals("266") ||
                        getChannel(App.getSdkContext()).equals("286") ||
                        getChannel(App.getSdkContext()).equals("287") ||
                        getChannel(App.getSdkContext()).equals("290") ||
                        getChannel(App.getSdkContext()).equals("296") ||
                        getChannel(App.getSdkContext()).equals("297") ||
                        getChannel(App.getSdkContext()).equals("319") ||
                        getChannel(App.getSdkContext()).equals("322") ||
                        getChannel(App.getSdkContext()).equals("323") ||
                        getChannel(App.getSdkContext()).equals("324") ||
                        getChannel(App.getSdkContext()).equals("325") ||
                        getChannel(App.getSdkContext()).equals("326") ||
                        getChannel(App.getSdkContext()).equals("327") ||
                        getChannel(App.getSdkContext()).equals("331") ||
                        getChannel(App.getSdkContext()).equals("332") ||
                        getChannel(App.getSdkContext()).equals("333") ||
                        getChannel(App.getSdkContext()).equals("334") ||
                        getChannel(App.getSdkContext()).equals("335") ||
                        getChannel(App.getSdkContext()).equals("336") ||
                        getChannel(App.getSdkContext()).equals("342") ||
                        getChannel(App.getSdkContext()).equals("343") ||
                        getChannel(App.getSdkContext()).equals("344") ||
                        getChannel(App.getSdkContext()).equals("345") ||
                        getChannel(App.getSdkContext()).equals("346") ||
                        getChannel(App.getSdkContext()).equals("347") ||
                        getChannel(App.getSdkContext()).equals("350") ||
                        getChannel(App.getSdkContext()).equals("351");
    }

    /**
     * True for 19 ids. Most are also in isChannelTypeE, but "247" and "254" are not, and those two
     * are in isChannelTypeG instead, so a true result here does not imply membership in any single
     * other group.
     */
    public static boolean isChannelTypeF() {
        return
                getChannel(App.getSdkContext()).equals("2") ||
                        getChannel(App.getSdkContext()).equals("14") ||
                        getChannel(App.getSdkContext()).equals("28") ||
                        getChannel(App.getSdkContext()).equals("44") ||
                        getChannel(App.getSdkContext()).equals("66") ||
                        getChannel(App.getSdkContext()).equals("73") ||
                        getChannel(App.getSdkContext()).equals("120") ||
                        getChannel(App.getSdkContext()).equals("131") ||
                        getChannel(App.getSdkContext()).equals("144") ||
                        getChannel(App.getSdkContext()).equals("148") ||
                        getChannel(App.getSdkContext()).equals("166") ||
                        getChannel(App.getSdkContext()).equals("241") ||
                        getChannel(App.getSdkContext()).equals("247") ||
                        getChannel(App.getSdkContext()).equals("254") ||
                        getChannel(App.getSdkContext()).equals("287") ||
                        getChannel(App.getSdkContext()).equals("290") ||
                        getChannel(App.getSdkContext()).equals("324") ||
                        getChannel(App.getSdkContext()).equals("333") ||
                        getChannel(App.getSdkContext()).equals("344");
    }

    /**
     * The largest list, checked in rising order with one getChannel call per comparison, so a
     * non-member such as "21" walks the entire chain. Every id of isChannelTypeA and of
     * isChannelTypeI appears in this list, and "91" here is the single id of isChannelTypeL.
     */
    public static boolean isChannelTypeG() {
        return
                getChannel(App.getSdkContext()).equals("8") ||
                        getChannel(App.getSdkContext()).equals("9") ||
                        getChannel(App.getSdkContext()).equals("10") ||
                        getChannel(App.getSdkContext()).equals("15") ||
                        getChannel(App.getSdkContext()).equals("16") ||
                        getChannel(App.getSdkContext()).equals("17") ||
                        getChannel(App.getSdkContext()).equals("19") ||
                        getChannel(App.getSdkContext()).equals("20") ||
                        getChannel(App.getSdkContext()).equals("24") ||
                        getChannel(App.getSdkContext()).equals("25") ||
                        getChannel(App.getSdkContext()).equals("26") ||
                        getChannel(App.getSdkContext()).equals("30") ||
                        getChannel(App.getSdkContext()).equals("33") ||
                        getChannel(App.getSdkContext()).equals("34") ||
                        getChannel(App.getSdkContext()).equals("37") ||
                        getChannel(App.getSdkContext()).equals("38") ||
                        getChannel(App.getSdkContext()).equals("41") ||
                        getChannel(App.getSdkContext()).equals("42") ||
                        getChannel(App.getSdkContext()).equals("43") ||
                        getChannel(App.getSdkContext()).equals("45") ||
                        getChannel(App.getSdkContext()).equals("46") ||
                        getChannel(App.getSdkContext()).equals("47") ||
                        getChannel(App.getSdkContext()).equals("48") ||
                        getChannel(App.getSdkContext()).equals("49") ||
                        getChannel(App.getSdkContext()).equals("50") ||
                        getChannel(App.getSdkContext()).equals("52") ||
                        getChannel(App.getSdkContext()).equals("53") ||
                        getChannel(App.getSdkContext()).equals("54") ||
                        getChannel(App.getSdkContext()).equals("55") ||
                        getChannel(App.getSdkContext()).equals("61") ||
                        getChannel(App.getSdkContext()).equals("63") ||
                        getChannel(App.getSdkContext()).equals("65") ||
                        getChannel(App.getSdkContext()).equals("68") ||
                        getChannel(App.getSdkContext()).equals("70") ||
                        getChannel(App.getSdkContext()).equals("74") ||
                        getChannel(App.getSdkContext()).equals("76") ||
                        getChannel(App.getSdkContext()).equals("77") ||
                        getChannel(App.getSdkContext()).equals("84") ||
                        getChannel(App.getSdkContext()).equals("85") ||
                        getChannel(App.getSdkContext()).equals("87") ||
                        getChannel(App.getSdkContext()).equals("88") ||
                        getChannel(App.getSdkContext()).equals("91") ||
                        getChannel(App.getSdkContext()).equals("93") ||
                        getChannel(App.getSdkContext()).equals("94") ||
                        getChannel(App.getSdkContext()).equals("95") ||
                        getChannel(App.getSdkContext()).equals("99") ||
                        getChannel(App.getSdkContext()).equals("100") ||
                        getChannel(App.getSdkContext()).equals("101") ||
                        getChannel(App.getSdkContext()).equals("103") ||
                        getChannel(App.getSdkContext()).equals("104") ||
                        getChannel(App.getSdkContext()).equals("106") ||
                        getChannel(App.getSdkContext()).equals("108") ||
                        getChannel(App.getSdkContext()).equals("118") ||
                        getChannel(App.getSdkContext()).equals("121") ||
                        getChannel(App.getSdkContext()).equals("122") ||
                        getChannel(App.getSdkContext()).equals("124") ||
                        getChannel(App.getSdkContext()).equals("125") ||
                        getChannel(App.getSdkContext()).equals("126") ||
                        getChannel(App.getSdkContext()).equals("127") ||
                        getChannel(App.getSdkContext()).equals("128") ||
                        getChannel(App.getSdkContext()).equals("134") ||
                        getChannel(App.getSdkContext()).equals("135") ||
                        getChannel(App.getSdkContext()).equals("140") ||
                        getChannel(App.getSdkContext()).equals("147") ||
                        getChannel(App.getSdkContext()).equals("151") ||
                        getChannel(App.getSdkContext()).equals("153") ||
                        getChannel(App.getSdkContext()).equals("154") ||
                        getChannel(App.getSdkContext()).equals("155") ||
                        getChannel(App.getSdkContext()).equals("156") ||
                        getChannel(App.getSdkContext()).equals("157") ||
                        getChannel(App.getSdkContext()).equals("158") ||
                        getChannel(App.getSdkContext()).equals("160") ||
                        getChannel(App.getSdkContext()).equals("162") ||
                        getChannel(App.getSdkContext()).equals("163") ||
                        getChannel(App.getSdkContext()).equals("170") ||
                        getChannel(App.getSdkContext()).equals("171") ||
                        getChannel(App.getSdkContext()).equals("174") ||
                        getChannel(App.getSdkContext()).equals("175") ||
                        getChannel(App.getSdkContext()).equals("176") ||
                        getChannel(App.getSdkContext()).equals("177") ||
                        getChannel(App.getSdkContext()).equals("178") ||
                        getChannel(App.getSdkContext()).equals("179") ||
                        getChannel(App.getSdkContext()).equals("180") ||
                        getChannel(App.getSdkContext()).equals("181") ||
                        getChannel(App.getSdkContext()).equals("182") ||
                        getChannel(App.getSdkContext()).equals("183") ||
                        getChannel(App.getSdkContext()).equals("184") ||
                        getChannel(App.getSdkContext()).equals("185") ||
                        getChannel(App.getSdkContext()).equals("186") ||
                        getChannel(App.getSdkContext()).equals("187") ||
                        getChannel(App.getSdkContext()).equals("188") ||
                        getChannel(App.getSdkContext()).equals("192") ||
                        getChannel(App.getSdkContext()).equals("193") ||
                        getChannel(App.getSdkContext()).equals("194") ||
                        getChannel(App.getSdkContext()).equals("197") ||
                        getChannel(App.getSdkContext()).equals("199") ||
                        getChannel(App.getSdkContext()).equals("200") ||
                        getChannel(App.getSdkContext()).equals("201") ||
                        getChannel(App.getSdkContext()).equals("204") ||
                        getChannel(App.getSdkContext()).equals("205") ||
                        getChannel(App.getSdkContext()).equals("206") ||
                        getChannel(App.getSdkContext()).equals("207") ||
                        getChannel(App.getSdkContext()).equals("208") ||
                        getChannel(App.getSdkContext()).equals("209") ||
                        getChannel(App.getSdkContext()).equals("210") ||
                        getChannel(App.getSdkContext()).equals("212") ||
                        getChannel(App.getSdkContext()).equals("213") ||
                        getChannel(App.getSdkContext()).equals("214") ||
                        getChannel(App.getSdkContext()).equals("215") ||
                        getChannel(App.getSdkContext()).equals("217") ||
                        getChannel(App.getSdkContext()).equals("218") ||
                        getChannel(App.getSdkContext()).equals("219") ||
                        getChannel(App.getSdkContext()).equals("220") ||
                        getChannel(App.getSdkContext()).equals("221") ||
                        getChannel(App.getSdkContext()).equals("222") ||
                        getChannel(App.getSdkContext()).equals("223") ||
                        getChannel(App.getSdkContext()).equals("225") ||
                        getChannel(App.getSdkContext()).equals("227") ||
                        getChannel(App.getSdkContext()).equals("229") ||
                        getChannel(App.getSdkContext()).equals("237") ||
                        getChannel(App.getSdkContext()).equals("239") ||
                        getChannel(App.getSdkContext()).equals("245") ||
                        getChannel(App.getSdkContext()).equals("247") ||
                        getChannel(App.getSdkContext()).equals("249") ||
                        getChannel(App.getSdkContext()).equals("251") ||
                        getChannel(App.getSdkContext()).equals("254") ||
                        getChannel(App.getSdkContext()).equals("255") ||
                        getChannel(App.getSdkContext()).equals("256") ||
                        getChannel(App.getSdkContext()).equals("261") ||
                        getChannel(App.getSdkContext()).equals("262") ||
                        getChannel(App.getSdkContext()).equals("263") ||
                        getChannel(App.getSdkContext()).equals("271") ||
                        getChannel(App.getSdkContext()).equals("272") ||
                        getChannel(App.getSdkContext()).equals("273") ||
                        getChannel(App.getSdkContext()).equals("274") ||
                        getChannel(App.getSdkContext()).equals("275") ||
                        getChannel(App.getSdkContext()).equals("276") ||
                        getChannel(App.getSdkContext()).equals("277") ||
                        getChannel(App.getSdkContext()).equals("278") ||
                        getChannel(App.getSdkContext()).equals("279") ||
                        getChannel(App.getSdkContext()).equals("280") ||
                        getChannel(App.getSdkContext()).equals("281") ||
                        getChannel(App.getSdkContext()).equals("282") ||
                        getChannel(App.getSdkContext()).equals("283") ||
                        getChannel(App.getSdkContext()).equals("289") ||
                        getChannel(App.getSdkContext()).equals("291") ||
                        getChannel(App.getSdkContext()).equals("298") ||
                        getChannel(App.getSdkContext()).equals("300") ||
                        getChannel(App.getSdkContext()).equals("301") ||
                        getChannel(App.getSdkContext()).equals("302") ||
                        getChannel(App.getSdkContext()).equals("303") ||
                        getChannel(App.getSdkContext()).equals("304") ||
                        getChannel(App.getSdkContext()).equals("305") ||
                        getChannel(App.getSdkContext()).equals("306") ||
                        getChannel(App.getSdkContext()).equals("307") ||
                        getChannel(App.getSdkContext()).equals("308") ||
                        getChannel(App.getSdkContext()).equals("309") ||
                        getChannel(App.getSdkContext()).equals("310") ||
                        getChannel(App.getSdkContext()).equals("311") ||
                        getChannel(App.getSdkContext()).equals("312") ||
                        getChannel(App.getSdkContext()).equals("313") ||
                        getChannel(App.getSdkContext()).equals("314") ||
                        getChannel(App.getSdkContext()).equals("315") ||
                        getChannel(App.getSdkContext()).equals("316") ||
                        getChannel(App.getSdkContext()).equals("317") ||
                        getChannel(App.getSdkContext()).equals("318") ||
                        getChannel(App.getSdkContext()).equals("328") ||
                        getChannel(App.getSdkContext()).equals("329") ||
                        getChannel(App.getSdkContext()).equals("337") ||
                        getChannel(App.getSdkContext()).equals("338") ||
                        getChannel(App.getSdkContext()).equals("339") ||
                        getChannel(App.getSdkContext()).equals("340") ||
                        getChannel(App.getSdkContext()).equals("348") ||
                        getChannel(App.getSdkContext()).equals("349") ||
                        getChannel(App.getSdkContext()).equals("353") ||
                        getChannel(App.getSdkContext()).equals("354") ||
                        getChannel(App.getSdkContext()).equals("355");
    }

    /**
     * Matches ids in rising order, stopping at the first hit. Many ids are shared with
     * isChannelTypeG, but "105" and "246" are present here and absent there. The result feeds
     * isChannelUnrestricted, where a true answer makes that method return false.
     */
    public static boolean isChannelTypeH() {
        return
                getChannel(App.getSdkContext()).equals("8") ||
                        getChannel(App.getSdkContext()).equals("15") ||
                        getChannel(App.getSdkContext()).equals("30") ||
                        getChannel(App.getSdkContext()).equals("33") ||
                        getChannel(App.getSdkContext()).equals("34") ||
                        getChannel(App.getSdkContext()).equals("38") ||
                        getChannel(App.getSdkContext()).equals("42") ||
                        getChannel(App.getSdkContext()).equals("46") ||
                        getChannel(App.getSdkContext()).equals("48") ||
                        getChannel(App.getSdkContext()).equals("49") ||
                        getChannel(App.getSdkContext()).equals("52") ||
                        getChannel(App.getSdkContext()).equals("53") ||
                        getChannel(App.getSdkContext()).equals("61") ||
                        getChannel(App.getSdkContext()).equals("63") ||
                        getChannel(App.getSdkContext()).equals("76") ||
                        getChannel(App.getSdkContext()).equals("77") ||
                        getChannel(App.getSdkContext()).equals("84") ||
                        getChannel(App.getSdkContext()).equals("101") ||
                        getChannel(App.getSdkContext()).equals("105") ||
                        getChannel(App.getSdkContext()).equals("108") ||
                        getChannel(App.getSdkContext()).equals("118") ||
                        getChannel(App.getSdkContext()).equals("121") ||
                        getChannel(App.getSdkContext()).equals("124") ||
                        getChannel(App.getSdkContext()).equals("125") ||
                        getChannel(App.getSdkContext()).equals("126") ||
                        getChannel(App.getSdkContext()).equals("127") ||
                        getChannel(App.getSdkContext()).equals("128") ||
                        getChannel(App.getSdkContext()).equals("135") ||
                        getChannel(App.getSdkContext()).equals("154") ||
                        getChannel(App.getSdkContext()).equals("155") ||
                        getChannel(App.getSdkContext()).equals("156") ||
                        getChannel(App.getSdkContext()).equals("157") ||
                        getChannel(App.getSdkContext()).equals("158") ||
                        getChannel(App.getSdkContext()).equals("160") ||
                        getChannel(App.getSdkContext()).equals("170") ||
                        getChannel(App.getSdkContext()).equals("179") ||
                        getChannel(App.getSdkContext()).equals("181") ||
                        getChannel(App.getSdkContext()).equals("182") ||
                        getChannel(App.getSdkContext()).equals("183") ||
                        getChannel(App.getSdkContext()).equals("184") ||
                        getChannel(App.getSdkContext()).equals("185") ||
                        getChannel(App.getSdkContext()).equals("186") ||
                        getChannel(App.getSdkContext()).equals("187") ||
                        getChannel(App.getSdkContext()).equals("188") ||
                        getChannel(App.getSdkContext()).equals("192") ||
                        getChannel(App.getSdkContext()).equals("193") ||
                        getChannel(App.getSdkContext()).equals("194") ||
                        getChannel(App.getSdkContext()).equals("197") ||
                        getChannel(App.getSdkContext()).equals("204") ||
                        getChannel(App.getSdkContext()).equals("206") ||
                        getChannel(App.getSdkContext()).equals("207") ||
                        getChannel(App.getSdkContext()).equals("209") ||
                        getChannel(App.getSdkContext()).equals("210") ||
                        getChannel(App.getSdkContext()).equals("214") ||
                        getChannel(App.getSdkContext()).equals("215") ||
                        getChannel(App.getSdkContext()).equals("218") ||
                        getChannel(App.getSdkContext()).equals("219") ||
                        getChannel(App.getSdkContext()).equals("237") ||
                        getChannel(App.getSdkContext()).equals("245") ||
                        getChannel(App.getSdkContext()).equals("246") ||
                        getChannel(App.getSdkContext()).equals("249") ||
                        getChannel(App.getSdkContext()).equals("262") ||
                        getChannel(App.getSdkContext()).equals("263") ||
                        getChannel(App.getSdkContext()).equals("271") ||
                        getChannel(App.getSdkContext()).equals("272");
    }

    /**
     * True for 11 ids, each also listed in isChannelTypeG. "34" here overlaps with isChannelTypeC,
     * isChannelTypeH and isChannelTypeK as well.
     */
    public static boolean isChannelTypeI() {
        return
                getChannel(App.getSdkContext()).equals("9") ||
                        getChannel(App.getSdkContext()).equals("10") ||
                        getChannel(App.getSdkContext()).equals("19") ||
                        getChannel(App.getSdkContext()).equals("34") ||
                        getChannel(App.getSdkContext()).equals("37") ||
                        getChannel(App.getSdkContext()).equals("41") ||
                        getChannel(App.getSdkContext()).equals("65") ||
                        getChannel(App.getSdkContext()).equals("70") ||
                        getChannel(App.getSdkContext()).equals("95") ||
                        getChannel(App.getSdkContext()).equals("100") ||
                        getChannel(App.getSdkContext()).equals("104");
    }

    /**
     * Unlike the equals chains, this builds a fresh three-element list on each call and makes one
     * getChannel call. ArrayList.contains compares with equals and accepts null, so a null channel
     * returns false here instead of throwing. Channel "13" returns true; "14" returns false.
     */
    public static boolean isChannelTypeJ() {
        List<String> channels = new ArrayList<>();
        channels.add("4");
        channels.add("13");
        channels.add("27");

        // The if/else returns exactly the boolean that contains produced.
        if (channels.contains(getChannel(App.getSdkContext())))
            return true;
        else
            return false;
    }

    /**
     * Covers the seven consecutive ids "113" to "119". They are spread over other groups: "113"
     * and "119" are in isChannelTypeB, "114" to "117" in isChannelTypeE, and "118" in
     * isChannelTypeG and isChannelTypeH. The result is used by verifyChannel.
     */
    public static boolean isChannelRangeC() {
        return
                getChannel(App.getSdkContext()).equals("113") ||
                        getChannel(App.getSdkContext()).equals("114") ||
                        getChannel(App.getSdkContext()).equals("115") ||
                        getChannel(App.getSdkContext()).equals("116") ||
                        getChannel(App.getSdkContext()).equals("117") ||
                        getChannel(App.getSdkContext()).equals("118") ||
                        getChannel(App.getSdkContext()).equals("119");
    }

    /**
     * Single comparison with "34". Any channel true here is also true for isChannelTypeC,
     * isChannelTypeG, isChannelTypeH and isChannelTypeI.
     */
    public static boolean isChannelTypeK() {
        return getChannel(App.getSdkContext()).equals("34");
    }

    /**
     * Single comparison with "91", an id that also satisfies isChannelTypeG.
     */
    public static boolean isChannelTypeL() {
        return getChannel(App.getSdkContext()).equals("91");
    }

    /**
     * True for "87" or "256". "87" also satisfies isChannelTypeA and isChannelTypeG; "256" is in
     * isChannelTypeG too.
     */
    public static boolean isChannelTypeM() {
        return
                getChannel(App.getSdkContext()).equals("87") ||
                        getChannel(App.getSdkContext()).equals("256");
    }

    /**
     * Single comparison with "21". No other list in this class contains "21", so this is the only
     * predicate that can be true for it, and isChannelUnrestricted also returns true for it.
     */
    public static boolean isChannelTypeN() {
        return getChannel(App.getSdkContext()).equals("21");
    }

    /**
     * True only when the channel belongs to none of the five groups named. The && chain stops at
     * the first membership, so isChannelTypeE is always evaluated and the later ones only as
     * needed. For "266": E is true, so the result is false after that single predicate. For "21"
     * or the "Test" fallback, all five are false, so the result is true.
     */
    public static boolean isChannelUnrestricted() {
        return !isChannelTypeE() && !isChannelTypeH() && !isChannelTypeB() && !isChannelTypeI() && !isChannelTypeA();
    }

    // Runs the channel checks but always returns true
    public static boolean verifyChannel() {
        // The negated chain holds only when the channel is none of the 13 listed ids and
        // isChannelRangeC is false. Because && short-circuits, channel "3" fails the first test,
        // skipping both isChannelRangeC and the inner call.
        if (
                !getChannel(App.getSdkContext()).equals("3") &&
                        !getChannel(App.getSdkContext()).equals("90") &&
                        !getChannel(App.getSdkContext()).equals("111") &&
                        !getChannel(App.getSdkContext()).equals("133") &&
                        !getChannel(App.getSdkContext()).equals("142") &&
                        !getChannel(App.getSdkContext()).equals("149") &&
                        !getChannel(App.getSdkContext()).equals("164") &&
                        !getChannel(App.getSdkContext()).equals("174") &&
                        !getChannel(App.getSdkContext()).equals("175") &&
                        !getChannel(App.getSdkContext()).equals("176") &&
                        !getChannel(App.getSdkContext()).equals("177") &&
                        !getChannel(App.getSdkContext()).equals("266") &&
                        !getChannel(App.getSdkContext()).equals("286") &&
                        !isChannelRangeC()) {
            // The boolean returned here is discarded; the call only repeats getChannel lookups and
            // their cache-hit logging. For channel "50", every negated test passes, so this runs,
            // yields false, and the method still returns true below.
            isChannelTypeA();
        }
        return true;
    }

    /**
     * Forwards to sendEventFull with empty strings for both extras. The receiving body is empty,
     * so nothing is sent and none of the arguments, null included, are read.
     */
    public void sendEvent(Context context, String tag, String category, String action, String value) {
        sendEventFull(context, tag, category, action, value, "", "");
    }

    /**
     * Forwards with extra1 passed through and an empty second extra. Like the other forwarding
     * helpers, the result depends only on sendEventFull, whose body does nothing.
     */
    public void sendEventWithExtras(Context context, String tag, String category, String action, String value, String extra1) {
        sendEventFull(context, tag, category, action, value, extra1, "");
    }

    /**
     * Forwards with an empty action and empty extras, placing value in the value slot. The call
     * therefore has no observable effect.
     */
    public void sendShortEvent(Context context, String tag, String category, String value) {
        sendEventFull(context, tag, category, "", value, "", "");
    }

    /**
     * Has no body; the user id is never read or stored, so repeated calls with the same or
     * different ids behave identically.
     */
    public void logUserEvent(Context context, String tag, String userId) {
        // intentionally empty
    }

    /**
     * Target of the three forwarding helpers above. With no statements, every one of its seven
     * parameters goes unread and the call returns at once.
     */
    public void sendEventFull(Context context, String tag, String category, String action, String value, String extra1, String extra2) {
        // intentionally empty
    }

    /**
     * Static and empty, so it can be called before getInstance and leaves every field, including
     * the singleton, untouched.
     */
    public static void doNothing() {
        // intentionally empty
    }

    /**
     * The event name is never read, so null or an empty string behaves the same as any other
     * value.
     */
    public static void reportEvent(String eventName) {
        // call safe: nothing happens
    }
}
