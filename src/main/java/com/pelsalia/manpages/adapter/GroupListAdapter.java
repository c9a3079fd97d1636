package com.pelsalia.manpages.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelsalia.manpages.bean.DisplayPage;

import java.util.ArrayList;

/**
 * The groups of a domain on Home: one row a group, with its title.
 */
public class GroupListAdapter extends ArrayAdapter<DisplayPage> {

    public GroupListAdapter(Context context, ArrayList<DisplayPage> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
