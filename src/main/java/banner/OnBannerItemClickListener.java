/*
 * Callback for a banner tap; it hands on the tapped item, its position and the tapped view.
 */
package banner;

import android.view.View;

public interface OnBannerItemClickListener {
    void onItemClick(Object item, int position, View view);
}
