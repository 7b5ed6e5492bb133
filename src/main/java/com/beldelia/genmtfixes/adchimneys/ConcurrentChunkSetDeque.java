/*
 * Adapts a concurrent hash set to the Deque interface so a chunk queue can be shared between
 * threads. Every insert method adds to the set, and every remove or peek method takes whichever
 * element the set's iterator yields first, so front and back are the same and order is arbitrary.
 * A chunk already present is stored once, and the insert methods that return a boolean give false
 * for it.
 */
package com.beldelia.genmtfixes.adchimneys;

import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.chunk.LevelChunk;

/**
 * A {@link Deque} of chunks backed by a concurrent set. No ordering is kept, so the first/last
 * operations all act on an arbitrary element and duplicates are not stored.
 *
 * <p>The backing {@link ConcurrentHashMap} KeySet.iterator() is weakly-consistent and never throws
 * {@link java.util.ConcurrentModificationException}.
 */
public final class ConcurrentChunkSetDeque implements Deque<LevelChunk> {

	/**
	 * ConcurrentHashMap key set, which rejects null, so adding null throws NullPointerException.
	 */
	private final Set<LevelChunk> set;

	public ConcurrentChunkSetDeque() {
		this.set = ConcurrentHashMap.newKeySet();
	}

	@Override public void addLast(LevelChunk e) { set.add(e); }
	@Override public boolean removeAll(Collection<?> c) { return set.removeAll(c); }
	@Override public Iterator<LevelChunk> iterator() { return set.iterator(); }
	@Override public int size() { return set.size(); }
	@Override public boolean isEmpty() { return set.isEmpty(); }
	@Override public boolean contains(Object o) { return set.contains(o); }
	@Override public Object[] toArray() { return set.toArray(); }
	@Override public <T> T[] toArray(T[] a) { return set.toArray(a); }
	@Override public boolean add(LevelChunk e) { return set.add(e); }
	@Override public boolean remove(Object o) { return set.remove(o); }
	@Override public boolean containsAll(Collection<?> c) { return set.containsAll(c); }
	@Override public boolean addAll(Collection<? extends LevelChunk> c) { return set.addAll(c); }
	@Override public boolean retainAll(Collection<?> c) { return set.retainAll(c); }
	@Override public void clear() { set.clear(); }

	// Deque methods; front and back are the same since no order is kept
	@Override public void addFirst(LevelChunk e) { set.add(e); }
	@Override public boolean offerFirst(LevelChunk e) { return set.add(e); }
	@Override public boolean offerLast(LevelChunk e) { return set.add(e); }
	@Override public boolean offer(LevelChunk e) { return set.add(e); }
	@Override public void push(LevelChunk e) { set.add(e); }
	@Override public boolean removeFirstOccurrence(Object o) { return set.remove(o); }
	@Override public boolean removeLastOccurrence(Object o) { return set.remove(o); }

	/**
	 * Takes the first element from a fresh iterator and removes it through that iterator; returns
	 * null when the set is empty, which the poll methods pass on and the remove methods turn into
	 * NoSuchElementException.
	 */
	private LevelChunk pollAny() {
		Iterator<LevelChunk> it = set.iterator();
		if (!it.hasNext()) return null;
		LevelChunk e = it.next();
		it.remove();
		return e;
	}

	/**
	 * Returns the first element without removing it, or null when the set is empty.
	 */
	private LevelChunk peekAny() {
		Iterator<LevelChunk> it = set.iterator();
		return it.hasNext() ? it.next() : null;
	}

	@Override public LevelChunk pollFirst() { return pollAny(); }
	@Override public LevelChunk pollLast() { return pollAny(); }
	@Override public LevelChunk poll() { return pollAny(); }
	/**
	 * pop, remove and removeLast all throw on an empty set, as the Deque contract requires, while
	 * poll returns null.
	 */
	@Override public LevelChunk pop() { return removeFirst(); }

	@Override
	public LevelChunk removeFirst() {
		LevelChunk e = pollAny();
		if (e == null) throw new NoSuchElementException();
		return e;
	}

	@Override public LevelChunk removeLast() { return removeFirst(); }
	@Override public LevelChunk remove() { return removeFirst(); }

	@Override public LevelChunk peekFirst() { return peekAny(); }
	@Override public LevelChunk peekLast() { return peekAny(); }
	@Override public LevelChunk peek() { return peekAny(); }

	/**
	 * Throws on an empty set where peek returns null; getLast and element delegate here.
	 */
	@Override
	public LevelChunk getFirst() {
		LevelChunk e = peekAny();
		if (e == null) throw new NoSuchElementException();
		return e;
	}

	@Override public LevelChunk getLast() { return getFirst(); }
	@Override public LevelChunk element() { return getFirst(); }

	/**
	 * Yields the same order as iterator, because the set keeps none.
	 */
	@Override public Iterator<LevelChunk> descendingIterator() { return set.iterator(); }
}
