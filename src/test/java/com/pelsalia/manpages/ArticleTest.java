/*
 * Tests the article screen opened from the first group of the first domain on a first start. It
 * checks the title and content, the previous and next buttons, the drawer, sharing and the
 * favourite menu item. Each test starts from a new process, so no static state of an earlier test
 * carries over.
 */
package com.pelsalia.manpages;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.manpages.activity.ArticleActivity;
import com.pelsalia.manpages.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    ArticleActivity article;

    @Before
    public void openFirstGroup() throws Exception {
        AppDriver.newProcess();
        // Domain 0, group 0 opens on its first article, "Listing files", which SplashActivity
        // numbers 3, after the domain (1) and the group (2).
        article = AppDriver.openGroup(AppDriver.start(), 0, 0);
    }

    String title() {
        return ((TextView) article.findViewById(R.id.title)).getText().toString();
    }

    void assertButtons(int previous, int next) {
        assertEquals(previous, article.findViewById(R.id.previous_article_button).getVisibility());
        assertEquals(next, article.findViewById(R.id.next_article_button).getVisibility());
    }

    @Test
    public void nextPreviousAndDrawerMoveBetweenArticles() {
        assertEquals("Listing files", title());
        assertTrue(shadowOf((WebView) article.findViewById(R.id.page_content)).getLastLoadDataWithBaseURL().data.contains("<code>ls</code>"));
        assertButtons(View.GONE, View.VISIBLE);

        article.findViewById(R.id.next_article_button).performClick();
        assertEquals("Copying files", title());
        assertButtons(View.VISIBLE, View.VISIBLE);

        AppDriver.tapRow((ListView) article.findViewById(R.id.right_drawer_list), 2);
        assertEquals("Moving and renaming", title());
        // Row 2 is the third article, and Next is gone there, so this group holds three articles.
        assertButtons(View.VISIBLE, View.GONE);

        article.findViewById(R.id.previous_article_button).performClick();
        assertEquals("Copying files", title());
    }

    @Test
    public void shareSendsTitleAndLink() {
        article.findViewById(R.id.next_article_button).performClick();
        article.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Copying files", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link is the site address followed by the page's requestURL. "Copying files" is the
        // second article, id 4, so its requestURL is "/4".
        assertEquals("Copying files\n\nhttp://www.c-lang.site.example/4", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteButtonAddsThenRemovesTheArticle() {
        shadowOf(article).clickMenuItem(R.id.action_favourite);
        // The favourite is found by the page id, 3 for "Listing files". The second click removes
        // it instead of adding a duplicate.
        assertTrue(Util.isFavourite(article, 3L, null));
        assertEquals("Listing files", Util.retrieveAllFavourites(article).get(0).getTitle());

        shadowOf(article).clickMenuItem(R.id.action_favourite);
        assertFalse(Util.isFavourite(article, 3L, null));
        assertEquals(0, Util.retrieveAllFavourites(article).size());
    }
}
