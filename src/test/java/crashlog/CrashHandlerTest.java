/*
 * Installs CrashHandler over a recording default handler, feeds it one exception by hand and
 * checks both halves of its job. The same exception must reach the handler that was in place
 * before. LogFileManager's newest file, under the app's external files directory, must hold the
 * device and app fields, then the message and stack trace.
 */
package crashlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The crash handler as the app installs it: a crash is written to the app's crash log, then passed on. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void anUncaughtCrashIsWrittenWithTheDeviceAndAppFieldsThenPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Set before install, so this recorder is the handler CrashHandler finds in place and
        // forwards to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().install(RuntimeEnvironment.getApplication());
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            IllegalStateException crash = new IllegalStateException("boom at login");
            // Calling uncaughtException directly runs the handler on the test thread without
            // killing any thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), passedOn);

            File log = LogFileManager.getInstance().getLatestFile();
            assertTrue(log.getName(), log.getName().contains("_crash_") && log.getName().endsWith(".log"));
            assertTrue(log.getPath().startsWith(RuntimeEnvironment.getApplication().getExternalFilesDir("").getPath()));
            String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("package_name : com.zy.gamapp"));
            assertTrue(text, text.contains("os : android 35"));
            // The message line comes first, then the trace's own first line, with a newline
            // between them.
            assertTrue(text, text.contains("boom at login\njava.lang.IllegalStateException: boom at login"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
