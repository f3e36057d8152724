// Stand-in: XPopup image viewer (told when the viewer moves to another image).
package viewer;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public interface SourceViewUpdateListener {
    void onSourceViewUpdate(@NonNull BasePopupView popupView, int position);
}
