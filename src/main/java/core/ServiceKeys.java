/*
 * String constants in the form Services.register and Services.find take as keys.
 */
package core;

public final class ServiceKeys {
    public static final String PRODUCT_INFO = "product_info";
    public static final String CONFIG = "config";
    public static final String STORAGE = "storage";
}
