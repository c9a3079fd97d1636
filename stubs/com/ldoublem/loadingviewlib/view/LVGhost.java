/*
 * Stand-in for the loading-view library's LVGhost (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVGhost extends LVShapeView {

    public LVGhost(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setHandColor(int color) {
        setDotColor(color);
    }
}
