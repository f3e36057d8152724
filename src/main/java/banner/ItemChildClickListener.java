/*
 * Callback that receives an item, its position and the clicked child view.
 */
package banner;

import android.view.View;

public interface ItemChildClickListener<T> {
    void onItemChildClick(T item, int position, View view);
}
