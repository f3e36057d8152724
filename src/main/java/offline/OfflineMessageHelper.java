package offline;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.zy.gamapp.ui.home.HomeActivity;

/** An offline push message the launch intent carries (its "ext" extra), and where it leads. */
public final class OfflineMessageHelper {
    private OfflineMessageHelper() {
    }

    public static OfflineMessageBean getOfflineMessage(Intent intent) {
        String ext = intent == null ? null : intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        return GsonUtils.fromJson(ext, OfflineMessageBean.class);
    }

    /** The message's conversation lives on the home screen's message tab. */
    public static void handleOfflineMessage(OfflineMessageBean bean) {
        ActivityUtils.startActivity(HomeActivity.class);
    }
}
