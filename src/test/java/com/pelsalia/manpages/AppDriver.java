package com.pelsalia.manpages;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.pelsalia.manpages.activity.ArticleActivity;
import com.pelsalia.manpages.activity.IntroActivity;
import com.pelsalia.manpages.activity.MainActivity;
import com.pelsalia.manpages.activity.SplashActivity;
import com.pelsalia.manpages.database.DBConnector;
import com.pelsalia.manpages.fragments.DashboardFragment;
import com.pelsalia.manpages.fragments.FavouriteFragment;
import com.pelsalia.manpages.fragments.HomeFragment;
import com.pelsalia.manpages.fragments.TabFragment;
import com.pelsalia.manpages.fragments.WallFragment;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.messaging.Walls;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user and the launcher do, under Robolectric.
 */
public class AppDriver {

    /**
     * Robolectric keeps the app's static singletons from one test to the next: a new test starts a
     * new process, so they start anew too.
     */
    public static void newProcess() throws Exception {
        Class<?>[] singletons = {HomeFragment.class, TabFragment.class, WallFragment.class,
                FavouriteFragment.class, DashboardFragment.class, DBConnector.class};
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        new Walls().getWalls().clear();
        StaticValues.AUTOLOAD = 0;
    }

    /** Runs what the main thread has to do now, frames included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The launcher's start: IntroActivity, with the slides on a first start. */
    public static IntroActivity launch(Intent intent) {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        idle();
        return intro;
    }

    /** Moves to the last slide, where Done shows, and taps it, as a new user does. */
    public static SplashActivity passSlides(IntroActivity intro) {
        intro.getPager().setCurrentItem(intro.getSlides().size() - 1);
        idle();
        intro.findViewById(R.id.done).performClick();
        return follow(intro, SplashActivity.class);
    }

    /** From the launcher to the tabs on a first start. */
    public static MainActivity start() {
        return follow(passSlides(launch(new Intent(Intent.ACTION_MAIN))), MainActivity.class);
    }

    /** A later start, in a new process: IntroActivity goes straight to the splash, then the tabs. */
    public static MainActivity laterStart() throws Exception {
        newProcess();
        return follow(follow(launch(new Intent(Intent.ACTION_MAIN)), SplashActivity.class), MainActivity.class);
    }

    /** Starts the activity that the given one has just started, which must be of this type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Home: a tap on a domain of the grid, then on a group of its list. */
    public static ArticleActivity openGroup(MainActivity main, int domain, int group) {
        tapRow((AdapterView<?>) main.findViewById(R.id.domain_grid), domain);
        tapRow((AdapterView<?>) main.findViewById(R.id.group_list), group);
        return follow(main, ArticleActivity.class);
    }

    /** A tap on a row of a list or a grid. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }
}
