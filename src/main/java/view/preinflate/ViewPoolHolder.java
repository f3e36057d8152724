/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package view.preinflate;

public final class ViewPoolHolder {
}
