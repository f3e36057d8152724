/*
 * Reads a system property by name, first through the SystemProperties API and, if that throws,
 * through reflection on an instance created once and cached in a static field.
 */
package sysprops;

import android.os.SystemProperties;

import java.lang.reflect.Method;

/**
 * 通过 SystemProperties 读取系统属性，失败时改用反射读取
 */
public class SystemPropsReflector {
    public volatile static Object instance;

    public final Object getReflectedInstance() {
        // Double-checked under the class lock with a volatile field; if creation throws, instance
        // stays null and the next call tries again.
        if (instance == null) {
            synchronized (SystemPropsReflector.class) {
                if (instance == null) {
                    try {
                       instance = Class.forName("android.os.SystemProperties").newInstance();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    public String getProperty(String propName) {
        String value = "";
        try {
            value = SystemProperties.get(propName);
        } catch (Throwable ex) {
            ex.printStackTrace();
            try {
                Object reflected = getReflectedInstance();
                //noinspection ConstantConditions
                Method method = reflected.getClass().getMethod("get", new Class[]{String.class});
                // An IllegalArgumentException from this path is rethrown; every other failure,
                // including a null instance, leaves value at its initial setting.
                value = (String) method.invoke(reflected, new Object[]{propName});
            } catch (IllegalArgumentException ex1) {
                throw ex1;
            } catch (Throwable ex1) {
            }
        }
        return value;
    }
}
