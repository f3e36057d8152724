/*
 * Declares two int option constants inside a nested annotation type.
 */
package app.push.model;

public interface OptionHolder {
    @interface OptionFlags {
        int OPTION_ONE = 1;
        int OPTION_TWO = 2;
    }
}
