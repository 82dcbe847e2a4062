// Stand-in for MPAndroidChart's YAxis (not served by any registry): a value axis; LineChart scales to the left one.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
