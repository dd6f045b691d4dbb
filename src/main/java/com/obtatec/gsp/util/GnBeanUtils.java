/*
 * Sets a field by name through reflection, searching the object's class and then each superclass
 * up to Object, and opens access to the field when it is not public.
 */
package com.obtatec.gsp.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class GnBeanUtils {

    private GnBeanUtils() {}

    public static void setFieldValue(final Object object, final String fileName, final Object fileValue) {
        // The nearest declaration wins when a subclass hides a field; a null object fails with
        // NullPointerException at getClass.
        Field field = getDeclaredField(object, fileName);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + fileName + "] on target [" + object + "]");
        }
        makeAccessible(field);
        try {
            // IllegalAccessException is only logged, so the caller cannot tell the set failed; a
            // value of the wrong type throws IllegalArgumentException to the caller.
            field.set(object, fileValue);
        } catch (IllegalAccessException e) {
            GnLogUtil.e(e.toString());
        }
    }

    /**
     * 根据名字查找Field.
     */
    protected static Field getDeclaredField(final Object object, final String name) {
        return getDeclaredField(object.getClass(), name);
    }

    /**
     * 根据名字查找Field.
     */
    protected static Field getDeclaredField(final Class<?> clazz, final String name) {
        Class<?> superClass = clazz;
        // Fields declared on Object itself are never searched; null comes back when no class
        // declares the name.
        while (superClass != Object.class) {
            try {
                return superClass.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                superClass = superClass.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 使private/protected的成员变量可访问.
     */
    protected static void makeAccessible(final Field field) {
        // setAccessible is skipped only when both the field and its declaring class are public.
        if (!Modifier.isPublic(field.getModifiers())
                || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }
}
