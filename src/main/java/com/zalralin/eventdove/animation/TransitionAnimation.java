/*
 * Abstract animation set that carries an IN or OUT direction, with each child animation keeping
 * its own interpolator.
 */
package com.zalralin.eventdove.animation;

import android.view.animation.AnimationSet;

public abstract class TransitionAnimation extends AnimationSet {
	protected TransitionAnimation() {
		// Passing false to AnimationSet means the set does not impose one shared interpolator on
		// its children.
		super(false);
	}

	public Direction direction;
}
