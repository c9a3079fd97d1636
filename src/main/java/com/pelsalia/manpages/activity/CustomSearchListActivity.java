/*
 * Searches the local manpage database for the trimmed text the user enters and lists the matching
 * page addresses. A search starts from the keyboard's search action, from the search button, or at
 * launch when the caller passes text in the "SEARCHTEXT" extra, and every path needs at least two
 * characters after trimming. loadFromManpageDb fills the shared DBQueries.NList, and loadListView
 * turns its "url" values into rows. A tap opens BlankBrowser with the NList entry at the same
 * position, so row positions and NList order must match.
 */
package com.pelsalia.manpages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.database.DBQueries;
import com.pelsalia.manpages.utils.Util;

public class CustomSearchListActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText searchManpageEdittText;
    ImageButton searchManpageButton;
    ListView manpagesList;
    /**
     * Starts as an empty array, so it is never null before the first search.
     */
    String[] listArray = new String[0];
    ArrayAdapter<String> adapter;
    /**
     * Holds the last accepted query, already trimmed; it is lowercased only when it is sent to the
     * database.
     */
    String search = "";
    DBQueries dbQueries = new DBQueries();
    String TAG = "SearchListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_search_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(VectorDrawableCompat.create(getResources(), R.drawable.ic_back,getTheme()));

        searchManpageEdittText = (EditText) findViewById(R.id.search_manpage);
        searchManpageButton = (ImageButton) findViewById(R.id.search_manpage_button);
        manpagesList = (ListView) findViewById(R.id.manpages_listview);


        searchManpageEdittText.
                setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        Log.d(TAG, "actionId : " + actionId);
                        // Only the search action starts a search. Any other action returns false so
                        // the editor's default handling runs.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The trimmed length is checked, so "  ls " is accepted as "ls" while
                            // "a " is rejected with a message. The action is consumed either way.
                            if (searchManpageEdittText.getText().toString().trim().length() >= 2) {
                                search = searchManpageEdittText.getText().toString().trim();
                                loadFromManpageDb();
                                // Must come after loadFromManpageDb, because the list is rebuilt
                                // from the NList that call just filled.
                                loadListView();
                            } else
                                Util.displayErrorMessage(CustomSearchListActivity.this, "Please search with a minimum of 2 characters");
                            return true;
                        }
                        return false;
                    }
                });

        manpagesList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                        Intent i = new Intent(CustomSearchListActivity.this, BlankBrowser.class);
                        i.putExtra("TYPE", "text");
                        // Reads NList at the tapped position, which is correct only while NList
                        // still holds the results the rows were built from. The entry's url is
                        // passed as both the first and the last string argument, and its category
                        // as the middle one.
                        i.putExtra("DATA", new DisplayPage(4, DBQueries.NList.get(position).get("url"), DBQueries.NList.get(position).get("category"), DBQueries.NList.get(position).get("url")));
                        startActivity(i);
                    }
                });

        searchManpageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule and order as the keyboard search action; keep the two in step.
                        if (searchManpageEdittText.getText().toString().trim().length() >= 2) {
                            search = searchManpageEdittText.getText().toString().trim();
                            loadFromManpageDb();
                            loadListView();
                        } else
                            Util.displayErrorMessage(CustomSearchListActivity.this, "Please search with a minimum of 2 characters");
                    }
                });

        // A search typed on Home runs at once when it passes the same rule
        searchManpageEdittText.setText(getIntent().getStringExtra("SEARCHTEXT"));
        if (searchManpageEdittText.getText().toString().trim().length() >= 2) {
            // Reuses the button's listener, so an incoming search goes through the same check and
            // load steps.
            searchManpageButton.performClick();
        }
    }

    /**
     * Builds a new adapter from NList after each search. When there are no results, the rows are
     * cleared and a message is shown.
     */
    void loadListView() {
        // Sized to NList; for example, 3 results give 3 rows in the same order, so row i maps back
        // to NList entry i.
        listArray = new String[DBQueries.NList.size()];

        if (listArray.length > 0) {
            for (int i = 0; i < DBQueries.NList.size(); i++) {
                Log.d(TAG, "Adding key : " + "url" + " to list : value : " + DBQueries.NList.get(i).get("url"));
                listArray[i] = DBQueries.NList.get(i).get("url");
            }

            adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, listArray);

            manpagesList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Removing the adapter clears the rows of an earlier search, so old results can't be
            // tapped.
            manpagesList.setAdapter(null);
            Util.displayErrorMessage(CustomSearchListActivity.this, "No records found !!!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before finishing so it doesn't stay on screen after the
            // activity closes.
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            finish();
        }
        // Returned for every item, including home after finish has been called.
        return super.onOptionsItemSelected(item);
    }


    public void loadFromManpageDb() {
        // Initiate is called with the application context on every search before querying.
        dbQueries.Initiate(getApplicationContext());
        // The query is lowercased before the search; for example, "GREP" is searched as "grep".
        dbQueries.searchText(search.trim().toLowerCase());
    }

}
