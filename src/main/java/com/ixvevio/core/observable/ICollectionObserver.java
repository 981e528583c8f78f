/*
 * Called after each change with the collection itself and what it removed and added.
 */
package com.ixvevio.core.observable;

public interface ICollectionObserver<T> {
    void onCollectionChanged(ObservableCollection<T> source, CollectionChangedEventArgs<T> e);
}
