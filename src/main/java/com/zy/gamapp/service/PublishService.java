/*
 * A single shared instance holds at most one PublishCallback, which setCallback replaces and other
 * code reads from the public field; cancelByTag hands the tag to NetUtils to cancel the matching
 * requests.
 */
package com.zy.gamapp.service;

import com.zy.gamapp.network.NetUtils;

import java.util.List;

/** Holds the publish screen's callback and cancels its tagged requests. */
public class PublishService {
    public interface PublishCallback {
        void success(String result);

        void onError(String message);

        void onProgress(List<String> remains);
    }

    private static final PublishService INSTANCE = new PublishService();
    public PublishCallback callback;

    public static PublishService getInstance() {
        return INSTANCE;
    }

    public void setCallback(PublishCallback callback) {
        this.callback = callback;
    }

    public void cancelByTag(String tag) {
        NetUtils.cancelRequests(tag);
    }
}
