/*
 * Keeps one static, process-wide header map that stays null until setMap stores one.
 */
package rpc.context;

import java.util.HashMap;

public class GlobalHeaderStore {

    public static HashMap<String, String> map;

    public static HashMap<String, String> getMap() {
        return map;
    }

    public static void setMap(HashMap<String, String> map) {
        GlobalHeaderStore.map = map;
    }

}
