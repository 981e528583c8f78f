/*
 * Derives a logarithmic axis delta and range: the bounds become whole powers of the base, the
 * major delta is a nice step in exponent units, and the minor delta splits one major step's
 * multiplicative growth into minorsPerMajor parts.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DoubleUtil;

class LogarithmicDeltaCalculator extends NumericDeltaCalculatorBase {
	
    private final double logBase;

    LogarithmicDeltaCalculator(double min, double max, double logBase, int minorsPerMajor, int tickDivisions) {
        super(min, max, minorsPerMajor, tickDivisions);
        this.logBase = logBase;
    }
	
	@Override
	public void updateDelta() {
		double logMax = DoubleUtil.log(max, logBase);
        double maxRound = (logMax > 0) ? Math.ceil(logMax) : Math.floor(logMax);
        double minRound = Math.floor(DoubleUtil.log(Math.abs(min), logBase));
        double diffMinMax = (maxRound - (Math.signum(min) == -1 ? -minRound : minRound));
        double n = Math.max(Math.abs(diffMinMax), 1d);
        double calculatedMax, calculatedMin;

        double majorDelta = calculateNiceStep(maxRound, minRound, tickDivisions);
        double minorDelta = (Math.pow(this.logBase, majorDelta) - 1d) / minorsPerMajor;

        // For base 10, min 1 and max 1000, maxRound is 3, minRound 0 and n 3, so the range becomes
        // 1 to 1000.
        calculatedMax = Math.pow(logBase, maxRound);
        calculatedMin = calculatedMax / Math.pow(logBase, n);
    
        this.delta.setMinorMajorDelta(minorDelta, majorDelta);
        this.range.setMinMaxDouble(calculatedMin, calculatedMax);
	}

}
