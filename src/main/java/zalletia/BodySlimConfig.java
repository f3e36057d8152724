/*
 * Static configuration for body slimming: the relative path of the body_slim bundle, the list of
 * slim options, and the parameter values for each option. getSlimItems and getSlimParams use the
 * same seven string keys, so a SlimItem can find its SlimParam by key. Both methods build fresh
 * collections on every call, so callers may change them without affecting one another.
 */
package zalletia;

import com.faceunity.nama.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import model.SlimItem;
import model.SlimParam;

public class BodySlimConfig {

  /**
   * File.separator joins the parts with the platform separator, giving graphics/body_slim.bundle
   * on Android.
   */
  public static final String BODY_SLIM_BUNDLE_PATH = "graphics" + File.separator + "body_slim.bundle";

  public static ArrayList<SlimItem> getSlimItems() {

    // List order follows the add calls; each item pairs a key, a label string and two selector
    // drawables, one named close and one named open.
    ArrayList<SlimItem> slimItems = new ArrayList<>();
    slimItems.add(new SlimItem("BodySlimStrength", R.string.zalletia, R.drawable.icon_body_zalletia_close_selector,
            R.drawable.icon_body_zalletia_open_selector));
    slimItems.add(new SlimItem("LegSlimStrength", R.string.long_legs, R.drawable.icon_body_stovepipe_close_selector,
            R.drawable.icon_body_stovepipe_open_selector));
    slimItems.add(new SlimItem("WaistSlimStrength", R.string.thin_waist, R.drawable.icon_body_waist_close_selector,
            R.drawable.icon_body_waist_open_selector));
    slimItems.add(new SlimItem("ShoulderSlimStrength", R.string.beautify_shoulder, R.drawable.icon_body_shoulder_close_selector,
            R.drawable.icon_body_shoulder_open_selector));
    slimItems.add(new SlimItem("HipSlimStrength", R.string.beautify_hip_slim, R.drawable.icon_body_hip_close_selector,
            R.drawable.icon_body_hip_open_selector));
    slimItems.add(new SlimItem("HeadSlim", R.string.beautify_head_slim, R.drawable.icon_body_little_head_close_selector,
            R.drawable.icon_body_little_head_open_selector));
    slimItems.add(new SlimItem("LegSlim", R.string.beautify_leg_thin_slim, R.drawable.icon_body_thin_leg_close_selector,
            R.drawable.icon_body_thin_leg_open_selector));
    return slimItems;
  }

  public static HashMap<String, SlimParam> getSlimParams() {
    // A key added to getSlimItems needs a matching entry here, or a lookup by that key returns
    // null.
    HashMap<String, SlimParam> slimParamMap = new HashMap<>();
    slimParamMap.put("BodySlimStrength", new SlimParam(0, 0, 0, 1));
    slimParamMap.put("LegSlimStrength", new SlimParam(0, 0, 0, 1));
    slimParamMap.put("WaistSlimStrength", new SlimParam(0, 0, 0, 1));
    // ShoulderSlimStrength is the only entry whose first two arguments are 0.5 instead of 0; all
    // seven share 0 and 1 as the last two.
    slimParamMap.put("ShoulderSlimStrength", new SlimParam(0.5, 0.5, 0, 1));
    slimParamMap.put("HipSlimStrength", new SlimParam(0, 0, 0, 1));
    slimParamMap.put("HeadSlim", new SlimParam(0, 0, 0, 1));
    slimParamMap.put("LegSlim", new SlimParam(0, 0, 0, 1));
    return slimParamMap;
  }
}
