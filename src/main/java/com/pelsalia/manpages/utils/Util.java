/*
 * Static helpers for activities: alert dialogs, email and store intents, preference storage,
 * connectivity checks, and navigation positions derived from a flat page list. Favourites are JSON
 * strings in a private preferences file named by StaticValues.favouriteKey. storeFavourites and
 * removeFavourite key an entry by id or by title depending on page type, and isFavourite and
 * retrieveAllFavourites scan the stored values instead. loadGroupById picks the group and article,
 * and loadArticleById then follows parent ids to store domain, group and article indexes in
 * StaticValues before acting on StaticValues.AUTOLOAD. Many methods cast the Context to Activity,
 * so they need an Activity context.
 */
package com.pelsalia.manpages.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.pelsalia.manpages.R;
import com.pelsalia.manpages.bean.DisplayPage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class Util {

    static String TAG = "Util";


    /**
     * Creates the instance once and caches it in StaticValues. Firebase accepts
     * setPersistenceEnabled only before the instance is used for anything else, so it must happen
     * here at creation and never again on later calls.
     */
    public static FirebaseDatabase getDatabase() {

        if (StaticValues.firebaseDatabase == null) {
            StaticValues.firebaseDatabase = FirebaseDatabase.getInstance();
            StaticValues.firebaseDatabase.setPersistenceEnabled(true);
        }
        return StaticValues.firebaseDatabase;

    }

    /**
     * Both buttons only dismiss the dialog, and the caller gets no callback. With isCancelNeed
     * false, only OK is shown.
     */
    public static void messageShow(Context context, String Mymessage, boolean isCancelNeed) {

        final Activity mActivity = (Activity) context;

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);

        dialog.setMessage(Mymessage);

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        if (isCancelNeed) {
            dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        dialog.show();
    }


    /**
     * Returns null for a null title. Otherwise the light sans-serif span covers the whole string,
     * from 0 to its length.
     */
    public static SpannableString changeFontOf(String title) {
        SpannableString s = null;
        if (title != null) {
            s = new SpannableString(title);
            s.setSpan(new TypefaceSpan("sans-serif-light"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    public static void composeEmail(Context context, String[] addresses) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        // If no app handles mailto:, nothing is started and the call returns silently.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }


    public static void openMoreApps(Context c) {
        String URL = "market://search?q=Example+Developer";
        Intent market_Intent = new Intent(Intent.ACTION_VIEW);
        market_Intent.setData(Uri.parse(URL));
        c.startActivity(market_Intent);
    }


    /**
     * The positional flags and the "RATE NOW" label are passed straight to CustomDialogBox, and
     * the user's choice reaches the caller through dialogResponse.
     */
    public static void RateApp(final Context _context, final DialogResponse dialogResponse) {

        CustomDialogBox rateCustomDialogBox = new CustomDialogBox((Activity) _context,
                ContextCompat.getDrawable(_context, R.drawable.ic_nav_rate),
                _context.getResources().getString(R.string.app_name),
                _context.getResources().getString(R.string.rate_us_text),
                false, null, true, "RATE NOW",
                false, true, false, false, false, null, dialogResponse);
        rateCustomDialogBox.show();


    }


    public static void displayErrorMessage(Context context, String Mymessage) {
        // Dismissing the shared progress dialog first keeps the error from showing behind it.
        if (StaticValues.progressDialog != null)
            StaticValues.progressDialog.dismiss();
        final Activity mActivity = (Activity) context;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        // The message is parsed as HTML. From Android N the mode-taking overload is used, and
        // older releases fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.setMessage(Html.fromHtml(Mymessage, Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialog.setMessage(Html.fromHtml(Mymessage));
        }
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Writes to the default preferences with apply(), which saves in the background; the two
     * retrieveInt methods below read from the same store.
     */
    public static void storeIntIntoSharedPrefrence(Context context, String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        Log.d(TAG, "Stored size : " + value);
        editor.apply();
    }


    /**
     * Saves with commit(), so the write is finished on return. Saving a page under a key that
     * already exists replaces the old entry instead of adding a second one.
     */
    public static void storeFavourites(Context context, DisplayPage currentDisplayPageData) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(StaticValues.favouriteKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();


        String jsonID = currentDisplayPageData.getJSON();

        Log.d(TAG, "Storing bookmark : " + jsonID);

        // Page types below 4 are keyed by their id, the rest by their title
        if (currentDisplayPageData.getPageType() < 4) {
            // Example: a type-3 page with currentID 42 is stored under "42", while a type-5 page
            // titled "ls" is stored under "ls".
            editor.putString("" + currentDisplayPageData.getCurrentID(), jsonID);
        } else {
            editor.putString(currentDisplayPageData.getTitle(), jsonID);

        }
        editor.commit();

    }

    /**
     * The list order follows the map that getAll returns, and entries whose getObject result is
     * null are left out. An empty file yields an empty list.
     */
    public static ArrayList<DisplayPage> retrieveAllFavourites(Context context) {
        ArrayList<DisplayPage> val = new ArrayList<>();
        SharedPreferences sharedpreferences = context.getSharedPreferences(StaticValues.favouriteKey, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedpreferences.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d("map values", entry.getKey() + ": " + entry.getValue().toString());
            DisplayPage displayPage = new DisplayPage();
            displayPage = (DisplayPage) displayPage.getObject(entry.getValue().toString());
            if (displayPage != null)
                val.add(displayPage);
        }


        return val;
    }


    /**
     * A type-3 page is taken as the article, and its group is the list entry whose currentID
     * equals the article's parentID; if several match, the last one wins. A type-2 page is itself
     * the group, with no article. For any other type both pages stay new empty DisplayPage
     * objects. An isArticle of -1 tells loadArticleById to search for the article's index, and 0
     * is used as the index directly.
     */
    public static void loadGroupById(Context context, ArrayList<DisplayPage> information, DisplayPage currentDisplayPageData) {
        DisplayPage articleDisplayPage = new DisplayPage(),
                groupDisplayPage = new DisplayPage();
        int isArticle = 0;
        if (currentDisplayPageData.getPageType() == 3) {
            articleDisplayPage = currentDisplayPageData;
            isArticle = -1;

            for (int i = 0; i < information.size(); i++) {
                Log.d(TAG, "displayPages.get(i).getCurrentID() : " + information.get(i).getCurrentID());
                if (information.get(i).getCurrentID() != null && information.get(i).getCurrentID().equals(currentDisplayPageData.getParentID())) {
                    groupDisplayPage = information.get(i);
                }
            }

        } else if (currentDisplayPageData.getPageType() == 2) {
            articleDisplayPage = null;
            groupDisplayPage = currentDisplayPageData;
        }
        loadArticleById(context, information, groupDisplayPage, articleDisplayPage, isArticle);

    }

    /**
     * Builds three filtered lists from information: the group's children (articles), entries
     * sharing the group's parentID (groups), and all type-1 entries (domains). Each position is
     * the page's index in its list. Example: with [D id 1 type 1, G id 10 parent 1, A id 100
     * parent 10, A id 101 parent 10] and article 101, articlePosition is 1, groupPosition 0 and
     * domainPosition 0. A page that matches nothing leaves the previous static value unchanged.
     */
    public static void loadArticleById(Context context, ArrayList<DisplayPage> information, DisplayPage groupDisplayPage, DisplayPage articleDisplayPage, int isArticle) {

        ArrayList<DisplayPage> articleDisplayPages = new ArrayList<>(), groupDisplayPages = new ArrayList<>(), domainDisplayPages = new ArrayList<>();

        Activity mActivity = (Activity) context;

        Log.d(TAG, "loadArticleById : Group getId : " + groupDisplayPage.getId());
        Log.d(TAG, "loadArticleById : Group getTitle : " + groupDisplayPage.getTitle());
        Log.d(TAG, "loadArticleById : Group getParentID : " + groupDisplayPage.getParentID());
        DisplayPage domainDisplayPage = new DisplayPage();
        // The domain is the entry whose currentID equals the group's parentID; the last match
        // wins, and without a match it stays a new empty DisplayPage.
        for (int j = 0; j < information.size(); j++) {
            if (information.get(j).getCurrentID() != null && information.get(j).getCurrentID().equals(groupDisplayPage.getParentID())) {
                domainDisplayPage = information.get(j);
            }
        }
        Log.d(TAG, "loadArticleById : Domain title : " + domainDisplayPage.getTitle());

        articleDisplayPages.clear();
        for (int i = 0; i < information.size(); i++) {
            if (information.get(i).getParentID() != null && information.get(i).getParentID().equals(groupDisplayPage.getCurrentID())) {
                articleDisplayPages.add(information.get(i));
            }
        }
        Log.d(TAG, "loadArticleById : articleDisplayPages size : " + articleDisplayPages.size());

        groupDisplayPages.clear();
        for (int i = 0; i < information.size(); i++) {
            if (information.get(i).getParentID() != null && information.get(i).getParentID().equals(groupDisplayPage.getParentID())) {
                groupDisplayPages.add(information.get(i));
            }
        }
        Log.d(TAG, "loadArticleById : groupDisplayPages size : " + groupDisplayPages.size());

        domainDisplayPages.clear();

        for (int i = 0; i < information.size(); i++) {
            if (information.get(i).getPageType() == 1) {
                domainDisplayPages.add(information.get(i));
            }
        }
        Log.d(TAG, "loadArticleById : domainDisplayPages size : " + domainDisplayPages.size());
        // articleDisplayPage is dereferenced only on this path, where loadGroupById has set it to
        // the type-3 page.
        if (isArticle == -1) {
            for (int i = 0; i < articleDisplayPages.size(); i++) {
                if (articleDisplayPages.get(i).getCurrentID().equals(articleDisplayPage.getCurrentID())) {
                    StaticValues.articlePosition = i;
                }
            }
        } else {
            StaticValues.articlePosition = isArticle;
        }
        Log.d(TAG, "loadArticleById : articlePosition : " + StaticValues.articlePosition);
        for (int i = 0; i < groupDisplayPages.size(); i++) {
            if (groupDisplayPages.get(i).getCurrentID().equals(groupDisplayPage.getCurrentID())) {
                StaticValues.groupPosition = i;
            }
        }
        Log.d(TAG, "loadArticleById : groupPosition : " + StaticValues.groupPosition);
        for (int i = 0; i < domainDisplayPages.size(); i++) {
            if (domainDisplayPages.get(i).getCurrentID().equals(domainDisplayPage.getCurrentID())) {
                StaticValues.domainPosition = i;
            }
        }
        Log.d(TAG, "loadArticleById : domainPosition : " + StaticValues.domainPosition);
        // Mode 2 shows the first tab of R.id.viewpager, so the current activity's layout must
        // contain that pager. Modes 3 and 5 finish with RESULT_OK and an empty intent, so the
        // caller reads the positions from StaticValues. Any other mode only updates the static
        // positions.
        if (StaticValues.AUTOLOAD == 2) {
            StaticValues.FIRST_TAB_FRAGMENT = true;
            ViewPager mPager = (ViewPager) mActivity.findViewById(R.id.viewpager);
            mPager.setCurrentItem(0);
        } else if (StaticValues.AUTOLOAD == 3) {
            Intent returnIntent = new Intent();
            mActivity.setResult(Activity.RESULT_OK, returnIntent);
            mActivity.finish();
        } else if (StaticValues.AUTOLOAD == 5) {

            Intent returnIntent = new Intent();
            mActivity.setResult(Activity.RESULT_OK, returnIntent);
            mActivity.finish();
            Log.d(TAG, "Loading done");
        }

    }

    /**
     * Parses every stored entry instead of looking up a key. With a null key it compares currentID
     * to id; otherwise it compares the title to key. It stops at the first match and returns false
     * for an empty file.
     */
    public static boolean isFavourite(Context context, Long id, String key) {
        boolean check = false;
        SharedPreferences sharedpreferences = context.getSharedPreferences(StaticValues.favouriteKey, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedpreferences.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {

            Log.d("map values ", entry.getKey() + ": " + entry.getValue().toString());
            DisplayPage displayPage = new DisplayPage();
            if (entry.getValue().toString() == null)
                continue;

            displayPage = (DisplayPage) displayPage.getObject(entry.getValue().toString());

            if (displayPage == null)
                continue;

            Log.d(TAG, "key : " + key + " : id : " + id);
            if (key == null) {
                if (displayPage.getCurrentID() != null && displayPage.getCurrentID().equals(id)) {
                    check = true;
                    break;
                }
            } else {
                if (displayPage.getTitle().equals(key)) {
                    check = true;
                    break;
                }
            }

        }
        return check;
    }


    public static int retrieveIntTextSizeFromSharedPrefrence(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // When the key is absent, the default is the element at index 3 of the textSize array
        // resource.
        int val = prefs.getInt(key, context.getResources().getIntArray(R.array.textSize)[3]);
        editor.commit();
        Log.d(TAG, "Retrived size : " + val);
        return val;
    }

    public static int retrieveIntFromSharedPrefrence(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Returns 0 when the key has never been stored.
        int val = prefs.getInt(key, 0);
        editor.commit();
        Log.d(TAG, "Retrived size : " + val);
        return val;
    }


    /**
     * Builds the key the same way storeFavourites does. If the page type, id or title has changed
     * since the page was saved, the key won't match and nothing is removed.
     */
    public static void removeFavourite(Context context, DisplayPage currentDisplayPageData) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(StaticValues.favouriteKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();


        if (currentDisplayPageData.getPageType() < 4) {
            editor.remove("" + currentDisplayPageData.getCurrentID());
        } else {
            editor.remove(currentDisplayPageData.getTitle());

        }
        editor.commit();

    }


    /**
     * nextDouble is in [0, 1), so the result lies in [123456712, 234567892), and the cast
     * truncates it. Example: 0.5 gives 123456712 + 55555590 = 179012302.
     */
    public static Long getRandomId() {
        long lowerLimit = 123456712;
        long upperLimit = 234567892;

        Random r = new Random();
        long number = (long) (lowerLimit + r.nextDouble() * (upperLimit - lowerLimit));
        return number;
    }


    /**
     * Counts only a network that is fully connected, while isConnectedToInternet below also
     * accepts one that is still connecting.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }


    /**
     * The inflated internet_layout must contain open_settings and tryagain buttons. The dialog can
     * be closed with Back but not by touching outside it.
     */
    public static void showRetryInternetConnectionDialog(final Context context) {
        final Activity mActivity = (Activity) context;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.internet_layout, null);
        builder.setView(dialoglayout);
        android.support.v7.app.AlertDialog dialog = builder.show();
        Button open_settings = (Button) dialoglayout.findViewById(R.id.open_settings);
        Button tryagain = (Button) dialoglayout.findViewById(R.id.tryagain);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        open_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
                // The request code 1 comes back to this activity's onActivityResult when the user
                // returns from system settings.
                mActivity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1);
            }
        });
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
                // After 2500 ms it shows a fresh copy of this dialog, without checking
                // connectivity itself. new Handler() binds to the calling thread's Looper, so the
                // click must run on a Looper thread such as the main thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showRetryInternetConnectionDialog(mActivity);
                    }

                }, 2500);

            }
        });

        dialog.show();
    }


    /**
     * Replaces the default home, title and logo with custom_actionbar_layout, whose back image
     * finishes the activity, so the context must be an Activity.
     */
    public static void setActionBar(final Context context, ActionBar actionBar) {
        // Disable the default and enable the custom
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        View mCustomView = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_layout, null);

        actionBar.setCustomView(mCustomView);
        ImageView backButton = (ImageView) mCustomView.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }


    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }


    public static void storeBooleanInSharedPref(Context context, String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes synchronously, so a read right after sees the new value.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean retrieveBooleanInSharedPref(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }


    public static void storeStringInSharedPref(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).commit();
    }

    public static String retrieveStringFromSharedPref(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

}
