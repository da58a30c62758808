/*
 * Abstract but with no abstract methods, so it is only created through a subclass; callbacks the
 * subclass leaves alone keep these empty bodies.
 */
package com.dralavo.android.wxbus.data;

import android.view.animation.Animation;

/** An animation listener that does nothing, for subclasses to override what they need. */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
