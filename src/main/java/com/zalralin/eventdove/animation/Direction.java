/*
 * Two-valued marker saying whether a transition animation runs in or out.
 */
package com.zalralin.eventdove.animation;

public enum Direction {
	IN, OUT
}
