/*
 * Robolectric tests of how BlankWebview treats links. A view intent for a page of the app's own
 * site, sent on a later start, passes through launch, splash and main into BlankWebview. There the
 * page loads with no action bar, and a link to a subdomain of that site is left to the WebView. A
 * page of another site shows the action bar, and its links are loaded by the client while online.
 * Offline, those links load nothing and a retry dialog is shown. The home menu item finishes the
 * activity.
 */
package com.pelsalia.manpages;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelsalia.manpages.activity.BlankWebview;
import com.pelsalia.manpages.activity.MainActivity;
import com.pelsalia.manpages.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {

    /**
     * A page of the app's own site, sent as the link that starts the app.
     */
    static final String OWN_PAGE = "https://docs-portal.example/guide/ls";

    @Before
    public void newProcess() throws Exception {
        AppDriver.newProcess();
    }

    static WebView webView(BlankWebview page) {
        return page.findViewById(R.id.BlankWebEngine);
    }

    /** A tap on a link, as the WebView hands it to its client. */
    static boolean tapLink(BlankWebview page, final String url) {
        // The client is the one the activity set on its WebView, read back from the shadow.
        // Calling it directly does what the WebView would do on a tap.
        WebViewClient client = shadowOf(webView(page)).getWebViewClient();
        // The request reports a user gesture on the main frame, with GET and no headers, and only
        // getUrl carries the link. True means the client handled the link, false leaves the load
        // to the WebView.
        return client.shouldOverrideUrlLoading(webView(page), new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
    }

    @Test
    public void laterStartFromSiteLinkOpensItInBlankWebviewWithoutActionBar() throws Exception {
        AppDriver.start();
        // A full start first, then a new process, so the link arrives on a later start.
        AppDriver.newProcess();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(OWN_PAGE));
        // The view intent goes to the launch entry, then splash, then main, which starts
        // BlankWebview for the link.
        MainActivity main = AppDriver.follow(AppDriver.follow(AppDriver.launch(link), SplashActivity.class), MainActivity.class);
        BlankWebview page = AppDriver.follow(main, BlankWebview.class);
        assertEquals(OWN_PAGE, shadowOf(webView(page)).getLastLoadedUrl());
        assertFalse(page.getSupportActionBar().isShowing());
        // false: a link to a subdomain of the own site is left to the WebView to load.
        assertFalse(tapLink(page, "https://docs.docs-portal.example/next"));
    }

    @Test
    public void otherSiteShowsActionBarAndItsLinksNeedTheNetwork() {
        // Built directly with the URL extra, skipping the launch path.
        BlankWebview page = Robolectric.buildActivity(BlankWebview.class,
                new Intent().putExtra("URL", "https://other.example/")).setup().get();
        assertTrue(page.getSupportActionBar().isShowing());

        // true, and the last loaded URL shows the client loaded the link into the same view.
        assertTrue(tapLink(page, "https://other.example/more"));
        assertEquals("https://other.example/more", shadowOf(webView(page)).getLastLoadedUrl());

        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(tapLink(page, "https://other.example/offline"));
        // The last loaded URL is still the one from before, so nothing was loaded offline.
        assertEquals("https://other.example/more", shadowOf(webView(page)).getLastLoadedUrl());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain));

        // The home menu item finishes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}
