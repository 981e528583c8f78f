/*
 * Reads a sequence as doubles: one value by index, a contiguous run, or chosen indexes into a
 * result container.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;

public interface IDoubleValuesProvider {
	int size();

	double getDoubleValue(int index);

	void getDoubleValues(DoubleValues result, int startIndex, int size);

	void getDoubleValues(DoubleValues result, IntegerValues indexes);
}
