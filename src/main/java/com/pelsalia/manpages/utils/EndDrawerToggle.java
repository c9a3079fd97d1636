package com.pelsalia.manpages.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.pelsalia.manpages.R;

/**
 * Toolbar button that opens and closes the drawer on the end edge; its content description only
 * tracks the drawer if this is registered as the DrawerLayout's listener.
 */
public class EndDrawerToggle implements DrawerLayout.DrawerListener {
    private DrawerLayout drawerLayout;

    private AppCompatImageButton toggleButton;

    private String openDrawerContentDesc;
    private String closeDrawerContentDesc;

    /**
     * Construct a new end drawer toggle.
     *
     * @param activity         The Activity hosting the drawer.
     * @param drawerLayout     The DrawerLayout containing this
     *                         toggle.
     * @param toolbar          The Toolbar containing this toggle's ImageButton.
     * @param openDrawerContentDescRes A String resource to use
     *                                 for the content description when the drawer is closed.
     * @param closeDrawerContentDescRes A String resource to
     *                                  use for the content description when the drawer is open.
     */
    public EndDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;

        openDrawerContentDesc = activity.getString(openDrawerContentDescRes);
        closeDrawerContentDesc = activity.getString(closeDrawerContentDescRes);

        // The hamburger image button.
        toggleButton = new AppCompatImageButton(toolbar.getContext(), null, R.attr.toolbarNavigationButtonStyle);
        // Add the toggle button to the end of the toolbar.
        toolbar.addView(toggleButton, new Toolbar.LayoutParams(Gravity.END));

        // Use a hamburger for the toggle button.
        toggleButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_nav_drawer));

        // Tapping the toggle button opens or closes the drawer.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Synchronise the drawer with the current state.
     */
    public void syncState() {
        // Call once the layout is restored so the description matches a drawer that is already
        // open.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            setPosition(1);
        } else {
            setPosition(0);
        }
    }

    /**
     * Toggle the drawer.
     */
    public void toggle() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Updates the toggle's content description for a fully open or closed drawer.
     */
    public void setPosition(float position) {
        // Only exact 0 and 1 change the description; any offset in between keeps the previous one.
        if (position == 1) {
            toggleButton.setContentDescription(closeDrawerContentDesc);
        } else if (position == 0) {
            toggleButton.setContentDescription(openDrawerContentDesc);
        }
    }


    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // The offset is clamped to 0..1, so a slide only changes the description once the drawer
        // is fully open or fully closed.
        setPosition(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View view) {
        setPosition(1);
    }

    @Override
    public void onDrawerClosed(View view) {
        setPosition(0);
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

}
