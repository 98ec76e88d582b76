package com.sylevo.block.mobileapi.core;

import com.sylevo.block.util.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the app's server. The system property "api.base.url" replaces
 * Constants.API_BASE_URL, so a run can point the app at another server.
 */
public class MoblieAdapterHelper {

    public static <T> T createService(Class<T> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", Constants.API_BASE_URL) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
