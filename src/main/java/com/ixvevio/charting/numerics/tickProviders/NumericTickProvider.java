/*
 * Tick provider for numeric axes; it places ticks at plain multiples of the NumericDeltaCalculator
 * steps.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.deltaCalculators.NumericDeltaCalculator;

public class NumericTickProvider extends TickProviderBase {
    public NumericTickProvider() {
        this(new NumericDeltaCalculator());
    }

    public NumericTickProvider(NumericDeltaCalculator deltaCalculator) {
        super(deltaCalculator);
    }
}
