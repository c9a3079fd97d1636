package com.pelsalia.manpages.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelsalia.manpages.bean.DrawerBean;

import java.util.ArrayList;

/**
 * ArticleActivity's drawer: one row an article, with its name.
 */
public class ArticleDrawerListAdapter extends ArrayAdapter<DrawerBean> {

    public ArticleDrawerListAdapter(Context context, ArrayList<DrawerBean> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
