package mlll1ll;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an event handler of lMl11_2's bus (the app's name for EventBus's @Subscribe). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface lmM11Mm_2 {
    ThreadMode threadMode() default ThreadMode.POSTING;

    boolean sticky() default false;

    int priority() default 0;
}
