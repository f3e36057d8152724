/*
 * Static helpers that wrap one string, or three for a pair, in the nested AlbumItem value types,
 * plus a warm-up hook that calls ItemsInitializer.initialize; every helper builds its object with
 * the raw generic type.
 */
package rpc.factory;

import items.AlbumItem;
import items.ItemsInitializer;

public class ObjectFactory {
    public static AlbumItem.Label createLabel(String value) {
        return new AlbumItem.Label<>(value);
    }

    public static AlbumItem.Pair createPair(String topic, String trading, String counting) {
        return new AlbumItem.Pair<>(topic, trading, counting);
    }

    public static void warmUp() {
        ItemsInitializer.initialize();
    }

    public static AlbumItem.Tag createTag(String name) {
        return new AlbumItem.Tag<>(name);
    }

    public static AlbumItem.Token createToken(String token) {
        return new AlbumItem.Token<>(token);
    }
}
