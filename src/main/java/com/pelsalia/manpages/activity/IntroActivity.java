/*
 * Runs the six-slide introduction only on the app's first start and otherwise passes straight on
 * to SplashActivity. It records in StaticValues.ACTION whether the launch carried a data URI, and
 * on later starts it forwards that URI as the "INTENTURI" extra. Finishing the slides stores the
 * first-start flag as false, so later launches skip them.
 */
package com.pelsalia.manpages.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.github.paolorotolo.appintro.AppIntro;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.fragments.IntroFragment;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;

public class IntroActivity extends AppIntro {

    boolean isFirstStart = true;
    String TAG = "IntroActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        addSlide(IntroFragment.newInstance(R.layout.intro_layout_1));
        addSlide(IntroFragment.newInstance(R.layout.intro_layout_2));
        addSlide(IntroFragment.newInstance(R.layout.intro_layout_3));
        addSlide(IntroFragment.newInstance(R.layout.intro_layout_4));
        addSlide(IntroFragment.newInstance(R.layout.intro_layout_5));
        addSlide(IntroFragment.newInstance(R.layout.intro_layout_6));

        // Defaults to true, so a missing preference counts as a first start.
        isFirstStart = Util.retrieveBooleanInSharedPref(getApplicationContext(), StaticValues.firstStartKey, true);

        Uri intentUri = getIntent().getData();
        // Any data URI on the launching intent, whatever its form, selects URL loading.
        if (intentUri != null) {
            StaticValues.ACTION = StaticValues.ACTIONS.URL_LOADING;
        } else {
            StaticValues.ACTION = StaticValues.ACTIONS.NORMAL_LOADING;
        }

        Log.d(TAG, "isFirstStart : " + isFirstStart);
        if (isFirstStart) { //App launched for first time
            // On a first start only notifications are turned on, and the slides are shown; the
            // first-start flag is cleared later, in onDonePressed.
            Util.storeBooleanInSharedPref(getApplicationContext(), StaticValues.notificationEnabledKey, true);
        } else if (StaticValues.ACTION == StaticValues.ACTIONS.NORMAL_LOADING) {
            Log.d(TAG, "Normal Loading");
            onDonePressed();
        } else if (StaticValues.ACTION == StaticValues.ACTIONS.URL_LOADING) {
            Log.d(TAG, "URL Loading");
            Log.d(TAG, "intentUri not null");
            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
            i.putExtra("INTENTURI", intentUri.toString());
            startActivity(i);
            finish();
        }
        // Hide Skip/Done button.
        setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setSeparatorColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        showSkipButton(false);
        setProgressButtonEnabled(false);
        setVibrate(false);

        getSupportActionBar().hide();


    }

    @Override
    public void onSkipPressed() {}

    @Override
    public void onDonePressed() {
        // The first start is handled: later starts skip the slides
        Util.storeBooleanInSharedPref(getApplicationContext(), StaticValues.firstStartKey, false);
        // No extra is added here, unlike on the URL path, so SplashActivity starts without
        // INTENTURI.
        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onSlideChanged() {
        // The done button appears only once the user moves to another slide, so it can't be
        // pressed on the first slide before any change.
        showDoneButton(true);
    }

    @Override
    public void onNextPressed() {}
}
