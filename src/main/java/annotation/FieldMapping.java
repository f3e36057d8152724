/*
 * Runtime-retained field annotation carrying a required name string and an enabled flag that
 * defaults to true.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldMapping {
    String name();
    boolean enabled() default true;
}
