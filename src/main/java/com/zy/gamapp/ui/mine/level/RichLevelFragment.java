/*
 * Shows the rich part of the user's level data. After the view is created, it has LevelPresenter
 * load the level data. onLevelLoaded then copies the rich level's avatar, experience, levels,
 * progress and remaining experience into the bound views.
 */
package com.zy.gamapp.ui.mine.level;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.RichLevelDataBinding;
import com.zy.gamapp.model.responseBean.MineLevelResponse;
import com.zy.gamapp.utils.GlideImageLoader;

import minelevel.LevelPresenter;
import minelevel.LevelView;

public class RichLevelFragment extends BaseFragment<RichLevelDataBinding, LevelPresenter> implements LevelView {
    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new LevelPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_level;
    }

    @Override
    public void onLevelLoaded(MineLevelResponse response) {
        try {
            GlideImageLoader.loadCenterCropRounded(
                    getContext(),
                    response.getRichLevel().getHeadImgUrl(),
                    dataBinding.headIv,
                    8);
            dataBinding.richNumTv.setText(response.getRichLevel().getCurrentExp());
            dataBinding.currentLevelTv.setText("Lv " + response.getRichLevel().getLevel());
            dataBinding.levelTv.setText(response.getRichLevel().getLevel());
            // Schedule is read as a fraction of the way to the next level: 0.75 gives 75. The cast
            // drops the fraction, so 0.759 also gives 75.
            dataBinding.progressbar.setProgress((int) (response.getRichLevel().getSchedule() * 100.0));
            dataBinding.levelDisTv.setText("距离升级还差：" + response.getRichLevel().getNeedExp());
            // With no next level the user is at the top. The bar is set to full over the value
            // above, and the next-level label is hidden.
            if (TextUtils.isEmpty(response.getRichLevel().getNextLevel())) {
                dataBinding.progressbar.setProgress(100);
                dataBinding.nextLevelTv.setVisibility(View.GONE);
            } else {
                dataBinding.nextLevelTv.setText("Lv " + response.getRichLevel().getNextLevel());
                dataBinding.nextLevelTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The exception is printed to standard output. Views filled before the failure keep
            // their new values, and the rest keep their old ones.
            System.out.println(e.toString());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists because onLevelLoaded writes into dataBinding views.
        presenter.loadMineLevel(this);
    }

    public static RichLevelFragment newInstance() {
        return new RichLevelFragment();
    }
}
