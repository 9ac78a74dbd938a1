/*
 * Holds a list that setItems replaces with a copy and drainItems hands over, resetting the field
 * to an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListHolder {
    public List items = Collections.emptyList();

    public final List drainItems() {
        List oldItems = this.items;
        // Resets to an immutable empty list.
        this.items = Collections.emptyList();

        return oldItems;
    }

    public final void setItems(List items) {
        this.items = new ArrayList(items);
    }
}
