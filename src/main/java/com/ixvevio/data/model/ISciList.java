/*
 * Declares a typed list of comparable data points that is also parcelable and readable as doubles.
 * It adds searches, min/max queries written into a supplied range, and bulk set, add and remove
 * operations over ranges of items.
 */
package com.ixvevio.data.model;

import android.os.Parcelable;

import com.ixvevio.core.model.IValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.List;

/**
 * Represents a typed list of data points with range capabilities.
 */
public interface ISciList<T extends Comparable<T>> extends List<T>, IDoubleValuesProvider, Parcelable {

	Class<T> getItemsClass();
	
	T getMinimum();
	
	T getMaximum();

	/**
	 * The search takes either a typed value or a double, and the caller states whether the
	 * searched data is sorted ascending.
	 */
	int findIndex(final T value, final SearchMode searchMode, final boolean sortedAscending);

	int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending);

	double isEvenlySpaced(final int startIndex, final int lastIndex, double tolerance);

	boolean isSortedAscending(final int startIndex, final int lastIndex);

	boolean containsNaN(final int startIndex, final int lastIndex);

	/**
	 * Results are written into the caller's IRange instead of a new object.
	 */
	void getMinMax(int startIndex, int lastIndex, IRange<T> minMax);

	void getMinMax(IRange<T> minMax);

	void getMinMaxPositive(int startIndex, int lastIndex, IRange<T> minMax);

	void setSize(int value);

	/**
	 * setRange writes over items starting at index, while addRange inserts at index or appends.
	 */
	void setRange(int index, T[] data);

	void setRange(int index, Iterable<T> data);

	void setRange(int index, IValues<T> data);

	boolean addRange(int index, T[] data);

	boolean addRange(T[] data);

	boolean addRange(int index, Iterable<T> data);

	boolean addRange(Iterable<T> data);

	boolean addRange(IValues<T> data);

	boolean addRange(int index, IValues<T> data);

	void removeRange(int start, int end);
}
