/*
 * One shared instance forwards posting and sticky removal to EventBus.getDefault(), which it looks
 * up on every call.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/** Posts app events on the default EventBus. */
public final class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * This returns true only when the given event equals the sticky event currently stored for its
     * type.
     */
    public boolean removeStickyEvent(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}
