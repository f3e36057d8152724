/*
 * Holds three priority numbers, low 1, medium 2 and high 3, as source-retained constants.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Priority2 {
    int PRIORITY_HIGH = 3;
    int PRIORITY_MEDIUM = 2;
    int PRIORITY_LOW = 1;
}
