/*
 * Exercises OptionPicker in two data modes. In one, a single option tree lets each column list the
 * sub-options of the choice in the column before. In the other, several independent lists fill one
 * column each. Selections are made by synthetic taps on the column views, and each reported
 * selection is recorded in chosen as its positions followed by the chosen values. A picker built
 * with a PickerCallback is handed to that callback at build time and reports only when
 * notifySelected is called.
 */
package picker

import android.view.MotionEvent
import android.view.View
import app.picker.PickerCallback
import com.zy.gamapp.pickerview.picker.BasePicker
import com.zy.gamapp.pickerview.widget.PickerView
import dataset.OptionDataSet
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OptionPickerTest {
    /**
     * A test option whose display text and value are both v, with optional children that form the
     * next level.
     */
    class Option(private val v: String, vararg subs: Option) : OptionDataSet {
        private val subList = subs.toList()
        override fun getCharSequence(): CharSequence = v
        override fun getValue(): String = v
        override fun getSubs(): List<OptionDataSet> = subList
    }

    private val chosen = mutableListOf<String>()

    private fun picker(levels: Int, dialog: PickerCallback?): OptionPicker =
        OptionPicker.Builder(RuntimeEnvironment.getApplication(), levels, object : OptionPicker.OnOptionSelectListener {
            override fun onOptionsSelected(view: OptionPicker, positions: IntArray, options: Array<out OptionDataSet>) {
                // A null option shows as "-"; for example, positions [1, 0] with B and b1 give
                // "[1, 0]Bb1".
                chosen.add(positions.contentToString() + options.joinToString("") { it?.value ?: "-" })
            }
        }).setDialog(dialog).build()

    /** A tap in the lower half of a column steps to the next option. */
    private fun next(column: View) {
        column.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 1f, 0))
    }

    @Test
    fun oneLinkedListGivesEachLevelTheSubOptionsOfTheChoiceBefore() {
        val p = picker(2, null)
        p.setOptions(listOf(Option("A", Option("a1"), Option("a2")), Option("B", Option("b1"))))
        p.getPickerViews()[1].setSelectedPosition(1)
        p.updateSelection(1, 1)

        // Stepping column 0 from A to B refills column 1 with B's single sub-option and resets it
        // to position 0, even though it was at 1.
        next(p.getPickerViews()[0])

        assertEquals(listOf("[1, 0]Bb1"), chosen)
        assertEquals(1, (p.getPickerViews()[1] as PickerView<*>).items.size)
        p.setValues("A", "a2")
        assertArrayEquals(intArrayOf(0, 1), p.getSelectedPositions())
    }

    @Test
    fun severalListsAreChosenIndependentlyAndADialogPickerWaitsForConfirm() {
        val p = picker(2, null)
        p.setOptions(listOf(Option("red"), Option("blue")), listOf(Option("S"), Option("M"), Option("L")))
        next(p.getPickerViews()[1])
        next(p.getPickerViews()[1])
        // Each tap reports the full selection: column 1 goes from S to M to L, then column 0 goes
        // from red to blue while column 1 stays at L.
        next(p.getPickerViews()[0])
        next(p.getPickerViews()[0])
        assertEquals(listOf("[0, 1]redM", "[0, 2]redL", "[1, 2]blueL"), chosen)

        var handed: BasePicker? = null
        val inDialog = picker(1, object : PickerCallback {
            override fun setPicker(picker: BasePicker) { handed = picker }
            override fun onConfirm() {}
        })
        assertSame(inDialog, handed)
        inDialog.setOptions(listOf(Option("x"), Option("y")))
        chosen.clear()
        // The tap moves the selection to y, but the dialog picker holds the report back until
        // notifySelected.
        next(inDialog.getPickerViews()[0])
        assertTrue(chosen.isEmpty())
        inDialog.notifySelected()
        assertEquals(listOf("[1]y"), chosen)
    }
}
