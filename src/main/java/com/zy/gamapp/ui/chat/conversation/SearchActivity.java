/*
 * Searches users on the server and lists the hits, reusing the conversation row layout. The search
 * button trims the field's text and calls search, which sends action 60. The reply's user bases
 * replace the list, and a failure empties it. A row tap parses the user id and opens
 * NewUserDetailActivity for that user.
 */
package com.zy.gamapp.ui.chat.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.SearchActivityBinding;
import com.zy.gamapp.model.responseBean.SearchResponse;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.Collections;

/** The user search screen: the key goes to the server (action 60 userBase); a found user's row opens their detail. */
public class SearchActivity extends AppCompatActivity {
    public BaseQuickAdapter<UserBasesBean, BaseViewHolder> adapter;

    /** Opens the search for users. */
    public static void startUserSearch(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchActivityBinding binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EditText key = findViewById(R.id.et_search);
        adapter = new BaseQuickAdapter<UserBasesBean, BaseViewHolder>(R.layout.conversation_adapter) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserBasesBean item) {
                // The row shows the nickname as the title and the user id on the second line; the
                // reused layout's unread badge is always hidden.
                holder.setText(R.id.conversation_title, item.getNickName())
                        .setText(R.id.conversation_last_msg, item.getUserId())
                        .setGone(R.id.conversation_unread, true);
            }
        };
        // The user id is a string here; parseLongSafe turns it into the long the detail screen
        // takes.
        adapter.setOnItemClickListener((a, row, position) ->
                NewUserDetailActivity.launch(this, CommonUtils2.parseLongSafe(adapter.getItem(position).getUserId())));
        RecyclerView list = findViewById(R.id.rv_search);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The text is read and trimmed at click time, so a field holding only spaces counts as
        // empty.
        findViewById(R.id.tv_search).setOnClickListener(v -> search(key.getText().toString().trim()));
    }

    public void search(String key) {
        // An empty key sends no request and leaves the current results on screen.
        if (key.isEmpty()) return;
        // singletonMap builds an immutable map whose only entry is searchKey.
        NetUtils.requestRechargeData(this, 60, "userBase", Collections.singletonMap("searchKey", key), SearchResponse.class,
                new HttpCallback<SearchResponse>() {
                    @Override
                    public void onSuccess(SearchResponse response) {
                        // A null responseBean clears the list just as a failure does, so an
                        // earlier result never stays after a new search is answered.
                        SearchResponse found = response.getResponseBean();
                        adapter.setList(found == null ? null : found.getUserBases());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        adapter.setList(null);
                    }
                });
    }
}
