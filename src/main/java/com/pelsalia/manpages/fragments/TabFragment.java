/*
 * Builds the main tabbed screen. On view creation it reads display pages and settings from
 * DataHolder and counts the tabs: home plus each enabled progress, board and favourites tab. It
 * then attaches MyAdapter to the ViewPager, links the TabLayout and sets the icons. getItem,
 * getPageTitle and setupTabIcons map a position to a tab by the same order (home, progress, board,
 * favourites), skipping disabled ones. Static fields share the views, the adapter and the tab
 * count, and StaticValues flags link the page listener with the home fragment's autoload.
 */
package com.pelsalia.manpages.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.activity.BlankWebview;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.bean.SettingsBean;
import com.pelsalia.manpages.utils.DataHolder;
import com.pelsalia.manpages.utils.StaticValues;

import java.util.ArrayList;
import java.util.Collection;

/**
 * TabFragment place tab layouts and set the view pager to  fragments
 */
public class TabFragment extends Fragment {

    /**
     * These static fields are reassigned on every onCreateView, so they refer to the most recently
     * created view; setupTabIcons reads tabLayout and the page listener reads myAdapter.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Tab count: 1 for home plus 1 for each optional tab enabled in settings; MyAdapter.getCount
     * returns it.
     */
    public static int int_items;
    public static MyAdapter myAdapter;
    /**
     * Cached instance behind getInstance.
     */
    static TabFragment tabFragment;
    String TAG = "TabFragment";
    /**
     * Link target read from the "INTENTURI" argument; when set and AUTOLOAD is 0, getItem opens it
     * in BlankWebview.
     */
    Uri intentUri;

    LinearLayout tabMainLayout;

    ArrayList<DisplayPage> displayPages = new ArrayList<>();

    /**
     * Loaded from DataHolder in onCreateView; every tab decision reads its display flags, so it
     * must be set before the adapter or setupTabIcons run.
     */
    SettingsBean settingsBean;

    /**
     * Icons of the home, progress, board and favourite tabs.
     */
    private int[] tabIcons = {
            R.drawable.sd_learn,
            R.drawable.sd_progress,
            R.drawable.sd_board,
            R.drawable.ic_favourite
    };

    //Returns the shared instance, creating it on first use
    public static TabFragment getInstance() {
        // The same object is returned on every later call, so its fields, such as intentUri,
        // persist between views.
        if (tabFragment != null)
            return tabFragment;
        tabFragment = new TabFragment();
        return tabFragment;
    }

    /**
     * Creates and inflates the View for tabs
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return {@link View}
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_layout, null);

        // The cast assumes DataHolder holds a Collection of DisplayPage under DISPLAY_PAGES;
        // entries are added to whatever the list already holds.
        displayPages.addAll((Collection<DisplayPage>) DataHolder.get().getLargeData(DataHolder.DISPLAY_PAGES));
        settingsBean = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);

        tabMainLayout = (LinearLayout) view.findViewById(R.id.tab_layout);

        // The chain sets int_items to one plus the number of enabled optional tabs; e.g. progress
        // off, board on, favourites on matches the second branch and gives 3. It must be set
        // before setAdapter, because getCount reads it.
        if (settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) {
            int_items = 4;
        } else if ((!settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) || (settingsBean.isDisplayProgressFragment() && !settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) || (settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && !settingsBean.isDisplayFavouritesFragment())) {
            int_items = 3;
        } else if ((!settingsBean.isDisplayProgressFragment() && !settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) || (!settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && !settingsBean.isDisplayFavouritesFragment()) || (settingsBean.isDisplayProgressFragment() && !settingsBean.isDisplayBoardFragment() && !settingsBean.isDisplayFavouritesFragment())) {
            int_items = 2;
        } else {
            int_items = 1;
        }

        // getArguments() may be null or lack "INTENTURI"; any failure is logged and intentUri
        // keeps its earlier value.
        try {
            intentUri = Uri.parse(this.getArguments().getString("INTENTURI"));
        } catch (Exception e) {
            Log.e(TAG, "INTENT URI Exception : " + e.toString());
        }

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);


        //Fragment Adapter has been set the view pager
        myAdapter = new MyAdapter(this.getChildFragmentManager());
        // The adapter uses the child fragment manager, so the tab fragments are managed under this
        // fragment rather than the activity.
        viewPager.setAdapter(myAdapter);
        // The listener runs a pending home-tab autoload and keeps StaticValues.FIRST_TAB_FRAGMENT
        // in step with the selected page.
        viewPager.addOnPageChangeListener(new DetailOnPageChangeListener());

        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle; those tabs
        // must exist before setupTabIcons calls getTabAt.
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();

        return view;
    }

    /**
     * Set a particular icon to particular index
     */
    private void setupTabIcons() {

        // Each icon keeps its fixed index (home 0, progress 1, board 2, favourites 3) while tab
        // positions close up over disabled tabs; e.g. only board and favourites on gives tabs 0,
        // 1, 2 the icons 0, 2, 3. Each branch must match the tab count from int_items, because
        // getTabAt returns null for an index past the last tab.
        if (settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        } else if ((settingsBean.isDisplayProgressFragment() && !settingsBean.isDisplayBoardFragment() && !settingsBean.isDisplayFavouritesFragment())) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        } else if ((!settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && !settingsBean.isDisplayFavouritesFragment())) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[2]);
        } else if (!settingsBean.isDisplayProgressFragment() && !settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[3]);
        } else if (settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && !settingsBean.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        } else if (!settingsBean.isDisplayProgressFragment() && settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[2]);
            tabLayout.getTabAt(2).setIcon(tabIcons[3]);
        } else if (settingsBean.isDisplayProgressFragment() && !settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[3]);
        } else {
            // Reached only when no optional tab is enabled, so only the home tab exists.
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        }

    }

    /**
     * Only page 0 does work beyond updating the first-tab flag.
     */
    class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            Log.d(TAG, "DetailOnPageChangeListener : " + position);

            // With AUTOLOAD at 2, the shared HomeFragment is fetched through getItem; because
            // AUTOLOAD is not 0 at that moment, getItem does not start BlankWebview.
            if (position == 0 && (StaticValues.AUTOLOAD == 2)) {

                HomeFragment fragment = (HomeFragment) myAdapter.getItem(position);

                if (StaticValues.AUTOLOAD == 2) {

                    Log.d(TAG, "Autoloading from tab fragment");
                    // AUTOLOAD is reset before autoLoad runs, so selecting page 0 again does not
                    // repeat the load.
                    StaticValues.AUTOLOAD = 0;
                    fragment.autoLoad(StaticValues.domainPosition, StaticValues.groupPosition, StaticValues.articlePosition);
                }

                StaticValues.FIRST_TAB_FRAGMENT = true;
            } else {
                // FIRST_TAB_FRAGMENT is true only while page 0 is selected.
                StaticValues.FIRST_TAB_FRAGMENT = position == 0;
            }
        }
    }


    /**
     * Supplies the tab fragments to the view pager.
     * <p>
     * getItem() returns the Fragment shown at a position.
     * getCount() returns the number of tabs ({@link #int_items}).
     * getPageTitle() returns the title of the tab at each position.
     */

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions map to the enabled tabs in the order home, progress, board, favourites; e.g.
         * with progress off and board and favourites on, 1 gives WallFragment and 2 gives
         * FavouriteFragment. FragmentPagerAdapter calls this only when it holds no fragment for
         * the position yet.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            Log.d(TAG, "getItem : " + position);
            switch (position) {

                case 0:
                    Log.d(TAG, "Loading 0th fragment : home");
                    fragment = HomeFragment.getInstance();

                    // When AUTOLOAD is 0 and a link was passed, BlankWebview is started with it as
                    // the "URL" extra; the home fragment is still returned for the page.
                    if (StaticValues.AUTOLOAD == 0 && (intentUri != null)) {
                        Log.d(TAG, "intentUri not null");
                        Intent intent = new Intent(getActivity(), BlankWebview.class);
                        intent.putExtra("URL", intentUri.toString());
                        startActivity(intent);
                    }
                    break;

                case 1:
                    if (settingsBean.isDisplayProgressFragment()) {
                        Log.d(TAG, "Loading 1st fragment : progress");
                        fragment = DashboardFragment.getInstance();
                    } else if (settingsBean.isDisplayBoardFragment()) {
                        Log.d(TAG, "Loading 1st fragment : board");
                        fragment = WallFragment.getInstance();
                    } else if (settingsBean.isDisplayFavouritesFragment()) {
                        Log.d(TAG, "Loading 1st fragment : favourite");
                        fragment = FavouriteFragment.getInstance();
                    }
                    break;

                case 2:
                    // Board sits at position 2 only when progress takes position 1; otherwise
                    // position 2 is favourites.
                    if (settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayProgressFragment()) {
                        Log.d(TAG, "Loading 2nd fragment : board");
                        fragment = WallFragment.getInstance();
                    } else if (settingsBean.isDisplayFavouritesFragment()) {
                        Log.d(TAG, "Loading 2nd fragment : favourite");
                        fragment = FavouriteFragment.getInstance();
                    }
                    break;

                // Position 3 exists only when all three optional tabs are on, and favourites is
                // then last.
                case 3:
                    Log.d(TAG, "Loading 3rd fragment : favourite");
                    fragment = FavouriteFragment.getInstance();
                    break;

                // Positions past 3 fall back to the home fragment.
                default:
                    fragment = HomeFragment.getInstance();
                    break;
            }

            Log.d(TAG, "getItem : Selecting fragment : " + fragment);

            return fragment;

        }

        @Override
        public int getCount() {
            return int_items;
        }

        /**
         * Titles follow the same position order as getItem. In cases 1 and 2 each break sits
         * inside an if, so when no condition holds control falls into the next case; e.g. position
         * 2 with progress on, board off and favourites on skips the board test and takes the
         * favourites name.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            String title = null;
            switch (position) {
                case 0:
                    title = settingsBean.getHomeFragmentName();
                    break;
                case 1:
                    if (settingsBean.isDisplayProgressFragment()) {
                        title = settingsBean.getProgressFragmentName();
                        break;
                    }
                    if (settingsBean.isDisplayBoardFragment()) {
                        title = settingsBean.getBoardFragmentName();
                        break;
                    }
                    if (settingsBean.isDisplayFavouritesFragment()) {
                        title = settingsBean.getFavouriteFragmentName();
                        break;
                    }
                    // falls through
                case 2:
                    if (settingsBean.isDisplayBoardFragment() && settingsBean.isDisplayProgressFragment()) {
                        title = settingsBean.getBoardFragmentName();
                        break;
                    }
                    if (settingsBean.isDisplayFavouritesFragment()) {
                        title = settingsBean.getFavouriteFragmentName();
                        break;
                    }
                    // falls through
                case 3:
                    title = settingsBean.getFavouriteFragmentName();
                    break;
                // Positions past 3 get no title.
                default:
                    title = null;
                    break;
            }

            return title;
        }
    }

}
