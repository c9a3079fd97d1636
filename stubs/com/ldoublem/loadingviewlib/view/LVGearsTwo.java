/*
 * Stand-in for the loading-view library's LVGearsTwo (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVGearsTwo extends LVShapeView {

    public LVGearsTwo(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
