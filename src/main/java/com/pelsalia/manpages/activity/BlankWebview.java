/*
 * Shows one web page for the address passed in the "URL" extra, applying the stored text zoom and
 * fullscreen preferences before the page loads. A chrome client writes load progress into the text
 * view above the page, and the nested client decides per link: addresses on the app's own host are
 * left for the WebView to load, while the activity loads any other address itself only when Util
 * reports the device online, and shows a retry dialog otherwise. Back first walks the WebView
 * history, while the action bar's up button closes the activity at once.
 */
package com.pelsalia.manpages.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.utils.Util;

public class BlankWebview extends AppCompatActivity {

    String TAG = "BlankWebview";
    TextView urlTextview;
    /**
     * Set only in onCreate; later links don't change it, so the progress text keeps showing the
     * starting address.
     */
    String url = "";
    ObservableWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(VectorDrawableCompat.create(getResources(), R.drawable.ic_back,getTheme()));
        url = getIntent().getStringExtra("URL");
        Log.d(TAG, "Loading : " + url);
        urlTextview = (TextView) findViewById(R.id.url_text);
        webView = (ObservableWebView) findViewById(R.id.BlankWebEngine);


        // The preference is a percentage and 100 is the WebView default, so a zoom is set only for
        // another size; for example, 130 shows text at 130%.
        if (Util.retrieveIntTextSizeFromSharedPrefrence(BlankWebview.this, "TextSize") != 100) {
            webView.getSettings().setTextZoom(Util.retrieveIntTextSizeFromSharedPrefrence(BlankWebview.this, "TextSize"));
        }

        // A stored value of 1 means fullscreen, and any other value forces the status bar visible.
        // Each branch clears the opposite flag first, so the two flags are never set together.
        if (Util.retrieveIntTextSizeFromSharedPrefrence(BlankWebview.this, "Fullscreen") == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }


        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        // File access stays on for file pages themselves, but their scripts can't reach other file
        // URLs or other origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAppCacheEnabled(true);
        // Both clients are set before loadUrl so the first navigation already goes through them.
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Below 99 the percent is shown above the address; for example, 42 gives
                // "Loading... 42 %" with the URL on the next line. At 99 and 100 only the address
                // is shown.
                if (newProgress < 99) {
                    urlTextview.setText("Loading... " + newProgress + " %" + "\n" + url);
                } else
                    urlTextview.setText(url);
            }
        });
        webView.loadUrl(url);

        // Own site pages are shown without the action bar
        if (isOwnSiteUrl(url)) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }

        Log.d(TAG, " Scroll : " + Util.retrieveIntTextSizeFromSharedPrefrence(BlankWebview.this, "Scroll"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case android.R.id.home:
                // Unlike the back key, the up button ignores the WebView history and closes the
                // page with the custom exit animation.
                goBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key steps through pages visited inside the WebView and closes the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void goBack() {
        finish();
        // Called right after finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.flow_out_entrance, R.anim.flow_out_exit);
    }

    private boolean isOwnSiteUrl(String address) {
        // Only the host is compared, in lowercase. The site's exact domain or any subdomain of it
        // matches, and an address without a host is never treated as the app's own.
        String host = Uri.parse(address).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("docs-portal.example") || host.endsWith(".docs-portal.example");
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * This is the activity itself, used for the online check and for the retry dialog.
         */
        Context context;

        MyWebViewClient(Context _context) {
            context = _context;
        }

        /**
         * Used on Lollipop and later. Returning false lets the WebView load links on the app's own
         * site itself. For any other link the activity loads it, or shows the retry dialog when
         * offline, and returns true so the WebView doesn't load it a second time.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            Log.d("Inside URL", "is " + request.getUrl());
            if (isOwnSiteUrl(request.getUrl().toString())) {
                return false;
            } else {
                if (Util.isOnline(context))
                    webView.loadUrl(request.getUrl().toString());
                else
                    Util.showRetryInternetConnectionDialog(context);

                return true;
            }

        }

        /**
         * Older-platform path that makes the same decision as the request-based overload, so the
         * two must be changed together.
         */
        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("Inside URL", "is " + url);
            if (isOwnSiteUrl(url)) {
                return false;
            } else {
                if (Util.isOnline(context))
                    webView.loadUrl(url);
                else
                    Util.showRetryInternetConnectionDialog(context);

                return true;
            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.v("", "Webview onPageStarted URL: " + url);
        }

        @Override
        public void onPageFinished(WebView mWebview, String url) {
            Log.d("Finish", "title" + mWebview.getTitle());
            // Each finished page sets the activity title to the page title, so the bar follows the
            // pages the user moves through.
            setTitle(mWebview.getTitle());
        }
    }
}
