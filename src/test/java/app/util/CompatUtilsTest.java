package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-wide preferences that settings, splash, fixtures and the players share. */
@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    @Test
    public void defaultPrefsKeepAValueAcrossCalls() {
        CompatUtils.defaultPrefs = null;
        SharedPreferences prefs = CompatUtils.getDefaultPrefs();
        prefs.edit().putInt("theme_mode", 2).apply();

        assertSame(prefs, CompatUtils.getDefaultPrefs());
        assertEquals(2, CompatUtils.getDefaultPrefs().getInt("theme_mode", -1));
        // The same file is what the application itself opens under the app-wide name.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getInt("theme_mode", -1));
    }
}
