package com.pelsalia.manpages.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelsalia.manpages.bean.DisplayPage;
import com.pelsalia.manpages.bean.SettingsBean;

import java.util.ArrayList;

/**
 * The domain grid on Home: one cell a domain, with its title.
 */
public class DomainGridAdapter extends ArrayAdapter<DisplayPage> {

    public DomainGridAdapter(Context context, ArrayList<DisplayPage> items, ArrayList<DisplayPage> displayPages, SettingsBean settingsBean) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
