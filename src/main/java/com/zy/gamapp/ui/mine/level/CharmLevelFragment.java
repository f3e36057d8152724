/*
 * Shows the charm part of the user's level data. Once the view exists, it asks LevelPresenter to
 * load the level data. onLevelLoaded then fills in the avatar, experience, current level, next
 * level, progress and remaining experience from the response's charm level.
 */
package com.zy.gamapp.ui.mine.level;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.CharmLevelDataBinding;
import com.zy.gamapp.model.responseBean.MineLevelResponse;
import com.zy.gamapp.utils.GlideImageLoader;

import minelevel.LevelPresenter;
import minelevel.LevelView;

public class CharmLevelFragment extends BaseFragment<CharmLevelDataBinding, LevelPresenter> implements LevelView {
    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new LevelPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charm_level;
    }

    @Override
    public void onLevelLoaded(MineLevelResponse response) {
        try {
            GlideImageLoader.loadCenterCropRounded(
                    getContext(),
                    response.getCharmLevel().getHeadImgUrl(),
                    dataBinding.headIv,
                    8);
            dataBinding.charmNumTv.setText(response.getCharmLevel().getCurrentExp());
            dataBinding.currentLevelTv.setText("Lv " + response.getCharmLevel().getLevel());
            dataBinding.levelTv.setText(response.getCharmLevel().getLevel());
            // Schedule is treated as a fraction: 0.42 becomes 42. The cast truncates, so 0.999
            // gives 99.
            dataBinding.progressbar.setProgress((int) (response.getCharmLevel().getSchedule() * 100.0));
            dataBinding.levelDisTv.setText("距离升级还差：" + response.getCharmLevel().getNeedExp());
            // An empty next level means the top level. The bar is forced to 100, overriding the
            // value set above, and the next-level label is hidden.
            if (TextUtils.isEmpty(response.getCharmLevel().getNextLevel())) {
                dataBinding.progressbar.setProgress(100);
                dataBinding.nextLevelTv.setVisibility(View.GONE);
            } else {
                dataBinding.nextLevelTv.setText("Lv " + response.getCharmLevel().getNextLevel());
                dataBinding.nextLevelTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here because onLevelLoaded writes into dataBinding views, which
        // exist once the view is created.
        presenter.loadMineLevel(this);
    }

    public static CharmLevelFragment newInstance() {
        return new CharmLevelFragment();
    }
}
