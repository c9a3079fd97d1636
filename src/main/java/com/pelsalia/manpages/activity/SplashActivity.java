/*
 * Builds the app's content on each start and then hands over to MainActivity. Behind a progress
 * dialog held in StaticValues, it parses the settings resource and turns the rows DataAdapter
 * gives into a flat list of DisplayPage objects linked by parent ids. Both are kept in DataHolder,
 * the pages are also saved as JSON, and the start is counted under AdsStopperKey. All of it runs
 * on the main thread, and the activity finishes itself once MainActivity is started, so Back does
 * not return to it.
 */
package com.pelsalia.manpages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.bean.SettingsBean;
import com.pelsalia.manpages.database.DataAdapter;
import com.pelsalia.manpages.utils.CustomProgressDialog;
import com.pelsalia.manpages.utils.DataHolder;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the settings and the content behind a progress dialog, then opens the tabs, passing on a
 * link the app was started with as "INTENTURI".
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticValues.progressDialog = new CustomProgressDialog(this);
        StaticValues.progressDialog.show();
        // Posted, so the dialog is drawn before the loading starts
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadSettings();
                loadDisplayPages();
                // Adds one to the stored start count, so a stored 10 becomes 11 on this start.
                Util.storeIntIntoSharedPrefrence(SplashActivity.this, StaticValues.AdsStopperKey,
                        Util.retrieveIntFromSharedPrefrence(SplashActivity.this, StaticValues.AdsStopperKey) + 1);
                StaticValues.progressDialog.dismiss();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("INTENTURI", getIntent().getStringExtra("INTENTURI"));
                startActivity(intent);
                finish();
            }
        });
    }

    void loadSettings() {
        // getObject returns null for text that is not settings JSON, so DataHolder then holds null
        // under SETTINGS.
        SettingsBean settingsBean = (SettingsBean) new SettingsBean().getObject(getString(R.string.settings_json));
        DataHolder.get().setLargeData(DataHolder.SETTINGS, settingsBean);
    }

    /**
     * One page for each category (type 1), part (type 2) and chapter (type 3), numbered in that
     * order, so a page keeps its id from start to start.
     */
    void loadDisplayPages() {
        DataAdapter.alterInit(getApplicationContext());
        ArrayList<DisplayPage> displayPages = new ArrayList<>();
        // One counter serves all three levels, so ids follow the order pages are added. For
        // example, a category whose one part has two chapters gets 1, the part 2, the chapters 3
        // and 4, and the next category 5.
        long id = 0;
        for (int i = 0; i < DataAdapter.getPageCount(); i++) {
            // Categories are top-level pages, so their parentID stays null.
            DisplayPage domain = newPage(++id, null, new DisplayPage(1, DataAdapter.getPageTitle(i), null, "/" + id));
            displayPages.add(domain);
            ArrayList<HashMap<String, String>> parts = DataAdapter.getPageList(i);
            for (int j = 0; j < parts.size(); j++) {
                DisplayPage group = newPage(++id, domain.getCurrentID(), new DisplayPage(2, parts.get(j).get("name"), null, "/" + id));
                displayPages.add(group);
                // Each chapter carries its HTML from getHTMLData, looked up by the chapter's
                // value, while categories and parts have no content.
                for (HashMap<String, String> chapter : DataAdapter.getChapterList(j)) {
                    displayPages.add(newPage(++id, group.getCurrentID(), new DisplayPage(3, chapter.get("name"),
                            DataAdapter.getHTMLData(chapter.get("value")), "/" + id)));
                }
            }
        }
        DataHolder.get().setLargeData(DataHolder.DISPLAY_PAGES, displayPages);
        // The same list is also saved as JSON under mainKey in shared preferences, overwritten on
        // every start.
        Util.storeStringInSharedPref(this, StaticValues.mainKey, new Gson().toJson(displayPages));
    }

    /**
     * Gives id and currentID the same number, links the page to its parent's currentID and returns
     * the same object, so the call can sit inside add.
     */
    static DisplayPage newPage(long id, Long parentID, DisplayPage displayPage) {
        displayPage.setId(id);
        displayPage.setCurrentID(id);
        displayPage.setParentID(parentID);
        return displayPage;
    }
}
