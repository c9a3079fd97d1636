/*
 * Process-wide static state and constant keys shared across the app. Util writes the navigation
 * positions and reads AUTOLOAD, the cached database handle and the progress dialog, so these
 * values last for the whole process. Preference key names and small code groups (sign-in kinds,
 * loading actions, dialog actions) are also defined here.
 */
package com.pelsalia.manpages.utils;

import com.google.firebase.database.FirebaseDatabase;

public class StaticValues {
    /**
     * Shared progress dialog; Util.displayErrorMessage dismisses it when it is non-null before
     * showing an error.
     */
    public static CustomProgressDialog progressDialog;
    /**
     * Util.loadArticleById sets the three positions as indexes into its filtered domain, group and
     * article lists.
     */
    public static int domainPosition, groupPosition, articlePosition, ACTION;
    /**
     * Only FIRST_TAB_FRAGMENT has an explicit initializer; isSearch and isLicense start false by
     * Java's default.
     */
    public static boolean isSearch, isLicense,FIRST_TAB_FRAGMENT = false;
    public static Long AUTO_LOAD_D;
    /**
     * Util.loadArticleById acts on the values 2, 3 and 5 after it resolves positions.
     */
    public static int AUTOLOAD;
    public static FirebaseDatabase firebaseDatabase;
    public static String firstStartKey = "FIRSTSTART";
    public static String notificationEnabledKey = "NOTIFICATIONENABLED";
    public static String favouriteKey = "FAVOURITES";
    public static String mainKey = "MAIN";

    public static String AdsStopperKey = "ADS_STOPPER";
    public static String SyncedDate = "SYNC_DATE";
    public static String rateUsKey = "RATE_US_KEY";
    public static String checkVersionKey = "VERSION";


    public static class SIGNIN {
        public static String NONE = "NONE";
        public static String GOOGLE = "GOOGLE";
        public static String FACEBOOK = "FACEBOOK";
        public static String TWITTER = "TWITTER";
        public static String ANONYMOUS = "ANON";
    }

    public static class ACTIONS {
        public static int NORMAL_LOADING = 0;
        public static int URL_LOADING = 1;
    }

    public static class DIALOGACTION {
        public static int APP_EXIT_DIALOG = 0;
    }
}
