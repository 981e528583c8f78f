/*
 * Keeps one list of formatted major tick labels, which is cleared on each update and refilled from
 * the axis tick provider's major ticks by calling formatLabel for each tick.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;

import java.util.ArrayList;
import java.util.List;

public abstract class LabelProviderBase<T extends IAxisCore> extends AxisProviderBase<T> implements ILabelProvider {

    private final ArrayList<CharSequence> formattedTickLabels = new ArrayList<>();

    protected LabelProviderBase(final Class<T> type) {
        super(type);
    }

    @Override
    public final List<CharSequence> getFormattedTickLabels() {
        // Returns the same list instance every time, so its contents change on each update.
        return formattedTickLabels;
    }
    
    protected boolean shouldUpdateTickLabels(DoubleValues ticksValues) {
        // No labels are produced when there are no major ticks or the axis does not draw labels,
        // and the list is then left empty.
        return ticksValues.size() > 0 && axis.getDrawLabels();
    }

    @Override
    public void update() {
        formattedTickLabels.clear();
        DoubleValues ticksValues = axis.getTickProvider().getTicks().getMajorTicks();

        if (shouldUpdateTickLabels(ticksValues)) {
            updateTickLabels(formattedTickLabels, ticksValues);
        }
    }

    protected void updateTickLabels(List<CharSequence> labels, DoubleValues ticksValues) {
        final int valuesCount = ticksValues.size();
        final double[] itemsArray = ticksValues.getItemsArray();

        for (int i=0; i< valuesCount; i++) {
            final double tick = itemsArray[i];
            final CharSequence labelValue = formatLabel(tick);
            labels.add(labelValue);
        }
    }
}
