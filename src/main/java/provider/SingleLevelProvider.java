package provider;

import java.util.Collections;
import java.util.List;

import dataset.OptionDataSet;

/** One list of options; each further level lists the sub-options of the one chosen before it. */
public class SingleLevelProvider extends PickerProvider {
    @Override
    protected List<? extends OptionDataSet> itemsAt(int level, OptionDataSet parent) {
        if (level == 0) return options[0];
        List<? extends OptionDataSet> subs = parent == null ? null : parent.getSubs();
        return subs == null ? Collections.emptyList() : subs;
    }
}
