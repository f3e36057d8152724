/*
 * Seeds users, blacklist and follows rows in StandInServer and loads either the blacklist or the
 * fans list through BlacklistPresenter.loadUsers. The single showUsers response is flattened into
 * "id:nick:myLike" strings. The proxy view keeps only showUsers responses, and each load expects
 * exactly one.
 */
package blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;

/** The user lists of action 17 as the presenter asks for them: the blacklist (likeType 5) and the fans (2). */
@RunWith(RobolectricTestRunner.class)
public class UserLikeListsTest {
    private final List<GetTargetUsersResponse> shown = new ArrayList<>();
    private ActivityController<AppCompatActivity> controller;
    private BlacklistPresenter presenter;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("501");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        presenter = new BlacklistPresenter();
        presenter.onAttach((BlacklistView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BlacklistView.class}, (proxy, method, a) -> {
                    if (method.getName().equals("showUsers")) shown.add((GetTargetUsersResponse) a[0]);
                    return null;
                }));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds a one-field row. Booleans stay JSON booleans, and everything else, numbers included,
     * is stored as a string, so likeType 4 becomes "4".
     */
    private static void row(String table, String key, String field, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(field, (Boolean) value);
        else o.addProperty(field, String.valueOf(value));
        StandInServer.store().put(table, key, o);
    }

    /**
     * Clears earlier responses, requests page 1 and idles the main looper for up to five seconds
     * until a response has been shown.
     */
    private List<String> load(boolean isBlock) {
        shown.clear();
        presenter.loadUsers(controller.get(), isBlock, 1);
        for (int i = 0; i < 250 && shown.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(1, shown.size());
        List<String> rows = new ArrayList<>();
        for (GetTargetUsersResponse.UserListBean u : shown.get(0).getUserList()) {
            // A missing nickname prints as "null", which the expected strings rely on.
            rows.add(u.getTargetUserId() + ":" + u.getNickName() + ":" + u.isMyLike());
        }
        return rows;
    }

    @Test
    public void theBlacklistHoldsOnlyTheUsersThisUserBlocked() {
        row("users", "778", "nickName", "Bo");
        row("blacklist", "501:778", "likeType", 4);
        row("blacklist", "501:777", "likeType", 4);
        row("blacklist", "600:779", "likeType", 4);
        row("follows", "501:300", "userId", 300);

        // Only blacklist rows keyed by 501 count; 600:779 belongs to another user, and the follow
        // row plays no part. 777 has no users row, hence the null nickname.
        assertEquals(List.of("777:null:false", "778:Bo:false"), load(true));
    }

    @Test
    public void theFansAreWhoFollowThisUserWithWhetherItFollowsBack() {
        row("users", "300", "nickName", "Al");
        row("follows", "300:501", "userId", 501);
        row("follows", "302:501", "following", true);
        row("follows", "301:501", "following", false);
        row("follows", "501:300", "userId", 300);
        row("follows", "501:303", "userId", 303);

        // Fans are follows keyed "x:501" whose following flag is not false: 300 and 302 qualify,
        // 301 does not. 300 is followed back by 501:300, so myLike is true. 302 is not followed
        // back, and 501:303 is 501's own follow, not a fan.
        assertEquals(List.of("300:Al:true", "302:null:false"), load(false));
        // StandInServer.last(17) gives the latest request of action 17; its body must carry
        // likeType 2.
        assertTrue(StandInServer.last(17).body.toString().contains("\"likeType\":2"));
    }
}
