/*
 * Hub screen whose three buttons each start the word, voice or photo preset editor. It also holds
 * the long-press menu that the preset lists share for renaming or deleting an item. The menu is
 * built anew on each call, so a caller that passes no rename callback sees only delete.
 */
package com.zy.gamapp.ui.chat.greet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.GreetEditDataBinding;

import java.util.function.Consumer;

/** Screen opened from the mine tab; it takes no extras: the entries to the word, voice and photo greeting presets. */
public class GreetEditActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, GreetEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GreetEditDataBinding.inflate(getLayoutInflater()).getRoot());
        findViewById(R.id.tv_greet_word).setOnClickListener(v -> startActivity(GreetWordEditActivity.newIntent(this)));
        findViewById(R.id.tv_greet_audio).setOnClickListener(v -> startActivity(GreetAudioActivity.newIntent(this)));
        findViewById(R.id.tv_greet_photo).setOnClickListener(v -> startActivity(GreetPhotoActivity.newIntent(this)));
    }

    /** A preset row's long-press menu: rename (where rename is given; it asks for the new name) and delete. */
    static boolean showPresetMenu(View row, FastMessageBean item, Consumer<String> rename, Runnable delete) {
        PopupMenu menu = new PopupMenu(row.getContext(), row);
        // Item id 0 is rename and id 1 is delete; the click listener tests only for 1, so any
        // other choice opens the rename dialog, and rename is added only when a callback exists to
        // receive it.
        if (rename != null) menu.getMenu().add(0, 0, 0, "重命名");
        menu.getMenu().add(0, 1, 1, "删除");
        menu.setOnMenuItemClickListener(choice -> {
            if (choice.getItemId() == 1) {
                delete.run();
                return true;
            }
            EditText name = new EditText(row.getContext());
            name.setText(item.getMessageName());
            new AlertDialog.Builder(row.getContext()).setTitle("重命名").setView(name)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The entry is trimmed first; a blank one closes the dialog without
                        // calling rename, so callers never get an empty name.
                        if (!name.getText().toString().trim().isEmpty()) rename.accept(name.getText().toString().trim());
                    })
                    .setNegativeButton("取消", null).show();
            return true;
        });
        menu.show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
