package com.pelsalia.manpages;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.pelsalia.manpages.activity.ArticleActivity;
import com.pelsalia.manpages.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
    }

    @Test
    public void addedArticleIsListedAndTapBringsHomeTabToIt() {
        ArticleActivity article = AppDriver.openGroup(main, 0, 1);
        article.findViewById(R.id.next_article_button).performClick();
        shadowOf(article).clickMenuItem(R.id.action_favourite);
        article.finish();

        openFavouritesTab();
        ListView favourites = main.findViewById(R.id.favourite_list);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("Changing permissions", favourites.getAdapter().getItem(0).toString());

        AppDriver.tapRow(favourites, 0);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Permissions", opened.getStringExtra("TITLE"));
        assertEquals(1, opened.getIntExtra("ARTICLE_POSITION", -1));
    }
}
