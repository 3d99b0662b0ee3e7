/*
 * Reports a caught exception to a crash module that is looked up by class name at run time, so
 * this code has no compile-time dependency on that module. The target method is found through
 * ReflectionUtils and invoked statically with the context, the throwable and the message. A
 * missing class, an access failure or an exception thrown by the target is printed and swallowed.
 */
package com.instabug.library.reflection;

import android.content.Context;
import android.support.annotation.Nullable;

import com.instabug.library.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CrashReflector {

    private static Class getCrashClass() throws ClassNotFoundException {
        return Class.forName("com.instabug.crash.InstabugCrash");
    }

    /**
     * @param applicationContext Application Context
     * @param handledException   Caught Exception
     * @param message            An optional message to describe cause or impact of the issue.
     */
    public static void reportHandledException(final Context applicationContext, final Throwable handledException, @Nullable final String message) {
        try {
            final Method method = ReflectionUtils.getMethod(getCrashClass(), "reportCaughtException");
            // A null receiver calls the method as a static one; if no method was found, nothing is
            // reported.
            if (method != null) method.invoke(null, applicationContext, handledException, message);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
