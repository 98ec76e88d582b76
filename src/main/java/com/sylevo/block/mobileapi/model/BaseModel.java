/*
 * Keeps one listener per interface type in a static map shared by every model instance, so a
 * listener registered through any model is seen by all. Lookups use the same Class key, and a
 * second putCallback for that key replaces the first.
 */
package com.sylevo.block.mobileapi.model;

import java.util.HashMap;
import java.util.Map;

public class BaseModel {

    //==============================================================================================
    //验证数据
    //==============================================================================================
    public static final int VALIDATION_OK = 0;

    private static Map<Class<?>, Object> mCallbackMap = new HashMap<Class<?>, Object>();


    public <T> void putCallback(Class<T> clazz, T callback) {
        mCallbackMap.put(clazz, callback);
    }

    protected <T> T getCallback(Class<T> clazz) {
        return clazz.cast(mCallbackMap.get(clazz));
    }

    protected <T> boolean hasCallback(Class<T> clazz) {
        return mCallbackMap.containsKey(clazz);
    }
}
