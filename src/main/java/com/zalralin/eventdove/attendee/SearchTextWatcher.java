/*
 * Reacts to edits of the search box. When the text really changes, an empty trimmed query restores
 * the loaded list and any other query filters the local store.
 */
package com.zalralin.eventdove.attendee;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
		final AttendeeListFragment fragment;
	SearchTextWatcher(AttendeeListFragment fragment) {
		this.fragment = fragment;  
	}
		String previousText;
		String currentText;
		@Override 
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) { 
			// Keeps a snapshot from before the edit so onTextChanged can skip edits that leave the
			// text the same.
			previousText = s.toString();
		}  

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
	    	currentText = s.toString();
	    	if(!previousText.equals(currentText)){ 
	    		// The query is read from the field and trimmed, so input of spaces alone counts as
	    		// empty and redraws the loaded list.
	    		String text = fragment.searchEdit.getText().toString().trim();
	    		if(TextUtils.isEmpty(text)){
	    			if(fragment.attendees != null && fragment.attendees.size() > 0){
	    				fragment.showAttendees(fragment.attendees);
	    			}
	    		}else {
	    			fragment.filterAttendees(text);
				}
	    	}
	    }

		@Override
		public void afterTextChanged(Editable s) {
			
		}  
};
