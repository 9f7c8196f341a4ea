package com.soltaria;

import android.content.Intent;

import com.soltaria.activity.MainActivity;
import com.soltaria.activity.SplashActivity;
import com.soltaria.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, at the launcher SplashActivity, and follows it to
 * MainActivity. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensDatabaseThenStartsMainActivity() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash waits 2 s on its own thread, then starts MainActivity and finishes.
        for (int i = 0; i < 100 && !splash.get().isFinishing(); i++)
            Thread.sleep(50);
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, AppObject.dataHelper.GetGraphData(1, true).size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getCurFragment() instanceof SearchFragment);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpValueScalesWithScreenDensity() {
        assertEquals(20f, AppObject.GetDpValue(10), 0);
    }
}
