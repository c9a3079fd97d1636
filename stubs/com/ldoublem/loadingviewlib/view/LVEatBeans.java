/*
 * Stand-in for the loading-view library's LVEatBeans (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVEatBeans extends LVShapeView {

    public LVEatBeans(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setEyeColor(int color) {
        setDotColor(color);
    }
}
