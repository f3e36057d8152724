/*
 * Callbacks that a conversation-list presenter uses to push results to its screen: banner data, a
 * finished task code, updated cost text, the outcome of the returning-customer lookup, and IM ids
 * whose list items need redrawing.
 */
package app.chat.presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;

import java.util.List;

public interface ConversationView extends MvpView {

    /**
     * 显示会话列表头部Banner
     */
    void getConversationBannerList(BannerResponse model);
    /**
     * 完成任务
     */
    void finishTaskSuccess(String taskCode);

    /**
     * 刷新费用显示
     */
    void refreshFeesUI(String totalCost);

    /**
     * 获取回头客用户失败
     */
    void getBackUserFailure();

    /**
     * 展示回头客弹窗
     */
    void showBackUserDialog(RechargeResponse rechargeResponse);

    /**
     * 刷新会话列表
     */
    void refreshListItem(List<String> imIds);
}
