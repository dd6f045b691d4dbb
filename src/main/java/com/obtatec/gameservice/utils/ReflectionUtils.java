package com.obtatec.gameservice.utils;

public class ReflectionUtils {

    /** The value of a static field; throws when the class or the field is not there. */
    public static Object getStaticFieldValue(String className, String fieldName) throws Exception {
        // getField sees public fields only, inherited ones included; get(null) suits only static
        // fields.
        return Class.forName(className).getField(fieldName).get(null);
    }
}
