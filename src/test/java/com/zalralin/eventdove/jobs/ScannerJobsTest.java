/*
 * Drives the scanner screen against the test server: each test signs in, starts CaptureActivity
 * with its launch extras, then feeds it a code either as a rendered QR picture handed to the
 * camera manager or as a decode result given straight to the activity. A text watcher on the
 * result line records every status into statuses, and the tests wait on that list and on the
 * server's attendee records instead of on fixed delays. closeScanner tears the activity down and
 * clears the camera picture after each test, so no picture set in one test is still there for the
 * next.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.CaptureActivity;
import com.zalralin.eventdove.util.Rc4Cipher;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.State;

/** Scanning tickets' QR codes with CaptureActivity through the camera stand-in. */
public class ScannerJobsTest extends JobTestCase {

	/**
	 * Status texts the assertions compare against: DONE is the one shown when the server records
	 * the check-in, ALREADY when the same code is read a second time, UNKNOWN for a code that
	 * matches no ticket.
	 */
	private static final String DONE = "签到成功";
	private static final String ALREADY = "该门票已签到，请勿重复签到";
	private static final String UNKNOWN = "签到失败，无效的门票";

	/**
	 * Kept so closeScanner can pause, stop and destroy the activity the test started; JUnit makes
	 * a new test instance per method, so it is null in any test that never calls scanner.
	 */
	private ActivityController<CaptureActivity> controller;
	/** Every text the scanner's status line showed, in order. */
	private final List<String> statuses = new CopyOnWriteArrayList<String>();

	@After
	public void closeScanner() {
		// The guard covers tests that never opened the scanner, while the camera picture is
		// cleared in every case because it is set through a static call.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		CameraManager.setPicture(null);
	}

	/** Starts the scanner with the caller's extras: type 1 and the eventId from an event's page, type 0 from the main screen. */
	private CaptureActivity scanner(int type, String eventId) {
		// The beep the scanner plays: the media player stand-in needs to know the sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// eventId is left out of the intent entirely when there is none, as in the tests that
		// start from the main screen, rather than being put with a null value.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
		intent.putExtra("type", type);
		if (eventId != null) {
			intent.putExtra("eventId", eventId);
		}
		// setup() takes the activity through create, start and resume, so the result view exists
		// before the watcher is attached below.
		controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		CaptureActivity activity = controller.get();
		((TextView) activity.findViewById(R.id.txtResult)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// onTextChanged receives the whole new text, and setting the same status again still
			// fires it, so repeated reads of one code add repeated entries that later tests count.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The list is copy-on-write so waitFor can run contains or stream over it while
				// this callback may be adding to it.
				statuses.add(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return activity;
	}

	/** Shows the camera the QR picture the server renders for the content, and lets the surface come up. */
	private void show(CaptureActivity activity, String content) throws Exception {
		// Each call writes a fresh temp file, so showing a second code never reuses the first
		// picture; deleteOnExit removes the file when the JVM ends.
		File picture = File.createTempFile("ticket", ".png");
		picture.deleteOnExit();
		// The content goes into the query string without encoding, so it must stay URL-safe, as
		// the digit barcodes used here are.
		try (InputStream in = new URL(server.baseUrl() + "/business/generateQRCode.do?qrCodeContent=" + content).openStream()) {
			Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The picture is set before surfaceCreated is called by hand, so the camera work started
		// from that callback has the picture to read.
		CameraManager.setPicture(picture.getPath());
		activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());
	}

	/**
	 * Skips the camera and decoder: a QR_CODE result with only text, no raw bytes and no points,
	 * goes straight to the handler, with null as the second argument.
	 */
	private void scan(CaptureActivity activity, String text) {
		activity.handleDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
	}

	/**
	 * Passes once the status has appeared at any point, not only as the latest text, so a status
	 * that was quickly replaced still counts.
	 */
	private void waitForStatus(String status) {
		waitFor(() -> statuses.contains(status));
	}

	@Test
	public void ticketQrChecksItsHolderInThenSaysAlreadyAndUnknown() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		// Type 1 with event 2001 scans against that event, so no event has to be chosen.
		CaptureActivity activity = scanner(1, "2001");
		State.Attendee adam = server.state().attendee(5001);
		show(activity, adam.barcode);
		// The picture stays set, so the scanner reads the same code again after the first
		// check-in; that second read, with no new show, is what produces ALREADY.
		waitForStatus(DONE);
		assertEquals(1, adam.checkin);
		// DONE must be the very first status, so no failure text appeared before the check-in.
		assertEquals(DONE, statuses.get(0));
		waitForStatus(ALREADY);

		// A code no attendee carries gives UNKNOWN, and the log still holds one entry, so neither
		// the repeat nor the unknown code was logged.
		show(activity, "99999999");
		waitForStatus(UNKNOWN);
		assertEquals(1, server.state().getCheckinLog().size());
	}

	@Test
	public void fromTheMainScreenTheEventIsChosenInTheDialog() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		// Type 0 with no eventId makes the scanner ask which event the code belongs to before it
		// checks anyone in.
		CaptureActivity activity = scanner(0, null);
		show(activity, "20010007");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ListView events = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.event_list);
		// Only one event is offered to this account, and nothing is checked in until its item is
		// clicked.
		assertEquals(1, events.getCount());
		assertEquals("Mobile Dev Summit 2030", ((TextView) events.getAdapter().getView(0, null, events)
				.findViewById(R.id.event_title)).getText().toString());
		shadowOf(events).performItemClick(0);
		waitForStatus(DONE);
		assertEquals(DONE, statuses.get(0));
		assertEquals(1, server.state().attendee(5007).checkin);
	}

	@Test
	public void prefixedCodesCarryTheirTicketAndEvent() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		CaptureActivity activity = scanner(0, null);
		// The first prefix carries the Rc4Cipher output of a JSON ticket, Base64-encoded over its
		// UTF-8 bytes; the second prefix below carries the cipher text as is.
		String leo = Rc4Cipher.rc4Crypt("{\"barcode\":\"20010003\",\"eventId\":\"2001\",\"loginId\":\"1006\"}", "QR_CIPHER_KEY");
		scan(activity, "zalralin64_" + Base64.getEncoder().encodeToString(leo.getBytes(StandardCharsets.UTF_8)));
		// Each scan waits for its attendee's check-in before the next, so the three requests never
		// overlap.
		waitFor(() -> server.state().attendee(5003).checkin == 1);
		scan(activity, "zalralin_" + Rc4Cipher.rc4Crypt("{\"barcode\":\"20010005\",\"eventId\":\"2001\",\"loginId\":\"1009\"}",
				"QR_CIPHER_KEY"));
		waitFor(() -> server.state().attendee(5005).checkin == 1);
		// The plain prefix names the event after ^s and the ticket after ^n, with no cipher.
		scan(activity, "fc_^s2001^n20010008");
		// Three statuses, one per scan, all DONE, although no event was chosen: each code carries
		// its own event.
		waitFor(() -> statuses.size() == 3);
		assertEquals(1, server.state().attendee(5008).checkin);
		assertTrue(statuses.toString(), statuses.stream().allMatch(DONE::equals));
	}

	@Test
	public void prefixedCodeWithoutItsTicketMarkerIsAnUnknownTicket() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		CaptureActivity activity = scanner(1, "2001");
		// The event part is present but the ^n ticket part is missing, and that alone makes the
		// scan UNKNOWN.
		scan(activity, "fc_^s2001");
		waitForStatus(UNKNOWN);
	}

	@Test
	public void withTheServerUnreachableTheScannerSaysSo() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		CaptureActivity activity = scanner(1, "2001");
		// Stopping the server after the scanner has started means the failure comes from the
		// check-in request itself.
		server.stop();
		scan(activity, "20010007");
		waitForStatus(activity.getString(R.string.check_status_network_error));
	}

	@Test
	public void withNoOrganisedEventsTheScannerSaysSoAndKeepsScanning() throws Exception {
		// This account organises no events, so a type 0 scan has no event to offer.
		signIn("attendee@eventdove.test", "attendee123");
		CaptureActivity activity = scanner(0, null);
		show(activity, "20040002");
		// The picture stays set, so at least two reads happen; both give the same message and no
		// dialog ever opens, which shows scanning goes on after the message.
		waitFor(() -> statuses.size() >= 2);
		assertTrue(statuses.toString(), statuses.stream().allMatch("您没有可签到的活动"::equals));
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
