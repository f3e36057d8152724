package dataset;

import java.util.List;

/** One option of a picker: its text, its value, and its sub-options (the next level). */
public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
