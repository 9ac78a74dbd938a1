package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener for selection changes.
 */
public abstract class SelectionListener{

    /**
     * The selection's state has changed.
     */
    public abstract void onSelectionChanged(@NonNull Object selection);

    /**
     * The selection has been cleared.
     */
    public abstract void clear();
}
