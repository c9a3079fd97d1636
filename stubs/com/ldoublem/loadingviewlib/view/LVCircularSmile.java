/*
 * Stand-in for the loading-view library's LVCircularSmile (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVCircularSmile extends LVShapeView {

    public LVCircularSmile(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
