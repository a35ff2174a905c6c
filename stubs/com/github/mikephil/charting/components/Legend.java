// Stand-in for MPAndroidChart (charting library, not served here): the legend, which the app turns off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
