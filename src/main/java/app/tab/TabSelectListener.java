package app.tab;

/**
 * onTabSelect is for moving to a new position. onTabReselect is for choosing the already selected
 * position again.
 */
public interface TabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {

  /**
   * 切换
   *
   * @param position 位置
   */
  void onTabSelect(int position);

  /**
   * 重复切换
   *
   * @param position 位置
   */
  void onTabReselect(int position);
}
