/*
 * Shows a single DisplayPage in a WebView, either by loading its content as a URL or by wrapping
 * its content as preformatted text in a small HTML page, chosen by the TYPE extra. A progress
 * label is shown while the page loads, and text zoom and fullscreen follow the stored preferences.
 * The page can be added to or removed from favourites through the toolbar menu, keyed by title.
 * Back first steps through the WebView's history and only then finishes with RESULT_OK.
 */
package com.pelsalia.manpages.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.utils.Util;

@SuppressLint("SetJavaScriptEnabled")
public class BlankBrowser extends AppCompatActivity {
    WebView WebBrowser;

    TextView txtLoading;
    TextView txtApplicationhead;
    /**
     * Read from the DATA extra; its page content is either a URL or raw text, depending on TYPE.
     */
    DisplayPage displayPage;
    MenuItem favouriteMenu;
    String TAG ="BlankBrowser";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blankbrowser);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(VectorDrawableCompat.create(getResources(), R.drawable.ic_back, getTheme()));
        // TYPE must be present, since it is compared with equals below and again inside the
        // WebViewClient.
        String type = getIntent().getStringExtra("TYPE");
        displayPage = (DisplayPage) getIntent().getSerializableExtra("DATA");
        txtLoading = (TextView) findViewById(R.id.statusBar);
        txtApplicationhead = (TextView) findViewById(R.id.ApplicationHeads);
        WebBrowser = (WebView) findViewById(R.id.WebEngine);
        // For "URL" the page content is loaded as an address; any other TYPE value treats it as
        // text and wraps it with getHTMLData.
        if (type.equals("URL")) {
            WebBrowser.loadUrl(displayPage.getPageContent());
        } else {
            Log.d(TAG, "getHTMLData(data) : " + getHTMLData(displayPage.getPageContent()));
            WebBrowser.loadDataWithBaseURL("", getHTMLData(displayPage.getPageContent()), "text/html", "UTF-8", null);
        }
        txtApplicationhead.setText(displayPage.getTitle());
        WebBrowser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebBrowser.getSettings().setJavaScriptEnabled(true);
        WebBrowser.getSettings().setAllowFileAccess(true);
        // As in the article screen, 100 is the default text zoom and is skipped; any other stored
        // value is applied as a percentage.
        if (Util.retrieveIntTextSizeFromSharedPrefrence(this, "TextSize") != 100) {
            WebBrowser.getSettings().setTextZoom(Util.retrieveIntTextSizeFromSharedPrefrence(this, "TextSize"));
        }
        // A stored Fullscreen value of 1 hides the status bar, and each branch clears the opposite
        // flag first.
        if (Util.retrieveIntTextSizeFromSharedPrefrence(this, "Fullscreen") == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        WebBrowser.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load the requested link itself, so in
                // URL mode clicked links are not followed; in text mode false lets them load in
                // place.
                return type.equals("URL");
            }
        });
        WebBrowser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100, so only 100 hides the label; at 45 it reads "Please
                // Wait Loading.. 45%".
                if (newProgress > 99) {
                    txtLoading.setVisibility(View.GONE);
                } else {
                    txtLoading.setText("Please Wait Loading.. " + newProgress + "%");
                    txtLoading.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Ends the screen with RESULT_OK and an empty result intent, as the back key and up arrow also
     * do.
     */
    public void goBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    public String getHTMLData(String data) {
        // The viewport tag fits the page to the device width, the body's onload calls
        // prettyPrint(), and the data goes inside a pre block so its whitespace and line breaks
        // render as written.
        String header = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <style>body{width:100% !important;}pre, xmp, plaintext, listing {}</style></head><body onload=\"prettyPrint()\"><pre>";
        String footer = "</pre></body></html>";
        return header + data + footer;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back walks the WebView history first; only when none is left does the activity
            // finish with RESULT_OK, and true is returned so the default back handling does not
            // also run.
            if (WebBrowser.canGoBack()) {
                WebBrowser.goBack();
            } else {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back and forward history in the saved bundle next to the activity's
        // own state.
        WebBrowser.saveState(outState);

    }

    /**
     * Shares the WebView's current title, with a fixed suffix, as the subject and its current URL
     * as the text, so it reflects any page navigated to rather than the original DisplayPage.
     */
    public void ShareURL() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, WebBrowser.getTitle() + " - [News & Browze - www.site.example]");
        i.putExtra(android.content.Intent.EXTRA_TEXT, WebBrowser.getUrl());
        startActivity(Intent.createChooser(i, "Share URL"));
    }
    private void connectionInfo() {
        // Shows an information dialog titled with the app name; its OK button has an empty
        // listener, so pressing it only closes the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage("No Internet Connection");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }
    public boolean getState() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo i = connectivityManager.getActiveNetworkInfo();


        // Connected means an active network exists and reports both connected and available; a
        // null network info, such as with no active network, returns false.
        if (i == null || i.isConnected() == false || i.isAvailable() == false) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article, menu);
        favouriteMenu = menu.findItem(R.id.action_favourite);
        // The menu is created after onCreate, so displayPage is already set when the icon is
        // chosen here.
        setFavouriteIcon(displayPage);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow finishes with RESULT_OK, the same way the back key does once the
                // WebView has no history left.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.action_favourite:
                Log.d(TAG, "item.getIcon() : " + item.getIcon());
                // Favourites are looked up here by title, with null passed for the ID argument.
                if (!Util.isFavourite(this, null, displayPage.getTitle())) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favourite));
                    Toast.makeText(getApplicationContext(), "Added to Favourite", Toast.LENGTH_SHORT).show();
                    Util.storeFavourites(this, displayPage);
                } else {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unfavourite));
                    Toast.makeText(getApplicationContext(), "Removed from Favourites", Toast.LENGTH_SHORT).show();
                    Util.removeFavourite(this, displayPage);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    void setFavouriteIcon(DisplayPage displayPage) {
        // Skipped until the menu is created; afterwards the icon shows whether this page's title
        // is stored as a favourite.
        if(favouriteMenu!=null){
            if(Util.isFavourite(this,null,displayPage.getTitle())){
                favouriteMenu.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favourite));
            } else {
                favouriteMenu.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unfavourite));
            }
        }
    }
}
