// Stand-in for MPAndroidChart's ValueFormatter, not the real library: turns an axis or point value into a label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
