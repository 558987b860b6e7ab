package com.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as the launcher starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver app;

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void startReachesTheFixturesList() throws Exception {
        app = new AppDriver(true).launch();
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
        assertEquals(R.id.navigation_main, app.destination());
        assertTrue(app.screenTexts().toString(), app.screenTexts().contains("Premier League"));
    }
}
