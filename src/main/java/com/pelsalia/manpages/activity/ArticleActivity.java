/*
 * Shows one article at a time from a page list taken from DataHolder, alongside an end-side drawer
 * listing every title, previous and next buttons, a share button, a favourite toggle in the
 * toolbar menu and a native ad. The field clickedPosition is the shared state: the next and
 * previous buttons and the drawer each update it, refresh both button visibilities and call
 * loadWebPage for the page at that index. The favourite icon is set from loadWebPage and again
 * once the options menu exists, because the menu is created after onCreate has loaded the first
 * page.
 */
package com.pelsalia.manpages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.adapter.ArticleDrawerListAdapter;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.bean.DrawerBean;
import com.pelsalia.manpages.bean.SettingsBean;
import com.pelsalia.manpages.utils.DataHolder;
import com.pelsalia.manpages.utils.EndDrawerToggle;
import com.pelsalia.manpages.utils.NonScrollWebview;
import com.pelsalia.manpages.utils.Util;

import java.util.ArrayList;

public class ArticleActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from DataHolder; its order is also the drawer order, so a drawer
     * position and an index here name the same page.
     */
    ArrayList<DisplayPage> articleDisplayPages = new ArrayList<>();
    String title;
    TextView textView;
    TextView drawerTitle;
    Toolbar toolbar;
    NonScrollWebview webView;
    DrawerLayout drawer;
    ListView drawerList;
    ArticleDrawerListAdapter articleDrawerListAdapter;
    ArrayList<DrawerBean> drawerBeen = new ArrayList<>();
    SettingsBean settingsBean;
    NativeExpressAdView adView;
    String TAG = "ArticleActivity";
    Button nextArticleButton, previousArticleButton;
    FloatingActionButton shareFloatingActionButton;
    ScrollView mainScrollView;
    /**
     * Index into articleDisplayPages of the page on screen; starts at the ARTICLE_POSITION extra,
     * or 0 when that extra is absent.
     */
    int clickedPosition = 0;
    /**
     * Stays null until onCreateOptionsMenu runs, so setFavouriteIcon checks it before use.
     */
    MenuItem favouriteMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // The unchecked cast relies on DataHolder holding an ArrayList of DisplayPage under this
        // key; the list must then hold an entry at clickedPosition, or the get call below throws.
        articleDisplayPages.addAll((ArrayList<DisplayPage>) DataHolder.get().getLargeData(DataHolder.ARTICLE_DISPLAY_PAGES));
        // settingsBean is read straight away for the share button, so DataHolder must hold a
        // SettingsBean under SETTINGS before this activity starts.
        settingsBean = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);
        title = getIntent().getStringExtra("TITLE");
        clickedPosition = getIntent().getIntExtra("ARTICLE_POSITION", 0);
        Log.d(TAG, "clickedPosition : " + clickedPosition);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.right_drawer_list);
        nextArticleButton = (Button) findViewById(R.id.next_article_button);
        previousArticleButton = (Button) findViewById(R.id.previous_article_button);
        shareFloatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        mainScrollView = (ScrollView) findViewById(R.id.main_scrollview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(VectorDrawableCompat.create(getResources(), R.drawable.ic_back, getTheme()));
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerTitle = (TextView) navigationView.getHeaderView(0).findViewById(R.id.article_drawer_header);
        drawerTitle.setText(title);
        textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setText(title);
        // The share button only appears when the settings allow article sharing.
        if (settingsBean.isEnableShareArticleButton()) {
            shareFloatingActionButton.setVisibility(View.VISIBLE);
        } else {
            shareFloatingActionButton.setVisibility(View.GONE);
        }


        EndDrawerToggle toggle = new EndDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // The drawer of article titles starts open on the end side.
        drawer.openDrawer(Gravity.END);
        webView = (NonScrollWebview) findViewById(R.id.page_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 100 is the WebView's default text zoom, so only other stored values are applied; a
        // stored 120, for example, renders text at 120 percent.
        if (Util.retrieveIntTextSizeFromSharedPrefrence(this, "TextSize") != 100) {
            webView.getSettings().setTextZoom(Util.retrieveIntTextSizeFromSharedPrefrence(this, "TextSize"));
        }
        // A stored Fullscreen value of 1 hides the status bar; each flag pair clears the opposite
        // flag first so the two never apply together.
        if (Util.retrieveIntTextSizeFromSharedPrefrence(this, "Fullscreen") == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page sits inside mainScrollView, which keeps its scroll offset between
                // loads, so each finished page scrolls back to the top instead of opening at the
                // last article's offset.
                mainScrollView.fullScroll(View.FOCUS_UP);
            }
        });


        Log.d(TAG, "tempDisplayPages.size() : " + articleDisplayPages.size());
        // The first page is loaded before the drawer is built and before the button listeners are
        // attached.
        loadWebPage(articleDisplayPages.get(clickedPosition));
        loadDrawerList(articleDisplayPages);
        setNextButtonVisibility();
        setPreviousButtonVisibility();
        nextArticleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is only visible while clickedPosition is below the last index, so the
                // increment stays in range: with 5 pages, at index 3 it moves to 4 and the next
                // button is then hidden because 4 is not below 4.
                clickedPosition = clickedPosition + 1;
                setNextButtonVisibility();
                setPreviousButtonVisibility();
                loadWebPage(articleDisplayPages.get(clickedPosition));
            }
        });
        previousArticleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the next button: it is only visible while clickedPosition is above 0, so
                // the index never goes below zero.
                clickedPosition = clickedPosition - 1;
                setPreviousButtonVisibility();
                setNextButtonVisibility();
                loadWebPage(articleDisplayPages.get(clickedPosition));
            }
        });

        shareFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, articleDisplayPages.get(clickedPosition).getTitle());
                String sAux = articleDisplayPages.get(clickedPosition).getTitle() + "\n\n";
                // The shared text is the title, a blank line, then a fixed site prefix joined with
                // the page's request URL.
                sAux = sAux + "http://www.c-lang.site.example" + articleDisplayPages.get(clickedPosition).getRequestURL();
                i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            }
        });

        drawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer position maps directly to a page index because loadDrawerList builds
                // one entry per page in list order; both button visibilities are refreshed because
                // a jump can land anywhere.
                clickedPosition = position;
                loadWebPage(articleDisplayPages.get(position));
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.END);
                setNextButtonVisibility();
                setPreviousButtonVisibility();
            }
        });


        loadNativeAd();
    }

    /**
     * Requests a native ad with video starting muted; the view is kept hidden and only shown from
     * onAdLoaded.
     */
    void loadNativeAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        adView.setVideoOptions(videoOptions);
        adView.loadAd(adRequest);

        final VideoController vc = adView.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load leaves the ad view gone so it takes no layout space.
                adView.setVisibility(View.GONE);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "Adding View  : " + adView);
                adView.setVisibility(View.VISIBLE);

            }
        });
        // Runs right after loadAd is called, so the ad view stays hidden until the listener's
        // onAdLoaded makes it visible.
        adView.setVisibility(View.GONE);
    }

    void setNextButtonVisibility() {
        // Next is shown only when a later page exists; an index equal to size - 1 hides it.
        if (clickedPosition < articleDisplayPages.size() - 1) {
            nextArticleButton.setVisibility(View.VISIBLE);
        } else {
            nextArticleButton.setVisibility(View.GONE);
        }
    }

    void setPreviousButtonVisibility() {
        // Previous is shown only when an earlier page exists, that is for any index above 0.
        if (clickedPosition > 0) {
            previousArticleButton.setVisibility(View.VISIBLE);
        } else {
            previousArticleButton.setVisibility(View.GONE);
        }
    }


    /**
     * Load content in web view
     *
     * @param displayPage
     */
    void loadWebPage(DisplayPage displayPage) {
        // The toolbar title follows the page shown, while the drawer header keeps the TITLE extra
        // set in onCreate.
        textView.setText(displayPage.getTitle());
        Log.d(TAG, "displayPage.getPageContent() : " + displayPage.getPageContent());
        // The base URL makes relative references in the page HTML resolve against the app's asset
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/APP_CODE/", displayPage.getPageContent(), "text/html", "UTF-8", null);
        // Does nothing on the first load from onCreate, since the menu is not created yet.
        setFavouriteIcon(displayPage);
    }


    /**
     * Load navigation drawer
     *
     * @param articleDisplayPages
     */
    void loadDrawerList(ArrayList<DisplayPage> articleDisplayPages) {
        // The list is rebuilt from scratch, so calling this again replaces the drawer contents
        // rather than appending.
        drawerBeen = new ArrayList<>();
        for (int i = 0; i < articleDisplayPages.size(); i++) {
            DrawerBean drawerBean = new DrawerBean();
            drawerBean.setDrawerName(articleDisplayPages.get(i).getTitle());
            drawerBeen.add(drawerBean);
        }
        articleDrawerListAdapter = new ArticleDrawerListAdapter(this, drawerBeen);
        drawerList.setAdapter(articleDrawerListAdapter);
        articleDrawerListAdapter.notifyDataSetChanged();
        Log.d(TAG, "loadDrawerList : drawerBeen.size() : " + drawerBeen.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article, menu);
        favouriteMenu = menu.findItem(R.id.action_favourite);
        // Sets the icon for the page already loaded, covering the call from loadWebPage that ran
        // while favouriteMenu was still null.
        setFavouriteIcon(articleDisplayPages.get(clickedPosition));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar up arrow closes the activity.
                finish();
                break;
            case R.id.action_favourite:
                Log.d(TAG, "item.getIcon() : " + item.getIcon());
                // Favourites are looked up here by the page's current ID, with null passed for the
                // title argument; the icon, toast and stored list are changed together so the icon
                // keeps matching the stored state.
                if (!Util.isFavourite(this, articleDisplayPages.get(clickedPosition).getCurrentID(), null)) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favourite));
                    Toast.makeText(getApplicationContext(), "Added to Favourite", Toast.LENGTH_SHORT).show();
                    Util.storeFavourites(this, articleDisplayPages.get(clickedPosition));
                } else {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unfavourite));
                    Toast.makeText(getApplicationContext(), "Removed from Favourites", Toast.LENGTH_SHORT).show();
                    Util.removeFavourite(this, articleDisplayPages.get(clickedPosition));
                }
                break;
        }

        // Both handled cases still fall through to the superclass, and its result is returned to
        // the caller.
        return super.onOptionsItemSelected(item);
    }

    void setFavouriteIcon(DisplayPage displayPage) {
        // Skipped until the menu exists; otherwise the icon reflects whether this page's ID is
        // stored as a favourite.
        if (favouriteMenu != null) {
            if (Util.isFavourite(this, displayPage.getCurrentID(), null)) {
                favouriteMenu.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favourite));
            } else {
                favouriteMenu.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unfavourite));
            }
        }
    }


}
