/*
 * Stores an immutable set twice: elements holds the members in iteration order, and table is a
 * hash table searched by linear probing in contains. The hash code is computed elsewhere and
 * passed in, so hashCode returns it as stored. Iteration, copying and the list view all read the
 * first size entries of elements.
 */
package unnamed;

import java.util.Iterator;

public final class RegularImmutableSet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The shared empty set has a zero-length table, which contains checks before probing.
     */
    public static final RegularImmutableSet EMPTY_SET = new RegularImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    public RegularImmutableSet(Object[] elements, int hashCodeValue, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final boolean isHashCodeCached() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableArrayList createList() {
        return ImmutableArrayList.fromArray(this.elements, this.size);
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        // Returns the next free index in dst. For example, offset 3 and size 4 give 7.
        System.arraycopy(this.elements, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    public final int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] table;
        // A null query or an empty table returns false at once. mask must keep every slot inside
        // table.
        if (obj == null || (table = this.table).length == 0) {
            return false;
        }
        int hash = HashMixer.mix(obj.hashCode());
        // Probing moves to the next slot, wrapped by the mask, until it finds a match or an empty
        // slot, so table must hold at least one null. For example, with mask 7 and a mixed hash of
        // 13, the probe tries slots 5, 6 and 7, then 8 & 7 = 0.
        while (true) {
            int slot = hash & this.mask;
            Object candidate = table[slot];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            hash = slot + 1;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
