/*
 * Carries the settings that SplashActivity parses from JSON through Converter and keeps in
 * DataHolder. Gson fills each field by its name, so a field's name must match its JSON key. A key
 * missing from the JSON leaves a string null and a flag false.
 */
package com.pelsalia.manpages.bean;

import com.pelsalia.manpages.utils.Converter;

/**
 * The app's settings, read from the settings_json resource: the tabs shown and their names, and
 * the optional parts of the screens.
 */
public class SettingsBean extends Converter {
    /**
     * These four names are the tab titles. There are no setters, so they change only through the
     * JSON.
     */
    String homeFragmentName;
    String progressFragmentName;
    String boardFragmentName;
    String favouriteFragmentName;
    boolean displayProgressFragment;
    boolean displayBoardFragment;
    boolean displayFavouritesFragment;
    boolean includeCustomSearch;
    boolean enableShareArticleButton;

    public String getHomeFragmentName() {
        return homeFragmentName;
    }

    public String getProgressFragmentName() {
        return progressFragmentName;
    }

    public String getBoardFragmentName() {
        return boardFragmentName;
    }

    public String getFavouriteFragmentName() {
        return favouriteFragmentName;
    }

    public boolean isDisplayProgressFragment() {
        return displayProgressFragment;
    }

    public boolean isDisplayBoardFragment() {
        return displayBoardFragment;
    }

    public boolean isDisplayFavouritesFragment() {
        return displayFavouritesFragment;
    }

    public boolean isIncludeCustomSearch() {
        return includeCustomSearch;
    }

    public boolean isEnableShareArticleButton() {
        return enableShareArticleButton;
    }
}
