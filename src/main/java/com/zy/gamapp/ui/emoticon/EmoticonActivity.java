/*
 * The selected list drives both the highlight drawn in convert and the two toolbar actions. The
 * grid is filled only by showCollection, from EmoticonCollectionManager.getList(), after the
 * fetch, a delete or a move answers with result code 0. The delete and move calls send a copy of
 * the selection and clear it only on success; only the move also reorders the list getList returns
 * before redrawing.
 */
package com.zy.gamapp.ui.emoticon;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.face.Emoticon;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget;
import com.zy.gamapp.R;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.network.model.Empty;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.pvp.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的表情: the user's liked emoticons (ChatViewModel.getMyLikeEmoticonList), opened from the chat
 * input's emoticon panel. A tap selects or unselects one; the selected ones are deleted or moved to
 * the front, and the list shows the local collection once the server has agreed.
 */
public class EmoticonActivity extends AppCompatActivity {
    /**
     * Emoticons picked by tapping, in tap order; contains and remove use equals, so selection
     * follows how Emoticon compares.
     */
    private final List<Emoticon> selected = new ArrayList<>();
    private ChatViewModel chatViewModel;
    private BaseQuickAdapter<Emoticon, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoticon);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的表情");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Resolved once and captured by the adapter to colour selected cells.
        int selectedColor = ContextCompat.getColor(this, R.color.colorAccent);
        adapter = new BaseQuickAdapter<Emoticon, BaseViewHolder>(R.layout.recyclerview_like_emoticon_search_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Emoticon item) {
                // Each rebind recolours the cell from the selection, which is why a tap needs only
                // notifyItemChanged for that one position.
                holder.itemView.setBackgroundColor(selected.contains(item) ? selectedColor : Color.TRANSPARENT);
                Glide.with(holder.itemView).load(item.getGif()).into((ImageView) holder.getView(R.id.imageView));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Emoticon emoticon = adapter.getItem(position);
            // remove returns false when the emoticon was not selected, so one call unselects it
            // or, failing that, selects it; tapping the same cell twice restores it.
            if (!selected.remove(emoticon)) selected.add(emoticon);
            adapter.notifyItemChanged(position);
        });
        RecyclerView list = findViewById(R.id.emoticon_list);
        // Four emoticons per row.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
        findViewById(R.id.emoticon_delete).setOnClickListener(v -> deleteSelected());
        findViewById(R.id.emoticon_move).setOnClickListener(v -> moveSelectedToFront());
        // The fetched packet is not read here; a result code of 0 only triggers filling the grid
        // from EmoticonCollectionManager.
        chatViewModel.getMyLikeEmoticonList(new LifecycleResponseCallback<EmoticonPackget>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<EmoticonPackget> response) {
                super.onSuccessful(response);
                if (response.getResultCode() == 0) showCollection();
            }
        });
    }

    private void showCollection() {
        adapter.setList(EmoticonCollectionManager.getList());
    }

    private void deleteSelected() {
        // An empty selection sends nothing.
        if (selected.isEmpty()) return;
        // A copy is sent, so taps made while the request runs do not change which emoticons are
        // deleted.
        chatViewModel.deleteEmoticon(new ArrayList<>(selected), new LifecycleResponseCallback<Empty>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<Empty> response) {
                super.onSuccessful(response);
                if (response.getResultCode() != 0) return;
                // Clearing after success drops every selection, including any tapped while the
                // request ran.
                selected.clear();
                showCollection();
            }
        });
    }

    private void moveSelectedToFront() {
        if (selected.isEmpty()) return;
        // Snapshot taken before the request: these same emoticons are sent by id and later moved.
        List<Emoticon> moved = new ArrayList<>(selected);
        List<Integer> ids = new ArrayList<>();
        for (Emoticon emoticon : moved) ids.add(emoticon.getId());
        chatViewModel.moveEmoticon(ids, new LifecycleResponseCallback<Empty>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<Empty> response) {
                super.onSuccessful(response);
                if (response.getResultCode() != 0) return;
                // removeAll then addAll(0, …) puts them first in selection order: [A, B, C, D]
                // with C then A selected becomes [B, D] and then [C, A, B, D].
                EmoticonCollectionManager.getList().removeAll(moved);
                EmoticonCollectionManager.getList().addAll(0, moved);
                selected.clear();
                showCollection();
            }
        });
    }
}
