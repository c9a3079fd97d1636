/*
 * Shows a wall of cards in a WebView and a switch for notifications. The HTML is built by
 * WallLoader.loadHtml from walls.getWalls() and loaded against the app's wall/ asset folder. The
 * switch starts from a shared-preference boolean and writes every change back. While the fragment
 * is resumed, a local broadcast receiver for WALL_UPDATE rebuilds and reloads the page.
 * getInstance hands out one cached instance.
 */
package com.pelsalia.manpages.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;
import com.pelsalia.messaging.Notification;
import com.pelsalia.messaging.Wall;
import com.pelsalia.messaging.WallData;
import com.pelsalia.messaging.WallLoader;
import com.pelsalia.messaging.Walls;

import java.util.ArrayList;

public class WallFragment extends Fragment {

    /**
     * Cached instance returned by getInstance.
     */
    public static WallFragment wallFragment;

    /**
     * Broadcast by MessagingLoader when a card joins the walls.
     */
    public static final String WALL_UPDATE = "com.pelsalia.manpages.WALL_UPDATE";

    String TAG = "WallFragment";

    WebView webView;
    Switch notificationSwitch;

    /**
     * Mirrors the switch and the shared-preference value under notificationEnabledKey.
     */
    boolean notificatinEnabled;

    ArrayList<Wall> wallsArrayList = new ArrayList<>();

    /**
     * Source of the rendered cards; both onCreateView and the receiver turn walls.getWalls() into
     * HTML.
     */
    Walls walls = new Walls();

    /**
     * Reloads the whole page on each broadcast. It reads webView, which onCreateView assigns
     * before onResume registers the receiver.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The base URL points into the app's wall/ asset folder, so relative references in the
            // generated HTML resolve against bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/wall/", WallLoader.loadHtml(walls.getWalls()), "text/html", "UTF-8", null);
        }
    };


    public static WallFragment getInstance() {

        if (wallFragment == null) {
            wallFragment = new WallFragment();
        }
        return wallFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_wall, container, false);

        webView = (WebView) view.findViewById(R.id.wall_webview);
        notificationSwitch = (Switch) view.findViewById(R.id.notification_switch);
        // Defaults to true when nothing has been stored yet.
        notificatinEnabled = Util.retrieveBooleanInSharedPref(getActivity(), StaticValues.notificationEnabledKey, true);

        // The initial state is set before the listener is attached, so it does not write the
        // preference back.
        if (notificatinEnabled) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }

        Wall wall = new Wall();
        wall.setData(new WallData(1, "RED", 0, "http://images.example/wp-content/uploads/2015/01/icon_partner.jpg"));


        wall.getData().setNotification(new Notification("Welcome shop.example", "We are happy to welcome you in the shop.example. This App has evolved over several years and offers products and information about supply chain."));

        // The WebView is configured and loaded only when getWalls() is non-null; otherwise it
        // stays empty until a broadcast arrives.
        if (walls.getWalls() != null) {

            String html = WallLoader.loadHtml(walls.getWalls());
            webView.getSettings().setJavaScriptEnabled(true);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.loadDataWithBaseURL("file:///android_asset/wall/", html, "text/html", "UTF-8", null);
        }


        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                notificatinEnabled = isChecked;
                // Each toggle is stored at once, so the choice is kept for the next view.
                Util.storeBooleanInSharedPref(getActivity(), StaticValues.notificationEnabledKey, isChecked);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; onPause removes it, so broadcasts sent while paused are
        // not received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(WALL_UPDATE));

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }


    /**
     * Appends five walls to wallsArrayList on each call; walls, which feeds the WebView, is not
     * changed.
     */
    void loadWalls() {

        Wall wall1 = new Wall();
        wall1.setData(new WallData(0, "GREEN", 0, "BASE JSON"));

        Wall wall2 = new Wall();
        wall2.setData(new WallData(0, "RED", 0, "BASE JSON"));

        Wall wall3 = new Wall();
        wall3.setData(new WallData(3, "BLUE", 0, "BASE JSON"));

        Wall wall4 = new Wall();
        wall4.setData(new WallData(2, "LIGHT-GRAY", 0, "BASE JSON"));

        Wall wall5 = new Wall();
        wall5.setData(new WallData(1, "LIGHT-GRAY", 0, "http://images.example/wp-content/uploads/2015/01/icon_partner.png"));


        wallsArrayList.add(wall1);
        wallsArrayList.add(wall2);
        wallsArrayList.add(wall3);
        wallsArrayList.add(wall4);
        wallsArrayList.add(wall5);



    }
}
