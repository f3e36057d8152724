/*
 * Declares a runtime method annotation with a required string and a class array whose default is
 * the single entry Object.class.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface InterfaceBinding {
    String value();
    
    Class[] interfaces() default Object.class;
}
