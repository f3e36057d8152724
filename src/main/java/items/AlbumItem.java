/*
 * Four generic value holders, each keeping its constructor arguments in public final fields that
 * never change. Nesting them in this class lets ItemsInitializer find each one through
 * getDeclaredClasses.
 */
package items;

/** The small value items ObjectFactory makes: each holds the values it was made from. */
public final class AlbumItem {
    private AlbumItem() {
    }

    public static class Label<T> {
        public final T value;

        public Label(T value) {
            this.value = value;
        }
    }

    public static class Pair<T> {
        public final T topic;
        public final T trading;
        public final T counting;

        public Pair(T topic, T trading, T counting) {
            this.topic = topic;
            this.trading = trading;
            this.counting = counting;
        }
    }

    public static class Tag<T> {
        public final T name;

        public Tag(T name) {
            this.name = name;
        }
    }

    public static class Token<T> {
        public final T token;

        public Token(T token) {
            this.token = token;
        }
    }
}
