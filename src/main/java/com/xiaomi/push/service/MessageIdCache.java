/*
 * Detects repeated push message ids for each user. Each user's recent ids live in an in-memory
 * queue, loaded lazily from the "push_message_ids" preferences file as a comma-joined string and
 * written back after each new id. One lock serializes the whole check-and-add.
 */
package com.xiaomi.push.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class MessageIdCache {
    public static Map<String, Queue<String>> messageIdQueues = new HashMap<String, Queue<String>>();
    public static Object lock = new Object();

    // Returns true if the id was already seen; otherwise stores it, keeping the last 25 ids per key.
    public static boolean checkAndAddMessageId(XMPushService service, String userId, String messageId) {
        synchronized (lock) {
            SharedPreferences sp = service.getSharedPreferences("push_message_ids", Context.MODE_PRIVATE);
            Queue<String> queue = messageIdQueues.get(userId);
            // On the first lookup for a user in this process, the queue is seeded from the stored
            // string.
            if (queue == null) {
                String pref = sp.getString(userId, "");
                queue = new LinkedList<String>();

                String[] topics = pref.split(",");
                for (String topic : topics) {
                    queue.add(topic);
                }
                messageIdQueues.put(userId, queue);
            }

            if (queue.contains(messageId)) {
                // For a duplicate, nothing is added or saved.
                return true;
            }

            queue.add(messageId);
            // With 25 ids stored, a 26th makes the size 26, and poll drops the oldest to bring it
            // back to 25.
            if (queue.size() > 25) {
                queue.poll();
            }

            String newIds = StringUtil.join(queue, ",");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(userId, newIds);
            editor.commit();
            return false;
        }
    }
}
