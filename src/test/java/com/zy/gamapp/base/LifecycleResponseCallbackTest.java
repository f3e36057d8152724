/*
 * Tests LifecycleResponseCallback, a response callback tied to a FragmentActivity's lifecycle.
 * postValue holds a reply until the activity is started, then delivers it through onSuccessful,
 * which toasts the resultInfo of a failing reply such as code 5. Handing callback a code 0 reply
 * shows nothing, and onFailure toasts its message only when it is not blank. reply builds a
 * GamResponse with just a code and info.
 */
package com.zy.gamapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.zy.gamapp.network.model.GamResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleResponseCallbackTest {

    private static GamResponse<String> reply(int code, String info) {
        GamResponse<String> r = new GamResponse<>();
        r.setResultCode(code);
        r.setResultInfo(info);
        return r;
    }

    /** A posted reply reaches the screen once it is started; a failed one shows its resultInfo. */
    @Test
    public void postedReplyIsDeliveredWhileActiveAndFailureInfoIsToasted() {
        // create() alone leaves the activity created but not started.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        List<GamResponse<String>> got = new ArrayList<>();
        LifecycleResponseCallback<String> callback = new LifecycleResponseCallback<String>(controller.get()) {
            @Override
            public void onSuccessful(GamResponse<String> response) {
                // Calling super keeps the base handling, which shows the toast checked below.
                super.onSuccessful(response);
                got.add(response);
            }
        };

        callback.postValue(reply(5, "余额不足"));
        // While the activity is only created, the posted reply is held back.
        ShadowLooper.idleMainLooper();
        assertEquals(0, got.size());

        // Starting the activity lets the held reply through, exactly once.
        controller.start();
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    /** A success shows nothing; a transport failure shows its message unless blank. */
    @Test
    public void successIsSilentAndBlankFailureMessageIsNotToasted() {
        // setup() leaves the activity resumed, so no reply waits on the lifecycle here.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An anonymous subclass with no overrides, so only the base handling runs.
        LifecycleResponseCallback<String> callback = new LifecycleResponseCallback<String>(activity) {
        };

        callback.callback(reply(0, "ok"));
        // A blank message is not toasted, even with a failure code.
        callback.onFailure(-10000, " ");
        ShadowLooper.idleMainLooper();
        // Neither the success nor the blank failure has shown any toast so far.
        assertNull(ShadowToast.getLatestToast());

        callback.onFailure(-1, "网络异常");
        ShadowLooper.idleMainLooper();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
