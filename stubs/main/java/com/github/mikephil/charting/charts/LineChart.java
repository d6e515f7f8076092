// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
// Not the real library: a plain View that draws nothing; it holds the data, x axis formatter and selection listener
// it is given, and answers the x range from its data (the whole range is visible: there is no zoom or scroll).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private LineData data;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** Selects the entry at h's x in h's data set (null clears the selection) and tells the listener. */
    public void highlightValue(Highlight h) {
        // Tells the listener on every call, unlike MPAndroidChart, whose one-argument
        // highlightValue tells no listener.
        if (listener == null) return;
        if (h != null && data != null && h.getDataSetIndex() < data.getDataSetCount()) {
            for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
                if (e.getX() == h.getX()) {
                    listener.onValueSelected(e, h);
                    return;
                }
            }
        }
        listener.onNothingSelected();
    }

    public float getXChartMin() {
        return data == null ? 0f : data.getXMin();
    }

    public float getXChartMax() {
        return data == null ? 0f : data.getXMax();
    }

    public float getLowestVisibleX() {
        return getXChartMin();
    }
}
