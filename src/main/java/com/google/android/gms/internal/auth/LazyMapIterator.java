/*
 * Iterates a SortedArrayMap's entries in two phases. It first indexes into the owner's entry list,
 * then moves on to the owner's overflow map once the list is used up. The overflow iterator is
 * created on first need and then reused. remove() deletes through whichever source produced the
 * last entry, and is allowed once per next().
 */
package com.google.android.gms.internal.auth;

import java.util.Iterator;
import java.util.Map;

// Walks the array entries first, then the lazily created overflow iterator.
public final class LazyMapIterator implements Iterator {
    /**
     * Set by next() and cleared by remove(), so two removes without a next() between them throw
     * IllegalStateException.
     */
    public boolean canRemove;
    /**
     * Entry-set iterator over the overflow map; stays null until getIterator() first runs.
     */
    public Iterator iterator;
    public final SortedArrayMap owner;
    /**
     * Index of the last entry returned. It starts at -1 so the first next() reads index 0, and it
     * keeps growing past the list size while overflow entries are returned.
     */
    public int position;

    public LazyMapIterator(SortedArrayMap sortedArrayMap, AccessMarker accessMarker) {
        this.owner = sortedArrayMap;
        this.position = -1;
    }

    public final Iterator getIterator() {
        SortedArrayMap sortedArrayMap;
        // Created on the first call and reused afterwards, so iteration keeps its place in the
        // overflow map.
        if (this.iterator == null) {
            sortedArrayMap = this.owner;
            this.iterator = SortedArrayMap.overflowOf(sortedArrayMap).entrySet().iterator();
        }
        return this.iterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i;
        SortedArrayMap sortedArrayMap;
        i = this.position;
        // Example: with 2 list entries, positions -1 and 0 answer true here; at position 1 the
        // check falls through to the overflow map.
        if (i + 1 < SortedArrayMap.entriesOf(this.owner).size()) {
            return true;
        }
        sortedArrayMap = this.owner;
        // An empty overflow map ends iteration without creating its iterator.
        if (SortedArrayMap.overflowOf(sortedArrayMap).isEmpty()) {
            return false;
        }
        return getIterator().hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        this.canRemove = true;
        int i = this.position + 1;
        this.position = i;
        // Positions below the list size read the list, and every later call takes the next
        // overflow entry. For example, with 2 list entries the third next() (position 2) returns
        // the first overflow entry.
        return i < SortedArrayMap.entriesOf(this.owner).size() ? (Map.Entry) SortedArrayMap.entriesOf(this.owner).get(this.position) : (Map.Entry) getIterator().next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            // The owner is checked for mutability before either removal path runs.
            SortedArrayMap.ensureMutable(this.owner);
            if (this.position < SortedArrayMap.entriesOf(this.owner).size()) {
                // The post-decrement removes at the current index, then steps position back so the
                // following next() reads this same index again.
                SortedArrayMap.removeEntryAt(this.owner, this.position--);
                return;
            }
            // Past the list, the last entry came from the overflow iterator, so that iterator
            // removes it.
            getIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
