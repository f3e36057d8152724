/*
 * Hosts the two phone-binding fragments in fragment_container and chooses which one to show.
 * onCreate reads jumpType, picks up fragments restored after recreation, and lets initFragments
 * create any that are missing. It then shows BindPhoneFragment when jumpType is non-zero or no
 * phone is stored, and ChangeBindPhoneFragment otherwise. ChangeBindPhoneFragment calls back into
 * showChangeBindPhoneFragment to switch pages. Back presses consult a per-user stored bind type
 * and may ask for confirmation before leaving.
 */
package com.zy.gamapp.ui.mine.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.ActivityBindPhoneBinding;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.DialogUtils;
import com.zy.gamapp.ui.login.splash.SplashActivity;
import com.zy.gamapp.utils.PointReporter;

public class BindPhoneActivity extends BaseActivity {

  /**
   * Intent extra key read in onCreate. When the extra is absent the value is 0, and the current
   * phone number then decides the page.
   */
  public static final String JUMP_TYPE_KEY = "jumpType";
  public ChangeBindPhoneFragment changeBindPhoneFragment;
  public BindPhoneFragment bindPhoneFragment;
  public BaseXpopup exitPopup;
  /**
   * Copied from the launching intent and also passed to the BindPhoneFragment factory. A value of
   * 2, together with a dialog type of 2, sends the confirmed exit to the splash screen.
   */
  public int jumpType;
  public Fragment currentFragment;
  public FragmentTransaction pendingTransaction;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, BindPhoneActivity.class));
  }


  public static void start(Context context, int jumpType) {
    Intent intent = new Intent(context, BindPhoneActivity.class);
    intent.putExtra(JUMP_TYPE_KEY, jumpType);
    context.startActivity(intent);
  }


  /**
   * Returns early while an earlier popup is still showing, so repeated back presses do not stack
   * dialogs. On confirm, type 2 with jumpType 2 relaunches the splash screen; otherwise a visible
   * BindPhoneFragment gets onExit. In both cases the activity then finishes.
   */
  public final void showExitDialog(int type) {
    if (exitPopup != null && exitPopup.isShow()) {
      return;
    }
    exitPopup = new BaseXpopup(this);
    exitPopup.setTitle("温馨提示");
    exitPopup.setContent("您距离交友只差一步了，确定退出吗？");
    exitPopup.setCancelText("取消");
    exitPopup.setConfirmText("确定");
    exitPopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
      @Override
      public void onConfirm() {
        if (type == 2 && jumpType == 2) {
          SplashActivity.launchSplash(BindPhoneActivity.this, true);

        } else if (bindPhoneFragment != null && bindPhoneFragment.isVisible()) {
          bindPhoneFragment.onExit();
        }
        finish();
      }

      @Override
      public void cancel() {
        DialogUtils.dismiss(this);
      }
    });
    new XPopup.Builder(this).mMlM1(0xFF000000).asCustom(exitPopup).show();
  }


  @Override
  public ViewBinding inflateViewBinding() {
    return ActivityBindPhoneBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initPresenter() {

  }

  /**
   * Hides a visible BindPhoneFragment and shows ChangeBindPhoneFragment, adding it on first use;
   * each step commits its own transaction. initFragments must run first, because the add branch is
   * also taken when the field is null.
   */
  public void showBindPhoneFragment() {
    if (bindPhoneFragment != null && bindPhoneFragment.isVisible()) {
      getSupportFragmentManager().beginTransaction().hide(bindPhoneFragment).commit();
    }
    if (changeBindPhoneFragment != null && changeBindPhoneFragment.isAdded()) {
      getSupportFragmentManager().beginTransaction().show(changeBindPhoneFragment).commit();
    } else {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, changeBindPhoneFragment).commit();
    }
  }

  /**
   * Mirror of showBindPhoneFragment: hides a visible ChangeBindPhoneFragment and shows or adds
   * BindPhoneFragment in fragment_container.
   */
  public void showChangeBindPhoneFragment() {
    if (changeBindPhoneFragment != null && changeBindPhoneFragment.isVisible()) {
      getSupportFragmentManager().beginTransaction().hide(changeBindPhoneFragment).commit();
    }
    if (bindPhoneFragment != null && bindPhoneFragment.isAdded()) {
      getSupportFragmentManager().beginTransaction().show(bindPhoneFragment).commit();
    } else {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, bindPhoneFragment).commit();
    }
  }


  public final void switchFragment(Fragment targetFragment) {
    pendingTransaction = getSupportFragmentManager().beginTransaction();

    // 隐藏当前Fragment
    if (currentFragment != null) {
      pendingTransaction.hide(currentFragment);

      // 添加或显示目标Fragment
      if (!targetFragment.isAdded()) {
        pendingTransaction.add(R.id.frameLayout, targetFragment).show(targetFragment).commit();
      } else {
        pendingTransaction.show(targetFragment).commit();
      }

      currentFragment = targetFragment;

    }

  }

  /**
   * Creates each fragment only when its field is empty, so instances restored in onCreate are kept
   * instead of duplicated.
   */
  public void initFragments() {
    if (bindPhoneFragment == null) {
      bindPhoneFragment = BindPhoneFragment.Companion.newInstance(jumpType);
      bindPhoneFragment.setCallback(() -> null);
    }
    if (changeBindPhoneFragment == null) {
      changeBindPhoneFragment = ChangeBindPhoneFragment.newInstance();
    }
  }


  @Override
  public int getLayoutId() {
    return 0;
  }

  @Override
  public void onBackPressed() {
    // The bind type is read from SharedPreferences named by the current user id. A value of 0 lets
    // back behave normally; any other value shows the exit dialog and becomes its type.
    int bindType = SPUtils.getInstance(UserInfo.getInstance().getUserId())
        .getInt("sp_bind_phone");
    if (bindType != 0) {
      showExitDialog(bindType);
    } else {
      super.onBackPressed();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Pan mode keeps the window from resizing when the keyboard opens; it is set before
    // super.onCreate builds the content.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    super.onCreate(savedInstanceState);
    jumpType = this.getIntent().getIntExtra(JUMP_TYPE_KEY, 0);
    // After recreation the FragmentManager has already restored both fragments. They are picked up
    // again here so initFragments does not add second copies, and the BindPhoneFragment callback
    // is set again on the new instance.
    if (savedInstanceState != null) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        if (fragment instanceof BindPhoneFragment) {
          bindPhoneFragment = (BindPhoneFragment) fragment;
          bindPhoneFragment.setCallback(() -> null);
        } else if (fragment instanceof ChangeBindPhoneFragment) {
          changeBindPhoneFragment = (ChangeBindPhoneFragment) fragment;
        }
      }
    }
    initFragments();
    if (savedInstanceState != null) {
      // 重建时页面已由FragmentManager恢复
    } else if (jumpType != 0) {
      // 不为0，显示bindPhoneFragment
      showChangeBindPhoneFragment();

    } else {
      // 为0，根据是否已有手机号决定显示哪个页面
      String phone = UserInfo.getInstance().getPhone();
      if (TextUtils.isEmpty(phone)) {
        // 为空，显示 bindPhoneFragment ，引导用户绑定
        showChangeBindPhoneFragment();
      } else {
        // 不为空，说明绑定了手机号，显示changeBindPhoneFragment
        showBindPhoneFragment();
      }
    }
    // Records the page view on every creation, including recreation.
    PointReporter.INSTANCE.recordSimpleEvent("phone_page");

  }
}
