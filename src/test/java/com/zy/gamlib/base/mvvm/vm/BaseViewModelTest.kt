/*
 * Tests two parts of BaseViewModel. launchUIDelay runs its block on the main looper only once its
 * delay has passed, and an error thrown by the block does not fail the test. Closeables added to
 * the model are closed when its ViewModelStore is cleared.
 */
package com.zy.gamlib.base.mvvm.vm

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    class Model : BaseViewModel()

    @Test
    fun delayedUiWorkRunsAfterItsDelayAndTheModelsCloseablesCloseWhenItIsCleared() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(Model::class.java)
        var ran = false
        // An error thrown by the block is only logged.
        model.launchUIDelay(100) {
            ran = true
            error("boom")
        }
        /**
         * 50 ms into a 100 ms delay the block has not yet run; 60 ms more brings the clock to 110
         * ms, and by then it has.
         */
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        assertTrue(ran)

        var closed = false
        model.addCloseable { closed = true }
        assertFalse(closed)
        /**
         * Clearing the store clears the model, which closes what was added to it.
         */
        store.clear()
        assertTrue(closed)
    }
}
