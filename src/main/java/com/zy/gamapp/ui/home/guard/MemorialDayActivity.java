/*
 * Shows the anniversary screen for a couple. onCreate binds the views, sets up a vertical list
 * with its adapter and asks the presenter to load data for the user id carried in the launching
 * intent. The presenter answers through showMemorialData, which fills both avatars, the day count
 * and the start date, and hands the anniversary list to the adapter. The adapter must exist before
 * the load starts, because that callback writes straight into it.
 */
package com.zy.gamapp.ui.home.guard;

import memorial.MemorialPresenter;
import memorial.MemorialView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.MemorialDayDataBindingView;
import com.zy.gamapp.model.responseBean.MemorialResponse;
import com.zy.gamapp.utils.GlideKtxUtils;

public class MemorialDayActivity extends BaseActivity<MemorialDayDataBindingView, MemorialPresenter> implements MemorialView{
//  顶部图片
public ImageView topImage;
//  返回按钮
public ImageView backButton;
//    标题
public TextView titleView;
//  左侧头像
public CircleImageView leftHead;
//  右侧头像
public CircleImageView rightHead;
//  头像区域
public RelativeLayout headLayout;
//   热恋天数
public TextView loveDaysText;
//   热恋时间
public TextView loveDateText;
    //  纪念日recyclerView
    public RecyclerView recyclerView;
//    纪念日列表适配器
    public MemorialAdapter adapter;

/*
启动纪念日。
 */
    public static void start(Context context,String targetUserId) {
        // The extra key must match the one read in onCreate; if it does not, getStringExtra
        // returns null and the presenter is asked to load for a null user id.
        Intent intent = new Intent(context,MemorialDayActivity.class);
        intent.putExtra("targetUserId",targetUserId);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // An existing presenter is reused and one is created only when none is set. Either way it
        // is attached to this activity so it can call back through MemorialView.
        if (presenter == null) {
            presenter = new MemorialPresenter();
        }
        presenter.onAttach(this);
    }

    /*
    初始化控件
     */
    public final void initViews() {
        // Every view field stays null until this runs, so it has to come before any use of those
        // fields in onCreate.
        topImage=findViewById(R.id.top_iv);
    backButton = findViewById(R.id.toolbar_back_all);
    titleView = findViewById(R.id.toolbar_title);
    leftHead = findViewById(R.id.left_head);
    rightHead = findViewById(R.id.right_head);
    headLayout = findViewById(R.id.head_rl);
    loveDaysText = findViewById(R.id.in_love_days_tv);
    loveDateText = findViewById(R.id.in_love_date_tv);
    recyclerView = findViewById(R.id.memorial_rcv);

    }

    @Override
    public void showMemorialData(MemorialResponse memorialResponse) {
        GlideKtxUtils.loadImageWithPlaceholder(this,memorialResponse.getUserHeadImg(),leftHead,0);
        GlideKtxUtils.loadImageWithPlaceholder(this,memorialResponse.getToUserHeadImg(),rightHead,0);
        String loveDay=memorialResponse.getLoversDay()+"";
        if (!TextUtils.isEmpty(loveDay)){
            // The day count is both part of the sentence and the span target. For 520 the text
            // reads 我们已经相恋520天, with only 520 drawn in the given color. No click listener is
            // passed.
            SpannableStringBuilder builder =
                    ColorTextUtils.setSignalSpanClick("我们已经相恋" + loveDay + "天", loveDay, "#E4296B", null);
            loveDaysText.setText(builder);
            loveDateText.setText(memorialResponse.getLoversDate()+"在一起");
        }

        // A null or empty list leaves the adapter's current contents as they are rather than
        // clearing them.
        if (memorialResponse.getGuardLoversAnniversary()!=null&&!memorialResponse.getGuardLoversAnniversary().isEmpty()){
            adapter.setList(memorialResponse.getGuardLoversAnniversary());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // A transparent status bar with fitsSystemWindows false lets the top image extend under
        // the status bar.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init();
        titleView.setText("纪念日");
        // This is read with the same key that start writes.
        String userId=getIntent().getStringExtra("targetUserId");
        adapter=new MemorialAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this );
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is created and attached, because showMemorialData
        // pushes the list straight into the adapter.
        presenter.loadMemorialDays(this,userId);
        backButton.setOnClickListener((v)->finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_memorial_day;
    }

}
