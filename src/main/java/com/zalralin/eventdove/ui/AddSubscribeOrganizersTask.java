/*
 * Runnable that sends the activity's current organizer id to the add-subscription endpoint through
 * the shared task manager. The result goes to AddSubscribeOrganizersCallback.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.OrganizerVerifyTask;
import com.zalralin.eventdove.task.TaskManager;

class AddSubscribeOrganizersTask implements Runnable {
	final SubscribeOrganizersActivity activity;

	AddSubscribeOrganizersTask(SubscribeOrganizersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		OrganizerVerifyTask task = new OrganizerVerifyTask(
				"/open/v2/add_subscribe_organizers.do", activity.organizerId);

		// The callback keeps a reference to this task so it can reach the activity's load handler
		// when the request ends.
		TaskManager.getInstance().runSerial(task,
				new AddSubscribeOrganizersCallback(this));
	}
}
