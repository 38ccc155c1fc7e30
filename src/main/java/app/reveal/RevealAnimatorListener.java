package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.b_2;

/**
 * Relays animation start and end to the callback. A cancelled animation still ends, so the end
 * call still arrives.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final b_2 callback;

    public RevealAnimatorListener(b_2 revealAnimationCallback) {
        callback = revealAnimationCallback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.b();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.a();
    }
}
