/*
 * Binds each UserListBean to an item_visitor row: avatar, nickname, verification badge, a line
 * with age, height and job, and a line with the time and visit count. btn_message is registered
 * for child clicks, so VisitorsActivity handles its taps. formatTime turns a millisecond timestamp
 * into a short day or time label.
 */
package com.zy.gamapp.ui.mine.wholookme;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.config.ImageUrlConfig;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserListBean;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideKtxUtils;

import java.util.Date;

import annotations.NonNull2;

public class VisitorsAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {


    public VisitorsAdapter() {
        super(R.layout.item_visitor);
        // Without this registration, taps on the message button would not reach the activity's
        // child-click listener.
        addChildClickViewIds(R.id.btn_message);
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder holder, UserListBean viewHead) {

        // The avatar URL is the head image URL followed by ImageUrlConfig.endHeadUrl.
        GlideKtxUtils.loadImage(holder.itemView,viewHead.getHeadImgUrl() + ImageUrlConfig.endHeadUrl, holder.getView(R.id.user_head_img));

        // An empty nickname clears the text view.
        if (!StringUtils.isEmpty(viewHead.getNickName())){
            holder.setText(R.id.nickname_tv,viewHead.getNickName());
        }else {
            holder.setText(R.id.nickname_tv,"");
        }
        // 1=实名认证
        if (viewHead.getRealityAuth()==1){
            holder.setVisible(R.id.real_iv,true);
        }else {
            holder.setVisible(R.id.real_iv,false);
        }

        // An empty birthday gives no age. Otherwise the computed age gets "岁" appended.
        String age = TextUtils.isEmpty(viewHead.getBirthday())?"":DateUtils2.getAgeFromBirthday(viewHead.getBirthday()) + "岁";
        String job = viewHead.getJob();
        String highly = viewHead.getHighly();
        if (!TextUtils.isEmpty(job)){
            // Only the text after the first "-" is kept, so "A-B-C" becomes "B-C".
            if (job.contains("-")){
                int beginIndex =job.indexOf("-");
                job = job.substring(beginIndex+1,job.length());
            }
        }
        StringBuffer baseInfo = new StringBuffer();
        if (!TextUtils.isEmpty(age)){
            baseInfo.append(age);
        }else{
            baseInfo.append("");
        }
        // Each " | " needs height to be non-empty together with its neighbour. With all three set,
        // the line reads like "25岁 | 170 | Designer".
        if (!TextUtils.isEmpty(age)&&!TextUtils.isEmpty(highly)){
            baseInfo.append(" | ");
        }
        if (!TextUtils.isEmpty(highly)){
            baseInfo.append(highly);
        }else{
            baseInfo.append("");
        }
        if (!TextUtils.isEmpty(job)&&!TextUtils.isEmpty(highly)){
            baseInfo.append(" | ");
        }
        if (!TextUtils.isEmpty(job)){
            baseInfo.append(job);
        }else{
            baseInfo.append("");
        }
        // A line with no content removes the view from the layout instead of leaving a blank row.
        if (TextUtils.isEmpty(baseInfo)){
            holder.setGone(R.id.base_info_tv,true);
        }else {
            holder.setGone(R.id.base_info_tv,false);
        }
        holder.setText(R.id.base_info_tv,baseInfo.toString());

        //拼接时间
        holder.setText(R.id.time_tv, RelativeTimeUtil.INSTANCE.formatRelativeTime(viewHead.getUpdateDate()));

        //拼接访问次数
        if (viewHead.getViewNum()>0){
            ((TextView) holder.getView(R.id.time_tv)).append("访问了你"+viewHead.getViewNum()+"次");
        }
    }

    /**
     * Today returns the part of formatDateTime between the first space and the last colon.
     * Yesterday prefixes that part with "昨天 ". Older dates give month and day as "%s月%s日", with
     * days under 10 zero-padded, so 5 becomes "05".
     */
    public final String formatTime(long time) {
        StringBuilder build = new StringBuilder();
        if (TimeUtils.isToday(time)) {
            build.append(DateUtils2.formatDateTime(time));
            return build.substring(build.indexOf(" ") + 1, build.lastIndexOf(":"));
        } else if (DateUtils2.isYesterday(time)) {
            build.append("昨天 ");
            String temp = DateUtils2.formatDateTime(time);
            build.append(temp.substring(temp.indexOf(" ") + 1, temp.lastIndexOf(":")));
            return build.toString();
        } else {
            Date date = new Date(time);
            return String.format("%s月%s日", DateUtils2.getMonth(date), DateUtils2.getDayOfMonth(date)>9?DateUtils2.getDayOfMonth(date):"0"+DateUtils2.getDayOfMonth(date));
        }
    }

}
