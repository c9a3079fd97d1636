/*
 * Stand-in for the loading-view library's LVBlazeWood (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVBlazeWood extends LVShapeView {

    public LVBlazeWood(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
