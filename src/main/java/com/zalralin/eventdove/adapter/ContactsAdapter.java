/*
 * Binds a list of contacts to rows that show the name, a fixed avatar and an action button whose
 * background tells whether the contact is marked. A Boolean list kept parallel to the contacts
 * holds the marks, and each row gets a ContactInviteListener that marks it through setChecked and
 * opens the invitation screen.
 */
package com.zalralin.eventdove.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.EventDoveContactsBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter{
	private final String TAG = "CheckIn:" + ContactsAdapter.class.getSimpleName();
	Activity activity;
	List<EventDoveContactsBean> contacts;
	/**
	 * One entry per contact at the same index, all false at start; only setChecked changes them.
	 */
	List<Boolean> checked;
	MiniEvent event;
	
	public ContactsAdapter(Activity activity, List<EventDoveContactsBean> contacts, MiniEvent event){
		// A null activity is logged and a null contact list raises a toast; either way the
		// constructor returns before contacts and checked are assigned.
		if(activity == null){
			LogFileWriter.getInstance(TAG).writeRecord("activity 无值");
			return;
		}
		this.activity = activity;
		this.event = event;
		if(contacts == null){
			Toast.makeText(activity, "无值", Toast.LENGTH_SHORT).show();
			return;
		}
		this.contacts = contacts;
		
		checked = new ArrayList<Boolean>();
		for (int i = 0, l = contacts.size(); i < l; i++){
			checked.add(false);
		}
	}
	
	public void setChecked(int i, boolean b){
		// notifyDataSetChanged makes the list call getView again, so the button picks up its new
		// background.
		checked.set(i, b);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final EventDoveContactsBean bean = contacts.get(position);
		ContactViewHolder holder = null;
		// Rows are recycled: a view is inflated only when none is passed in, and its child views
		// are cached in the tag so reuse skips findViewById.
		if (view == null) {
			holder = new ContactViewHolder();
			view = View.inflate(activity, R.layout.event_dove_contact_list_group, null);
			holder.nameText = (TextView) view.findViewById(R.id.contact_nameText);
			holder.avatarImage = (ImageView) view.findViewById(R.id.contact_avatarImage);
			holder.actionButton = (Button) view.findViewById(R.id.contact_actionButton);
			view.setTag(holder);
		} else {
			holder = (ContactViewHolder) view.getTag();
		}
		
		// A new listener is set on each bind because a recycled view may now show a different
		// position and bean.
		view.setOnClickListener(new ContactInviteListener(this, position, bean));
		
		holder.nameText.setText(bean.getContactName());
		holder.actionButton.setBackgroundResource(checked.get(position) ? R.drawable.btn_event_dove_contacts_checked : R.drawable.btn_event_dove_contacts_unchecked);
		
		holder.avatarImage.setBackgroundResource(R.drawable.tx);
		
		return view;
	}
	
}
