/*
 * Shows the main screen by placing the fragment from TabFragment.getInstance() in main_container.
 * It passes on the INTENTURI extra of the starting intent, which is null when none came in.
 */
package com.pelsalia.manpages.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.fragments.TabFragment;

/**
 * The main screen: the tabs of TabFragment, which gets the start link as "INTENTURI".
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabFragment tabFragment = TabFragment.getInstance();
        Bundle args = new Bundle();
        args.putString("INTENTURI", getIntent().getStringExtra("INTENTURI"));
        tabFragment.setArguments(args);
        // replace swaps out any fragment already in main_container instead of stacking a second
        // one over it.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, tabFragment).commit();
    }
}
