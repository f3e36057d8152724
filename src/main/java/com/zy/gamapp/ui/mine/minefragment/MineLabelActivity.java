/*
 * Lets the user choose up to six labels of one type (their own labels or liked ones) and returns
 * the chosen names to the launching activity. start puts the current names and the type in the
 * intent. onCreate reads them, builds the toolbar, the add-label popup and a wrapping flexbox
 * list, then asks the presenter to load labels; showLabels fills the list. Taps toggle each
 * LabelBean's selection and keep selectedLabels in step, and a label passed to addLabel is
 * inserted at the top already selected. Saving removes duplicate names and sets RESULT_OK, while
 * backing out after any edit asks for confirmation first.
 */
package com.zy.gamapp.ui.mine.minefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.MineLabelDataBing;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.AddLabelPopWindow;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.model.responseBean.LabelBean;
import com.zy.gamapp.ui.adapter.LabelAdapter;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MineLabelActivity extends BaseActivity<MineLabelDataBing, MineLabelPresenter> implements MineLabelView {

    /**
     * Request code used by start; the caller matches it in its activity result and then reads
     * EXTRA_LABEL_LIST and EXTRA_LABEL_TYPE.
     */
    public static final int REQUEST_CODE = 10001;
    public static final String EXTRA_LABEL_LIST = "label_list";
    public static final String EXTRA_LABEL_TYPE = "label_type";

    /**
     * Source-only marker for the int type values; only TYPE_MINE is tested by value, so any other
     * value, including the -1 default for a missing extra, gets the liked-labels title.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {
        int TYPE_MINE = 1;
        int TYPE_LIKE = 2;
    }

    // 选中的标签
    public List<String> selectedLabels;

    /**
     * Created on the first back press that has unsaved edits and reused on later ones.
     */
    public DeleteDialog deleteDialog;

    // 标签adapter
    public LabelAdapter labelAdapter;

    // 标签类型，1：我的标签，2：我喜欢的
    public @LabelType
    int labelType;

    /**
     * The list is cast to Serializable for the intent, so it must be a Serializable implementation
     * such as ArrayList, or the cast throws.
     */
    public static void start(Activity activity, List<String> currentLabels, int type) {
        Intent intent = new Intent(activity, MineLabelActivity.class);
        intent.putExtra(EXTRA_LABEL_LIST, (Serializable) currentLabels);
        intent.putExtra(EXTRA_LABEL_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Set by any label tap, including a refused selection, and by any added label, and never
     * reset; it only decides whether back asks for confirmation.
     */
    public boolean changed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initAddLabelPopup();
        initRecyclerView();
        presenter.loadLabels(labelType, selectedLabels);
    }

    @Override
    public void onDestroy() {
        deleteDialog = null;
        addLabelPopup = null;
        super.onDestroy();
    }

    /**
     * Besides the toolbar, this reads the intent extras, so it must run before initRecyclerView
     * and loadLabels, which both use labelType and selectedLabels.
     */
    public final void initToolbar() {
        Intent intent = getIntent();
        labelType = intent.getIntExtra(EXTRA_LABEL_TYPE, -1);
        selectedLabels = (List<String>) intent.getSerializableExtra(EXTRA_LABEL_LIST);
        // A missing extra gives an empty mutable list, so the later add, remove and size calls
        // still work.
        if (selectedLabels==null) selectedLabels = new ArrayList<>();
        binding.title.toolbarBackAll.setOnClickListener(v -> onBackClick(v));
        if (labelType == LabelType.TYPE_MINE) {
            binding.title.toolbarTitle.setText("我的标签");
        } else {
            binding.title.toolbarTitle.setText("我喜欢的");
        }
        binding.title.toolbarTvMenu.setText("保存");
        binding.title.toolbarTvMenu.setTextColor(getResources().getColor(R.color.red_74));
        binding.title.toolbarTvMenu.setOnClickListener(v -> onSaveClick(v));

    }


    private void onBackClick(View v) {
        if (!changed) {
            finish();
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog(this);
            deleteDialog.setContent("是否放弃本次标签编辑？");
            deleteDialog.setCallBack(this::finish);
        }

        new XPopup.Builder(this)
                .mMlM1(0xFF000000)
                .asCustom(deleteDialog)
                .show();
    }

    private void onSaveClick(View v) {
        LogUtils.e("=========" + selectedLabels.size() + selectedLabels.toString());
        Intent intent = new Intent();
        // LinkedHashSet keeps the first occurrence of each name in its order, so [a, b, a] becomes
        // [a, b]; the same list object is then refilled and returned.
        Set<String> set= new LinkedHashSet<>(selectedLabels);
        selectedLabels.clear();
        selectedLabels.addAll(set);
        intent.putExtra(EXTRA_LABEL_LIST, (Serializable) selectedLabels);
        intent.putExtra(EXTRA_LABEL_TYPE, labelType);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Cap on selectedLabels; the checks compare with ==, so they block a seventh selection when
     * exactly six labels are held.
     */
    public final int MAX_SELECTED_LABELS = 6;

    public final void initRecyclerView() {
        // 标签RecyclerView
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //方向 主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //交叉轴居中对齐
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        //主轴为水平方向，起点在左端
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.recyclerView.setLayoutManager(flexboxLayoutManager);
        // The adapter takes labelType, so the type has to be read from the intent before this
        // line.
        labelAdapter = new LabelAdapter(labelType);
        binding.recyclerView.setAdapter(labelAdapter);
        //刷新单项时不显示变更动画
        ((SimpleItemAnimator)binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        labelAdapter.setOnItemClickListener((adapter, view, position) -> onLabelItemClick(adapter,view,position));
    }


    private void onLabelItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击标签
        changed = true;
         // The bean's select flag and selectedLabels change together, so the list row and the
         // returned result stay consistent.
         LabelBean bean = labelAdapter.getItem(position);
        //更新选中的标签
        if (bean.isSelect()) {
            //取消选中
            bean.setSelect(!bean.isSelect());
            // Removes only the first matching name.
            selectedLabels.remove(bean.getLabelName());
        } else {
            //选中
            if (selectedLabels.size() == MAX_SELECTED_LABELS) {
                // At the cap the bean stays unselected and the row is not refreshed, although
                // changed is already true.
                ToastUtil.toastShortMessage("标签最多选择" + MAX_SELECTED_LABELS + "个");
                return;
            }
            bean.setSelect(!bean.isSelect());
            selectedLabels.add(bean.getLabelName());
        }
        //刷新单个
      labelAdapter.notifyItemChanged(position);
    }



    public AddLabelPopWindow addLabelPopup;

    /**
     * The popup is built once here and shown on each add click; its listener passes the typed text
     * to the presenter instead of adding it to the list directly.
     */
    public final void initAddLabelPopup() {
        addLabelPopup = new AddLabelPopWindow(this);
        addLabelPopup.setAddLabelListener(s -> submitNewLabel(s));
        binding.addItemView.setOnClickListener(v -> onAddLabelClick(v));
    }

    /**
     * Opening the popup is refused while six labels are already selected.
     */
    private void onAddLabelClick(View v) {
        // 添加标签
        if (selectedLabels.size() == MAX_SELECTED_LABELS) {
            ToastUtil.toastShortMessage("已有" + MAX_SELECTED_LABELS + "个标签");
            return;
        }
        new XPopup.Builder(this)
                .mMlM1(0xFF000000)
                .Mmmm(true)
                .asCustom(addLabelPopup)
                .show();
    }


    /**
     * View callback that puts the label at the top of the list as selected. An existing bean that
     * is equal by LabelBean's equals is removed first so the label is not shown twice, and the
     * name goes into selectedLabels only if it is absent.
     */
    @Override
    public void addLabel(String label) {
        changed = true;
        List<LabelBean> bs = labelAdapter.getData();
        LabelBean bean = new LabelBean(label, true);
        if (bs.contains(bean)){
            ToastUtil.toastShortMessage("已存在的标签");
            bs.remove(bean);
        }
        if (!selectedLabels.contains(label)){
            selectedLabels.add(label);
        }
        bs.add(0,bean);
        labelAdapter.notifyDataSetChanged();

    }

    private void submitNewLabel(String label) {
        presenter.submitLabel(label);
    }

    @Override
    public void initPresenter() {
        if (isPresenterEmpty()) {
            presenter = new MineLabelPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_layout;
    }

    /**
     * Replaces the whole adapter list with the loaded labels.
     */
    @Override
    public void showLabels(List<LabelBean> labels) {
        labelAdapter.setList(labels);
    }
}
