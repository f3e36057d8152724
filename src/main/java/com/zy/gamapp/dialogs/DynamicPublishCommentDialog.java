/*
 * Bottom sheet with two choices. onCreate highlights the current commentType, and a tap stores the
 * new type, reports it to the callback and dismisses the sheet.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;

/** Picks who may comment on the moment being published: 0 public, 1 private. */
public class DynamicPublishCommentDialog extends BottomPopupView {
    public interface Callback {
        void onCommentTypeSelected(int type);
    }

    /**
     * Public so the host can read the last choice back. 1 shows as the private row, and any other
     * value shows as public.
     */
    public int commentType;
    public Callback callback;

    public DynamicPublishCommentDialog(@NonNull Context context) {
        super(context);
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_publish_comment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView publicTv = findViewById(R.id.comment_public_tv);
        TextView privateTv = findViewById(R.id.comment_private_tv);
        // Any value other than 1, for example 2, highlights the public row.
        publicTv.setSelected(commentType != 1);
        privateTv.setSelected(commentType == 1);
        publicTv.setOnClickListener(v -> select(0));
        privateTv.setOnClickListener(v -> select(1));
    }

    private void select(int type) {
        // Stored before the callback runs, so the field already holds the new type if the callback
        // reads it.
        commentType = type;
        if (callback != null) callback.onCommentTypeSelected(type);
        dismiss();
    }
}
