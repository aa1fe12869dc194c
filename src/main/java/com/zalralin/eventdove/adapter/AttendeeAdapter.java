/*
 * Feeds an Android list of one event's attendees, where entries whose login id is -100 are drawn
 * as letter section headers rather than people. Two boolean arrays indexed by list position hold
 * each row's expanded and selected state, so they must be rebuilt whenever the list is replaced,
 * as setAttendees does. getView binds each row and hands the adapter, the attendee and the
 * position to separate listener objects, which call back into package methods such as
 * checkInOrOut, sendSms and saveContact. Check-ins go to the server through a serial task when
 * online, or are stored locally and reported through the handler when offline.
 */
package com.zalralin.eventdove.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.api.CheckinRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;
import com.zalralin.eventdove.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttendeeAdapter extends ArrayAdapter<AttendeeBean> {

	/**
	 * Passed to LogFileWriter when saveSelectedContacts records each name it saves.
	 */
	private final String TAG = "Gatherly:" + AttendeeAdapter.class.getSimpleName();

	int pendingPosition = -1;
	
	/** 嘉宾列表的模式, 0表示一般的列表模式, 1表示签到的行签模式 */
	int listMode = 0;

	/** 选择模式, 0表示不可选择, 1表示多选模式 */
	int selectionMode = 0;

	private int spareCounter = 0;

	int pendingCount = 0;

	/**
	 * Built around this adapter; checkInOrOut posts its offline results here as messages with what
	 * 2.
	 */
	Handler handler = new ActionResultHandler(this);

	Activity activity;

	private List<String> specialTags;
	private List<AttendeeBean> attendees;

	/** 用于存储展开或者收缩状态的数组 */
	boolean[] expanded;

	/** 用于存储选择的数组 */
	boolean[] selected;

	/**
	 * Identifies the event for online check-in requests and for offline check-in records; null
	 * until the constructor sets it.
	 */
	String eventId = null;

    /**
     * Constructor
     * <p>
     * When createing this instance, <code>expanded</code> and
     * <code>selected</code> will be initialize.
     * @param activity the activity which this instance is attached
     * @param layoutId the layout id of each view's layout
     * @param attendees the data of the list
     * @param specialTags the special tag to separate the view layout
     * @param eventId the id of event, which is to identify the attendee's
     * database table of this event
     * @param mode the initial mode of <code>ListMode</code>
     */
	public AttendeeAdapter(Activity activity, int layoutId,
			List<AttendeeBean> attendees, List<String> specialTags,
			String eventId, int mode) {
		// The superclass keeps its own items, which getItem and getCount read, while the attendees
		// field below is what getView and the other methods index.
		super(activity, layoutId, attendees);

		this.activity = activity;
		this.specialTags = specialTags;
		this.attendees = attendees;
		this.listMode = mode;
		this.eventId = eventId;

		// Both arrays start all false with one slot per entry, header rows included, so a list
		// position indexes them directly; they are not resized when items are added through the
		// superclass.
		expanded = new boolean[attendees.size()];
		selected = new boolean[attendees.size()];
	}

	/**
	 * Get the position of the header row with the given tag
	 * @param sortedStr the tag of the specific view
	 * @return the position or -1 if not found
	 */
	private int findPositionBySortedStr(String sortedStr) {
		// Linear scan from the top, so the first header whose sorted string upper-cases to
		// sortedStr wins; a header stored as "c" matches "C". Rows that are not headers are never
		// returned, even when their sorted string matches.
		int len = attendees.size();
		for (int i = 0; i < len; ++i) {
			AttendeeBean attendee = attendees.get(i);
			// a login id of -100 marks a letter header row
			if (attendee.getLoginId() == -100) {
				if (sortedStr.equals(attendee.getSortedStr().toUpperCase())) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Check In or Out with return
	 * @param barcode the barcode
	 * @param status the attendee status to set
	 * @param position the position of the resulting view
	 */
	final void checkInOrOut(String barcode, int status, final int position) {
		// Any exception from building the request, queuing it or writing the offline record is
		// printed and swallowed, so callers get no failure signal.
		try {
			// Online, the request runs serially through TaskManager and CheckInCallback receives
			// the row position and request to apply the result. Offline, the barcode and status
			// are stored for this event and a message with arg1 set to the position and arg2 0 is
			// posted to the handler, with no server call.
			if (!UserPreferences.getInstance().isOffline()) {
				CheckinRequest request =
						new CheckinRequest(
								"/open/v2/check_attendee_in_or_out_with_return.do",
								eventId, barcode, status);

				TaskManager.getInstance().runSerial(
						request,
						new CheckInCallback(this, position, request));

			} else {
				OfflineAttendeeBean attendee = new OfflineAttendeeBean();
				attendee.setEventId(eventId);
				attendee.setBarcode(barcode);
				attendee.setStatus(status);
				OfflineAttendeeDao.getInstance().insert(attendee);

				Message msg = Message.obtain();
				msg.arg1 = position;
				msg.arg2 = 0;
				msg.what = 2;

				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Send SMS
	 * @param number the cellphone number
	 * @param message the message to send
	 */
	final void sendSms(String number, String message) {
		// The smsto URI plus the sms_body extra open a messaging app with number and text filled
		// in; nothing is sent from here.
		Uri uri = Uri.parse("smsto:" + number);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", message);
		activity.startActivity(it);
	}

	/**
	 * Save a contact with the specific parameters
	 * @param firstName the first name of the contact
	 * @param lastName the last name of the contact
	 * @param email the email of the contact
	 * @param cellphone the cellphone number of the contact
	 */
    @TargetApi(5)
	final void saveContact(String firstName, String lastName, String email,
			String cellphone) {
		// Display name is last name, a space, then first name; first "Ming" and last "Li" give "Li
		// Ming", which is also the value checked for duplicates.
		String displayName = lastName + " " + firstName;
		Uri uri = ContactsContract.Data.CONTENT_URI;

		String[] projection = {
				StructuredName.DISPLAY_NAME,
				StructuredName.FAMILY_NAME,
				StructuredName.GIVEN_NAME
		};
		String[] selection = {
				displayName, lastName, firstName
		};
		// Looks for data rows whose display, family and given names all match; if any row's
		// display name equals the built one, the method shows a toast and adds nothing.
		Cursor cursor = activity.getContentResolver().query(uri, projection,
				StructuredName.DISPLAY_NAME + "=? " + "AND " + StructuredName.FAMILY_NAME
						+ "=? " + "AND " + StructuredName.GIVEN_NAME + "=? ",
				selection, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String name = cursor.getString(cursor
					.getColumnIndex(StructuredName.DISPLAY_NAME));
			if (displayName.equals(name)) {
				cursor.close();
				Toast.makeText(activity, "已经存在", Toast.LENGTH_SHORT).show();
				return;
			}
			cursor.moveToNext();
		}
		cursor.close();

		// The raw contact is inserted first; each later insert takes its raw contact id by back
		// reference to result 0, so the name, phone and email rows attach to the contact just
		// created, and that order must be kept.
		ArrayList<ContentProviderOperation> ops =
				new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, "www.gatherly.example")
				.withValue(RawContacts.ACCOUNT_NAME, displayName).build());
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(Phone.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, displayName)
				.withValue(StructuredName.FAMILY_NAME, lastName)
				.withValue(StructuredName.GIVEN_NAME, firstName).build());
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(Phone.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
				.withValue(Phone.NUMBER, cellphone)
				.withValue(Phone.TYPE, Phone.TYPE_OTHER).build());
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(Phone.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
				.withValue(Email.DATA, email)
				.withValue(Email.TYPE, Email.TYPE_OTHER).build());
		// applyBatch runs all four inserts together; any exception shows the failure toast instead
		// of propagating.
		try {
			activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
		} catch (Exception exception) {
			Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Save the selected contacts to the device
	 */
	public void saveSelectedContacts() {
		// Walks the selected flags by position; each selected attendee is logged by first name,
		// then saved with its own duplicate check and toast.
		int size = selected.length;
		for (int i = 0; i < size; ++i) {
			if (selected[i]) {
				AttendeeBean attendee = attendees.get(i);
				LogFileWriter.getInstance(TAG).writeRecord(attendee.getFirstName());
				saveContact(attendee.getFirstName(), attendee.getLastName(),
						attendee.getEmail(), attendee.getCellphone());
			}
		}
	}

	/**
	 * Set the mode of selection to the specific one
	 * @param mode the specific mode to set
	 */
	public void setSelectionMode(int mode) {
		// Selections are cleared on every call, even when the mode does not change, before the
		// list is redrawn.
		int size = selected.length;
		for (int i = 0; i < size; ++i) {
			selected[i] = false;
		}
		selectionMode = mode;
		notifyDataSetChanged();
	}

	/**
	 * Set special tags for the list
	 * @param tags the new special tags to set
	 */
	public void setSpecialTags(List<String> tags) {
		specialTags = tags;
	}

	/**
	 * Set all the view in the list to be selected or unselected
	 * @param value if non-zero , the list will be all selected ; else all
	 * unselected
	 */
	public void selectAll(int value) {
		// Header rows are skipped so they never become selected; any non-zero value selects, zero
		// clears.
		int size = selected.length;
		for (int i = 0; i < size; ++i) {
			if (attendees.get(i).getLoginId() != -100) {
				selected[i] = value != 0 ? true : false;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Set a new selection array to the list
	 * @param attendees a new array of attendees to set
	 */
	public void setAttendees(List<AttendeeBean> attendees) {
		// The arrays are rebuilt before the items so their length matches the new list, discarding
		// old expanded and selected states. clear and add refill the superclass items, and the
		// field is swapped last so getView then indexes the new list.
		expanded = new boolean[attendees.size()];
		selected = new boolean[attendees.size()];

		clear();
		for (AttendeeBean attendee : attendees) {
			add(attendee);
		}
		this.attendees = attendees;
	}

	/**
	 * Toggle the check in status of the specific attendee
	 * @param position the position of the attendee to set
	 */
	public void toggleCheckIn(int position) {
		// Only CHECK_OUT flips to CHECK_IN; every other status becomes CHECK_OUT. The local table
		// is updated by barcode and event with 1 for in and 0 for out; no server request is made
		// here.
		AttendeeBean attendee = attendees.get(position);
		if (attendee.getCheckIn() == AttendeeBean.CHECK_OUT) {
			attendee.setCheckIn(AttendeeBean.CHECK_IN);
			AttendeeDao.getInstance().updateCheckIn(attendee.getBarcode(),
					1, attendee.getEventId());
		} else {
			attendee.setCheckIn(AttendeeBean.CHECK_OUT);
			AttendeeDao.getInstance().updateCheckIn(attendee.getBarcode(),
					0, attendee.getEventId());
		}
		notifyDataSetChanged();
	}

    /**
     * Find the position of the header row of a section.
     * 
     * @param section
     *            the section index; 0 stands for '#', 1 to 26 stand for
     *            'A' to 'Z'
     * @return the position of the header, or -1 if not found
     * @see AttendeeBean
     */
	public int findPositionForLetter(int section) {
		// Section 0 maps to "#" and 1 to 26 map to "A" through "Z", so 3 looks up "C"; any other
		// section, or a letter with no header row, leaves -1.
		int position = -1;

		switch (section) {
			case 0:
				position = findPositionBySortedStr("#");
				break;
			case 1:
				position = findPositionBySortedStr("A");
				break;
			case 2:
				position = findPositionBySortedStr("B");
				break;
			case 3:
				position = findPositionBySortedStr("C");
				break;
			case 4:
				position = findPositionBySortedStr("D");
				break;
			case 5:
				position = findPositionBySortedStr("E");
				break;
			case 6:
				position = findPositionBySortedStr("F");
				break;
			case 7:
				position = findPositionBySortedStr("G");
				break;
			case 8:
				position = findPositionBySortedStr("H");
				break;
			case 9:
				position = findPositionBySortedStr("I");
				break;
			case 10:
				position = findPositionBySortedStr("J");
				break;
			case 11:
				position = findPositionBySortedStr("K");
				break;
			case 12:
				position = findPositionBySortedStr("L");
				break;
			case 13:
				position = findPositionBySortedStr("M");
				break;
			case 14:
				position = findPositionBySortedStr("N");
				break;
			case 15:
				position = findPositionBySortedStr("O");
				break;
			case 16:
				position = findPositionBySortedStr("P");
				break;
			case 17:
				position = findPositionBySortedStr("Q");
				break;
			case 18:
				position = findPositionBySortedStr("R");
				break;
			case 19:
				position = findPositionBySortedStr("S");
				break;
			case 20:
				position = findPositionBySortedStr("T");
				break;
			case 21:
				position = findPositionBySortedStr("U");
				break;
			case 22:
				position = findPositionBySortedStr("V");
				break;
			case 23:
				position = findPositionBySortedStr("W");
				break;
			case 24:
				position = findPositionBySortedStr("X");
				break;
			case 25:
				position = findPositionBySortedStr("Y");
				break;
			case 26:
				position = findPositionBySortedStr("Z");
				break;
		}
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are read from the attendees field, so position must lie within the current list.
		final AttendeeBean attendee = attendees.get(position);

		final AttendeeViewHolder viewHolder;
		// Only a new row is inflated and its widgets cached in a holder; a recycled row reuses the
		// holder from its tag and keeps whatever the previous row left unless overwritten below.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.attendee_list_item, null);
			viewHolder = new AttendeeViewHolder(this);
			// Each holder field takes the widget with the id given here, and field names do not
			// match id names, e.g. avatarView is the callIcon view and smsButton the checkInButton
			// view; layout changes must follow the ids.
			viewHolder.headerLayout =
					(LinearLayout)convertView
							.findViewById(R.id.header_color_layout);
			viewHolder.headerView =
					(TextView)convertView
							.findViewById(R.id.signCountItemNameText);
			viewHolder.checkBox =
					(CheckBox)convertView.findViewById(R.id.signCheckBox);
			viewHolder.contactLayout =
					(LinearLayout)convertView
							.findViewById(R.id.listViewItemLayout);

			viewHolder.actionLayout =
					(RelativeLayout)convertView
							.findViewById(R.id.detailLayout);

			viewHolder.nameView =
					(TextView)convertView.findViewById(R.id.titleText);

			viewHolder.checkedInIcon =
					(ImageView)convertView.findViewById(R.id.avatarIcon);
			viewHolder.mailIcon =
					(ImageView)convertView.findViewById(R.id.mailIcon);
			viewHolder.addContactIcon =
					(ImageView)convertView.findViewById(R.id.checkInIcon);

			viewHolder.avatarView =
					(ImageView)convertView.findViewById(R.id.callIcon);
			viewHolder.weiboIcon =
					(ImageView)convertView.findViewById(R.id.sendIcon);
			viewHolder.linkedInIcon =
					(ImageView)convertView.findViewById(R.id.barcodeIcon);

			viewHolder.detailButton =
					(Button)convertView.findViewById(R.id.callButton);
			viewHolder.checkInButton =
					(Button)convertView.findViewById(R.id.mailButton);
			viewHolder.smsButton =
					(Button)convertView.findViewById(R.id.checkInButton);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttendeeViewHolder)convertView.getTag();
		}

		// The expanded flag drives the action area only in list mode 1 with selection off; in
		// selection mode the area is hidden further down.
		if (listMode == 1) {
			if (selectionMode == 0) {
				if (expanded[position]) {
					viewHolder.actionLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.actionLayout.setVisibility(View.GONE);
				}
			}
		}

		viewHolder.checkBox.setVisibility(selectionMode
				== 1?
				View.VISIBLE : View.GONE);

		viewHolder.checkInButton.setText(attendee.getCheckIn() == AttendeeBean.CHECK_OUT ?
				activity.getString(R.string.check_in)
				: activity.getString(R.string.check_out));

		// The check box takes no clicks of its own; in selection mode its state comes only from
		// selected[position].
		viewHolder.checkBox.setClickable(false);

		if (selectionMode == 0) {
			viewHolder.checkBox.setChecked(false);
		} else {
			viewHolder.actionLayout.setVisibility(View.GONE);
			viewHolder.checkBox.setChecked(selected[position]);
		}

        // A new listener is made on each bind with the current attendee and position, so a
        // recycled view never acts on the row it showed before.
        viewHolder.contactLayout.setOnClickListener(
                new AttendeeRowClickListener(this, attendee, position,
                        viewHolder));

		// A row is drawn as a header only if its sorted string is in specialTags and its login id
		// is -100; the header shows that sorted string and the contact part is hidden. isEnabled
		// applies the same test.
		if (specialTags.contains(attendee.getSortedStr())
				&& -100 == attendee.getLoginId()) {

			viewHolder.headerLayout.setVisibility(View.VISIBLE);
			viewHolder.contactLayout.setVisibility(View.GONE);

			viewHolder.headerView.setText(attendee.getSortedStr());

		} else {

			viewHolder.headerLayout.setVisibility(View.GONE);
			viewHolder.contactLayout.setVisibility(View.VISIBLE);

			// Login id -1 means no avatar is fetched and the default icon is shown.
			if (attendee.getLoginId() != -1) {

				// Key and file name derive from the login id; id 42 gives key
				// event_attendee_avatar_42 and the file cacheDir + event_attendee_avatar_42.png.
				String key =
						"event_attendee_avatar_" + attendee.getLoginId();

				// A cached entry whose URI is null or Uri.EMPTY shows the default icon; any other
				// URI is loaded directly.
				if (ImageCache.getInstance().contains(key)) {
					Uri uri = ImageCache.getInstance().getUri(key);
					if (uri != null) {
						if (uri.equals(Uri.EMPTY)) {
							viewHolder.avatarView.setImageDrawable(activity
									.getResources().getDrawable(
											R.drawable.attendee_default_head_icon));
						} else {
							viewHolder.avatarView.setImageURI(uri);
						}
					} else {
						viewHolder.avatarView.setImageDrawable(activity
								.getResources().getDrawable(
										R.drawable.attendee_default_head_icon));
					}
				} else {
					// Not cached: a file that decodes is shown directly; a file that fails to
					// decode shows the default and is loaded again with the reload handler; no
					// file shows the default and starts a download with the download handler.
					if (new File(ImageCache.cacheDir + key
							+ ".png").exists()) {
						if (BitmapDrawable.createFromPath(ImageCache.cacheDir
								+ key + ".png") != null) {
							viewHolder.avatarView
									.setImageDrawable(BitmapDrawable
											.createFromPath(ImageCache.cacheDir
													+ key
													+ ".png"));
						} else {
							viewHolder.avatarView.setImageDrawable(activity.getResources()
									.getDrawable(R.drawable.attendee_default_head_icon));
							ImageCache.getInstance().load(key, attendee.getAvatar(),
											new AttendeeAvatarReloadHandler(this));
						}
					} else {
						viewHolder.avatarView
								.setImageDrawable(activity.getResources()
										.getDrawable(R.drawable.attendee_default_head_icon));
						ImageCache.getInstance().load(key,
										attendee.getAvatar(),
										new AttendeeAvatarDownloadHandler(this));
					}
				}
			} else {
				viewHolder.avatarView.setImageDrawable(
						activity.getResources().getDrawable(
								R.drawable.attendee_default_head_icon));
			}

			// Only in list mode 1 does check-in status pick the background: the gray selector for
			// CHECK_IN, the normal one otherwise.
			if (listMode == 1) {
				viewHolder.contactLayout
						.setBackgroundResource(attendee.getCheckIn() == AttendeeBean.CHECK_IN ?
								R.drawable.attendee_checkin_list_item_gray_selector
								: R.drawable.attendees_list_selector);
			}

			// A Chinese locale shows last name then first name, otherwise first then last, joined
			// by one space.
			viewHolder.nameView
					.setText(SystemUtils.isChinese()? attendee.getLastName()
							+ " " + attendee.getFirstName()
							: attendee.getFirstName()
									+ " " + attendee.getLastName());

			// An empty cellphone string grays the SMS button text.
			viewHolder.smsButton.setTextColor(
					attendee.getCellphone().equals("")?
							Color.GRAY : Color.BLACK);

			viewHolder.smsButton.setClickable(
					!attendee.getCellphone().equals(""));

			// The mail icon shows only when an email is present; its listener is attached either
			// way.
			viewHolder.mailIcon.setVisibility(
                    TextUtils.isEmpty(attendee.getEmail()) ?
                            View.GONE : View.VISIBLE);

			viewHolder.mailIcon.setOnClickListener(
					new SendMessageClickListener(this, attendee));

			// The add-contact icon appears only in list mode 1, and then only when a cellphone is
			// present.
			if (listMode == 1) {
				viewHolder.addContactIcon.setVisibility(TextUtils.isEmpty(
						attendee.getCellphone()) ?
								View.GONE : View.VISIBLE);
			} else {
				viewHolder.addContactIcon.setVisibility(View.GONE);
			}

			viewHolder.addContactIcon.setOnClickListener(
					new AddContactClickListener(this, attendee));

			viewHolder.detailButton
					.setOnClickListener(new AttendeeDetailClickListener(this,
							attendee));

			viewHolder.checkInButton.setOnClickListener(
					new CheckInClickListener(this, attendee, position));

			viewHolder.smsButton.setOnClickListener(
					new SmsClickListener(this, attendee));

			// The checked-in marker shows in list mode 1 for any status other than CHECK_OUT, and
			// is always hidden in other modes.
			if (listMode == 1) {
				viewHolder.checkedInIcon
						.setVisibility(attendee.getCheckIn() == AttendeeBean.CHECK_OUT ?
								View.GONE : View.VISIBLE);
			} else {
				viewHolder.checkedInIcon.setVisibility(View.GONE);
			}

			// The social icons test the JSON form of the third-party list for the substrings
			// "sina" and "linkedin", so any field containing them counts.
			viewHolder.weiboIcon.setVisibility(CommonUtil.toJsonString(
					attendee.getThirdSocialList()).contains("sina") ?
							View.VISIBLE : View.GONE);

			viewHolder.linkedInIcon.setVisibility(CommonUtil.toJsonString(
					attendee.getThirdSocialList()).contains("linkedin") ?
							View.VISIBLE : View.GONE);
		}

		return convertView;
	}

	/**
	 * Uses the same header test as getView, so header rows are disabled and all other rows defer
	 * to the superclass; the item comes from getItem rather than the attendees field.
	 */
	@Override
	public boolean isEnabled(int position) {
		AttendeeBean attendee = getItem(position);
		if (!specialTags.contains(attendee.getSortedStr())
				|| -100 != attendee.getLoginId()) {
			return super.isEnabled(position);
		} else {
			return false;
		}
	}

}
