/*
 * Ties a circular-reveal widget's drawing cache to one animation run, building the cache when the
 * animation starts and releasing it when the animation ends.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget callback;

    public RevealAnimatorListener(CircularRevealWidget revealAnimationCallback) {
        callback = revealAnimationCallback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Standard animators also call this after a cancel, so the cache is released then too.
        callback.destroyCircularRevealCache();
    }
}
