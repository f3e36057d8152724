/*
 * Declares a runtime method annotation with a mandatory string value plus an argNames string that
 * is empty unless given.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodSignature {
    String value();
    
    String argNames() default "";
}
