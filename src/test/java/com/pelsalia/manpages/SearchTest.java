/*
 * Robolectric tests of CustomSearchListActivity, which is reached from the home screen's custom
 * search button. A term of two or more letters fills the list, and a tap on a row opens
 * BlankBrowser with the man page text in its WebView. A short term gives an alert both from the
 * button and from the keyboard's search action. A term with no match gives an alert and empties
 * the list. The last test uses DBQueries directly to toggle a row's favourite flag and read the
 * favourites back.
 */
package com.pelsalia.manpages;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.manpages.activity.BlankBrowser;
import com.pelsalia.manpages.activity.CustomSearchListActivity;
import com.pelsalia.manpages.activity.MainActivity;
import com.pelsalia.manpages.database.DBQueries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    MainActivity main;
    /**
     * Set in openSearchScreen before every test, after main has started it.
     */
    CustomSearchListActivity search;

    @Before
    public void openSearchScreen() throws Exception {
        AppDriver.newProcess();
        main = AppDriver.start();
        main.findViewById(R.id.custom_search_button).performClick();
        search = AppDriver.follow(main, CustomSearchListActivity.class);
    }

    /**
     * Types the term and presses the button, the same path a user takes. The keyboard search
     * action is the other path, used directly in one test.
     */
    void searchFor(String term) {
        ((EditText) search.findViewById(R.id.search_manpage)).setText(term);
        search.findViewById(R.id.search_manpage_button).performClick();
    }

    static String latestAlert() {
        // Reads the most recently shown alert. If the step under test showed none, an older
        // alert's message would be read.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void termListsMatchingManPagesAndTapShowsThePageText() {
        ListView list = search.findViewById(R.id.manpages_listview);
        // The list is empty before any search.
        assertEquals(0, list.getCount());
        // Upper-case GR still finds grep, so the match here does not depend on case.
        searchFor("GR");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("grep", list.getAdapter().getItem(0));

        AppDriver.tapRow(list, 0);
        BlankBrowser page = AppDriver.follow(search, BlankBrowser.class);
        assertEquals("grep", ((TextView) page.findViewById(R.id.ApplicationHeads)).getText().toString());
        // The page text reaches the WebView through loadDataWithBaseURL, and the shadow keeps the
        // data of the last such call.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.WebEngine)).getLastLoadDataWithBaseURL().data
                .contains("grep - print the lines that match a pattern"));
    }

    @Test
    public void shortTermGivesErrorAndUnknownTermNoRecords() {
        ((EditText) search.findViewById(R.id.search_manpage)).setText("g");
        // The keyboard's search action gets the same length check as the button.
        search.<EditText>findViewById(R.id.search_manpage).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please search with a minimum of 2 characters", latestAlert());

        // A search with results comes first, so the list has rows before the failing search.
        searchFor("GR");
        searchFor("qq");
        assertEquals("No records found !!!", latestAlert());
        // The rows of the earlier search go with it
        AppDriver.idle();
        // Checked only after idle has run the looper's pending work.
        assertEquals(0, search.<ListView>findViewById(R.id.manpages_listview).getCount());
    }

    @Test
    public void updateFavoritesTogglesTheRowsFlag() {
        DBQueries dbQueries = new DBQueries();
        // DBQueries is used with the search activity as its context. The list data is loaded
        // before an id is asked for by position.
        dbQueries.Initiate(search);
        dbQueries.loadAllListData();
        String id = dbQueries.getSelectItemId(2);
        assertFalse(dbQueries.isFavorites(id));

        // With All and position 2, the call sets the flag of that row. The same call again, below,
        // clears it.
        dbQueries.updateFavorites("All", 2);
        assertTrue(dbQueries.isFavorites(id));
        assertEquals(1, dbQueries.GetSelectFavorites().size());
        // Favourite rows are maps, and their id key holds the same id as getSelectItemId gave.
        assertEquals(id, dbQueries.GetSelectFavorites().get(0).get("id"));

        dbQueries.updateFavorites("All", 2);
        assertFalse(dbQueries.isFavorites(id));
        assertEquals(0, dbQueries.GetSelectFavorites().size());
    }
}
