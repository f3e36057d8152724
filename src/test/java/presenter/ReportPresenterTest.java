package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.ReportResponse;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import com.zy.gamapp.network.HttpManager;
import http.HttpClient;

/** The report screen's presenter against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReportPresenterTest {
    private final List<Object> calls = new ArrayList<>();
    /**
     * A one-element array, so the proxy lambda reads whatever description a test sets later.
     */
    private final String[] description = {""};
    private AppCompatActivity activity;
    private ReportPresenter presenter;
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy(); // no screen of this test stays on top for later tests
    }

    private AppCompatActivity open() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()); // tracks this test's screens, drops earlier tests' ones
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screens.add(c);
        return c.get();
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        activity = open();
        presenter = new ReportPresenter();
        presenter.onAttach((ReportView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ReportView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getDescription")) return description[0];
                    // A call with no arguments logs its name, a single ReportResponse logs "N
                    // types", and any other call logs its name with its arguments, such as
                    // showMessage[请填写举报内容].
                    calls.add(args == null ? method.getName() : args.length == 1 && args[0] instanceof ReportResponse
                            ? ((ReportResponse) args[0]).getConfigList().size() + " types" : method.getName() + Arrays.toString(args));
                    return null;
                }));
        for (int i = 1; i <= 3; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("reportType", i);
            type.addProperty("reportName", "type" + i);
            // Types 1 and 2 get config type 1 and type 3 gets config type 2; the config test
            // expects two types for a user report and one for a family report.
            type.addProperty("configType", i == 3 ? 2 : 1);
            StandInServer.store().put("reportConfigs", String.valueOf(i), type);
        }
    }

    private void await(BooleanSupplier done) {
        // Polls up to 200 times, idling the main looper and sleeping 20 ms between checks, so it
        // waits roughly four seconds before failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure message lists the view calls logged so far.
        assertTrue("no answer in time: " + calls, done.getAsBoolean());
    }

    @Test
    public void userAndFamilyReportsListTheirOwnTypes() {
        presenter.loadReportConfig(activity, false);
        await(() -> !calls.isEmpty());
        // The second load starts only after the first answer is logged, so the entries in calls
        // follow the order of the loads.
        presenter.loadReportConfig(activity, true);
        await(() -> calls.size() == 2);
        assertEquals("[2 types, 1 types]", calls.toString());
    }

    @Test
    public void aReportWithItsDescriptionAndPhotosIsSentAndClosesTheScreen() {
        description[0] = "骚扰";
        presenter.submitReport(activity, "777", 2, 114, Arrays.asList("http://img/1.jpg"), "s1", "用户资料");
        await(() -> calls.contains("closeActivity"));
        // Reads the report back from the server's store to see what the presenter actually sent.
        JsonObject report = StandInServer.store().all("reports").get(0).getAsJsonObject();
        assertEquals("777", report.get("targetUserId").getAsString());
        assertEquals(114, report.get("reportScene").getAsInt());
        assertEquals("http://img/1.jpg", report.getAsJsonArray("imgList").get(0).getAsString());
    }

    @Test
    public void aRefusedReportShowsTheReasonAndKeepsTheScreen() {
        // The description slot stays empty here, and the photos and the two texts are passed as
        // null.
        presenter.submitReport(activity, "777", 2, 114, null, null, null);
        await(() -> calls.contains("showMessage[请填写举报内容]"));
        assertFalse(calls.contains("closeActivity"));
    }
}
