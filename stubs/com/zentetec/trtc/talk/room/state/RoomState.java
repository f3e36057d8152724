// Stand-in: the voice room engine's room state (party id and live status).
package com.zentetec.trtc.talk.room.state;

import androidx.lifecycle.MutableLiveData;

public class RoomState {
    public enum LiveStatus { NONE, DASHBOARD }

    public long partyId;
    public final MutableLiveData<LiveStatus> liveStatus = new MutableLiveData<>(LiveStatus.NONE);
}
