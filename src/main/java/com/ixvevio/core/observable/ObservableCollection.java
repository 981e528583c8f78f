/*
 * Backs AbstractList with an ArrayList and overrides add, set, remove and clear so that every
 * change reaches the observers after it is made. Inherited methods such as add(T) and addAll go
 * through add(int, T), so they notify once per item.
 */
package com.ixvevio.core.observable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A list that tells its observers of every add, remove, replace and clear, after the change.
 */
public class ObservableCollection<T> extends AbstractList<T> {
    private final ArrayList<T> items = new ArrayList<>();
    private final ArrayList<ICollectionObserver<T>> observers = new ArrayList<>();

    public ObservableCollection() {
    }

    /**
     * The initial items are copied in without any notification, since no observer can exist yet.
     */
    public ObservableCollection(Collection<T> collection) {
        items.addAll(collection);
    }

    public void addObserver(ICollectionObserver<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(ICollectionObserver<T> observer) {
        observers.remove(observer);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, T item) {
        items.add(index, item);
        // modCount lets inherited iterators detect changes made while iterating; set leaves it
        // alone because replacing an item is not a structural change.
        modCount++;
        notifyObservers(Collections.emptyList(), Collections.singletonList(item));
    }

    @Override
    public T set(int index, T item) {
        // Replacing an item with itself still notifies, with the same item as both old and new.
        final T oldItem = items.set(index, item);
        notifyObservers(Collections.singletonList(oldItem), Collections.singletonList(item));
        return oldItem;
    }

    @Override
    public T remove(int index) {
        final T oldItem = items.remove(index);
        modCount++;
        notifyObservers(Collections.singletonList(oldItem), Collections.emptyList());
        return oldItem;
    }

    @Override
    public void clear() {
        // Copied before clearing so observers still receive the removed items; clearing an empty
        // list still notifies, with two empty lists.
        final List<T> oldItems = new ArrayList<>(items);
        items.clear();
        modCount++;
        notifyObservers(oldItems, Collections.emptyList());
    }

    private void notifyObservers(List<T> oldItems, List<T> newItems) {
        final CollectionChangedEventArgs<T> e = new CollectionChangedEventArgs<>(oldItems, newItems);
        // Iterates over a copy so an observer can add or remove observers during notification;
        // such changes take effect from the next change.
        for (ICollectionObserver<T> observer : new ArrayList<>(observers))
            observer.onCollectionChanged(this, e);
    }
}
