/*
 * Contract for producing a track list from an index, a track group and an int array of support
 * values.
 */
package unnamed;

import java.util.List;

public interface TrackListProvider {
    List getTracks(int index, TrackGroup group, int[] support);
}
