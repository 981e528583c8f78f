package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;

/**
 * Chooses date axis deltas from a fixed ladder of standard intervals, measured in the tick units
 * that getTicks returns. The ladder must stay in ascending order, because findInterval takes the
 * first entry that fits.
 */
public abstract class DateDeltaCalculatorBase implements IDeltaCalculator {
	// The standard intervals that the algorithm chooses from.
	private static final long[] standardIntervals = new long[] {
            DateIntervalUtil.fromSeconds(1),	//	1 second
            DateIntervalUtil.fromSeconds(2),   	//	2 seconds
            DateIntervalUtil.fromSeconds(5),	//	5 seconds
            DateIntervalUtil.fromSeconds(10),	//	10 seconds
            DateIntervalUtil.fromSeconds(30),   // 	30 seconds
            DateIntervalUtil.fromMinutes(1),	//	1 minute
            DateIntervalUtil.fromMinutes(2),	//	2 minutes
            DateIntervalUtil.fromMinutes(5),	//	5 minutes
            DateIntervalUtil.fromMinutes(10),	//	10 minutes
            DateIntervalUtil.fromMinutes(30),	//	30 minutes
            DateIntervalUtil.fromHours(1),		//	1 hour
            DateIntervalUtil.fromHours(2),		//	2 hours
            DateIntervalUtil.fromHours(4),		//	4 hours
            DateIntervalUtil.fromDays(1),		//	1 day
            DateIntervalUtil.fromDays(2),		//	2 days
            DateIntervalUtil.fromDays(7),		//	1 week
            DateIntervalUtil.fromDays(14),		//	2 weeks
            DateIntervalUtil.fromMonths(1),		//	1 month
            DateIntervalUtil.fromMonths(3),		//	3 months
            DateIntervalUtil.fromMonths(6),		//	6 months
            DateIntervalUtil.fromYears(1),		//	1 year
            DateIntervalUtil.fromYears(2),		//	2 years
            DateIntervalUtil.fromYears(5),		//	5 years
            DateIntervalUtil.fromYears(10),		//	10 years            
    };

    /**
     * Converts an axis value to long ticks. All interval arithmetic below uses this unit.
     */
    protected abstract long getTicks(Comparable<?> data);
	
    public IAxisDelta<Long> getDeltaFromRange(Comparable<?> min, Comparable<?> max, int minorsPerMajor) {
        // Uses 8 as the desired tick count when none is given.
        return getDeltaFromRange(min, max, minorsPerMajor, 8);
    }

    /**
    * @inheritDoc
    */
    @Override
    public IAxisDelta<Long> getDeltaFromRange(Comparable<?> min, Comparable<?> max, int minorsPerMajor, int desiredTicks) {
        final long actualMin = getTicks(min);
        final long actualMax = getTicks(max);

        return calculateDelta(actualMin, actualMax, minorsPerMajor, desiredTicks);
    }

    private IAxisDelta<Long> calculateDelta(long min, long max, int minorsPerMajor, int desiredTicks)
    {
        
        // Early exit for the case min==max
        if (min >= max) {
            // A reversed range (min > max) also lands here. Both the minor and the major delta
            // come back as zero.
            final Long zero = 0L;
            return new AxisDelta<Long>(zero, zero);
        }

        // Find the maximum number of ticks at each interval, and pick the first that
        // does not exceed desiredTicks. In other words, we're looking for the smallest
        // possible interval that leaves us with < desiredTicks
        final long interval = findInterval(desiredTicks, max - min);
        // The range is passed as whole years, and integer division drops any partial year. For
        // example, 200 years with 8 desired ticks overruns 8 × 10 years, so the numeric calculator
        // sees 0..200. Its result is then scaled back from years.
        if(interval == 0)// no standard interval is large enough, so calculate the delta in years
            return calculateDeltaInternal(0, (max - min) / DateIntervalUtil.fromYears(1), minorsPerMajor, desiredTicks, true);
    
        // Find this interval in the standard values list
        return getDeltaFromInterval(interval, max - min, minorsPerMajor, desiredTicks);
    }

    private AxisDelta<Long> getDeltaFromInterval(long interval, long range, int minorsPerMajor, int desiredTicks) {
        // interval is always an element of standardIntervals here, because findInterval returns an
        // element or 0 and 0 was handled above. An exact search therefore finds it.
        int index = SciListUtil.instance().findIndex(standardIntervals, 0, standardIntervals.length, false, interval, SearchMode.Exact);
        
        // The minor delta is two ladder steps below the major one, e.g. 1 minute (index 5) gets 10
        // seconds (index 3). Only 1 s and 2 s have no such entry. minorsPerMajor is ignored on
        // this path.
        if(index >= 2) {
        	// Minor delta is the standard interval two steps before the found index
        	final long minorDelta = standardIntervals[index - 2];
        	return new AxisDelta<Long>(minorDelta, interval);
        }
        
        // Falls back to the numeric calculator over 0..range. isBySeconds is false, so the result
        // stays in tick units.
        return calculateDeltaInternal(0, range, minorsPerMajor, desiredTicks, false);
    }
    

	/**
	 * Returns the smallest interval for which desiredTicks intervals overrun the range. For
	 * example, a 1 hour range with 8 ticks skips 5 minutes (40 minutes is not more than 60) and
	 * returns 10 minutes. Returns 0 when even 10 years is too small.
	 */
	private static long findInterval(int desiredTicks, long range) {
		  for (long tryInterval : standardIntervals) {
		      if (desiredTicks * tryInterval > range)
		          return tryInterval;
		  }
		
		  return 0;
	}
    
    /**
     * When isInYears is true, min and max are in years. Both resulting deltas are then converted
     * back with fromYears.
     */
    private AxisDelta<Long> calculateDeltaInternal(long min, long max, int minorsPerMajor, int desiredTicks, boolean isInYears) {
        final AxisDelta<Long> delta = new DateNumericDeltaCalculator(min, max, minorsPerMajor, desiredTicks).getDelta();
		if (isInYears) {
        	final Long minorDelta = DateIntervalUtil.fromYears(delta.getMinorDelta());
	        final Long majorDelta = DateIntervalUtil.fromYears(delta.getMajorDelta());
        	delta.setMinorMajorDelta(minorDelta, majorDelta);
        }
        return delta;
    }
}
