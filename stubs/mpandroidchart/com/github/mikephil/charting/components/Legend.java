// Stand-in for MPAndroidChart's Legend (not served by any registry): only its enabled flag; no legend is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
