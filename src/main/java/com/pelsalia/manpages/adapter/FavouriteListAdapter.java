package com.pelsalia.manpages.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelsalia.manpages.bean.DisplayPage;

import java.util.ArrayList;

/**
 * The favourites tab: one row a favourite, with its title. It shows the given list itself, so a
 * change to that list shows after notifyDataSetChanged.
 */
public class FavouriteListAdapter extends ArrayAdapter<DisplayPage> {

    public FavouriteListAdapter(Context context, ArrayList<DisplayPage> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
