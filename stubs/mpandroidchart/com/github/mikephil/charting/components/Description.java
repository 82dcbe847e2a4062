// Stand-in for MPAndroidChart's Description (not served by any registry): only its enabled flag; no description is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
