/*
 * Builds a minimal named subclass of BaseIntentService through Robolectric. It checks that create
 * gives the service the very client object the application holds, compared by identity.
 */
package com.sylevo.block.service;

import com.sylevo.block.CaiboApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BaseIntentServiceTest {

    public static class NamedService extends BaseIntentService {
        public NamedService() {
            super("named");
        }
    }

    @Test
    public void createInjectsTheApplicationsClient() {
        BaseIntentService service = Robolectric.buildService(NamedService.class).create().get();
        assertSame(CaiboApp.getInstance().getAppClient(), service.mAppClient);
    }
}
