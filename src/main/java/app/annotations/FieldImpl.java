/*
 * Declares a field annotation kept at runtime, with a required string and an optional class that
 * defaults to FieldImpl itself.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldImpl {
    String value();
    
    Class defaultImpl() default FieldImpl.class;
}
