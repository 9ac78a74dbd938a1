package unnamed;

public final class CodedReader extends CodedInputBase {
    public int currentLimit = Integer.MAX_VALUE; // Default to no limit
    public int recursionDepth = 0;
    public int bufferPosition;

    public CodedReader(byte[] buffer, int offset, int length, boolean flag, CodedReaderTag tag) {
        // The buffer arguments are not stored; the base is given null.
        super(null);
    }

    /**
     * Returns the current limit and sets it to 0; the argument is not used.
     * The sum of recursionDepth and bufferPosition moves into bufferPosition when positive.
     */
    public final int popLimit(int i) {
        int next;
        int limit = this.currentLimit;
        this.currentLimit = 0;
        // E.g. depth 3 and position 4 leave position 7 and depth 0; a non-positive sum sets
        // position to 0 and depth to the sum.
        int total = this.recursionDepth + this.bufferPosition;
        this.recursionDepth = total;
        if (total > 0) {
            next = total;
            recursionDepth = 0;
        } else {
            next = 0;
        }
        bufferPosition = next;
        return limit;
    }
}
