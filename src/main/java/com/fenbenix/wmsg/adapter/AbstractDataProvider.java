/*
 * Defines the contract a list adapter uses to read items by index and to swap, move, remove and
 * restore them. Each item exposes an id, a view type, text, a pinned flag and an untyped payload
 * object.
 */
package com.fenbenix.wmsg.adapter;

/*
    Provides data and accepts modification requests (e.g. item moved, swiped away...)
 */
public abstract class AbstractDataProvider {

    public static abstract class Data {
        abstract public long getId();

        abstract public boolean isSectionHeader();

        abstract public int getViewType();

        abstract public String getText();

        abstract public boolean isPinned();

        abstract public void setPinned(boolean pinned);

        abstract public Object getObj();
    }

    abstract public int getCount();

    abstract public Data getItem(int index);

    abstract public void swapItem(int fromPosition, int toPosition);

    abstract public void moveItem(int fromPosition, int toPosition);

    abstract public void removeItem(int position);

    abstract public int undoLastRemoval();
}
