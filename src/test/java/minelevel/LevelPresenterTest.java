package minelevel;

import static org.junit.Assert.assertEquals;

import androidx.activity.ComponentActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.MineLevelResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;

/** The level pages get the user's rich and charm levels as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class LevelPresenterTest {
    private MineLevelResponse loaded;

    @Test
    public void levelsOfTheSignedInUserAreLoaded() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("7");
        JsonObject rich = new JsonObject();
        rich.addProperty("level", "12");
        JsonObject charm = new JsonObject();
        charm.addProperty("level", "3");
        JsonObject user = new JsonObject();
        user.add("richLevel", rich);
        user.add("charmLevel", charm);
        // Stored under key "7" to match the id set on UserInfo above, so the load finds this
        // record.
        StandInServer.store().put("users", "7", user);

        LevelPresenter presenter = new LevelPresenter();
        presenter.onAttach(response -> loaded = response);
        presenter.loadMineLevel(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        // Five-second deadline: the main looper is idled until the callback sets loaded, and if it
        // never does, loaded stays null and the assertions below throw.
        long end = System.currentTimeMillis() + 5000;
        while (loaded == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper();
        assertEquals("12", loaded.getRichLevel().getLevel());
        assertEquals("3", loaded.getCharmLevel().getLevel());
    }
}
