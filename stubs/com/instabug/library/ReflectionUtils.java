// Stand-in for the Instabug SDK's reflection helper.
package com.instabug.library;

import java.lang.reflect.Method;

public class ReflectionUtils {
    /** The first method of that name the class declares, or null if it declares none. */
    public static Method getMethod(Class clazz, String name) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(name))
                return method;
        }
        return null;
    }
}
