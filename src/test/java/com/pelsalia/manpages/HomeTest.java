/*
 * Robolectric tests of the home tab of MainActivity. Each test calls AppDriver.newProcess and then
 * acts on the MainActivity that AppDriver.start returns. The tests cover four things: opening a
 * domain from the grid and going back, opening a group into ArticleActivity, and searching from
 * the home search field. The last covers taps on the related apps list with the network on and
 * off. Results are read from adapters and view visibility, and from what the shadows record of
 * started intents and shown dialogs.
 */
package com.pelsalia.manpages;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.manpages.activity.ArticleActivity;
import com.pelsalia.manpages.activity.CustomSearchListActivity;
import com.pelsalia.manpages.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Assigned anew in start before every test, and JUnit makes a new instance per test, so no
     * test acts on another test's screen.
     */
    MainActivity main;

    @Before
    public void start() throws Exception {
        AppDriver.newProcess();
        main = AppDriver.start();
    }

    @Test
    public void domainShowsItsGroupsAndMiniBackReturnsToGrid() {
        // Index 1 is the second domain, which the title check below shows is Working with Text.
        // The tap swaps the grid panel for the group panel.
        AppDriver.tapRow((AdapterView<?>) main.findViewById(R.id.domain_grid), 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.second_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.domain_grid_layout).getVisibility());
        assertEquals("Working with Text", ((TextView) main.findViewById(R.id.group_title)).getText().toString());
        ListView groups = main.findViewById(R.id.group_list);
        // The domain has exactly two groups, in the order checked next.
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("Finding Things", groups.getAdapter().getItem(0).toString());
        assertEquals("Reading Files", groups.getAdapter().getItem(1).toString());

        // The mini back button undoes the swap, and the related apps layout under the grid shows
        // again as well.
        main.findViewById(R.id.mini_back_button).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.second_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.domain_grid_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.apps_list_layout).getVisibility());
    }

    @Test
    public void groupOpensArticleActivityAtItsFirstArticle() {
        // Going by the header checked next, the two indexes pick Reading Files, the second group
        // of the second domain listed in the first test.
        ArticleActivity article = AppDriver.openGroup(main, 1, 1);
        assertEquals("Reading Files", ((TextView) article.findViewById(R.id.article_drawer_header)).getText().toString());
        // The chapter number before the name is left out
        assertEquals("Whole files with cat", ((TextView) article.findViewById(R.id.title)).getText().toString());
        // The right drawer's adapter holds three rows for this group.
        assertEquals(3, ((ListView) article.findViewById(R.id.right_drawer_list)).getAdapter().getCount());
    }

    @Test
    public void searchOfTwoCharactersOpensSearchScreenListingMatches() {
        ((EditText) main.findViewById(R.id.search_edittext)).setText(" ls ");
        // The typed text has a space on each side. The next screen's field holds plain ls, so the
        // term is trimmed before use, and its two letters meet the minimum.
        main.findViewById(R.id.search_button).performClick();
        // follow returns the CustomSearchListActivity that main started with the click.
        CustomSearchListActivity search = AppDriver.follow(main, CustomSearchListActivity.class);
        assertEquals("ls", ((EditText) search.findViewById(R.id.search_manpage)).getText().toString());
        ListView list = search.findViewById(R.id.manpages_listview);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter's item is the name string itself, so it is compared without toString.
        assertEquals("ls", list.getAdapter().getItem(0));
    }

    @Test
    public void searchOfOneCharacterShowsErrorAndOpensNothing() {
        ((EditText) main.findViewById(R.id.search_edittext)).setText("l");
        // One character is below the two-character minimum, so an alert is shown in place of a new
        // screen.
        main.findViewById(R.id.search_button).performClick();
        assertEquals("Please search with a minimum of 2 characters",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A null here means no intent was started by the failed search.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void relatedAppOpensStorePageOnlineAndRetryDialogOffline() {
        ListView apps = main.findViewById(R.id.apps_list);
        // Row 0 is the related app named here. Its tap, with the network as the test began, starts
        // a view intent for the store page.
        assertEquals("Unix and Linux Commands", apps.getAdapter().getItem(0).toString());
        AppDriver.tapRow(apps, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.unixcommands", store.getDataString());

        // With no active network info, the app sees no connection on the next tap.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.tapRow(apps, 1);
        // Offline, no intent is started. The latest dialog is the one holding a tryagain view.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertNotNull(retry.findViewById(R.id.tryagain));
    }
}
