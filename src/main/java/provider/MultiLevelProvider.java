package provider;

import java.util.Collections;
import java.util.List;

import dataset.OptionDataSet;

/** One list of options per level, chosen independently. */
public class MultiLevelProvider extends PickerProvider {
    @Override
    protected List<? extends OptionDataSet> itemsAt(int level, OptionDataSet parent) {
        return level < options.length ? options[level] : Collections.emptyList();
    }
}
