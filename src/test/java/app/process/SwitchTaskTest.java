/*
 * Checks how SwitchTask.execute sets the "mobile_network" flag in the app's default preferences
 * file from the string "ns". The value "1" sets the flag true, "0" sets it false, and an empty
 * value falls to a device check. A second test checks that ProcessNames takes the Robolectric
 * process for the main process.
 */
package app.process;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchTaskTest {

    @Test
    public void networkSwitchPreferenceDecidesMobileNetworkLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // The package name plus "_preferences", in private mode, is the file Android uses for
        // default shared preferences.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // commit writes synchronously, so execute reads the new value.
        prefs.edit().putString("ns", "1").commit();
        SwitchTask.getInstance().execute(context);
        assertTrue(prefs.getBoolean("mobile_network", false));

        prefs.edit().putString("ns", "0").commit();
        SwitchTask.getInstance().execute(context);
        // The default passed is true, so the assertion passes only if false was actually written.
        assertFalse(prefs.getBoolean("mobile_network", true));

        // Empty switch: only OPPO devices on Android 6 to 9 qualify; this host is neither.
        prefs.edit().putString("ns", "").commit();
        SwitchTask.getInstance().execute(context);
        // Again the default is true, so false must have been written for the empty value.
        assertFalse(prefs.getBoolean("mobile_network", true));
    }

    @Test
    public void currentProcessIsTheMainProcess() {
        Context context = RuntimeEnvironment.getApplication();
        // The current process name equals the package name, which is what makes it the main
        // process.
        assertTrue(context.getPackageName().equals(ProcessNames.getCurrentProcessName(context)));
        assertTrue(ProcessNames.isMainProcess(context));
    }
}
