/*
 * Starts the user detail screen from any Context. Each launcher packs the target user id, plus
 * optional extras, into an intent under the parent screen's key constants, and the inherited
 * screen reads them.
 */
package com.zy.gamapp.ui.home.details;

import android.content.Context;
import android.content.Intent;

import com.zy.gamapp.model.responseBean.UserBasesBean;

/** The user detail screen under the name the com.zy.miyue build opens it by (the same screen). */
public class MYNewUserDetailActivity extends NewUserDetailActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity, such as
     * the application context; every launcher below goes through here.
     */
    private static void open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launch(Context context, long targetUserId) {
        open(context, new Intent(context, MYNewUserDetailActivity.class).putExtra(TARGET_USER_ID, targetUserId));
    }

    public static void launchWithSource(Context context, long targetUserId, int callSource) {
        open(context, new Intent(context, MYNewUserDetailActivity.class).putExtra(TARGET_USER_ID, targetUserId)
                .putExtra(CALL_SOURCE, callSource));
    }

    /**
     * The list type and the user bean travel as extras under the parent's keys, so UserBasesBean
     * must be Parcelable or Serializable for this putExtra to apply.
     */
    public static void launchWithBean(Context context, long targetUserId, int listType, UserBasesBean userBasesBean) {
        open(context, new Intent(context, MYNewUserDetailActivity.class).putExtra(TARGET_USER_ID, targetUserId)
                .putExtra(LIST_TYPE, listType).putExtra(USER_BASES_BEAN, userBasesBean));
    }
}
