package com.zy.gamapp.ui.mine.minefragment;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.LabelBean;

import java.util.List;

/** The label picking screen as its presenter sees it. */
public interface MineLabelView extends MvpView {
    void showLabels(List<LabelBean> labels);

    void addLabel(String label);
}
