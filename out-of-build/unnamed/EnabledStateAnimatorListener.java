/*
 * Disables a toolbar view and its child control while an animation runs, then turns both back on
 * when the animation ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EnabledStateAnimatorListener extends AnimatorListenerAdapter {
    public final ToolbarView toolbarView;

    public EnabledStateAnimatorListener(ToolbarView toolbarView) {
        this.toolbarView = toolbarView;
    }

    /**
     * Both the toolbar and the child control it exposes are set together, so they never disagree.
     */
    public final void setControlsEnabled(boolean isEnabled) {
        this.toolbarView.setEnabled(isEnabled);
        ToolbarView.getChildControl(this.toolbarView).setEnabled(isEnabled);
    }

    /**
     * Cancelling also turns the controls back on. Android follows cancel with onAnimationEnd, so
     * the second call just repeats the same state.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        setControlsEnabled(true);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        setControlsEnabled(true);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        setControlsEnabled(false);
    }
}
