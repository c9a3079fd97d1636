/*
 * Stand-in for the loading-view library's LVBlock (see LVShapeView).
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVBlock extends LVShapeView {

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
