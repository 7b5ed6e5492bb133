package com.beldelia.genmtfixes.timberframes;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Order-preserving list of strings with synchronized access.
 * Only adding and clearing are supported. The iterator returned
 * walks a complete copy of the list, so it stays valid while other
 * threads keep adding.
 */
public final class AppendList extends AbstractList<String>  {

    /**
     * Every read and write goes through the synchronized methods below. Only add and clear change
     * the list; AbstractList rejects set and remove.
     */
    private final ArrayList<String> backing = new ArrayList<>();

    @Override
    public synchronized boolean add(String e) {
        return backing.add(e);
    }

    @Override
    public synchronized void clear() {
        backing.clear();
    }

    @Override
    public synchronized String get(int index) {
        return backing.get(index);
    }

    @Override
    public synchronized int size() {
        return backing.size();
    }

    @Override
    public synchronized Iterator<String> iterator() {
        // The copy is taken under the lock, so iteration never sees concurrent adds. Each call
        // costs a full copy.
        return new ArrayList<>(backing).iterator();
    }
}
