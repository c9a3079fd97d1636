/*
 * Formats chart axis values with digit grouping and one decimal, followed by the rupee sign. For
 * example, 1234.56 becomes "1,234.6 ₹".
 */
package com.pelsalia.manpages.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " ₹";
    }
}
