/*
 * Iterator whose next delegates to the subclass's nextValue and whose remove always throws
 * UnsupportedOperationException; subclasses also supply hasNext.
 */
package unnamed;

public abstract class ReadOnlyIterator implements java.util.Iterator<Object> {
    @Override
    public final Object next() {
        return this.nextValue();
    }

    public abstract Object nextValue();

    // Removal is not supported
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
