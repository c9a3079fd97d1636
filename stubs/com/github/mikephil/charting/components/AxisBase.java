/*
 * Stand-in for the chart library's axis, which is not served: only the type MyAxisValueFormatter names.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
