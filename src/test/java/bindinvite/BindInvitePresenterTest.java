/*
 * Stores three invite bindings, two for inviter "7" and one for "8", then asks BindInvitePresenter
 * for page 1 of inviter 7's records. Only Ann and Bob may come back. The view callback puts the
 * response in a field that the test polls.
 */
package bindinvite;

import static org.junit.Assert.assertEquals;

import androidx.activity.ComponentActivity;

import com.google.gson.JsonObject;
import com.zy.gamapp.model.responseBean.InviteBindRecordResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;

/** The invite records page lists the users bound to this user's code, not to others'. */
@RunWith(RobolectricTestRunner.class)
public class BindInvitePresenterTest {
    private InviteBindRecordResponse loaded;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        bind("7", "Ann");
        bind("7", "Bob");
        bind("8", "Cy");
    }

    /**
     * Each binding is stored under a new id and holds the inviter, the nickname and a bind time.
     */
    private static void bind(String inviter, String nick) {
        JsonObject row = new JsonObject();
        row.addProperty("inviterId", inviter);
        row.addProperty("nickName", nick);
        row.addProperty("bindTime", "2026-12-01");
        StandInServer.store().put("inviteBindings", StandInServer.store().newId(), row);
    }

    @Test
    public void firstPageHoldsTheUsersBoundToThisCode() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BindInvitePresenter presenter = new BindInvitePresenter();
        presenter.onAttach(response -> loaded = response);
        presenter.loadBindRecords(owner, "7", 1);
        long end = System.currentTimeMillis() + 5000;
        while (loaded == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper();
        assertEquals(2, loaded.getList().size());
        for (InviteBindRecordResponse.Record r : loaded.getList()) {
            // Order is not checked, only that every record is one of inviter 7's two users.
            assertEquals(true, r.getNickName().equals("Ann") || r.getNickName().equals("Bob"));
        }
    }
}
