/*
 * The axis settings that providers read: the id, label and cursor formatting, the tick and label
 * providers, the visible range, and the tick count limits.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.numerics.tickProviders.ITickProvider;
import com.ixvevio.data.model.IRange;

/**
 * What the tick and label providers read of an axis.
 */
public interface IAxisCore {
    String getAxisId();

    boolean getDrawLabels();

    String getTextFormatting();

    String getCursorTextFormatting();

    ITickProvider getTickProvider();

    ILabelProvider getLabelProvider();

    IRange<?> getVisibleRange();

    int getMinorsPerMajor();

    int getMaxAutoTicks();
}
