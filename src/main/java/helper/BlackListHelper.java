/*
 * Stores blocked user ids locally as one string set under a fixed preference key.
 */
package helper;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashSet;
import java.util.Set;

/** The users this device's user has blocked, kept locally. */
public final class BlackListHelper {
    private static final String KEY = "black_users";

    private BlackListHelper() {
    }

    public static void addBlackUser(String userId) {
        // Copied before adding, because the set Android's getStringSet returns must not be changed
        // in place; adding an id already there leaves the set the same.
        Set<String> users = new HashSet<>(SPUtils.getInstance().getStringSet(KEY, new HashSet<>()));
        users.add(userId);
        SPUtils.getInstance().put(KEY, users);
    }
}
