/*
 * Decides whether the device is foldable or large-screen, reports fold posture changes to a single
 * listener, and sets AutoSize design sizes from the window width in dp. isFoldable first tries
 * ROM-specific reflection: an Oplus feature flag, FtDeviceInfo, or a system property. Other
 * devices fall back to a density-based tablet test. Window bounds come from WindowManager on API
 * 30 and above, and from WindowMetricsCalculator below that, and are then converted to dp.
 * initTracker must run before registerListener, because registerListener dereferences tracker.
 * unregisterListener nulls tracker, so initTracker is needed again before the next registration.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.WindowMetricsCalculator;

import com.blankj.utilcode.util.SizeUtils;
import com.zy.gamapp.utils.RomChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.unit.Subunits;

// 判断是否是折叠屏
public class FoldScreenHelper {

    /**
     * An eager singleton created at class load. The field is public and not final, so it can be
     * reassigned.
     */
    public static FoldScreenHelper INSTANCE = new FoldScreenHelper();

    /**
     * Null until initTracker runs, and set back to null by unregisterListener.
     */
    public WindowInfoTrackerCallbackAdapter tracker;
    /**
     * Holds only one listener; each successful registerListener call replaces the previous one.
     */
    public FoldListener listener;
    /**
     * A single consumer instance is used for both adding and removing, so
     * removeWindowLayoutInfoListener can match the one that was added.
     */
    public LayoutInfoConsumer layoutConsumer = new LayoutInfoConsumer();

    public static FoldScreenHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the helper. Each call wraps a fresh WindowInfoTracker for the given context
     * in a new adapter.
     */
    public synchronized void initTracker(Context context) {
        tracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(context));
    }

    /**
     * 计算当前窗口及最大窗口的边界
     */
    public void logWindowMetrics(Activity activity) {
        // Below API 30 the Jetpack calculator is used, because WindowManager exposes window
        // metrics only from R onward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            WindowMetricsCalculator windowMetricsCalculator = WindowMetricsCalculator.getOrCreate();
            windowMetricsCalculator.computeCurrentWindowMetrics(activity).getBounds();
            windowMetricsCalculator.computeMaximumWindowMetrics(activity).getBounds();
        } else {
            WindowManager wm = activity.getWindowManager();
            wm.getCurrentWindowMetrics().getBounds();
            wm.getMaximumWindowMetrics().getBounds();
        }
    }

    /**
     * 最大窗口宽度是否超过600dp
     */
    public static boolean isMaxWidthLarge(Activity activity) {
        // Index 0 is the width in dp, and the comparison is strict. For example, 1800 px at
        // density 3 gives 600 dp, which returns false; any width above 600 dp returns true.
        int[] size = getMaxWindowSizeDp(activity);
        if (size[0] > 600) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 当前窗口宽度是否超过600dp
     */
    public static boolean isCurrentWidthLarge(Activity activity) {
        int[] size = getCurrentWindowSizeDp(activity);
        if (size[0] > 600) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns {widthDp, heightDp} for the largest window the activity could occupy. Math.abs keeps
     * the sizes non-negative even if the rect's edges are reversed.
     */
    public static int[] getMaxWindowSizeDp(Activity activity) {
        Rect maxBounds;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = activity.getWindowManager();
            maxBounds = wm.getMaximumWindowMetrics().getBounds();
        } else {
            WindowMetricsCalculator windowMetricsCalculator = WindowMetricsCalculator.getOrCreate();
            maxBounds = windowMetricsCalculator.computeMaximumWindowMetrics(activity).getBounds();
        }
        int maxWidth = Math.abs(maxBounds.right - maxBounds.left);
        int maxHeight = Math.abs(maxBounds.bottom - maxBounds.top);
        return new int[]{SizeUtils.px2dp(maxWidth), SizeUtils.px2dp(maxHeight)};
    }

    /**
     * Same conversion as getMaxWindowSizeDp, but for the current window, which in split or
     * multi-window mode can be narrower than the maximum.
     */
    public static int[] getCurrentWindowSizeDp(Activity activity) {
        Rect maxBounds;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = activity.getWindowManager();
            maxBounds = wm.getCurrentWindowMetrics().getBounds();
        } else {
            WindowMetricsCalculator windowMetricsCalculator = WindowMetricsCalculator.getOrCreate();
            maxBounds = windowMetricsCalculator.computeCurrentWindowMetrics(activity).getBounds();
        }
        int maxWidth = Math.abs(maxBounds.right - maxBounds.left);
        int maxHeight = Math.abs(maxBounds.bottom - maxBounds.top);
        return new int[]{SizeUtils.px2dp(maxWidth), SizeUtils.px2dp(maxHeight)};
    }

    /**
     * 多窗口特性
     */
    public static boolean isMultiDisplay() {
        // Calls the hidden SystemProperties.getInt through reflection with a default of 0. Only
        // the value 2 counts as multi-display, and any reflection failure yields false.
        boolean result = false;
        try {
            Class mClassType = Class.forName("android.os.SystemProperties");
            Method mGetInt = mClassType.getMethod("getInt", String.class, int.class);
            // getInt is static, so the receiver passed to invoke is ignored.
            int displayType = (int) mGetInt.invoke(mClassType, "persist.sys.muiltdisplay_type", 0);
            result = displayType == 2;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 平板组件判断
     */
    public static boolean isTablet(Context context) {
        /*
         * 获取设备的宽高、密度信息
         */
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = context.getResources().getDisplayMetrics().density;
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        //分别计算水平、垂直方向的长度（分别除以与屏幕密度相关联的值）
        float horizontalInches = deviceWidth / density;
        // Dividing pixels by density gives dp despite the variable names. For example, 1600x2560
        // px at density 2 gives 800x1280 dp.
        float verticalInches = deviceHeight / density;
        // Both sides must exceed 600 dp. A 1080x2400 px phone at density 2.75 gives about 393x873
        // dp and fails here.
        boolean layoutCondition = ((horizontalInches > 600) && (verticalInches > 600));
        // In portrait the ratio is below 1, so this test only matters in landscape. For example,
        // 2560x1080 dp gives about 2.37 and is rejected.
        boolean whRatioCondition = (horizontalInches / verticalInches) < 2;
        //如果你的设备同时满足两个条件，那么就倾向于认为是平板
        return (layoutCondition && whRatioCondition);
    }

    /**
     * 判断是否是折叠屏
     */
    public static boolean isFoldable(Context context) {
        // The first matching ROM type decides the answer alone. Only devices matching none of the
        // three ROM checks reach isTablet.
        if(RomChecker.isOplusRom()){
            return hasOplusFoldFeature();
        }else if(RomChecker.isFtRom()){
            return isFtFoldable();
        }else if(RomChecker.isMultiDisplayRom()){
            return isMultiDisplay();
        }
        return isTablet(context);
    }

    /**
     * 是否Oplus折叠屏
     */
    public static boolean hasOplusFoldFeature() {
        boolean result = false;
        try {
            // Reflects on the Oplus feature manager singleton and asks it for the fold hardware
            // feature. A non-Boolean result leaves the answer false, and only the four listed
            // exceptions are caught.
            Class<?> mClassType = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Method getInstanceMethod = mClassType.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null receiver.
            Object getInstance = getInstanceMethod.invoke(null);
            // getDeclaredMethod finds hasFeature only if it is declared on this class itself, not
            // inherited.
            Method hasFeatureMethod = mClassType.getDeclaredMethod("hasFeature", String.class);
            Object hasFeature = hasFeatureMethod.invoke(getInstance, "oplus.hardware.type.fold");
            if (hasFeature instanceof Boolean) {
                result = (boolean) hasFeature;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过FtDeviceInfo判断是否折叠屏
     */
    public static boolean isFtFoldable(){
        boolean result = false;
        try {
            Class<?> mClassType = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceTypeMethod = mClassType.getMethod("getDeviceType");
            // The call is static, so the receiver is ignored. equals on the literal returns false
            // for a null or non-String result.
            Object getDeviceType = getDeviceTypeMethod.invoke(mClassType);
            result = "foldable".equals(getDeviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 注册折叠状态监听，需先调用initTracker()
     */
    public void registerListener(Activity activity,FoldListener listener) {
        // On devices isFoldable rejects, nothing is stored or registered. Runnable::run delivers
        // each layout update on whichever thread the tracker calls back on.
        if (isFoldable(activity)) {
            this.listener = listener;
            tracker.addWindowLayoutInfoListener(activity, Runnable::run, layoutConsumer);
        }
    }

    /**
     * 反注册折叠状态监听
     */
    public void unregisterListener() {
        // The listener field is cleared, the consumer is removed and tracker is cleared.
        listener = null;
        // Guards against unregistering when initTracker never ran or a previous unregister already
        // cleared the tracker.
        if (tracker != null) {
            tracker.removeWindowLayoutInfoListener(layoutConsumer);
            tracker = null;
        }
    }

    /**
     * 平铺且分隔的折叠状态
     */
    public static boolean isFlatSeparating(FoldingFeature feature) {
        // A null feature yields false. The result is true only when the hinge is FLAT and the
        // feature reports that it separates the display.
        if (feature == null) {
            return false;
        }
        if (feature.getState() == FoldingFeature.State.FLAT) {
            if (feature.isSeparating()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 竖向折痕的半开状态
     */
    public static boolean isVerticalHalfOpened(FoldingFeature feature) {
        // True only when the feature is HALF_OPENED and its orientation is VERTICAL; null yields
        // false.
        if (feature == null) {
            return false;
        }
        if (feature.getState() == FoldingFeature.State.HALF_OPENED) {
            if (feature.getOrientation() == FoldingFeature.Orientation.VERTICAL) {
                return true;
            }
        }
        return false;
    }

    /**
     * 横向折痕的半开状态
     */
    public static boolean isHorizontalHalfOpened(FoldingFeature feature) {
        // The mirror of isVerticalHalfOpened, requiring HORIZONTAL orientation.
        if (feature == null) {
            return false;
        }
        if (feature.getState() == FoldingFeature.State.HALF_OPENED) {
            if (feature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
                return true;
            }
        }
        return false;
    }

    /**
     * 配置AutoSize
     */
    public void configureAutoSize() {
        // Replaces any adapt listener already set on AutoSize. The logic runs before each
        // adaptation and rewrites the shared UnitsManager settings.
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                if(activity == null){
                    return;
                }
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                // Raw pixel width and height from the activity's display metrics.
                int[] sizes = new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
                //尺寸为0时，不更改判断模式
                if (sizes[0] == 0 || sizes[1] == 0) {
                    // Returning early leaves whatever units and design size the previous
                    // adaptation set.
                    return;
                }
                //当前窗口最大可视宽度，屏幕左右放开足够宽度，为超过600dp.
                if (isMaxWidthLarge(activity)) {
                    //当前可视宽度也超过600dp时，按大屏设计尺寸适配
                    if (isCurrentWidthLarge(activity)) {
                        // Both the maximum and current widths exceed 600 dp. dp and sp scaling are
                        // turned off, millimetre subunits are used, and the design size is
                        // 1556x1395 in landscape or 1395x1556 otherwise.
                        AutoSizeConfig.getInstance().setCustomFragment(true).getUnitsManager()
                                .setSupportSP(false).setSupportDP(false).setSupportSubunits(Subunits.MM);
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            AutoSizeConfig.getInstance().getUnitsManager().setDesignWidth(sizes[0]).setDesignHeight(sizes[1]).setDesignSize(1556, 1395);
                        } else {
                            AutoSizeConfig.getInstance().getUnitsManager().setDesignWidth(sizes[0]).setDesignHeight(sizes[1]).setDesignSize(1395, 1556);
                        }
                    } else {
                        //此处进行折叠屏竖屏上屏时的UI适配
                        AutoSizeConfig.getInstance().setCustomFragment(true).getUnitsManager()
                                .setSupportSP(true).setSupportDP(true).setSupportSubunits(Subunits.IN);
                        // The maximum width is large but the current width is not. dp, sp and inch
                        // subunits are used, with a design size of 1334x750 in landscape or
                        // 750x1334 otherwise.
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            AutoSizeConfig.getInstance().getUnitsManager().setDesignWidth(sizes[0]).setDesignHeight(sizes[1]).setDesignSize(1334, 750);
                        } else {
                            AutoSizeConfig.getInstance().getUnitsManager().setDesignWidth(sizes[0]).setDesignHeight(sizes[1]).setDesignSize(750, 1334);
                        }
                    }
                } else {
                    //适配较小窗口，如：折叠屏待机、拼屏状态上屏的情况
                    AutoSizeConfig.getInstance().setCustomFragment(true).getUnitsManager()
                            .setSupportSP(true).setSupportDP(true).setSupportSubunits(Subunits.IN);
                    // The maximum width is 600 dp or less. The design size is always 750x1334,
                    // regardless of orientation.
                    AutoSizeConfig.getInstance().getUnitsManager().setDesignWidth(sizes[0]).setDesignHeight(sizes[1]).setDesignSize(750, 1334);
                }

            }

            // Nothing is done after adaptation.
            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }

        });
    }

    /**
     * Reads the field at call time, so a listener cleared by unregisterListener is seen by the
     * next layout event.
     */
    public static FoldListener getListener(FoldScreenHelper helper) {
        return helper.listener;
    }

    /**
     * A non-static inner class, bound to the helper that created it through FoldScreenHelper.this.
     */
    public class LayoutInfoConsumer implements Consumer<WindowLayoutInfo> {

        @Override
        public void accept(WindowLayoutInfo windowLayoutInfo) {
            // A null listener is ignored. Each layout change reports the fold state to the listener.
            FoldListener foldListener = getListener(FoldScreenHelper.this);
            if (foldListener == null) {
                return;
            }
            FoldingFeature feature = null;
            // Only the first FoldingFeature in the list is used; any other display features are
            // skipped.
            for (DisplayFeature displayFeature : windowLayoutInfo.getDisplayFeatures()) {
                if (displayFeature instanceof FoldingFeature) {
                    feature = (FoldingFeature) displayFeature;
                    break;
                }
            }
            // No folding feature is treated as closed: onFoldChanged(true) fires first, then
            // onClosed.
            if (feature == null) {
                foldListener.onFoldChanged(true);
                foldListener.onClosed();
                return;
            }
            // With a feature present, onFoldChanged(false) always fires. onFlat or onHalfOpened
            // follows only for those two states.
            foldListener.onFoldChanged(false);
            if (feature.getState() == FoldingFeature.State.FLAT) {
                foldListener.onFlat();
            } else if (feature.getState() == FoldingFeature.State.HALF_OPENED) {
                foldListener.onHalfOpened();
            }
        }

    }

    /**
     * 监听状态接口
     */
    public interface FoldListener {
        /**
         * closed is true only when the layout reports no folding feature.
         */
        void onFoldChanged(boolean closed);

        void onFlat();

        void onHalfOpened();

        void onClosed();
    }

}
