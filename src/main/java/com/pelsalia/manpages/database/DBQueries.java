/*
 * Runs SQL over the manpage table through a shared connector and keeps the rows of the current
 * selection in the static list NList, which each load, assign or search call clears and refills.
 * Initiate must run first, since it sets the connector, the context and the column names that
 * every query passes along. loadAllListData stores the full result under the key All in listPacks
 * so assignData(String) can restore it without a query, while frequent, favorites and text
 * searches query afresh. Favorites are read and toggled by row id, with ids taken from positions
 * in NList.
 */
package com.pelsalia.manpages.database;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.tools.Common;
import com.pelsalia.manpages.tools.Keys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetch and search database
 *
 */
public class DBQueries {
    /**
     * Cached lists keyed by selection name
     */
    static HashMap<String, Object> listPacks = new HashMap<>();
    /**
     * Instance fields
     */
    DBConnector dbConnector;
    /**
     * Static, so it is shared by every instance; positions passed to getSelectItemId and the
     * favorites methods refer to whichever selection loaded it last.
     */
    public static ArrayList<HashMap<String, String>> NList = new ArrayList<>();
    ArrayList<String> columns = new ArrayList<>();
    String TAG = "DBQueries";

    /**
     * Creates the database before opening it; an IOException from createDataBase is only printed,
     * and openDataBase still runs. The column list comes from a comma-separated string resource
     * and is handed to every executeQuery call.
     */
    public void Initiate(Context context) {
        dbConnector = DBConnector.getDBAdapterInstance(context);
        this.context = context;
        try {
            dbConnector.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //open data base
        dbConnector.openDataBase();
        // Get the columns
        columns = Common.getSplit(Keys.get(context, R.string.db_columns), ",");

    }

    /**
     * load all pointers data
     */
    public void loadAllListData() {
        ArrayList<HashMap<String, String>> allList = new ArrayList<>();
        // Load default data base
        allList.addAll(GetSelectData());
        Log.w("-----------Trace ", "" + allList.size());
        // This is the key assignData(String) reads back when it is given All.
        listPacks.put("All", allList);
        // NList receives its own copy of the row references, so clearing NList later leaves the
        // cached list intact.
        NList.clear();
        NList.addAll(allList);
    }

    /**
     * Get data from data base and add to list
     */
    public ArrayList<HashMap<String, String>> GetSelectData() {
        // The subquery sorts by name and the outer query by count descending, so rows with the
        // highest count come first.
        return dbConnector.executeQuery("Select * from (SELECT * FROM manpage order by name ) order by count desc",
                columns);
    }

    /**
     * Get data from data base and add to list
     */
    public ArrayList<HashMap<String, String>> GetSelectData(String findColomn, String Value) {
        // Double the quotes so the value cannot end the string literal
        String safeValue = String.valueOf(Value).replace("\"", "\"\"");
        // The column name is inserted as it stands and must be a real column, while the value is
        // wrapped as a LIKE pattern. For Value ls"a the SQL gets like "%ls""a%", matching any row
        // whose column contains ls"a. A null Value becomes the text null through String.valueOf.
        return dbConnector.executeQuery("select * from (SELECT * FROM manpage Where " + findColomn + " like \"%" + safeValue
                + "%\" order by url)order by count desc", columns);
    }

    /**
     * Picks the selection by name: Frequent and Favorites run their queries, and any other name
     * must be a key in listPacks. A null item throws NullPointerException at equals.
     */
    public void loadListData(String item) {
        Log.w("Inside Fragment : ", item);
        if (item.equals("Frequent")) {
            assignFrequent();
        } else if (item.equals("Favorites")) {
            assignFavorites();
        } else {
            assignData(item);
        }
    }


    private boolean updateCount(String id, Integer countValue) {
        Log.i("Update", countValue.toString());
        Log.i("Update", id.toString());
        Log.i("Update", countValue.toString());
        ContentValues initialValues = new ContentValues();
        String[] strArgs = {id};
        initialValues.put("count", countValue.toString());
        long result = dbConnector.updateRecordsInDB("manpage", initialValues,
                "id=?", strArgs);
        return getResult(result);
    }

    public void assignData() {
        Log.w("Selection Call", "All Selection");
        NList.clear();
        NList.addAll(GetSelectData());
        Log.w("iNFO - iNSIDE All", String.valueOf(NList.size()));
    }

    /**
     * Restores a cached selection; for a name with no entry, get returns null and addAll throws
     * NullPointerException after NList has already been cleared.
     */
    public void assignData(String rollValue) {
        NList.clear();
        NList.addAll((ArrayList<HashMap<String, String>>) listPacks.get(rollValue));
        Log.w("Data Fetch : " + rollValue, String.valueOf(NList.size()));
    }

    public void assignFrequent() {
        Log.w("Selection Call", "All Favorites");
        NList.clear();
        NList.addAll(GetSelectFrequent());
        Log.w("iNFO - iNSIDE All", String.valueOf(NList.size()));
    }

    public void assignFavorites() {
        Log.w("Selection Call", "All Favorites");
        NList.clear();
        NList.addAll(GetSelectFavorites());
        Log.w("iNFO - iNSIDE All", String.valueOf(NList.size()));
    }

    /**
     * Get data from data base and add to list
     */
    public ArrayList<HashMap<String, String>> GetSelectFrequent() {
        // Keeps only rows whose count is above zero, highest count first.
        return dbConnector.executeQuery("select * from (SELECT * FROM manpage Where count > 0 order by name) order by count desc",
                columns);
    }

    /**
     * Get data from data base and add to list
     */
    public ArrayList<HashMap<String, String>> GetSelectFavorites() {
        // Matches the favorites column against the text 1, the same value updateFavoritesStatus
        // writes to turn a favorite on.
        return dbConnector.executeQuery("select * from (SELECT * FROM manpage Where favorites = '1' order by name) order by count desc",
                columns);
    }

    /**
     * Get the selected item id
     */
    public String getSelectItemId(int position) {
        // The position must lie within NList as last loaded, or get throws
        // IndexOutOfBoundsException.
        return NList.get(position).get("id").toString();
    }


    /**
     * A result of -1 is taken as failure; any other value, including 0, counts as success.
     */
    private boolean getResult(long result) {
        return result != -1;
    }

    /**
     * Reads the favorites value from the database by id rather than from the NList row, so it
     * reflects writes made since the list was loaded; only a value equal to 1 yields true.
     */
    public Boolean isFavorites(String id) {
        boolean result = false;
        if (dbConnector.SelectSingleColumn("favorites", "manpage where id=\"" + id + "\"") == 1) {
            result = true;
        }
        return result;
    }
    /**
     * Replaces NList with the rows whose url column contains the search text.
     */
    public void searchText(String searchText) {
        NList.clear();
        NList.addAll(GetSelectData("url", searchText));
    }

    /**
     * Needs the context set by Initiate; the OK button has an empty handler, so tapping it just
     * closes the dialog.
     */
    public void showMessage(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("News & Browze");
        alert.setMessage(msg);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }

    /**
     * Set by Initiate and used by showMessage to build dialogs.
     */
    Context context;

    /**
     * Turns the favorites flag of the NList row at position on when it is off, and off when on.
     */
    public void updateFavorites(String base, int position) {
        // Only the database row is toggled; NList keeps its loaded copy, so a favorites list still
        // shows the row until it is reloaded.
        String id = getSelectItemId(position);
        updateFavoritesStatus(id, isFavorites(id) ? 0 : 1);
    }

    /**
     * Writes 0 or 1 as text into the favorites column of the row matching id, and returns false
     * only when the update returns -1.
     */
    private boolean updateFavoritesStatus(String id, Integer countValue) {
        Log.i("Update", countValue.toString());
        Log.i("Update", id.toString());
        Log.i("Update", countValue.toString());
        ContentValues initialValues = new ContentValues();
        String[] strArgs = {id};
        initialValues.put("favorites", countValue.toString());
        long result = dbConnector.updateRecordsInDB("manpage", initialValues,
                "id=?", strArgs);
        return getResult(result);
    }

    /**
     * Takes the id at position in NList, then asks the database, so the answer stays current after
     * updateFavorites.
     */
    public boolean checkIfFavourite(int position) {
        String id = getSelectItemId(position);
        return isFavorites(id);
    }
}
