package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

/**
 * Applies load and delete results on the thread that created the fragment, so background callbacks
 * post here instead of touching views.
 */
class MessagesHandler extends Handler {
    final MessagesFragment fragment;

    MessagesHandler(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that comes after the user switched tabs finds the fragment detached, with no
        // activity views to update.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            // first page loaded
            case 1: {
                fragment.hideAllViews();
                // Empty first page: show the end footer and the empty view, but still attach an
                // adapter over the empty list.
                if (MessagesFragment.newMessages.size() == 0) {
                    fragment.showEndOfList();
                    fragment.showEmptyView();
                    fragment.adapter = new MessageAdapter(fragment, MessagesFragment.messages);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    // Appends the page. onRefresh or onValue reset messages beforehand.
                    MessagesFragment.messages.addAll(MessagesFragment.newMessages);
                    if (fragment.adapter == null) {
                        // Fewer than 20 rows means no further page.
                        if (MessagesFragment.messages.size() < 20) {
                            fragment.showEndOfList();
                        }
                        fragment.adapter = new MessageAdapter(fragment, MessagesFragment.messages);
                        fragment.listView.setAdapter(fragment.adapter);
                    } else {
                        // Always a new adapter, so the list view points at the current static list
                        // even if it was replaced since the old adapter was made.
                        fragment.adapter = new MessageAdapter(fragment, MessagesFragment.messages);
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                fragment.finishRefresh();
                break;
            }
            // next page loaded
            case 3: {
                fragment.hideAllViews();
                if (MessagesFragment.newMessages.size() == 0) {
                    fragment.showErrorView();
                    fragment.showEndOfList();
                } else {
                    // The next page goes after the existing rows; a short page is the last.
                    MessagesFragment.messages.addAll(MessagesFragment.newMessages);
                    if (MessagesFragment.newMessages.size() < 20) {
                        fragment.showEndOfList();
                    }
                    fragment.adapter = new MessageAdapter(fragment, MessagesFragment.messages);
                    fragment.listView.setAdapter(fragment.adapter);
                }
                fragment.finishRefresh();
                break;
            }
            // loading failed
            case 2: {
                fragment.hideAllViews();
                fragment.showErrorView();
                fragment.finishRefresh();
                break;
            }
            // deleting failed
            case 5: {
                Toast.makeText(fragment.getActivity(), R.string.mydove_msg_detail_delete_failed, Toast.LENGTH_SHORT).show();
                break;
            }
            // message deleted
            case 4: {
                // Removes the row recorded by DeleteMessageCallback. The adapter must already
                // exist.
                fragment.adapter.removeItem(fragment.pendingDeletePosition);
                break;
            }
        }
    }
}
