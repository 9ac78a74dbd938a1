/*
 * Sets the handler's toggled state to true on every click; clicking again never switches it back.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleHandler handler;

    public ToggleClickListener(ToggleHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.setToggled(true);
    }
}
