// Stand-in: the TUIKit chat UI kit (FaceFragment: the emoji panel under a text field).
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Lists the kit's emojis by their filter text; a tap hands the emoji to the listener, the delete key asks it to delete. */
public class FaceFragment extends Fragment {
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onGifEmojiClick();

        void onCustomFaceClick(int groupIndex, Emoji emoji);

        void onEmojiClick(Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance(boolean showCustomFace) {
        // The showCustomFace flag is ignored in this stub, so onCustomFaceClick and
        // onGifEmojiClick are never called; the kit's panel adds custom face groups when it is
        // set.
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        List<Emoji> emojis = FaceManager.getEmojiList();
        List<String> filters = new ArrayList<>();
        for (Emoji emoji : emojis) filters.add(emoji.getFilter());
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        // Cells show each emoji's filter text, where the kit's panel shows the emoji images.
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, filters));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onEmojiClick(emojis.get(position));
        });
        Button delete = new Button(inflater.getContext());
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            if (listener != null) listener.onEmojiDelete();
        });
        root.addView(delete);
        root.addView(grid);
        return root;
    }
}
