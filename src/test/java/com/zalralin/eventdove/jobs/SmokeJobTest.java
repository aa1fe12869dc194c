package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.LauncherActivity;
import com.zalralin.eventdove.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeJobTest extends JobTestCase {
	@Test
	public void launcherSignsInWithRememberedLogin() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		assertEquals(1001, UserDao.getInstance().loadUser().getLoginId());
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = nextStarted(launcher);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
