/*
 * Lists the signed-in user's moments through MomentPresenter. onCreate attaches the presenter,
 * sets MomentAdapter on the list and asks for page 1; the presenter answers in showCheckResult and
 * showMessage. Load-more raises page before each request, so the page == 1 test in showCheckResult
 * separates the first load from later ones. A delete sends the request and removes the row at
 * once, without waiting for an answer.
 */
package com.zy.gamapp.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.NewMyDynamicDataBinding;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;

import java.util.List;

import app.moment.DynamicItemProvider;
import app.moment.mvp.MomentCheckView;
import app.moment.mvp.MomentPresenter;

/**
 * My moments, opened from the mine tab with no extras: the signed-in user's moments page by page
 * (app/moment's row with its review state); a row opens its detail, its 删除 deletes it.
 */
public class NewMyDynamicActivity extends AppCompatActivity implements MomentCheckView {
    /** The moments as DynamicItemProvider shows them, page by page. */
    public static class MomentAdapter extends BaseProviderMultiAdapter<MomentData> implements LoadMoreModule {
        public MomentAdapter() {
            // Only this one provider is added, so every row must map to its item type.
            addItemProvider(new DynamicItemProvider(null));
        }

        @Override
        protected int getItemType(@NonNull List<? extends MomentData> data, int position) {
            return 1; // DynamicItemProvider's type
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
            return new BaseLoadMoreModule(adapter);
        }
    }

    public final MomentPresenter presenter = new MomentPresenter();
    public final MomentAdapter adapter = new MomentAdapter();
    public NewMyDynamicDataBinding binding;
    public int page = 1;

    public static Intent newIntent(Context context) {
        return new Intent(context, NewMyDynamicActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewMyDynamicDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attached before the first checkDynamic is sent.
        presenter.onAttach(this);
        RecyclerView list = findViewById(R.id.rcvMyDynamic);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The delete label is the only child click id, so every child click here is a delete.
        adapter.addChildClickViewIds(R.id.tvDynamicDelete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The id is read before removeAt, while position still names that moment; removeAt
            // then shifts the later rows up.
            presenter.deleteMoment(this, String.valueOf(adapter.getItem(position).getMomentId()));
            adapter.removeAt(position);
        });
        // This newIntent takes the whole moment, whereas the feed passes ids.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(DynamicDetailActivity.newIntent(this, adapter.getItem(position))));
        // Example: after page 1, scrolling to the end asks for page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.checkDynamic(this, ++page));
        presenter.checkDynamic(this, page);
    }

    /** Page 1 replaces the list, a later page is added; an empty or missing page ends loading. */
    @Override
    public void showCheckResult(CheckDynamicResponse response) {
        // A null response is treated as an empty page.
        List<MomentData> list = response == null ? null : response.getMomentList();
        if (page == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // Example: an empty page 3 adds nothing and ends loading.
        if (list == null || list.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a short toast.
        ToastUtil.toastShortMessage(message);
    }
}
