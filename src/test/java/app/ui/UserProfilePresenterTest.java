/*
 * Drives UserProfilePresenter's remark flow. The remark dialog is shown, text is typed and
 * confirmed, and the save goes through the attached UserDetailPresenter to StandInServer. A proxy
 * view records each call it receives. A handler message then delivers the remark to a
 * UserDetailInfoView card. Setup resets the server, sets its key and makes 1601 the current user;
 * teardown destroys the activity and clears the user id.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.UserDetailInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;

/** The profile helper of the user detail screen: a remark typed in its dialog is saved through the detail presenter, and FriendHelper's answer renames the card. */
@RunWith(RobolectricTestRunner.class)
public class UserProfilePresenterTest {
    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // The server gets the key held in the app config, so both sides use the same key.
        StandInServer.setEncryptKey(config.AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("1601");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        UserInfo.getInstance().setUserId("");
    }

    @Test
    public void aTypedRemarkIsSavedAndTheRemarkAnswerRenamesTheCard() throws InterruptedException {
        // The target user 1602 has a stored profile before the dialog is opened.
        StandInServer.store().put("profiles", "1602", JsonParser.parseString("{\"nickName\":\"小雨\"}").getAsJsonObject());
        List<String> told = new ArrayList<>();
        UserDetailPresenter detail = new UserDetailPresenter();
        // A dynamic proxy acts as ProfileView and logs every call as the method name plus its
        // first argument, so no interface implementation has to be written.
        detail.onAttach((ProfileView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProfileView.class},
                (proxy, method, args) -> {
                    told.add(method.getName() + " " + args[0]);
                    return null;
                }));
        UserProfilePresenter profile = new UserProfilePresenter();
        // The supplier hands the presenter a new empty View each time it asks for one.
        profile.init(screen.get(), () -> new View(screen.get()));
        profile.setPresenter(detail);
        profile.setUserId(1602L);

        profile.showRemarkDialog("");
        // Idling lets the dialog finish showing before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etRemark)).setText("雨");
        dialog.findViewById(R.id.tvConfirm).performClick();
        // Polls for at most 300 rounds of 20 ms (about six seconds), idling the main looper so the
        // server reply's callback can run.
        for (int i = 0; i < 300 && told.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("sendMessage 雨"), told);
        // Remarks are stored under "owner:target", here 1601:1602, with the typed text as
        // remarkName.
        assertEquals("雨", StandInServer.store().get("remarks", "1601:1602").get("remarkName").getAsString());

        UserDetailInfoView card = new UserDetailInfoView(screen.get());
        profile.setInfoView(card);
        Message answer = Message.obtain();
        // The message carries what 4099 and the remark text as obj. handleMessage is called
        // directly with a main-looper handler rather than being sent through one.
        answer.what = 4099;
        answer.obj = "雨";
        profile.handleMessage(answer, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        assertEquals("雨", card.getUserName());
        // The expected string is the receiver of equals, so a missing toast fails the assertion
        // instead of throwing.
        assertTrue("备注成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
