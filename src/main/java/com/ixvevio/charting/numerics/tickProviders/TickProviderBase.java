package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.numerics.deltaCalculators.IAxisDelta;
import com.ixvevio.charting.numerics.deltaCalculators.IDeltaCalculator;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.data.model.IRange;

/**
 * Ticks at the multiples of the minor and the major delta that lie in the axis's visible range,
 * the deltas coming from the delta calculator over that range.
 */
public abstract class TickProviderBase extends AxisProviderBase<IAxisCore> implements ITickProvider {
    private final IDeltaCalculator deltaCalculator;
    private final Ticks ticks = new Ticks();

    protected TickProviderBase(IDeltaCalculator deltaCalculator) {
        super(IAxisCore.class);
        this.deltaCalculator = deltaCalculator;
    }

    @Override
    public Ticks getTicks() {
        return ticks;
    }

    @Override
    public void update() {
        updateTicks(ticks.getMinorTicks(), ticks.getMajorTicks());
    }

    public void updateTicks(DoubleValues minorTicks, DoubleValues majorTicks) {
        final IRange<?> visibleRange = axis.getVisibleRange();
        final IAxisDelta<?> delta = deltaCalculator.getDeltaFromRange(visibleRange.getMin(), visibleRange.getMax(), axis.getMinorsPerMajor(), axis.getMaxAutoTicks());
        final double min = ComparableUtil.toDouble(visibleRange.getMin());
        final double max = ComparableUtil.toDouble(visibleRange.getMax());
        fillMultiples(minorTicks, min, max, ((Number) delta.getMinorDelta()).doubleValue());
        fillMultiples(majorTicks, min, max, ((Number) delta.getMajorDelta()).doubleValue());
    }

    private static void fillMultiples(DoubleValues ticks, double min, double max, double step) {
        if (!(step > 0) || !(max >= min)) {
            ticks.setSize(0);
            return;
        }
        // A small tolerance keeps a bound that is a multiple but for rounding.
        final double tolerance = step * 1e-9;
        final long first = (long) Math.ceil((min - tolerance) / step);
        final long last = (long) Math.floor((max + tolerance) / step);
        final int count = (int) Math.max(0, last - first + 1);
        ticks.setSize(count);
        for (int i = 0; i < count; i++)
            ticks.getItemsArray()[i] = (first + i) * step;
    }
}
