package helper;

/** Told which viewer was picked in the audience / ranking list. */
public interface OnlineAudienceListener {
    void onUserClick(String userId, String nickname);
}
