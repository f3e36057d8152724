package zalletia;

import com.faceunity.nama.data.Mml1MM1MM_2;

import java.util.LinkedHashSet;
import java.util.Set;

/** The face items loaded into the beauty engine: apply loads one, release unloads it. */
public final class AlbumItem {
    private static final Set<Mml1MM1MM_2> LOADED = new LinkedHashSet<>();

    private AlbumItem() {
    }

    public static void apply(Mml1MM1MM_2 item) {
        LOADED.add(item);
    }

    public static void release(Mml1MM1MM_2 item) {
        LOADED.remove(item);
    }

    public static boolean isLoaded(Mml1MM1MM_2 item) {
        return LOADED.contains(item);
    }
}
