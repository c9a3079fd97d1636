/*
 * Tests the favourites tab on a first start. It covers the empty text, favourites added from an
 * article and from a man page found by the custom search, and what a tap on each opens.
 * openFavouritesTab selects tab 2, which these tests take to be the favourites tab.
 */
package com.pelsalia.manpages;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.manpages.activity.ArticleActivity;
import com.pelsalia.manpages.activity.BlankBrowser;
import com.pelsalia.manpages.activity.CustomSearchListActivity;
import com.pelsalia.manpages.activity.MainActivity;
import com.pelsalia.manpages.utils.StaticValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    MainActivity main;

    @Before
    public void start() throws Exception {
        AppDriver.newProcess();
        main = AppDriver.start();
    }

    void openFavouritesTab() {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppDriver.idle();
    }

    @Test
    public void withoutFavouritesTheNoFavouritesTextShows() {
        openFavouritesTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_favourites_text).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.favourite_list).getVisibility());

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        assertTrue(StaticValues.FIRST_TAB_FRAGMENT);
    }

    @Test
    public void addedArticleIsListedAndTapBringsHomeTabToIt() throws Exception {
        // Domain 0, group 1, whose second article, reached by Next, is "Changing permissions".
        ArticleActivity article = AppDriver.openGroup(main, 0, 1);
        article.findViewById(R.id.next_article_button).performClick();
        shadowOf(article).clickMenuItem(R.id.action_favourite);
        article.finish();
        // Favourites are kept by id, which stays the same on a later start
        main = AppDriver.laterStart();

        openFavouritesTab();
        ListView favourites = main.findViewById(R.id.favourite_list);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("Changing permissions", favourites.getAdapter().getItem(0).toString());

        AppDriver.tapRow(favourites, 0);
        // A tap switches the pager to Home, tab 0, and opens the article from there.
        // ArticleActivity gets the group's title and the article's place in the group, 1 for the
        // second.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Permissions", opened.getStringExtra("TITLE"));
        assertEquals(1, opened.getIntExtra("ARTICLE_POSITION", -1));
    }

    @Test
    public void manPageFavouriteOpensItsTextAgain() {
        // Searches the man pages for "chmod" and opens the first hit in BlankBrowser.
        main.findViewById(R.id.custom_search_button).performClick();
        CustomSearchListActivity search = AppDriver.follow(main, CustomSearchListActivity.class);
        ((EditText) search.findViewById(R.id.search_manpage)).setText("chmod");
        search.findViewById(R.id.search_manpage_button).performClick();
        AppDriver.tapRow((ListView) search.findViewById(R.id.manpages_listview), 0);
        BlankBrowser page = AppDriver.follow(search, BlankBrowser.class);
        // Favourites the page while main stays open, and the tab then lists it without a later
        // start.
        shadowOf(page).clickMenuItem(R.id.action_favourite);

        openFavouritesTab();
        ListView favourites = main.findViewById(R.id.favourite_list);
        assertEquals("chmod", favourites.getAdapter().getItem(0).toString());
        // A man page favourite opens in BlankBrowser again, not in ArticleActivity, with its name
        // in the header and its text loaded into the web view.
        AppDriver.tapRow(favourites, 0);
        page = AppDriver.follow(main, BlankBrowser.class);
        assertEquals("chmod", ((TextView) page.findViewById(R.id.ApplicationHeads)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.WebEngine)).getLastLoadDataWithBaseURL().data
                .contains("chmod - change the permissions of files"));
    }
}
