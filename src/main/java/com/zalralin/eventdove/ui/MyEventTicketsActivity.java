/*
 * Lists the tickets a user holds for one event. initData stores the "event" extra and shows its
 * title. initView inflates the list and, when the event is present, queues an EventTicketRequest
 * for its id, which MyTicketsCallback handles. For each ticket view, loadTicketIcon shows the QR
 * image from ImageCache if it is cached, or asks the cache to fetch it and notify
 * TicketsRefreshHandler.
 */
package com.zalralin.eventdove.ui;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.EventTicketRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.TicketBean;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.List;

/**
 * Activity 的主要功能：显示活动的门票
 * 
 */
public class MyEventTicketsActivity extends BaseSwipeActivity {

	/**
	 * Static, so every instance shares one event and each initData overwrites it.
	 */
	static MiniEvent event;
	List<TicketBean> tickets;
	ListView ticketList;

	Handler handler = new MyTicketsHandler(this);
	TicketListAdapter adapter;

	private static View contentView;

	@Override
	protected void initData() {
		event = (MiniEvent) getIntent().getSerializableExtra("event");

		if (event != null)
			titleText.setText(event.getEventTitle());
		else
			Toast.makeText(this, "异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void initView() {
		contentView = View.inflate(this, R.layout.activity_myattendeestickets,
				null);
		contentLayout.addView(contentView);
		ticketList = (ListView) contentView.findViewById(R.id.tickets);

		// With no event, no request is made and the list stays empty after the toast.
		if (event != null) {
			// 加载该活动的门票
			EventTicketRequest request = new EventTicketRequest(
					"/open/v2/get_attend_event_attendees.do",
					event.getEventId() + "");

			TaskManager.getInstance().runSerial(request,
					new MyTicketsCallback(this, request));
		}
	}

	/**
	 * 加载门票二维码图片
	 * 
	 * @param ticket
	 * @param container
	 */
	final void loadTicketIcon(TicketBean ticket, View container) {
		ImageView icon = (ImageView) container.findViewById(R.id.ticketIcon);

		// The cache key uses the barcode while the URL below uses the QR content, so tickets with
		// the same barcode share one cached image.
		String ticketIconKey = "ticket_icon_" + ticket.getBarcode();

		if (ImageCache.getInstance().contains(ticketIconKey)) {
			Uri uri = ImageCache.getInstance().getUri(ticketIconKey);
			// A cached entry may hold null or Uri.EMPTY; in that case the icon is left unchanged.
			if (uri != null && !uri.equals(Uri.EMPTY))
				icon.setImageURI(uri);
		} else {
			// The QR content is URL-encoded as UTF-8 and put in place of {0} in the relative path.
			// Any exception is logged and the icon stays as it is.
			try {
				// 从服务器加载门票二维码
				ImageCache.getInstance().load(
						ticketIconKey,
						MessageFormat.format(
								"/business/generateQRCode.do?qrCodeContent={0}"
										.toString(), URLEncoder.encode(ticket.getQrCode(), "UTF-8")),
						new TicketsRefreshHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
