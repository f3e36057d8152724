/*
 * Covers three areas. It tests CycleState's prev, next and isBefore, and
 * RecreateViewStatusHelper's saving and restoring of its recreated flag, which also reaches the
 * parent helper. It also tests PackageFragmentLoaderKt.readPackageFragment on a stream of a count
 * followed by that many ints, which returns no fragment for an incompatible version but still
 * reports the version read.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.metadata.PackageFragmentLoaderKt;
import app.viewstatus.RecreateViewStatusHelper;

/** The step cycle, the recreate flag kept in a saved state, and the metadata version check before a package fragment is read. */
@RunWith(RobolectricTestRunner.class)
public class StateHelpersTest {

    @Test
    public void stepsGoBackToADisabledStepAndForwardFromOne() {
        // prev moves back one step in these cases, but STEP_10_ALT goes back to STEP_0, and STEP_4
        // stays on itself.
        assertSame(CycleState.STEP_2, CycleState.STEP_3.prev());
        assertSame(CycleState.STEP_0, CycleState.STEP_10_ALT.prev());
        assertSame(CycleState.STEP_4, CycleState.STEP_4.prev());
        // next from STEP_10 gives STEP_10_ALT, while STEP_9 stays on itself.
        assertSame(CycleState.STEP_10_ALT, CycleState.STEP_10.next());
        assertSame(CycleState.STEP_9, CycleState.STEP_9.next());
        assertTrue(CycleState.STEP_10.isBefore(CycleState.STEP_10_ALT));
        assertFalse(CycleState.STEP_10_ALT.isBefore(CycleState.STEP_10));
        // isBefore answers true for a step compared with itself, so it is inclusive.
        assertTrue(CycleState.STEP_9.isBefore(CycleState.STEP_9));
    }

    @Test
    public void aHelperRestoredFromItsSavedStateKnowsItWasRecreated() {
        Bundle saved = new Bundle();
        // Saves the state of a helper that has a parent into the bundle.
        new RecreateViewStatusHelper(new RecreateViewStatusHelper()).saveState(saved);
        RecreateViewStatusHelper parent = new RecreateViewStatusHelper();
        RecreateViewStatusHelper restored = new RecreateViewStatusHelper(parent);
        // Restoring from that bundle marks both the restored helper and its parent as recreated.
        restored.restoreState(saved);
        assertTrue(restored.getRecreated());
        assertTrue(parent.getRecreated());
        // Restoring from null clears the flag on the restored helper.
        restored.restoreState(null);
        assertFalse(restored.getRecreated());
    }

    /**
     * Writes the count and then each number as 4-byte big-endian ints. For example, version(1, 0,
     * 7) gives 16 bytes: 3, 1, 0, 7.
     */
    private static ByteArrayInputStream version(int... numbers) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(numbers.length);
        for (int n : numbers) out.writeInt(n);
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Test
    public void onlyACompatibleVersionHasItsFragmentRead() throws IOException {
        // Version 1.0.7 has its fragment read.
        kotlin.Pair<?, app.metadata.MetadataVersion> ok = PackageFragmentLoaderKt.readPackageFragment(version(1, 0, 7));
        assertNotNull(ok.getFirst());
        // For 2.0.0, no fragment is read, but the version read is still returned and prints as
        // "2.0.0".
        kotlin.Pair<?, app.metadata.MetadataVersion> newer = PackageFragmentLoaderKt.readPackageFragment(version(2, 0, 0));
        assertNull(newer.getFirst());
        assertEquals("2.0.0", newer.getSecond().toString());
    }
}
