// Stand-in for MPAndroidChart's LimitLine (not served by any registry): the app only declares fields of this type.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
}
