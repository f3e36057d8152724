package live;

/** The live room's shared state that dialogs set: whether today's wish gifts are locked (the daily publish limit was hit). */
public final class LiveRoomRouter {
    /** Where a room was entered from (a top notice's live or voice link). */
    public static final int ENTRY_LIVE = 1;
    public static final int ENTRY_VOICE = 2;
    private static boolean wishLocked;

    private LiveRoomRouter() {
    }

    /** Opens the anchor's live room as an audience member. */
    public static void enterRoom(android.content.Context context, String anchorId) {
        context.startActivity(new android.content.Intent(context, com.zy.gamapp.ui.live.ShowLiveAudienceActivity.class)
                .putExtra("pusher_id", anchorId));
    }

    public static void enterLiveRoom(android.content.Context context, String anchorId, int entry) {
        enterRoom(context, anchorId);
    }

    public static void setWishLocked(boolean locked) {
        wishLocked = locked;
    }
}
