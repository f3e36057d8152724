// Stand-in: beauty SDK's event hub (the bus it posts on).
package facebeauty;

import org.greenrobot.eventbus.EventBus;

public final class Events {
    public static EventBus bus;

    private Events() {
    }
}
