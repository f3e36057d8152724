/*
 * View callbacks for the splash screen: download progress and APK install, the update dialog or
 * moving to the main screen, login saving and loading indicators.
 */
package app.splash;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CheckUpdateResponse;
import com.zy.gamapp.model.responseBean.LoginResponse;

public interface SplashView extends MvpView {
    /**
     * 显示下载进度
     */
    void showProgress(int progress);

    /**
     * 保存登录信息
     * @param phoneNum 手机号
     * @param userInfo 用户信息
     */
    void saveLoginInfo(String phoneNum, LoginResponse userInfo);

    /**
     * 安装APK
     */
    void installApk(String filePath);

    /**
     * 显示更新弹窗
     */
    void showUpdateDialog(CheckUpdateResponse updateData);

    /**
     * 跳转首页
     */
    void navigateToMain();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();
}
