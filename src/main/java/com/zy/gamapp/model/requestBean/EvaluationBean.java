package com.zy.gamapp.model.requestBean;

/** A finished call to be rated: its room, length in seconds, the peer, and the rating's tags and text. */
public class EvaluationBean {
    public final int roomId;
    public final int callDuration;
    public final String userId;
    public final String tags;
    public final String content;

    public EvaluationBean(int roomId, int callDuration, String userId, String tags, String content) {
        this.roomId = roomId;
        this.callDuration = callDuration;
        this.userId = userId;
        this.tags = tags;
        this.content = content;
    }
}
