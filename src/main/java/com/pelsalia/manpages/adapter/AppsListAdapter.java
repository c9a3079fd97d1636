package com.pelsalia.manpages.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelsalia.manpages.bean.AppBean;

import java.util.ArrayList;

/**
 * The related apps on Home: one row an app, with its name.
 */
public class AppsListAdapter extends ArrayAdapter<AppBean> {

    public AppsListAdapter(Context context, ArrayList<AppBean> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
