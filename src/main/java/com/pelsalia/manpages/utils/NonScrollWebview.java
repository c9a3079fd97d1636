/*
 * A WebView that measures itself at its full content height rather than a bounded viewport. A
 * scrolling parent can then scroll it as part of the page.
 */
package com.pelsalia.manpages.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class NonScrollWebview extends WebView {
	String TAG = "NonScrollWebview";
    public NonScrollWebview(final Context context) {
        super(context);
    }
	 public NonScrollWebview(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollWebview(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so the view grows to fit its content
        int heightMeasureSpec_custom = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size inside the bits MeasureSpec reserves for size,
        // since the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Edits the existing params object in place without calling setLayoutParams. This needs
        // layout params to be present when the view is measured.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Log.d(TAG,"getMeasuredHeight() : "+ getMeasuredHeight());

    }
}
