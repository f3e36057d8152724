package model;

/** One body-slim item of the beauty panel: its parameter key, its name and its off/on icons. */
public class SlimItem {
    public final String key;
    public final int nameRes;
    public final int closeRes;
    public final int openRes;

    public SlimItem(String key, int nameRes, int closeRes, int openRes) {
        this.key = key;
        this.nameRes = nameRes;
        this.closeRes = closeRes;
        this.openRes = openRes;
    }
}
