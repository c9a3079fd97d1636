/*
 * Makes intro slides that each inflate a layout resource chosen at creation. newInstance stores
 * the id in the arguments bundle, which the framework keeps when it re-creates the fragment, and
 * onCreateView reads it back.
 */
package com.pelsalia.manpages.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One intro slide, showing the layout it was made with.
 */
public class IntroFragment extends Fragment {

    private static final String LAYOUT = "LAYOUT";

    public static IntroFragment newInstance(int layout) {
        IntroFragment introFragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT, layout);
        introFragment.setArguments(args);
        return introFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment made with the plain constructor has no arguments, so getArguments() is null
        // here and this line throws.
        return inflater.inflate(getArguments().getInt(LAYOUT), container, false);
    }
}
