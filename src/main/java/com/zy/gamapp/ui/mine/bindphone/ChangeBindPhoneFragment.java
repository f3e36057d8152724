/*
 * Shows the bound phone number in masked form and lets the user start changing it. Views and
 * clicks are wired in onViewCreated, and the title and masked number are filled in
 * onActivityCreated. Both buttons route through onClick, which either asks the host
 * BindPhoneActivity to show its binding page or finishes the activity.
 */
package com.zy.gamapp.ui.mine.bindphone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.base.ViewClickListener;

import annotations.NonNull2;
import annotations.Nullable2;


public class ChangeBindPhoneFragment extends BaseFragment {

  public TextView titleView;

  public TextView phoneView;

  /**
   * Set in onAttach only when the host is BindPhoneActivity; otherwise it stays null and the
   * change button does nothing.
   */
  public BindPhoneActivity bindPhoneActivity;


  public static ChangeBindPhoneFragment newInstance() {
    ChangeBindPhoneFragment fragment = new ChangeBindPhoneFragment();
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_change_bind_phone;
  }

  @Override
  public void bindPresenter() {

  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    __bindViews(view);
    __bindClicks(view);
  }

  public final void __bindViews(View view) {
    titleView = (TextView) view.findViewById(R.id.toolbar_title);
    phoneView = (TextView) view.findViewById(R.id.photo_tv);
  }

  public final void __bindClicks(View view) {
    // Each handler is wrapped in ViewClickListener, and both end in onClick, which branches on the
    // view id.
    view.findViewById(R.id.toolbar_back_all).setOnClickListener(new ViewClickListener(v -> onBackClicked(v)));
    view.findViewById(R.id.change_bind_btn).setOnClickListener(new ViewClickListener(v -> onChangeBindClicked(v)));
  }
  private void onBackClicked(View v) {onClick(v);}
  private void onChangeBindClicked(View v) {onClick(v);}

  @Override
  public void onActivityCreated(@Nullable @Nullable2 Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    titleView.setText("绑定手机号");
    String phone = UserInfo.getInstance().getPhone();
    // Keeps the first three and last four characters, so 12345678901 becomes 123****8901. A null
    // number, or one shorter than four characters, makes this code throw.
    String startPhone=phone.substring(0,3);
    String endPhone=phone.substring(phone.length()-4,phone.length());
    String showPhone=startPhone+"****"+endPhone;
    phoneView.setText(showPhone);

  }

  @Override
  public void onAttach(@NonNull @NonNull2 Context context) {
    super.onAttach(context);
    if (context instanceof BindPhoneActivity) {
      bindPhoneActivity = (BindPhoneActivity) context;
    }
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.change_bind_btn) {
      if (bindPhoneActivity != null) {
        bindPhoneActivity.showChangeBindPhoneFragment();
      }

    } else if (viewId == R.id.toolbar_back_all) {
      // The back button closes the whole host activity rather than returning to the other
      // fragment.
      getActivity().finish();
    }

  }
}
