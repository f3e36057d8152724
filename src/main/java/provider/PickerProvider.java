package provider;

import com.zy.gamapp.pickerview.widget.PickerView;

import java.util.List;

import dataset.OptionDataSet;
import picker.OptionPicker;

/** Fills an option picker's columns from its options and reads the chosen ones back. */
public abstract class PickerProvider {
    protected OptionPicker.PickerDataSource source;
    protected List<OptionDataSet>[] options;

    public void setDataSource(OptionPicker.PickerDataSource source) {
        this.source = source;
    }

    @SafeVarargs
    public final void setOptions(List<OptionDataSet>... options) {
        this.options = options;
        reset();
    }

    /** The items of a level, given the items chosen in the levels before it. */
    protected abstract List<? extends OptionDataSet> itemsAt(int level, OptionDataSet parent);

    /** Lays the items and the selected positions onto the columns (positions past the end go to the last). */
    public void reset() {
        int[] positions = source.getPositions();
        OptionDataSet parent = null;
        for (int i = 0; i < source.getLevelCount(); i++) {
            List<? extends OptionDataSet> items = itemsAt(i, parent);
            PickerView<OptionDataSet> view = source.getOptions().get(i);
            view.setItems(items);
            positions[i] = Math.max(0, Math.min(positions[i], items.size() - 1));
            view.setSelectedPosition(positions[i]);
            parent = items.isEmpty() ? null : items.get(positions[i]);
        }
    }

    public OptionDataSet[] getSelectedOptions() {
        int[] positions = source.getPositions();
        OptionDataSet[] selected = new OptionDataSet[source.getLevelCount()];
        for (int i = 0; i < selected.length; i++) {
            List<? extends OptionDataSet> items = source.getOptions().get(i).getItems();
            selected[i] = items.isEmpty() ? null : items.get(positions[i]);
        }
        return selected;
    }

    /** Selects, level by level, the option with each given value. */
    public void setValues(String... values) {
        int[] positions = source.getPositions();
        OptionDataSet parent = null;
        for (int i = 0; i < values.length && i < source.getLevelCount(); i++) {
            List<? extends OptionDataSet> items = itemsAt(i, parent);
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getValue().equals(values[i])) positions[i] = j;
            }
            parent = items.isEmpty() ? null : items.get(Math.min(positions[i], items.size() - 1));
        }
        reset();
    }
}
