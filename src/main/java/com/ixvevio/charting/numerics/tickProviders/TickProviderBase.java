/*
 * Reads the attached axis's visible range and tick settings, asks the delta calculator for the
 * minor and major steps, and fills the shared Ticks with every multiple of each step inside the
 * range. Subclasses change where ticks fall by overriding toMultiples and fromMultiples.
 */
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
        // Writes into the same Ticks object each time, so callers that hold it see the new values
        // after update.
        updateTicks(ticks.getMinorTicks(), ticks.getMajorTicks());
    }

    public void updateTicks(DoubleValues minorTicks, DoubleValues majorTicks) {
        final IRange<?> visibleRange = axis.getVisibleRange();
        // axis is read here, so the provider must be attached first. The axis's minors per major
        // and max auto ticks settings feed the calculator.
        final IAxisDelta<?> delta = deltaCalculator.getDeltaFromRange(visibleRange.getMin(), visibleRange.getMax(), axis.getMinorsPerMajor(), axis.getMaxAutoTicks());
        final double min = ComparableUtil.toDouble(visibleRange.getMin());
        final double max = ComparableUtil.toDouble(visibleRange.getMax());
        // The calculator's deltas are cast to Number, so it must return numeric step values.
        fillMultiples(minorTicks, min, max, ((Number) delta.getMinorDelta()).doubleValue(), false);
        fillMultiples(majorTicks, min, max, ((Number) delta.getMajorDelta()).doubleValue(), true);
    }

    /**
     * Fills ticks with the multiples of step in min..max. When atLeastTwo is set and fewer than
     * two lie there, they run instead from the nearest multiple at or below min to the nearest at
     * or above max, so a label formatter always has a step to read.
     */
    private void fillMultiples(DoubleValues ticks, double min, double max, double step, boolean atLeastTwo) {
        if (!(step > 0) || !(max >= min)) {
            ticks.setSize(0);
            return;
        }
        // A small tolerance keeps a bound that is a multiple but for rounding.
        final double tolerance = 1e-9;
        final double low = toMultiples(min, step);
        final double high = toMultiples(max, step);
        // For min 0.5, max 9.7 and step 2, low is 0.25 and high is 4.85, so the ticks run from
        // multiple 1 to multiple 4: 2, 4, 6 and 8.
        long first = (long) Math.ceil(low - tolerance);
        long last = (long) Math.floor(high + tolerance);
        if (atLeastTwo && last - first < 1) {
            first = (long) Math.floor(low + tolerance);
            // For min 2.1, max 3.9 and step 2, no multiple lies inside the range, so first becomes
            // 1 and last becomes 2, giving ticks 2 and 4 just outside it.
            last = (long) Math.ceil(high - tolerance);
        }
        final int count = (int) Math.max(0, last - first + 1);
        ticks.setSize(count);
        for (int i = 0; i < count; i++)
            ticks.getItemsArray()[i] = fromMultiples(first + i, step);
    }

    /**
     * The number of steps from the origin to value, with a fraction between two ticks.
     */
    protected double toMultiples(double value, double step) {
        return value / step;
    }

    /**
     * The value of the tick that lies the given number of steps from the origin.
     */
    protected double fromMultiples(long multiples, double step) {
        return multiples * step;
    }
}
