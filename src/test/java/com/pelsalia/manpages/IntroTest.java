/*
 * Robolectric tests of the launch path. On a first start, IntroActivity shows six slides, with the
 * done button shown only on the last. Done leads to SplashActivity, which finishes itself and
 * opens MainActivity with three tabs and two domains. After one full start and a new process, the
 * intro finishes at once and the same splash-to-main path follows. The int under AdsStopperKey
 * reads 2 after those two starts.
 */
package com.pelsalia.manpages;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;

import com.pelsalia.manpages.activity.IntroActivity;
import com.pelsalia.manpages.activity.MainActivity;
import com.pelsalia.manpages.activity.SplashActivity;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Before
    public void newProcess() throws Exception {
        AppDriver.newProcess();
    }

    @Test
    public void firstStartShowsSlidesThenDoneOpensSplashThenTabs() {
        // The result is assigned to IntroActivity, so if the launcher entry opened another
        // activity the test would fail with a cast error.
        IntroActivity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(6, intro.getSlides().size());
        View done = intro.findViewById(R.id.done);
        // assertNotEquals accepts either GONE or INVISIBLE; the button only has to be hidden
        // before the last slide.
        assertNotEquals(View.VISIBLE, done.getVisibility());
        // Jumps to the last slide, index 6 - 1 = 5. idle then runs the pager's queued work before
        // the visibility check.
        intro.getPager().setCurrentItem(intro.getSlides().size() - 1);
        AppDriver.idle();
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();

        SplashActivity splash = AppDriver.follow(intro, SplashActivity.class);
        // The splash has already called finish by the time main is followed.
        assertTrue(splash.isFinishing());
        MainActivity main = AppDriver.follow(splash, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Board", tabs.getTabAt(1).getText());
        assertEquals("Favourites", tabs.getTabAt(2).getText());
        GridView domains = main.findViewById(R.id.domain_grid);
        assertEquals(2, domains.getAdapter().getCount());
        assertEquals("Shell Basics", domains.getAdapter().getItem(0).toString());
        assertEquals("Working with Text", domains.getAdapter().getItem(1).toString());
    }

    @Test
    public void laterStartSkipsSlides() throws Exception {
        // One full start first, then a new process, so the launch below is a later start and not
        // the first.
        AppDriver.start();
        AppDriver.newProcess();
        IntroActivity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN));
        // The intro finishes at once without showing its slides.
        assertTrue(intro.isFinishing());
        MainActivity main = AppDriver.follow(AppDriver.follow(intro, SplashActivity.class), MainActivity.class);
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        // The value stored under AdsStopperKey reads 2 after these two starts.
        assertEquals(2, Util.retrieveIntFromSharedPrefrence(main, StaticValues.AdsStopperKey));
    }
}
