package com.zy.gamapp.ui.mine.minefragment;

import android.text.TextUtils;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LabelBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Offers the labels of a type: the ones already chosen first (selected), then the usual labels
 * of that type. A label the user writes joins the list selected.
 */
public class MineLabelPresenter extends BasePresenter<MineLabelView> {
    static final List<String> MINE_LABELS = Arrays.asList("温柔", "开朗", "幽默", "靠谱", "文艺", "宅", "吃货", "运动达人", "颜控", "社恐");
    static final List<String> LIKE_LABELS = Arrays.asList("善良", "有趣", "成熟", "阳光", "顾家", "上进", "浪漫", "稳重", "爱笑", "体贴");

    public void loadLabels(int labelType, List<String> selected) {
        List<LabelBean> labels = new ArrayList<>();
        for (String name : selected) {
            LabelBean bean = new LabelBean(name, true);
            if (!labels.contains(bean)) labels.add(bean);
        }
        for (String name : labelType == MineLabelActivity.LabelType.TYPE_MINE ? MINE_LABELS : LIKE_LABELS) {
            LabelBean bean = new LabelBean(name, false);
            if (!labels.contains(bean)) labels.add(bean);
        }
        mvpView.showLabels(labels);
    }

    public void submitLabel(String label) {
        if (TextUtils.isEmpty(label)) return;
        mvpView.addLabel(label.trim());
    }
}
