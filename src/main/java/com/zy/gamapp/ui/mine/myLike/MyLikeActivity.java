package com.zy.gamapp.ui.mine.myLike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zy.gamapp.R;
import com.zy.gamapp.databinding.MyLikeDataBinding;
import com.zy.gamapp.ui.dynamic.tvwall.TvWallViewModel;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.ui.mine.wholikeme.WhoLikeAdapter;

/**
 * Screen opened from the mine tab; it takes no extras. The users I like (17 with likeType 1),
 * page by page as the list is pulled up; a row opens that user's detail.
 */
public class MyLikeActivity extends AppCompatActivity {
    public MyLikeDataBinding binding;
    public final WhoLikeAdapter adapter = new WhoLikeAdapter();
    public TvWallViewModel viewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyLikeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_like);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我喜欢的");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        binding.likeRv.setLayoutManager(new LinearLayoutManager(this));
        binding.likeRv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> NewUserDetailActivity.launch(this, adapter.getItem(position).getUserId()));
        viewModel = new ViewModelProvider(this).get(TvWallViewModel.class);
        // first: a first page, which replaces the rows; a later page is added to them.
        viewModel.getTargetUsers().observe(this, page -> {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (page.getFirst()) {
                adapter.setList(page.getSecond().getUserList());
            } else if (page.getSecond().getUserList() != null) {
                adapter.addData(page.getSecond().getUserList());
            }
        });
        binding.refreshLayout.setOnRefreshListener(layout -> viewModel.loadUserLikes(true));
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            viewModel.loadUserLikes(false);
            layout.finishLoadMore(1000); // past the last page only a toast answers
        });
        viewModel.loadUserLikes(true);
    }
}
