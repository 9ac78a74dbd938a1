/*
 * Wraps a map-entry iterator. It forwards hasNext and remove, and reads each entry's value before
 * next returns the entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public Iterator delegate;

    public EntryIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // The cast throws ClassCastException if the delegate yields anything other than a
        // Map.Entry.
        Map.Entry entry = (Map.Entry) this.delegate.next();
        // Value is read only for its side effect.
        entry.getValue();

        return entry;
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
