package mlll1ll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's name for the default EventBus: register, unregister, sticky post and sticky removal. The
 * default bus is installed with an index that finds the handlers marked {@link lmM11Mm_2}, so classes
 * registered through EventBus.getDefault() (BaseFragment) are found too.
 */
public class lMl11_2 {
    private static final lMl11_2 INSTANCE = new lMl11_2();

    static {
        try {
            EventBus.builder().addIndex(type -> {
                List<SubscriberMethodInfo> infos = new ArrayList<>();
                for (Method m : type.getDeclaredMethods()) {
                    lmM11Mm_2 s = m.getAnnotation(lmM11Mm_2.class);
                    if (s != null && m.getParameterTypes().length == 1) {
                        infos.add(new SubscriberMethodInfo(m.getName(), m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
                    }
                }
                return infos.isEmpty() ? null : new SimpleSubscriberInfo(type, true, infos.toArray(new SubscriberMethodInfo[0]));
            }).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // the default bus was made before this class was first used
        }
    }

    public static lMl11_2 mmM1Ml1lMl() {
        return INSTANCE;
    }

    public void Ml1mMllMl(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void MmMlmml1m1(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void Mmmllmmm(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public boolean mMMlMMlMMM(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}
