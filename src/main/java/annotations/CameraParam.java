package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a camera setting. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CameraParam {
}
