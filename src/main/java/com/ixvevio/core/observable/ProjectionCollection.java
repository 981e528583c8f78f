/*
 * Applies the mapping on each get and takes its size from the source, so it follows the source's
 * changes and stores nothing. add, set and remove are left to AbstractList, which throws
 * UnsupportedOperationException.
 */
package com.ixvevio.core.observable;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

/**
 * A live, read-only view of a list with every item mapped.
 */
public class ProjectionCollection<TSource, TResult> extends AbstractList<TResult> {
    private final List<? extends TSource> source;
    private final Function<? super TSource, ? extends TResult> projection;

    public ProjectionCollection(List<? extends TSource> source, Function<? super TSource, ? extends TResult> projection) {
        this.source = source;
        this.projection = projection;
    }

    @Override
    public TResult get(int index) {
        // Each read runs the projection again; nothing is cached, so a costly mapping costs that
        // much on every access.
        return projection.apply(source.get(index));
    }

    @Override
    public int size() {
        return source.size();
    }
}
