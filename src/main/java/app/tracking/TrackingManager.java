/*
 * Exposes static entry points for ad and device tracking. Init, device id, SDK version,
 * startTracking and getEvent forward straight to the singleton returned by DnaBridge.lMl11().
 * Touch events go to AdEventRecorder, while ad events are first built into a string by
 * AdEventRecorder.buildEvent and then handed to the bridge. A public static flags bitmask starts
 * from DeviceConfig.DEFAULT_FLAGS and is read with getFlags and changed with setFlag.
 */
package app.tracking;

import android.content.Context;
import android.view.MotionEvent;

import com.device.config.DeviceConfig;
import com.reyun.dna.DnaBridge;

import app.event.AdEventRecorder;

public class TrackingManager {
    /**
     * Each flag constant is a single bit, so several can be combined in flags with bitwise OR.
     */
    public static final long FLAG_1 = 1L;
    public static final long FLAG_2 = 2L;

    public static final long FLAG_4 = 4L;

    public static final long FLAG_8 = 8L;

    public static final long FLAG_16 = 16L;

    public static final long FLAG_64 = 64L;

    public static long flags = DeviceConfig.DEFAULT_FLAGS;

    public static void init() {
        // Passes 0 and a null payload to the same bridge method that trackAdEvent calls with 10.
        DnaBridge.lMl11().MlmmM(0, null);
    }

    /**
     * 获取设备id
     *
     * @return 设备id
     */
    public static String getDeviceId() {
        return DnaBridge.lMl11().mmM1Ml1lMl();
    }

    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    public static String getSdkVersion() {
        return DnaBridge.lMl11().MlmlMml();
    }

    public static boolean startTracking(Context context, String appKey, String appId, String channelId, TrackingCallback callback) {
        // Returns the bridge's result unchanged; the callback is passed through as given.
        return DnaBridge.lMl11().mlMlMlmml(context, appKey, appId, channelId, callback);
    }

    /**
     * @param view 点击页面
     * @param adId 点击广告ID
     * @param ev   MotionEvent
     */
    public static void trackTouch(String view, final String adId, MotionEvent ev) {
        AdEventRecorder.recordTouch(view, adId, ev);
    }

    /**
     * 广告事件追踪
     *
     * @param adType 广告类型
     * @param adId   广告ID
     * @param view   广告所在页面
     * @param extra  额外参数
     * @param event  广告事件类型，具体见{@link AdEvent}常量
     */
    public static void trackAdEvent(String adType, int adId, String view, String extra, int event) {
        // An event code outside 1 to 4 maps to an empty name, which is still sent; adId is an int
        // here, unlike the String taken by trackTouch.
        String eventString = AdEventRecorder.buildEvent(adType, adId, view, extra, AdEvent.getName(event));
        DnaBridge.lMl11().MlmmM(10, eventString);
    }

    public static EventParams getEvent(Context activity) {
        return DnaBridge.lMl11().mM1Mm(activity);
    }


    /**
     * 广告事件
     */
    public static class AdEvent {
        /**
         * 广告加载
         */
        public static final int LOAD = 1;
        /**
         * 广告显示
         */
        public static final int SHOW = 2;
        /**
         * 广告点击
         */
        public static final int CLICK = 3;
        /**
         * 广告退出
         */
        public static final int CLOSE = 4;

        /**
         * 转换事件为对应 key
         *
         * @param event 事件
         */
        public static String getName(int event) {
            return nameOf(event);
        }

        public static String nameOf(int event) {
            // Unknown codes fall through the switch and keep this empty string; for example 5
            // gives "".
            String name = "";
            switch (event) {
                case LOAD:
                    name = "ad_load";
                    break;
                case SHOW:
                    name = "ad_show";
                    break;
                case CLICK:
                    name = "ad_click";
                    break;
                case CLOSE:
                    name = "ad_close";
                    break;
            }

            return name;
        }
    }

    public static long getFlags() {
        return flags;
    }

    public static void setFlag(long flag, boolean isSet) {
        // Sets or clears the given bits; for example flags 5 with setFlag(4, false) becomes 5 & ~4
        // = 1, and setFlag(2, true) then gives 3.
        flags = isSet ? flags | flag : flags & ~flag;
    }
}
