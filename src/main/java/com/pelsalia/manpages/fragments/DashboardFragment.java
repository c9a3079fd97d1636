package com.pelsalia.manpages.fragments;

import android.support.v4.app.Fragment;

/**
 * The progress tab, shown only when the settings turn it on (the shipped settings keep it off).
 */
public class DashboardFragment extends Fragment {

    static DashboardFragment dashboardFragment;

    public static DashboardFragment getInstance() {
        if (dashboardFragment == null) {
            dashboardFragment = new DashboardFragment();
        }
        return dashboardFragment;
    }
}
