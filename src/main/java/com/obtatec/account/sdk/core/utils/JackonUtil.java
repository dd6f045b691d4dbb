/*
 * Converts objects to and from JSON through one shared Gson instance. Its only custom rule,
 * applied when writing, skips fields whose Expose annotation has serialize set to false; reading
 * ignores that annotation.
 */
package com.obtatec.account.sdk.core.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * JSON binding. A field marked {@code @Expose(serialize = false)} is read but never written.
 */
public class JackonUtil {
    private static final Gson GSON = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Expose expose = f.getAnnotation(Expose.class);
            // Fields with no Expose annotation, or with serialize true, are written, so
            // BaseHttpParVo's pk and headerParams stay out of request bodies.
            return expose != null && !expose.serialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static <T> T readValue(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String serialize(Object obj) {
        return GSON.toJson(obj);
    }
}
