/*
 * Loads classes and calls static methods by name. getMethod finds only public methods, and an
 * exception thrown inside the call arrives wrapped in InvocationTargetException.
 */
package com.zenbefen.android.util;

public class ReflectUtil {
    public static Class<?> getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Object invokeByStaticMethod(String className, String methodName, Class<?>[] types, Object[] args) throws Exception {
        return getClass(className).getMethod(methodName, types).invoke(null, args);
    }
}
