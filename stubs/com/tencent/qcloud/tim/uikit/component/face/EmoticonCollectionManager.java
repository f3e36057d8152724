// Stand-in: the TUIKit chat UI kit (EmoticonCollectionManager: the user's liked emoticons, kept in memory).
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

public final class EmoticonCollectionManager {
    private static boolean loaded;
    private static final List<Emoticon> LIST = new ArrayList<>();
    private static List<Emoticon> origin = new ArrayList<>();

    private EmoticonCollectionManager() {
    }

    public static boolean isLoaded() { return loaded; }

    public static void setLoaded(boolean value) { loaded = value; }

    /** Keeps the package's emoticons as the collection. */
    public static void save(EmoticonPackget packget) {
        setList(packget.getList(), true);
    }

    /** Keeps one changed emoticon (the collection is held in memory, so its state is already kept). */
    public static void save(Emoticon emoticon) {
    }

    /** The live collection; removing from it removes from the collection. */
    public static List<Emoticon> getList() { return LIST; }

    /** Replaces the collection (clear) or adds to it. */
    public static void setList(List<Emoticon> list, boolean clear) {
        if (clear) LIST.clear();
        if (list != null) LIST.addAll(list);
    }

    public static void setOrigin(List<Emoticon> list) {
        origin = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The collection as the server last sent it. */
    public static List<Emoticon> origin() { return new ArrayList<>(origin); }
}
