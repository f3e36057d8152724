package app.tab;

import androidx.annotation.DrawableRes;

/**
 * Each tab supplies its title and two drawable resource ids, one for the selected state and one
 * for the unselected state.
 */
public interface TabItem extends com.flyco.tablayout.listener.CustomTabEntity {

  /**
   * 获取标题
   *
   * @return 标题
   */
  String getTabTitle();

  /**
   * 获取选中时的icon
   *
   * @return icon
   */
  @DrawableRes
   int getTabSelectedIcon();

  /**
   * 获取未被选中时的icon
   *
   * @return icon
   */
  @DrawableRes
   int getTabUnselectedIcon();


}
