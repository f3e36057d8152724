package live;

/** The live room's shared state that dialogs set: whether today's wish gifts are locked (the daily publish limit was hit). */
public final class LiveRoomRouter {
    private static boolean wishLocked;

    private LiveRoomRouter() {
    }

    public static void setWishLocked(boolean locked) {
        wishLocked = locked;
    }
}
