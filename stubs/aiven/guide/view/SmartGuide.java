// Stand-in: SmartGuide overlay library (a dimmed layer over the screen with a guide picture).
package aiven.guide.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import aiven.guide.view.layer.GuidView;
import clip.AlbumItem;
import clip.EventBusHelper;
import panel.DynamicVideoPresenter;

/**
 * Shows the guide picture (a layout or a drawable) on a dimmed layer over the activity, placed
 * beside the anchor view or by its alignment and offsets. A tap on the picture goes to the
 * listener's MlmmM, a tap elsewhere to MlmlMml; lMl11 takes the layer away.
 */
public class SmartGuide {
    public enum AlignX { ALIGN_LEFT, ALIGN_RIGHT }

    public enum AlignY { ALIGN_TOP, ALIGN_BOTTOM }

    public interface lMl11_2 {
        void MlmmM(SmartGuide guide, GuidView view, String tag);

        void MlmlMml(SmartGuide guide, GuidView view, String tag);

        boolean lMl11(SmartGuide guide);
    }

    public interface MlmmM_2<T> {
        T MlmmM();
    }

    public interface mM1Mm_2 {
        DynamicVideoPresenter MlmmM();
    }

    private final Activity activity;
    private String tag;
    private MlmmM_2<EventBusHelper> anchorClip;
    private MlmmM_2<AlbumItem> freeClip;
    private mM1Mm_2 panel;
    private lMl11_2 listener;
    private FrameLayout layer;

    private SmartGuide(Activity activity) {
        this.activity = activity;
    }

    public static SmartGuide mlMlMlmml(Activity activity) {
        return new SmartGuide(activity);
    }

    public SmartGuide MlmlMml(int gravity) {
        return this;
    }

    public SmartGuide Mm11lml(String tag) {
        this.tag = tag;
        return this;
    }

    public SmartGuide Mm11lml(MlmmM_2<EventBusHelper> clip) {
        this.anchorClip = clip;
        return this;
    }

    public SmartGuide mlMlMlmml(MlmmM_2<AlbumItem> clip) {
        this.freeClip = clip;
        return this;
    }

    public SmartGuide MlM1MMm1(mM1Mm_2 panel) {
        this.panel = panel;
        return this;
    }

    public SmartGuide l1lll(lMl11_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the layer. */
    public void lmM11Mm() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(0xB3000000);
        GuidView guidView = new GuidView(activity);
        DynamicVideoPresenter p = panel == null ? null : panel.MlmmM();
        if (p != null && p.layoutRes != 0) {
            if ("layout".equals(activity.getResources().getResourceTypeName(p.layoutRes))) {
                LayoutInflater.from(activity).inflate(p.layoutRes, guidView, true);
            } else {
                ImageView picture = new ImageView(activity);
                picture.setImageResource(p.layoutRes);
                guidView.addView(picture);
            }
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                p != null && p.width > 0 ? p.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                p != null && p.height > 0 ? p.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        EventBusHelper anchored = anchorClip == null ? null : anchorClip.MlmmM();
        if (anchored != null && anchored.anchor != null) {
            int[] at = new int[2];
            anchored.anchor.getLocationInWindow(at);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = at[0] + anchored.offsetX;
            lp.topMargin = at[1] + anchored.anchor.getHeight() + anchored.offsetY;
            if (anchored.backgroundRes != 0) guidView.setBackgroundResource(anchored.backgroundRes);
        } else {
            AlbumItem free = freeClip == null ? null : freeClip.MlmmM();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = free == null ? 0 : free.offsetX;
            lp.topMargin = free == null ? 0 : free.marginY;
        }
        layer.addView(guidView, lp);
        guidView.setOnClickListener(v -> {
            if (listener != null) listener.MlmmM(this, guidView, tag);
        });
        layer.setOnClickListener(v -> {
            if (listener != null) listener.MlmlMml(this, guidView, tag);
        });
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the layer away. */
    public void lMl11() {
        if (layer != null && layer.getParent() != null) ((ViewGroup) layer.getParent()).removeView(layer);
    }
}
