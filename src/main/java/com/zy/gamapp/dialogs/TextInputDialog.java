/*
 * Bottom popup with one text field for editing a short string. Callers set the preset content, the
 * emoji filter flag and maxLength before it is shown, because onCreate reads them once to build
 * the input filters, trim the preset and start the counter. Save hands the field's text to the
 * DialogCallback and closes the popup.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.PanelSwitchHelper;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.DialogTextInputBinding;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.DialogCallback;

public class TextInputDialog extends BottomPopupView {
    public DialogTextInputBinding binding;
    public PanelSwitchHelper panelSwitchHelper;
    public DialogCallback clickCallback;
    public String content;
    public boolean filterEmoji;
    /**
     * Default limit of 5 characters, shared by the length filter and the counter.
     */
    public int maxLength = 5;

    @Override
    public void onCreate() {
        super.onCreate();
        binding = DialogTextInputBinding.bind(getPopupImplView());
        // Matches characters in the listed surrogate-pair ranges, the U+2600–U+27FF range, any
        // whitespace, and '&' or '*'.
        Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|\\s|[&*]");
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // If any character in the inserted chunk matches, the whole chunk is dropped, not
                // just that character; e.g. pasting "ab c" inserts nothing because of the space.
                // Returning null keeps the input as typed.
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        if (filterEmoji) {
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), inputFilter});
            // The preset is stripped as well, because setText also passes through the filters and
            // a single match would otherwise reject the whole preset.
            content = CommonUtils2.replaceWithPattern(content, pattern, "");
        } else {
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Trims the preset to the limit so the counter and cursor match what is shown; e.g.
        // "abcdefg" with maxLength 5 becomes "abcde" and the counter reads 5/5.
        if (!TextUtils.isEmpty(content) && content.length() > maxLength) {
            content = content.substring(0, maxLength);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.etContent.setText(content);
            // Puts the cursor after the last character; the index is valid because the text was
            // cut to maxLength above.
            binding.etContent.setSelection(content.length());
        }
        int length = 0;
        if (!TextUtils.isEmpty(content)) {
            length = content.length();
        }
        binding.tvMaxLength.setText(length + "/" + maxLength);
        binding.btnSave.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Sends whatever is in the field, an empty string included; the debouncing
                // listener ignores rapid repeat taps.
                String text = binding.etContent.getText().toString();
                if (clickCallback != null) {
                    clickCallback.onConfirm(text);
                }
                TextInputDialog.this.dismiss();
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after each edit, including edits that the filters have
                // shortened.
                binding.tvMaxLength.setText(s.length() + "/" + maxLength);
            }
        });
        ThreadUtils.executeByCpuWithDelay(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setClickCallBack(DialogCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilterEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public TextInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {

        return R.layout.dialog_text_input;
    }
}
