package picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zy.gamapp.pickerview.picker.BasePicker;
import com.zy.gamapp.pickerview.widget.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.picker.PickerCallback;
import dataset.OptionDataSet;

@RunWith(RobolectricTestRunner.class)
public class OptionPickerTest {
    static final class Option implements OptionDataSet {
        final String value;
        final List<Option> subs;

        Option(String value, Option... subs) {
            this.value = value;
            this.subs = Arrays.asList(subs);
        }

        @Override public CharSequence getCharSequence() { return value; }
        @Override public String getValue() { return value; }
        @Override public List<? extends OptionDataSet> getSubs() { return subs; }
    }

    private final List<String> chosen = new ArrayList<>();

    private OptionPicker picker(int levels, PickerCallback dialog) {
        return new OptionPicker.Builder(RuntimeEnvironment.getApplication(), levels,
                (view, positions, options) -> chosen.add(Arrays.toString(positions) + values(options)))
                .setDialog(dialog).build();
    }

    private static String values(OptionDataSet[] options) {
        StringBuilder b = new StringBuilder();
        for (OptionDataSet o : options) b.append(o == null ? "-" : o.getValue());
        return b.toString();
    }

    /** A tap in the lower half of a column steps to the next option. */
    private static void next(View column) {
        column.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1, 0));
    }

    @Test
    public void oneLinkedListGivesEachLevelTheSubOptionsOfTheChoiceBefore() {
        OptionPicker p = picker(2, null);
        List<OptionDataSet> provinces = Arrays.asList(new Option("A", new Option("a1"), new Option("a2")),
                new Option("B", new Option("b1")));
        p.setOptions(provinces);
        p.getPickerViews().get(1).setSelectedPosition(1);
        p.updateSelection(1, 1);

        next(p.getPickerViews().get(0));

        assertEquals(Collections.singletonList("[1, 0]Bb1"), chosen);
        assertEquals(1, ((PickerView<?>) p.getPickerViews().get(1)).getItems().size());
        p.setValues("A", "a2");
        assertArrayEquals(new int[]{0, 1}, p.getSelectedPositions());
    }

    @Test
    public void severalListsAreChosenIndependentlyAndADialogPickerWaitsForConfirm() {
        OptionPicker p = picker(2, null);
        p.setOptions(Arrays.asList(new Option("red"), new Option("blue")),
                Arrays.asList(new Option("S"), new Option("M"), new Option("L")));
        next(p.getPickerViews().get(1));
        next(p.getPickerViews().get(1));
        next(p.getPickerViews().get(0));
        next(p.getPickerViews().get(0));
        assertEquals(Arrays.asList("[0, 1]redM", "[0, 2]redL", "[1, 2]blueL"), chosen);

        BasePicker[] handed = {null};
        OptionPicker inDialog = picker(1, new PickerCallback() {
            @Override public void setPicker(BasePicker picker) { handed[0] = picker; }
            @Override public void onConfirm() { }
        });
        assertSame(inDialog, handed[0]);
        inDialog.setOptions(Arrays.asList(new Option("x"), new Option("y")));
        chosen.clear();
        next(inDialog.getPickerViews().get(0));
        assertTrue(chosen.isEmpty());
        inDialog.notifySelected();
        assertEquals(Collections.singletonList("[1]y"), chosen);
    }
}
