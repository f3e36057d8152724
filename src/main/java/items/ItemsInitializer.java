/*
 * Forces class initialization of each class declared inside AlbumItem; once a run has finished,
 * later calls return at once.
 */
package items;

/** Loads the item classes ahead of their first use. */
public final class ItemsInitializer {
    private static volatile boolean initialized;

    private ItemsInitializer() {
    }

    public static void initialize() {
        if (initialized) return;
        for (Class<?> c : AlbumItem.class.getDeclaredClasses()) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
        initialized = true;
    }
}
