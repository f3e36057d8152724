// Stand-in: the tab layout's badge sizing helper.
package MMMmMmM11;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public final class mM1Mm_2 {
    private mM1Mm_2() {
    }

    /** Makes the badge a size x size dot. */
    public static void MlmmM(MsgView view, int size) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = size;
        lp.height = size;
        view.setLayoutParams(lp);
    }
}
