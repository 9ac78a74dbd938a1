/*
 * Wraps a LoadEventRecord and reports a fixed type tag that is the same for every instance.
 */
package unnamed;

public final class SourceTypeProvider implements TypeTagged {
    public final LoadEventRecord record;

    public SourceTypeProvider(LoadEventRecord record) {
        this.record = record;
    }

    // Fixed type identifier of this provider.
    @Override
    public final int getTypeTag() {
        return 1718776947;
    }
}
