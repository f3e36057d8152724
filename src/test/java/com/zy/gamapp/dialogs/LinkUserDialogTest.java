package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.bean.LinkUser;
import com.zy.gamapp.ui.live.bean.LinkUserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import callback.DialogCallback;

@RunWith(RobolectricTestRunner.class)
public class LinkUserDialogTest {
    private static final String LISTS = "{\"applyUserList\":[{\"userId\":\"11\",\"micId\":\"m1\",\"nickName\":\"Ann\"}],"
            + "\"inviteUserList\":[{\"userId\":\"12\",\"nickName\":\"Bo\"}],"
            + "\"micUserList\":[{\"userId\":\"13\",\"micId\":\"m3\",\"micState\":1,\"nickName\":\"Cy\"}],"
            + "\"userAnchorInfo\":{\"micOnlyFans\":1,\"micOnlyInvite\":0,\"micViewDisable\":0}}";

    private final List<String> events = new ArrayList<>();

    private LinkUserDialog show(FragmentActivity activity) {
        LinkUserDialog dialog = new LinkUserDialog(activity);
        dialog.setData(new Gson().fromJson(LISTS, LinkUserResponse.class));
        dialog.setClickCallBack(new DialogCallback<LinkUser>() {
            @Override
            public void onResult(LinkUser user) {
                events.add("pick " + user.getUserId() + " type " + user.getType());
            }
        });
        dialog.setLinkClickCallBack(new LinkClickCallBack() {
            @Override
            public void onSettingsChanged(int fans, int invite, int view) {
                events.add("settings " + fans + invite + view);
            }

            @Override
            public void onMicStateChanged(boolean isOpen, LinkUser user) {
                events.add("mic " + user.getUserId() + " state " + user.getMicState());
            }
        });
        dialog.show();
        layOut(dialog.getDataBinding().rcvLink);
        return dialog;
    }

    private static void layOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
    }

    @Test
    public void anchorAcceptsAnApplicantFromTheLinkList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkUserDialog dialog = show(activity);

        // Apply tab: applicant header, applicant, invite header, invitee; the fans-only switch is restored.
        List<LinkUser> rows = dialog.getLinkUserAdapter().getData();
        assertEquals(4, rows.size());
        assertEquals("已申请的观众(1)", rows.get(0).getShowContent());
        assertEquals(3, rows.get(3).getType());
        assertTrue(dialog.getDataBinding().swFansLink.isChecked());

        RecyclerView list = dialog.getDataBinding().rcvLink;
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLink).performClick();
        assertEquals(List.of("pick 11 type 2"), events);
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void muteOnTheMicTabTogglesStateAndKeepsTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkUserDialog dialog = show(activity);
        dialog.getDataBinding().tvTitle2.performClick();
        RecyclerView list = dialog.getDataBinding().rcvLink;
        layOut(list);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivLinkMute).performClick();
        assertEquals(List.of("mic 13 state 3"), events);
        assertFalse(dialog.isDismiss());

        dialog.getDataBinding().swInviteLink.setChecked(true);
        assertEquals("settings 110", events.get(1));
    }
}
