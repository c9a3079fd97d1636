/*
 * Holds one drawer row's text, set through setDrawerName and shown through toString, which
 * array-backed list adapters display.
 */
package com.pelsalia.manpages.bean;

import com.pelsalia.manpages.utils.Converter;

/**
 * A row of ArticleActivity's drawer.
 */
public class DrawerBean extends Converter {
    String drawerName;

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    @Override
    public String toString() {
        return drawerName;
    }
}
