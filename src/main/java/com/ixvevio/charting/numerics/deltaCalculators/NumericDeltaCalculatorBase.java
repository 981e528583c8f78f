package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.DoubleRange;

/**
 * updateDelta fills delta and range in place, and getDelta returns that same instance.
 */
class NumericDeltaCalculatorBase {
	// Candidate factors for 'nice' step values
	private static final double[] niceFactors = {1.0, 2.0, 3.0, 5.0, 7.0, 11.0, 13.0, 17.0};

    protected final double min;
    protected final double max;
    protected final DoubleRange range;
    protected final AxisDelta<Double> delta;
    protected final int minorsPerMajor;
    protected final int tickDivisions;

    NumericDeltaCalculatorBase(double min, double max, int minorsPerMajor, int tickDivisions) {
        // minorsPerMajor divides the major delta, so it must be at least 1.
        Guard.isTrue(minorsPerMajor >= 1, "MinorsPerMajor must be greater than or equal to 2");

        this.min = min;
        this.max = max;
        this.range = new DoubleRange();
        this.delta = new AxisDelta<Double>(0d, 0d);
        this.minorsPerMajor = minorsPerMajor;
        // Stores one less than the requested tick count but never below 1, so calculateNiceStep
        // never divides by zero. For example, 8 becomes 7, and both 0 and 1 become 1.
        this.tickDivisions = Math.max(tickDivisions - 1, 1);
    }

	public void updateDelta() {
		// The majorDelta and minorDelta to calculate
		double majorDelta, minorDelta;
		double actualMax, actualMin;
		
		// Calculate 'nice' values for the majorDelta - 1, 2, 5 etc	
		majorDelta = calculateNiceStep(this.max, this.min, tickDivisions);		
		
		// Calculate actual max and min as 'nice' values near the max and min values specified
		actualMin = Math.floor(this.min / majorDelta) * majorDelta;
		// min is floored and max is ceiled to multiples of majorDelta, so the range encloses the
		// input. For example, 3..17 with step 5 becomes 0..20.
		actualMax = Math.ceil(this.max / majorDelta) * majorDelta;
		
		// Calculate minor delta
		minorDelta = majorDelta / minorsPerMajor;
		
		// Set the calculation values for this instance
		delta.setMinorMajorDelta(minorDelta, majorDelta);
		range.setMinMaxDouble(actualMin, actualMax);
	}

    public final AxisDelta<Double> getDelta() {
        return delta;
    }

    /**
     * Works in two passes. The first pass turns the range's leading digits into a rough step per
     * tick, and the second snaps that step to a nice factor of its own magnitude. A zero or
     * negative range uses magnitude 1.
     */
    protected static double calculateNiceStep(double max, double min, int desiredTicks) {
        // The 'nice' tick step, recalculated every time the range changes
        double niceStep, logStep, magnitude;

        niceStep = (max - min);

        // We need a range greater than 0 (we may have been supplied constant data!)
        if (niceStep > 0)
            logStep = Math.floor(Math.log10(niceStep));
        else
            logStep = 0;

        // The new tick step is a multiple factor of 10 and 'nice' fraction
        // which results in MaxTicks division sections between Min and Max
        magnitude = Math.pow(10, logStep);
        // The range is scaled to its power of ten (1.4 for 14) and matched to a factor before
        // being divided among the ticks.
        niceStep = magnitude / desiredTicks * findNiceFactor(logStep, roundToStep(max - min, magnitude, false));

        // The rough step is re-normalised to its own magnitude and rounded to a whole number
        // before the factor is chosen again.
        logStep = niceStep > 0 ? Math.floor(Math.log10(niceStep)) : 0;
        magnitude = Math.pow(10, logStep);
        niceStep = magnitude * findNiceFactor(logStep, roundToStep(niceStep, magnitude, true));

        return niceStep;
    }

    private static double roundToStep(double numerator, double denominator, boolean roundResult) {
        double result = (numerator / denominator);

        result = DoubleUtil.roundOff(result, 1, true);

        if (roundResult)
            result = Math.round(result);

        return result;
    }

    /**
     * Takes the first factor at or above tickStep, then pulls it down by whole multiples of
     * 2^-logStep, truncated toward zero. For example, tickStep 1.4 with logStep 1 gives precision
     * 0.5, and 2 − 0.5 × 1 = 1.5.
     */
    private static double findNiceFactor(double logStep, double tickStep) {
        int count = niceFactors.length;
        for (int i = 0; i < count; i++) {
            double niceFactor = niceFactors[i];
            if (tickStep <= niceFactor) {
                double precision = (1.0 / Math.pow(2, logStep));
                double unNormalized = niceFactor - tickStep;
                return niceFactor - precision * (long) (unNormalized / precision);
            }
        }

        // Returned for any tickStep above 17. The NaN then carries into both deltas.
        return Double.NaN;
    }

}
