package com.pelsalia.manpages;

import android.support.design.widget.TabLayout;
import android.widget.GridView;

import com.pelsalia.manpages.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README: the start command): the launcher's start of IntroActivity, a walk through
 * the slides as a new user, then what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = AppDriver.start();
        TabLayout tabs = main.findViewById(R.id.tabs);
        GridView domains = main.findViewById(R.id.domain_grid);
        StringBuilder screen = new StringBuilder("Screen: " + main.getClass().getSimpleName() + "\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append(" [").append(tabs.getTabAt(i).getText()).append("]");
        }
        screen.append("\nDomains:");
        for (int i = 0; i < domains.getAdapter().getCount(); i++) {
            screen.append(" [").append(domains.getAdapter().getItem(i)).append("]");
        }
        System.out.println(screen);
    }
}
