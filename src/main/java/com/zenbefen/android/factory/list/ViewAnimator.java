/*
 * putOn wraps a view. Each call sets a translation offset at once, with no animation, and returns
 * the same wrapper so calls can chain; for example, putOn(v).translationX(0).translationY(-50)
 * shifts v 50 pixels up from its laid-out place.
 */
package com.zenbefen.android.factory.list;

import android.view.View;

/**
 * Moves a view at once.
 */
public class ViewAnimator {
    private final View view;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator putOn(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationX(float x) {
        view.setTranslationX(x);
        return this;
    }

    public ViewAnimator translationY(float y) {
        view.setTranslationY(y);
        return this;
    }
}
