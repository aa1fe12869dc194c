/*
 * Submit button listener that hands each click to the activity's collectAndSubmit, reached through
 * the handler that installs it.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class BuyTicketsConfirmSubmitListener implements View.OnClickListener {
    final BuyTicketsConfirmHandler owner;

    BuyTicketsConfirmSubmitListener(BuyTicketsConfirmHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.collectAndSubmit();
    }
}
