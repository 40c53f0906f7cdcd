/*
 * Routes animator frames to one of four ExpandableLayout handlers chosen by a fixed callback id,
 * so one listener class serves the height and arrow animators of both expand and collapse. Ids 0
 * and 1 drive collapse height and arrow, 2 drives expand height, and any other value, which expand
 * passes as 3, drives the expand arrow.
 */
package dz.agmc.ccp2rip.Components;

import android.animation.ValueAnimator;

public final class ExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int callbackId;
    public final ExpandableLayout layout;

    public ExpandAnimatorListener(ExpandableLayout layout, int callbackId) {
        this.callbackId = callbackId;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (callbackId) {
            case 0:
                ExpandableLayout.updateCollapseHeight(layout, animator);
                return;
            case 1:
                ExpandableLayout.updateCollapseArrow(layout, animator);
                return;
            case 2:
                ExpandableLayout.updateExpandHeight(layout, animator);
                return;
            default:
                ExpandableLayout.updateExpandArrow(layout, animator);
                return;
        }
    }
}
