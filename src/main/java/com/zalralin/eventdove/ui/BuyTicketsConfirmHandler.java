/*
 * Runs the ticket confirmation screen's steps on the UI thread, chosen by message code. Code 1
 * builds one form item per loaded field into the activity's form container. Only after that does
 * it wire the submit button, so the form exists before anyone can submit. Code 2 closes the
 * screen, 3 reports success and closes, and 4 shows a failure toast but leaves the screen open for
 * another try.
 */
package com.zalralin.eventdove.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.dialog.ChoiceFieldItem;
import com.zalralin.eventdove.ui.dialog.TextEntryItem;
import com.zalralin.eventdove.ui.dialog.TextFieldItem;
import com.zalralin.eventdove.widget.form.FormField;

import java.util.ArrayList;

class BuyTicketsConfirmHandler extends Handler {
    final BuyTicketsConfirmActivity activity;

    BuyTicketsConfirmHandler(BuyTicketsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Reads activity.fields, which the load callback fills before it sends code 1.
                final int size = activity.fields.size();
                // formItems is created fresh, with the field count as its capacity, so it holds
                // only the items made in this pass.
                activity.formItems = new ArrayList<com.zalralin.eventdove.ui.dialog.FormField>(size);
                for (int i = 0; i < size; i++) {
                    FormField form = (FormField) activity.fields.get(i);
                    com.zalralin.eventdove.ui.dialog.FormField item;
                    int type = form.getType();
                    // Type codes 0 to 5 map to item kinds. A field with any other code is skipped.
                    switch (type) {
                        case 0:
                            item = new TextEntryItem(activity, form);
                            break;
                        case 1:
                            item = new TextFieldItem(activity, form);
                            break;
                        case 2:
                            item = new ChoiceFieldItem(activity, form, 8);
                            break;
                        case 3:
                            item = new ChoiceFieldItem(activity, form, 6);
                            break;
                        case 4:
                            item = new ChoiceFieldItem(activity, form, 7);
                            break;
                        case 5:
                            item = new ChoiceFieldItem(activity, form, 3);
                            break;
                        default:
                            continue;
                    }

                    // The last field's item hides its action; with three fields, index 2 hides it.
                    // If the last field has an unknown type, the continue above skips it, and no
                    // item hides its action.
                    if (i == size - 1) {
                        item.setActionVisible(false);
                    }

                    if (item != null) {
                        activity.formItems.add(item);
                        activity.formContainer.addView(item.getView());
                    }
                }

                // The listener reaches the activity through this handler's activity field, so
                // collectAndSubmit works on the items just built.
                activity.submitButton.setOnClickListener(new BuyTicketsConfirmSubmitListener(this));
                break;
            case 2:
                activity.finish();
                break;
            // Success sets RESULT_OK before finishing, so the screen that opened this one can see
            // the purchase went through.
            case 3:
                // 提示购票成功
                activity.setResult(Activity.RESULT_OK);
                Toast.makeText(activity,
                        R.string.buy_tickets_confirm_success_message,
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 4:
                // 提示购票失败
                Toast.makeText(activity,
                        R.string.buy_tickets_confirm_failed_message,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
