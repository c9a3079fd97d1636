/*
 * Shows the user's saved favourite pages in a non-scrolling list, with a "no favourites" message
 * when the list is empty and a native ad that may be shown above them. onCreateView binds the
 * views, creates the adapter over favouriteDisplayPages and then fills that same list from stored
 * favourites, so the adapter must exist before loadFavourites runs. A tap on an entry with page
 * type below 4 sets StaticValues.AUTOLOAD to 2 and hands the full page catalogue to
 * Util.loadGroupById. Any other tap runs a text search and opens BlankBrowser with the first
 * search hit.
 */
package com.pelsalia.manpages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.activity.BlankBrowser;
import com.pelsalia.manpages.adapter.FavouriteListAdapter;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.database.DBQueries;
import com.pelsalia.manpages.utils.NonScrollListView;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavouriteFragment extends Fragment {

    /**
     * Log tag used by the debug messages in this class.
     */
    String TAG = "FavouriteFragment";

    NonScrollListView favouriteList;

    ArrayList<DisplayPage> favouriteDisplayPages = new ArrayList<>();
    FavouriteListAdapter favouriteListAdapter;

    /**
     * Full page catalogue parsed from shared preferences; the click handler passes it to
     * Util.loadGroupById.
     */
    ArrayList<DisplayPage> displayPages = new ArrayList<>();
    NativeExpressAdView adView;

    TextView noFavouritesText;

    static FavouriteFragment favouriteFragment;
    public static String brandName = null;

    /**
     * Creates the shared instance on first call and returns that same object on every later call,
     * so field contents carry over between views.
     */
    public static FavouriteFragment getInstance(){
        if(favouriteFragment == null){
            favouriteFragment = new FavouriteFragment();
        }
        return favouriteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);


        favouriteList = (NonScrollListView) view.findViewById(R.id.favourite_list);
        adView = (NativeExpressAdView) view.findViewById(R.id.adView);
        noFavouritesText = (TextView) view.findViewById(R.id.no_favourites_text);

        favouriteListAdapter = new FavouriteListAdapter(getActivity(), favouriteDisplayPages);
        favouriteList.setAdapter(favouriteListAdapter);

        loadNativeAd();
        loadFavourites();
        getAllDisplayPages();

        favouriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Page types 0 to 3 go through the group loader, while types 4 and above are
                // opened as a text search result.
                if (favouriteDisplayPages.get(position).getPageType() < 4) {
                    // A non-zero AUTOLOAD is what makes HomeFragment.onCreateView replay its
                    // stored domain, group and article positions.
                    StaticValues.AUTOLOAD = 2;
                    Util.loadGroupById(getActivity(), displayPages, favouriteDisplayPages.get(position));
                }
                else{
                    DBQueries dbQueries = new DBQueries();
                    dbQueries.Initiate(getActivity());
                    // searchText leaves its rows in the static DBQueries.NList, which the next
                    // lines read.
                    dbQueries.searchText(favouriteDisplayPages.get(position).getTitle());
                    Intent intent = new Intent(getActivity(), BlankBrowser.class);
                    intent.putExtra("TYPE", "text");
                    // Expects at least one search row, and uses the first row's url as both the
                    // second and fourth constructor arguments, with its category as the third.
                    intent.putExtra("DATA", new DisplayPage(4, DBQueries.NList.get(0).get("url"), DBQueries.NList.get(0).get("category"), DBQueries.NList.get(0).get("url")));
                    startActivity(intent);

                }


            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can make a new tab visible before it is added
        if (isVisibleToUser && isAdded()) {
            Log.d(TAG, "setUserVisibleHint");
            // Rereads stored favourites so the list matches storage each time the tab is shown.
            loadFavourites();
        }
    }

    void getAllDisplayPages(){
        Gson gson = new Gson();
        // The catalogue is stored as a JSON string under StaticValues.mainKey.
        String json = Util.retrieveStringFromSharedPref(getActivity(), StaticValues.mainKey);
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DisplayPage objects rather than untyped maps.
        Type type = new TypeToken<List<DisplayPage>>() {
        }.getType();
        List<DisplayPage> dps = gson.fromJson(json, type);
        // The list is refilled in place instead of replaced, so any holder of this reference sees
        // the new contents.
        displayPages.clear();
        displayPages.addAll(dps);
    }

    public void loadFavourites(){
        // Filling the existing list object keeps the adapter, which was built over it, in step
        // with the data.
        favouriteDisplayPages.clear();
        favouriteDisplayPages.addAll(Util.retrieveAllFavourites(getActivity()));
        // The adapter is only notified when there are entries; on zero entries the list is hidden
        // and the empty-state text shown instead.
        if(favouriteDisplayPages.size() > 0) {
            favouriteListAdapter.notifyDataSetChanged();
            noFavouritesText.setVisibility(View.GONE);
            favouriteList.setVisibility(View.VISIBLE);
        }
        else{
            noFavouritesText.setVisibility(View.VISIBLE);
            favouriteList.setVisibility(View.GONE);
        }
    }

    /**
     * Ads load only once the stored AdsStopperKey counter exceeds native_ad_end_count. Up to that
     * count the view is just hidden.
     */
    void loadNativeAd(){
        if(Util.retrieveIntFromSharedPrefrence(getActivity(), StaticValues.AdsStopperKey) > getResources().getInteger(R.integer.native_ad_end_count)) {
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
            // The view stays hidden after the request is made; only the onAdLoaded callback makes
            // it visible, and a failed load keeps it gone.
            adView.setVisibility(View.GONE);
        }
        else{
            adView.setVisibility(View.GONE);
        }
    }
}
