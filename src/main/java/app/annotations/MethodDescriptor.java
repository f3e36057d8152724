/*
 * Declares a runtime method annotation whose value and argNames strings are both optional, so it
 * can be written bare.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodDescriptor {
    String value() default "";
    
    String argNames() default "";
}
