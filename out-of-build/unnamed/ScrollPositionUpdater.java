/*
 * On each position event, moves the owner's current view controller to the top-left corner of the
 * event bounds, passing false as the third argument.
 */
package unnamed;

import android.graphics.Rect;

public final class ScrollPositionUpdater implements PositionListener {
    public final WebViewHolder owner;

    public ScrollPositionUpdater(WebViewHolder webViewHolder) {
        this.owner = webViewHolder;
    }

    @Override
    public final void onPositionChanged(PositionEvent event) {
        ViewController controller = this.owner.getController();
        Rect rect = event.bounds;
        controller.moveTo(rect.left, rect.top, false);
    }
}
