/*
 * Runs the account settings screen, which shows the user id and a masked phone number and links to
 * deleting the account or binding a phone. Values are read again in onResume, so the page shows
 * fresh data each time it returns to the foreground, for example after binding a phone.
 */
package com.zy.gamapp.ui.mine.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.ActivityAccountSettingBinding;
import com.zy.gamapp.ui.mine.bindphone.BindPhoneActivity;

public class AccountSettingActivity extends BaseActivity {

    /**
     * Assigned in inflateViewBinding; every later view access goes through this field.
     */
    public ActivityAccountSettingBinding accountBinding;

    @Override
    @NonNull
    public ActivityAccountSettingBinding inflateViewBinding() {
        accountBinding = ActivityAccountSettingBinding.inflate(getLayoutInflater());
        return accountBinding;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_all:            //返回
                finish();
                break;
            case R.id.delete_account_item://注销账号
                startActivity(new Intent(this, DeleteAccountActivity.class));
                break;
            case R.id.phone_item://手机号
                BindPhoneActivity.launch(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the user id, phone and delete-account rows the same padding of 15 and 15.
        accountBinding.useridItem.setRootPadding(15, 15);
        accountBinding.phoneItem.setRootPadding(15, 15);
        accountBinding.deleteAccountItem.setRootPadding(15, 15);
        accountBinding.toolbar.toolbarTitle.setText("账号设置");
        setClickIds(new int[]{
                R.id.toolbar_back_all,
                R.id.delete_account_item,
                R.id.phone_item,
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String userID = UserInfo.getInstance().getUserId();//用户id


        String phone = UserInfo.getInstance().getPhone();//手机号
        // An empty id leaves the row's current text unchanged.
        if (!TextUtils.isEmpty(userID)) {
            accountBinding.useridItem.setRightText(userID);
        }

        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three and last four digits, so "12345678901" is shown as
            // "123****8901".
            String furtherPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            accountBinding.phoneItem.setRightText(furtherPhone);
        }
    }
}
