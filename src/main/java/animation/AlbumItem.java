package animation;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;

/** A popup animator that shows and hides its popup at once, with no motion. */
public class AlbumItem extends PopupAnimator {
    public AlbumItem(View target, int animationDuration) {
        super(target, animationDuration);
    }
}
