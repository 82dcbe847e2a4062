/*
 * Converts objects to and from JSON through one shared static Gson instance.
 */
package com.daltetia.frameexpansion.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonTool {


    public static Gson gson = new Gson();

    public static String toGson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * When parsing throws, the stack trace is printed and null is returned instead of an
     * exception.
     */
    public static <T> T fromGson(String json, TypeToken<T> token) {
        T t = null;
        try {
            t = gson.fromJson(json, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }
}
