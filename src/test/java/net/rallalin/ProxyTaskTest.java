/*
 * Checks that ProxyTask forwards start and cancel to the task held by the TaskManager singleton.
 * It also checks that the proxy reports itself unavailable once the active network is gone or the
 * manager holds no task. The test installs a recording stub, calls through the proxy, then clears
 * the network and finally the task, expecting isAvailable to turn false each time.
 */
package net.rallalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import manager.TaskManager;

@RunWith(RobolectricTestRunner.class)
public class ProxyTaskTest {

    /**
     * Clears the singleton's task so the stub here does not carry over into other tests.
     */
    @After
    public void tearDown() {
        TaskManager.getInstance().setTask(null);
    }

    @Test
    public void callsGoToTheManagersTaskWhileTheNetworkIsUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        TaskManager.getInstance().setTask(new Task() {
            public void setListener(ResultCallback l) { calls.add("listener"); }
            public void start(ResultCallback l) { l.onResult("done", 1, 2); }
            public void cancel() { calls.add("cancel"); }
            public void pause() { calls.add("pause"); }
            public boolean isAvailable() { return true; }
        });
        ProxyTask proxy = new ProxyTask();
        assertTrue(proxy.isAvailable());
        proxy.start((r, time, chum) -> calls.add(r));
        proxy.cancel();
        // start's callback records "done" from the stub's onResult, and cancel records "cancel";
        // setListener and pause leave no entry here.
        assertEquals("[done, cancel]", calls.toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(proxy.isAvailable());
        TaskManager.getInstance().setTask(null);
        assertFalse(new ProxyTask().isAvailable());
    }
}
