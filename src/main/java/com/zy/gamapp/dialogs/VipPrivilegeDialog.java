/*
 * Centred popup that shows VIP privileges in an auto-looping banner with a circle indicator and
 * fading page transition. A name and description line stays in step with the selected page. The
 * owner calls setData and setPosition before the popup is created; onCreate then builds the
 * adapter from that list and opens it at that page. The close icon dismisses the popup.
 */
package com.zy.gamapp.dialogs;

import banner.OnPageChangeListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.banner.Banner;
import com.zy.banner.indicator.CircleIndicator;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.VipResponse;
import com.zy.gamapp.ui.adapter.VipBannerAdapter;

import java.util.List;

public class VipPrivilegeDialog extends CenterPopupView {

    public Banner banner;
    public CircleIndicator indicator ;
    public ImageView closeButton;
    public TextView nameView, descriptionView;

    public VipPrivilegeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        banner = findViewById(R.id.guide_banner);
        indicator = findViewById(R.id.guide_indicator);
        closeButton = findViewById(R.id.close_iv);
        nameView = findViewById(R.id.name_tv);
        descriptionView = findViewById(R.id.description_tv);

        // privileges and position must already be set, since the adapter and the starting page
        // come from them here.
        VipBannerAdapter bannerAdapter = new VipBannerAdapter(getContext(), privileges);
        banner.setAdapter(bannerAdapter,false);
        banner.setAutoLoop(true);
        banner.setIndicator(indicator,false);
        banner.setPageTransformer(new AlphaPageTransformer());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The size check skips any page index past the end of the list instead of reading
                // out of range.
                if (privileges != null && !privileges.isEmpty() && privileges.size()>i){
                    nameView.setText(privileges.get(i).getName());
                    descriptionView.setText(privileges.get(i).getDescription());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.setCurrentItem(position);

        // The text for the starting page is set directly, with the same range check, so it shows
        // without waiting for a page change.
        if (privileges != null && !privileges.isEmpty() && privileges.size()>position){
            nameView.setText(privileges.get(position).getName());
            descriptionView.setText(privileges.get(position).getDescription());
        }
        closeButton.setOnClickListener(view -> {
            dismiss();
        });
    }

    public static TextView getDescriptionView(VipPrivilegeDialog dialog) {
        return dialog.descriptionView;
    }

    public static TextView getNameView(VipPrivilegeDialog dialog) {
        return dialog.nameView;
    }

    public static List getPrivileges(VipPrivilegeDialog dialog) {
        return dialog.privileges;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_privilege;
    }

    @Override
    public int getMaxWidth() {
        // 84% of the screen width: 1080 px gives 907.2, which the cast truncates to 907 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.84);
    }

    public List<VipResponse.VipPrivilege> privileges;
    public void setData(List<VipResponse.VipPrivilege> datas){
        this.privileges = datas;
    }

    public int position;
    public void setPosition(int position){
        this.position = position;
    }


}
