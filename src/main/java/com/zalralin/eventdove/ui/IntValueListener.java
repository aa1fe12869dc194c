/*
 * Callback that receives a single int value through onValue.
 */
package com.zalralin.eventdove.ui;

public interface IntValueListener {

    public void onValue(int value);
}
