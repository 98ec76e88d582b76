package com.sylevo.block.network;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The one network client of the process, created by the application graph and handed to the
 * application, the fragments and the intent services.
 */
@Singleton
public class AppClient {

    @Inject
    public AppClient() {
    }
}
