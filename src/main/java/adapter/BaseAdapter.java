/*
 * Abstract per-item binding for a list of T: subclasses must implement convert to fill a
 * BaseViewHolder, while the defaults ignore clicks, return false for long clicks and give every
 * item view type 0.
 */
package adapter;

import android.view.View;

import com.faceunity.nama.base.BaseViewHolder;

public abstract class BaseAdapter<T> {

  /**
   * 将数据绑定到 {@link BaseViewHolder}
   */
  public abstract void convert(int layoutId, BaseViewHolder holder, T model, int position);

  public void onItemClick(View view, T model, int position) {
  }

  public boolean onItemLongClick(View view, T model, int position) {
    return false;
  }

  public int getItemViewType(T model, int position){
    return 0;
  }

}
