/*
 * Stand-in for the loading-view library's LVPlayBall (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVPlayBall extends LVShapeView {

    public LVPlayBall(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setBallColor(int color) {
        setDotColor(color);
    }
}
