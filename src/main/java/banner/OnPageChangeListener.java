/*
 * Page-change callback for scroll progress with pixel offset, page selection and scroll-state
 * changes.
 */
package banner;

import androidx.annotation.Px;

/**
 * 默认监听者接口
 */
public interface OnPageChangeListener {

  void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

}
