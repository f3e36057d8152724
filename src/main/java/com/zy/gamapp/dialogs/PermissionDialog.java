package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;
import com.zy.gamapp.R;

/** A tip at the top of the screen naming the permissions to turn on in the system settings. */
public class PermissionDialog extends PositionPopupView {
    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_permission;
    }

    public void setPermissionText(String permissionNames) {
        ((TextView) findViewById(R.id.tvPermissionTip)).setText(
                getContext().getString(R.string.permission_tip_settings, permissionNames));
    }
}
