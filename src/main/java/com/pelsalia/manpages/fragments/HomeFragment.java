/*
 * Builds the home screen as two panels: a grid of domain pages (page type 1), and a list of the
 * groups under a chosen domain, found by matching each page's parent ID to the domain's current
 * ID. Picking a group collects that group's child pages, hands them to ArticleActivity through
 * DataHolder and starts it for a result. The screen also shows a related-apps list parsed from a
 * string resource, a search box that opens CustomSearchListActivity, and a gated native ad. Shared
 * static state in StaticValues drives automatic navigation: when AUTOLOAD is set, autoLoad replays
 * the stored domain, group and article positions, first through loadGroups and then through
 * loadArticleActivity, because the second step reads the list the first one fills.
 */
package com.pelsalia.manpages.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.activity.ArticleActivity;
import com.pelsalia.manpages.activity.CustomSearchListActivity;
import com.pelsalia.manpages.adapter.AppsListAdapter;
import com.pelsalia.manpages.adapter.DomainGridAdapter;
import com.pelsalia.manpages.adapter.GroupListAdapter;
import com.pelsalia.manpages.bean.AppBean;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.bean.SettingsBean;
import com.pelsalia.manpages.utils.DataHolder;
import com.pelsalia.manpages.utils.NonScrollGridView;
import com.pelsalia.manpages.utils.NonScrollListView;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public class HomeFragment extends Fragment {

    static String TAG = "HomeFragment";

    NonScrollListView appsList, groupList;

    NonScrollGridView domainGrid;


    /**
     * Full catalogue from DataHolder; the next three lists are filtered views of it: domains, the
     * selected domain's groups, and the selected group's articles.
     */
    ArrayList<DisplayPage> displayPages = new ArrayList<>();
    ArrayList<DisplayPage> domainDisplayPages = new ArrayList<>();
    ArrayList<DisplayPage> groupDisplayPages = new ArrayList<>();
    ArrayList<DisplayPage> articleDisplayPages = new ArrayList<>();

    GroupListAdapter groupListAdapter;
    DomainGridAdapter domainGridAdapter;
    AppsListAdapter appsListAdapter;

    LinearLayout secondLayout;
    LinearLayout firstLayout;
    LinearLayout appsListLayout;
    /**
     * Replaced by a new list in loadAppList; the click listener reads this field at click time, so
     * it indexes the current list.
     */
    ArrayList<AppBean> appBeen = new ArrayList<>();

    ScrollView mainScrollView;
    NativeExpressAdView adView;

    LinearLayout searchLayout;

    LinearLayout customSeachButton;
    LinearLayout customSearchLayout;
    EditText searchEditText;
    Button searchButton;

    ImageView mini_back_button;
    TextView groupTitle;

    static HomeFragment homeFragment;

    /**
     * Lazily creates one shared instance and returns it on each call, so fields such as the page
     * lists outlive a single view.
     */
    public static HomeFragment getInstance() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        Log.d(TAG, "getInstance : " + homeFragment);
        return homeFragment;
    }

    /**
     * Request code for ArticleActivity, checked again in onActivityResult.
     */
    final public int ACTION_LINK_MOVE = 2000;
    SettingsBean settingsBean;

    Uri intentUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Clearing first matters because the instance is reused: without it a recreated view would
        // append a second copy of the catalogue.
        displayPages.clear();
        displayPages.addAll((Collection) DataHolder.get().getLargeData(DataHolder.DISPLAY_PAGES));
        settingsBean = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);

        domainGrid = (NonScrollGridView) view.findViewById(R.id.domain_grid);
        groupTitle = (TextView) view.findViewById(R.id.group_title);
        groupList = (NonScrollListView) view.findViewById(R.id.group_list);
        mini_back_button = (ImageView) view.findViewById(R.id.mini_back_button);
        adView = (NativeExpressAdView) view.findViewById(R.id.adView);
        firstLayout = (LinearLayout) view.findViewById(R.id.domain_grid_layout);
        secondLayout = (LinearLayout) view.findViewById(R.id.second_layout);

        appsListLayout = (LinearLayout) view.findViewById(R.id.apps_list_layout);
        appsList = (NonScrollListView) view.findViewById(R.id.apps_list);

        customSearchLayout = (LinearLayout) view.findViewById(R.id.custom_search_layout);
        customSeachButton = (LinearLayout) view.findViewById(R.id.custom_search_button);
        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        searchEditText = (EditText) view.findViewById(R.id.search_edittext);

        appsListLayout = (LinearLayout) view.findViewById(R.id.apps_list_layout);
        appsList = (NonScrollListView) view.findViewById(R.id.apps_list);

        searchButton = (Button) view.findViewById(R.id.search_button);

        mainScrollView = (ScrollView) view.findViewById(R.id.main_scroll_view);

        // The view starts on the domain grid with the apps list visible and the group panel
        // hidden.
        secondLayout.setVisibility(View.GONE);
        appsListLayout.setVisibility(View.VISIBLE);

        Log.d(TAG, "settings json : " + settingsBean.getJSON());
        // The custom search section appears only when the settings loaded from DataHolder enable
        // it.
        if (settingsBean.isIncludeCustomSearch()) {
            Log.d(TAG, "Making search visible");
            customSearchLayout.setVisibility(View.VISIBLE);
        } else {
            customSearchLayout.setVisibility(View.GONE);
        }

        // Domains keep catalogue order, so a grid position maps straight to an index in
        // domainDisplayPages, as loadGroups expects.
        domainDisplayPages.clear();
        for (int i = 0; i < displayPages.size(); i++) {
            if (displayPages.get(i).getPageType() == 1) {
                domainDisplayPages.add(displayPages.get(i));
            }
        }

        domainGridAdapter = new DomainGridAdapter(getActivity(), domainDisplayPages, displayPages, settingsBean);
        domainGrid.setAdapter(domainGridAdapter);

        Log.d(TAG, "secondLayout.getVisibility() out : " + secondLayout.getVisibility());
        // Returns from the group panel to the domain grid and restores the apps list.
        mini_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondLayout.setVisibility(View.GONE);
                firstLayout.setVisibility(View.VISIBLE);
                appsListLayout.setVisibility(View.VISIBLE);

            }
        });

        // Passes the trimmed search text with no minimum length check.
        customSeachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupTitle.setText("Search Manpages");
                Intent intent = new Intent(getActivity(), CustomSearchListActivity.class);
                intent.putExtra("SEARCHTEXT", searchEditText.getText().toString().trim());
                getActivity().startActivity(intent);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length is measured after trimming, so " a " becomes "a" with length 1 and
                // shows the error message instead of searching.
                if (searchEditText.getText().toString().trim().length() >= 2) {
                    Intent intent = new Intent(getActivity(), CustomSearchListActivity.class);
                    intent.putExtra("SEARCHTEXT", searchEditText.getText().toString().trim());
                    getActivity().startActivity(intent);
                } else {
                    Util.displayErrorMessage(getActivity(), "Please search with a minimum of 2 characters");
                }
            }
        });

        domainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                loadGroups(pos);
            }
        });

        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                loadArticleActivity(position);
            }
        });

        appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The stored app URL is appended to the rate_us_uri_prefix string to build the
                // link that is opened.
                loadAppInPlayStore(getActivity(), appBeen.get(position).getAppUrl());
            }
        });

        Log.d(TAG, "StaticValues.AUTOLOAD : " + StaticValues.AUTOLOAD);
        // A positive AUTOLOAD, such as the 2 set by the favourites list, replays the saved
        // positions once; autoLoad resets it to 0.
        if (StaticValues.AUTOLOAD > 0) {
            autoLoad(StaticValues.domainPosition, StaticValues.groupPosition, StaticValues.articlePosition);
        }

        loadNativeAd();
        loadAppList();
        return view;
    }

    void loadAppInPlayStore(Context context, String appUrl) {
        // Opens the link only when online; otherwise the retry-connection dialog is shown and
        // nothing is launched.
        if (Util.isOnline(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.rate_us_uri_prefix) + appUrl));
            startActivity(intent);
        } else {
            Util.showRetryInternetConnectionDialog(context);
        }
    }

    void loadAppList() {
        appBeen.clear();

        // The related-apps list comes from a JSON string resource, not from the network.
        final String json = getResources().getString(R.string.related_apps_json);
        Log.d(TAG, "appbeen : " + json);

        Type listType = new TypeToken<ArrayList<AppBean>>() {
        }.getType();

        // Gson returns a new list; the adapter is created afterwards so it is built over that list
        // and not the cleared old one.
        appBeen = new Gson().fromJson(json, listType);
        Log.d(TAG, "Appbeen size : " + appBeen.size());
        appsListAdapter = new AppsListAdapter(getActivity(), appBeen);
        appsList.setAdapter(appsListAdapter);
        appsListAdapter.notifyDataSetChanged();

        for (AppBean appBean : appBeen) {
            Log.d(TAG, "Json : " + appBean.getJSON());
        }

        // An empty parsed list hides the whole apps section.
        if (appBeen.size() > 0) {
            appsListLayout.setVisibility(View.VISIBLE);
        } else {
            appsListLayout.setVisibility(View.GONE);
        }
    }


    void loadNativeAd() {
        // The stored counter must be strictly greater than native_ad_end_count; if that count were
        // 3, a stored value of 4 would request an ad and a value of 3 would not.
        if (Util.retrieveIntFromSharedPrefrence(getActivity(), StaticValues.AdsStopperKey) > getResources().getInteger(R.integer.native_ad_end_count)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setVideoOptions(new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build());
            adView.loadAd(adRequest);
            VideoController vc = adView.getVideoController();
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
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
        }

        // This runs in both branches, so the view starts hidden; only a successful load later
        // shows it through onAdLoaded.
        adView.setVisibility(View.GONE);
    }

    public void autoLoad(int domainPosition, int groupPosition, int articlePosition) {
        Log.d(TAG, "Autoloading : domain : " + domainPosition + " : group : " + groupPosition + " : article : " + articlePosition);
        // loadGroups must run first because loadArticleActivity indexes groupDisplayPages, which
        // loadGroups fills.
        loadGroups(domainPosition);
        loadArticleActivity(groupPosition, articlePosition);
        StaticValues.AUTOLOAD = 0;
    }

    public void loadGroups(int pos) {
        // Scrolls to the top so the group panel is seen from its start.
        mainScrollView.fullScroll(ScrollView.FOCUS_UP);

        groupDisplayPages.clear();

        for (int i = 0; i < displayPages.size(); i++) {
            // Pages with no parent ID are skipped; a page is kept when its parent ID equals the
            // selected domain's current ID, and pos indexes domainDisplayPages.
            if (displayPages.get(i).getParentID() != null && displayPages.get(i).getParentID().equals(domainDisplayPages.get(pos).getCurrentID())) {
                groupDisplayPages.add(displayPages.get(i));
            }
        }

        Log.d(TAG, "tempDisplayPages.size() inside : " + groupDisplayPages.size());
        // The selected domain's title becomes the heading of the group panel.
        groupTitle.setText(domainDisplayPages.get(pos).getTitle());
        groupListAdapter = new GroupListAdapter(getActivity(), groupDisplayPages);
        groupList.setAdapter(groupListAdapter);
        mainScrollView.setEnabled(false);
        groupList.setFocusable(false);
        groupListAdapter.notifyDataSetChanged();
        mainScrollView.setEnabled(true);
        // Swaps panels: the domain grid, search area and apps list are hidden and the group list
        // shown.
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        groupList.setVisibility(View.VISIBLE);
        appsListLayout.setVisibility(View.GONE);
    }

    public void loadArticleActivity(int position) {
        // A plain tap opens the group at article index 0.
        loadArticleActivity(position, 0);
    }

    public void loadArticleActivity(int position, int articlePosition) {
        articleDisplayPages.clear();

        for (int i = 0; i < displayPages.size(); i++) {
            // Collects the chosen group's child pages in catalogue order; position indexes
            // groupDisplayPages, so a group list must already be loaded.
            if (displayPages.get(i).getParentID() != null && displayPages.get(i).getParentID().equals(groupDisplayPages.get(position).getCurrentID())) {
                articleDisplayPages.add(displayPages.get(i));
            }
        }

        Log.d(TAG, "articlePosition : sent to articleactivity : " + articlePosition);

        // The article list goes through the shared DataHolder rather than the intent, and only the
        // start index and title travel as extras.
        DataHolder.get().setLargeData(DataHolder.ARTICLE_DISPLAY_PAGES, articleDisplayPages);

        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        intent.putExtra("ARTICLE_POSITION", articlePosition);
        intent.putExtra("TITLE", groupDisplayPages.get(position).getTitle());
        // Started for a result so onActivityResult can see the ACTION_LINK_MOVE request code when
        // ArticleActivity returns.
        startActivityForResult(intent, ACTION_LINK_MOVE);
    }

    /**
     * Reads the asset c_amaze.json into one buffer sized by available() and decodes it as UTF-8,
     * returning null if an IOException occurs.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("c_amaze.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        // Navigation is replayed only when a result intent came back for ACTION_LINK_MOVE and
        // AUTOLOAD is exactly 5; autoLoad then opens ArticleActivity again at the stored positions
        // and resets AUTOLOAD to 0.
        if (data != null && requestCode == ACTION_LINK_MOVE && StaticValues.AUTOLOAD == 5) {
            autoLoad(StaticValues.domainPosition, StaticValues.groupPosition, StaticValues.articlePosition);
        }
    }

}
