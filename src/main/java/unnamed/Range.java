/*
 * Holds an int id with float start and end values, all fixed at construction.
 */
package unnamed;

public class Range {

    public final int id;

    public final float start;

    public final float end;

    public Range(int id, float start, float end) {
        this.id = id;
        this.start = start;
        this.end = end;
    }
}
