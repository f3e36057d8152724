/*
 * Drives UserProfilePresenter, VoiceSignPresenter, InterviewPresenter and EditInfoViewModel
 * against StandInServer, which runs locally, is reset before each test and uses the device id as
 * its key. Views are dynamic proxies that log each call as its name plus arguments and keep each
 * first argument. Assertions therefore match call prefixes and read back the presenter's payloads.
 * Replies arrive asynchronously, so each test waits with await, which drains the main looper
 * between short sleeps. Saved fields are then checked by loading the profile again or by reading
 * the server's store.
 */
package introduce.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.InterviewBean;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.mine.editInfo.EditInfoViewModel;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import http.HttpClient;

/** The profile-edit presenters and the edit-info model against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePresentersTest {
    /**
     * Both lists are synchronized wrappers, since the proxy may append while the test thread reads
     * them.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> args = Collections.synchronizedList(new ArrayList<>());
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Before
    public void setUp() {
        StandInServer.start();
        // Reset before each test so that rows from earlier tests do not show up in loaded
        // profiles.
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // Suits only methods with void or object returns, because the handler returns null and a
        // primitive return type could not unbox it.
        return (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            calls.add(method.getName() + (a == null ? "" : Arrays.toString(a)));
            if (a != null) args.add(a[0]);
            return null;
        });
    }

    private void await(BooleanSupplier done) {
        // Up to 250 rounds of draining the main looper and sleeping 20 ms, about five seconds in
        // all, before the final assertion reports the calls seen so far.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time: " + calls, done.getAsBoolean());
    }

    private boolean called(String prefix) {
        // Iterating a synchronized list requires holding its lock by hand.
        synchronized (calls) {
            for (String c : calls) if (c.startsWith(prefix)) return true;
        }
        return false;
    }

    private UserProfileInfoResponse.UserBaseBean loadProfile() {
        UserProfilePresenter profile = new UserProfilePresenter();
        profile.onAttach(view(UserProfileView.class));
        profile.loadUserProfile(activity);
        await(() -> called("showUserProfile"));
        // showUserProfile's first argument is the response, and it is the latest one recorded.
        return ((UserProfileInfoResponse) args.get(args.size() - 1)).getUserBase();
    }

    @Test
    public void savedProfileFieldsComeBackWhenTheProfileIsLoaded() {
        UserProfilePresenter presenter = new UserProfilePresenter();
        presenter.onAttach(view(UserProfileView.class));
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("job", "教师");
        params.put("hobby", Arrays.asList("跑步", "读书"));
        presenter.saveUserBase(activity, params);
        // hideLoading marks the end of the save whether it succeeded or not, so success is checked
        // separately.
        await(() -> called("hideLoading"));
        assertTrue(calls.toString(), called("onBaseUpdated"));
        UserProfileInfoResponse.UserBaseBean base = loadProfile();
        assertEquals("教师", base.getJob());
        assertEquals(Arrays.asList("跑步", "读书"), base.getHobby());
    }

    @Test
    public void aPublishedVoiceSignatureIsHandedBackAndShownInTheProfile() {
        VoiceSignPresenter presenter = new VoiceSignPresenter();
        presenter.onAttach(view(VoiceSignView.class));
        Map<String, Object> params = new HashMap<>();
        params.put("voiceSignUrl", "http://127.0.0.1/voice/501.aac");
        params.put("voiceDuration", 7L);
        presenter.publishVoiceSign(activity, params);
        await(() -> called("onVoiceSignPublished"));
        // The view is handed back the same map that was published, equal by content.
        assertEquals(params, args.get(0));
        assertEquals("http://127.0.0.1/voice/501.aac", loadProfile().getVoiceSignUrl());
    }

    @Test
    public void aTooShortVoiceSignatureIsRefusedWithAMessageAndLoadingHidden() {
        VoiceSignPresenter presenter = new VoiceSignPresenter();
        presenter.onAttach(view(VoiceSignView.class));
        Map<String, Object> params = new HashMap<>();
        params.put("voiceSignUrl", "http://127.0.0.1/voice/501.aac");
        // Three seconds is under the five the refusal message asks for, so nothing is stored and
        // the profile keeps no URL.
        params.put("voiceDuration", 3L);
        presenter.publishVoiceSign(activity, params);
        await(() -> called("hideLoading"));
        assertTrue(calls.toString(), called("showMessage[语音签名发布失败 语音签名需5秒以上]"));
        assertFalse(called("onVoiceSignPublished"));
        assertNull(loadProfile().getVoiceSignUrl());
    }

    @Test
    public void anInterviewAnswerIsSavedAndAnEmptyOneRefused() {
        InterviewPresenter presenter = new InterviewPresenter();
        presenter.onAttach(view(InterviewView.class));
        InterviewBean.Interview question = new InterviewBean.Interview();
        question.setQuestionId("q3");
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("questionId", "q3");
        // A blank answer is refused with onError. The same map is then reused with a real answer,
        // so the second request carries only the new text.
        body.put("answer", " ");
        presenter.saveInterview(activity, body, question);
        await(() -> called("onError"));
        body.put("answer", "喜欢旅行");
        presenter.saveInterview(activity, body, question);
        await(() -> called("onInterviewSaved"));
        assertEquals(question, args.get(args.size() - 1));
        // Answers are stored in user 501's profile row under the key interview: plus the question
        // id.
        assertEquals("喜欢旅行", StandInServer.store().get("profiles", "501").get("interview:q3").getAsString());
    }

    @Test
    public void editInfoSaveReportsTheProfilesNewCompletenessThenSuccess() {
        EditInfoViewModel model = new EditInfoViewModel();
        List<String> order = new ArrayList<>();
        // The completion callback must fire before the save result is posted, and the order list
        // captures this: degree 20.0 with the sent nickname, then success.
        model.setOnSaveComplete((degree, sent) -> {
            order.add("complete " + degree + " " + sent.get("nickName"));
            return null;
        });
        model.getSaveResult().observeForever(result -> order.add(result));
        Map<String, Object> info = new HashMap<>();
        info.put("nickName", "小雨");
        info.put("job", "教师");
        model.saveUserInfo(info);
        await(() -> order.contains("success"));
        assertEquals(Arrays.asList("complete 20.0 小雨", "success"), order);
        assertEquals(20f, model.getDataDegree(), 0.0001f);
    }
}
