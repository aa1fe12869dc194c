package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.server.State.Attendee;
import standin.server.State.Binding;
import standin.server.State.CheckinLog;
import standin.server.State.Comment;
import standin.server.State.Contact;
import standin.server.State.ContactMessage;
import standin.server.State.Event;
import standin.server.State.Field;
import standin.server.State.Line;
import standin.server.State.MailboxItem;
import standin.server.State.Member;
import standin.server.State.Message;
import standin.server.State.OAuthToken;
import standin.server.State.Order;
import standin.server.State.Organizer;
import standin.server.State.Sms;
import standin.server.State.Status;
import standin.server.State.Ticket;
import standin.server.State.User;
import standin.server.State.WeiboUser;
import standin.server.State.Worker;

/**
 * Stands in for the request handling of the app's server, Weibo's API and LinkedIn's API: one
 * dispatch by path over State. App calls answer {"errorCode":"90000","returnObject":...} with
 * HTTP 200; a refused call answers errorCode "90001" (bad request or data) or "90002" (unknown
 * token or loginId), also with HTTP 200.
 */
class Api implements HttpHandler {
	static final String OK = "90000", FAILED = "90001", UNKNOWN_USER = "90002";

	private final State s;
	private final String base;
	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private byte[] placeholderPng;
	private int seq = 1;

	Api(State state, String baseUrl) {
		s = state;
		base = baseUrl;
	}

	/** An app-level refusal: answered as the envelope with a code other than 90000. */
	static class Refused extends RuntimeException {
		final String code;

		Refused(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** A finished reply that is not the envelope (Weibo JSON, LinkedIn XML, images, pages). */
	static class Reply {
		int status = 200;
		String type;
		byte[] body;
		String location;

		Reply(int status, String type, String text) {
			this.status = status;
			this.type = type;
			this.body = text.getBytes(StandardCharsets.UTF_8);
		}

		Reply(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			synchronized (s) {
				Object result;
				try {
					result = dispatch(path, p, ex);
					reply = result instanceof Reply ? (Reply) result
							: new Reply(200, "application/json;charset=UTF-8", envelope(OK, result));
				} catch (Refused r) {
					reply = new Reply(200, "application/json;charset=UTF-8", envelope(r.code, r.getMessage()));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain", "stand-in server error: " + e);
		}
		if (reply.location != null) {
			ex.getResponseHeaders().set("Location", reply.location);
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	String envelope(String code, Object returnObject) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("errorCode", code);
		m.put("returnObject", returnObject);
		return gson.toJson(m);
	}

	private Object dispatch(String path, Map<String, String> p, HttpExchange ex) throws IOException {
		switch (path) {
		case "/open/v2/auth.do": return auth(p);
		case "/open/v2/register.do": return register(p);
		case "/open/v2/register_by_weibo.do": return registerByWeibo(p);
		case "/open/v2/account_bind_weibo.do": return bind(p);
		case "/open/v2/account_unbundling_weibo.do": return unbind(p);
		case "/open/v2/get_events.do": return events(p);
		case "/open/v2/get_subscribe_events.do": return subscribeEvents(p);
		case "/open/sync_attendee_status.do": return syncStatus(p);
		case "/open/v2/get_app_attendees.do": return appAttendees(p);
		case "/open/v2/get_page_app_attendees.do": return pageAttendees(p);
		case "/open/v2/check_attendee_in_or_out_with_return.do": return checkin(p);
		case "/open/get_selled_tickets.do": return selledTickets(p);
		case "/open/get_event_register_form.do": return registerForm(p);
		case "/open/submit_register_form_data.do": return submitForm(p);
		case "/open/v2/get_attend_tickets.do": return attendTickets(p);
		case "/open/v2/get_attend_event_attendees.do": return attendEventTickets(p);
		case "/open/get_tickets.do": return ticketCounts(p);
		case "/open/batch_send_sms_message.do": return sendSms(p);
		case "/open/get_messages.do": return messages(p);
		case "/open/get_message_detail.do": return messageDetail(p);
		case "/open/send_message.do": return sendMessage(p);
		case "/open/delete_message.do": return deleteMessage(p);
		case "/open/get_event_msgs.do": return eventMsgs(p);
		case "/open/valuereply_event_msg.do": return replyEventMsg(p);
		case "/open/contact_organizer.do": return contactOrganizer(p);
		case "/open/v2/get_subscribe_organizers.do": return organizers(p);
		case "/open/v2/add_subscribe_organizers.do": return subscribe(p);
		case "/open/v2/unsubscribe_organizer.do": return unsubscribe(p);
		case "/open/get_event_workers.do": return workers(p);
		case "/open/v2/configWeiboTopic.do": return topic(p);
		case "/open/v2/get_client_latest_version.do": return version();
		case "/open/v2/get_contacts.do": return contacts(p);
		case "/business/generateQRCode.do": return qrCode(p);
		case "/open/v2/get_guests_schedule.do": return guestsPage(p);
		case "/2/friendships/friends/bilateral.json": return weiboFriends(p);
		case "/2/friendships/show.json": return weiboShow(p);
		case "/2/statuses/update.json": return weiboUpdate(p);
		case "/2/statuses/repost.json": return weiboRepost(p);
		case "/2/comments/create.json": return weiboComment(p);
		case "/2/search/topics.json": return weiboTopics(p);
		case "/uas/oauth/requestToken": return liRequestToken(ex);
		case "/uas/oauth/authorize": return liAuthorize(p);
		case "/uas/oauth/accessToken": return liAccessToken(ex);
		// The token stays usable after this call, unlike LinkedIn, where invalidateToken revokes
		// it.
		case "/uas/oauth/invalidateToken": return new Reply(200, "text/plain", "");
		default:
		}
		if (path.startsWith("/images/")) {
			// Every image path gets the same plain square, so avatars, event logos and Weibo or
			// LinkedIn profile pictures all look alike here.
			return new Reply("image/png", placeholder());
		}
		if (path.equals(s.version.versionUrl)) {
			// The download is a short text and not an installable package, so an update fetched
			// from here cannot be installed.
			return new Reply("application/vnd.android.package-archive",
					("stand-in APK " + s.version.versionNo + "\n").getBytes(StandardCharsets.UTF_8));
		}
		if (path.startsWith("/v1/people/")) {
			return linkedIn(path, p, ex);
		}
		if (path.equals("/") || path.startsWith("/site/")) {
			return sitePage(path, ex);
		}
		return new Reply(404, "text/plain", "no such path on the stand-in server: " + path);
	}

	// ---- request parameters -------------------------------------------------------------------

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String q = ex.getRequestURI().getRawQuery();
		if (q != null) {
			parseForm(q, p);
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = ex.getRequestBody().readAllBytes();
		if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
			parseForm(new String(body, StandardCharsets.UTF_8), p);
		} else if (body.length > 0) {
			p.put("@body", new String(body, StandardCharsets.UTF_8));
		}
		return p;
	}

	private static void parseForm(String form, Map<String, String> p) {
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static String str(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private static int num(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(str(p, key).trim());
		} catch (NumberFormatException e) {
			throw new Refused(FAILED, key + " must be a number");
		}
	}

	private static int num(Map<String, String> p, String key, int dflt) {
		return str(p, key).trim().isEmpty() ? dflt : num(p, key);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static <T> List<T> page(List<T> all, int start, int count) {
		int from = Math.max(0, Math.min(start, all.size()));
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + Math.max(0, count))));
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	private static long millis(String time) {
		if (time == null || time.isEmpty()) {
			return 0;
		}
		try {
			return new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.US)
					.parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private String abs(String path) {
		return path.startsWith("http") ? path : base + path;
	}

	// ---- identity -----------------------------------------------------------------------------

	private User byToken(Map<String, String> p) {
		User u = s.userByToken(str(p, "token"));
		if (u == null) {
			throw new Refused(UNKNOWN_USER, "unknown token");
		}
		return u;
	}

	private User byLoginId(Map<String, String> p) {
		User u = s.user(num(p, "loginId", 0));
		if (u == null) {
			throw new Refused(UNKNOWN_USER, "unknown loginId");
		}
		return u;
	}

	private Event event(Map<String, String> p) {
		Event e = s.event(num(p, "eventId", 0));
		if (e == null) {
			throw new Refused(FAILED, "unknown eventId");
		}
		return e;
	}

	private void requireStaff(User u, Event e) {
		int role = s.role(u.loginId, e.eventId);
		if (role != 0) {
			throw new Refused(FAILED, "not an organiser or staff of event " + e.eventId);
		}
	}

	// ---- account ------------------------------------------------------------------------------

	/** authType "2" logs in by token, "1" with weiboType and uid, else with username and password. */
	private Object auth(Map<String, String> p) {
		String type = str(p, "authType");
		User u;
		if (type.equals("2")) {
			u = s.userByToken(str(p, "token"));
		} else if (type.equals("1") && !str(p, "weiboType").isEmpty()) {
			u = s.userByBinding(str(p, "weiboType"), str(p, "uid"));
			if (u != null && !str(p, "expireIn").isEmpty()) {
				u.binding(str(p, "weiboType")).expireIn = str(p, "expireIn");
			}
		} else {
			u = s.userByName(str(p, "username"));
			if (u != null && !u.password.equals(str(p, "password"))) {
				u = null;
			}
		}
		if (u == null) {
			return map("state", "", "loginStatus", false, "eventdoveUser", false);
		}
		if (u.token == null || u.token.isEmpty()) {
			u.token = "tok-" + u.loginId + "-" + (seq++);
		}
		return authUser(u);
	}

	private Map<String, Object> authUser(User u) {
		StringBuilder orgIds = new StringBuilder(), orgTitles = new StringBuilder(), joined = new StringBuilder();
		List<Object> orgEvents = new ArrayList<Object>();
		for (Event e : s.events) {
			int role = s.role(u.loginId, e.eventId);
			if (role == 0) {
				orgIds.append(orgIds.length() > 0 ? "," : "").append(e.eventId);
				orgTitles.append(orgTitles.length() > 0 ? "," : "").append(e.title);
				orgEvents.add(miniEvent(e, role));
			} else if (role == 1) {
				joined.append(joined.length() > 0 ? "," : "").append(e.eventId);
			}
		}
		Map<String, Object> bind = new LinkedHashMap<String, Object>();
		List<Object> managers = new ArrayList<Object>();
		for (Binding b : u.bindings) {
			bind.put(b.weiboType, map("uid", b.uid, "token", b.token));
			managers.add(map("weiboType", b.weiboType, "name", b.name, "nick", b.nick, "tokenSecret", b.tokenSecret,
					"profileData", abs(b.profileImageUrl)));
		}
		return map("loginId", u.loginId, "username", u.username, "token", u.token, "state", u.state,
				"loginStatus", true, "eventdoveUser", u.eventdoveUser, "viewName", u.viewName, "avatar", u.avatar,
				"userIcon", u.avatar, "firstName", u.firstName, "lastName", u.lastName, "cellphone", u.cellphone,
				"locale", u.locale, "groupBrief", u.groupBrief, "pdataUserCompany", u.company,
				"pdataUserTitle", u.title, "autoLoginExpireTime", "2031-01-01 00:00",
				"orgEventIds", orgIds.toString(), "orgEventTitles", orgTitles.toString(),
				"joinedEventIds", joined.toString(), "greenBoothOwnerIds", "", "weiboBind", bind,
				"weiboManagerList", managers, "orgEventList", orgEvents);
	}

	private User newUser(String username, String password) {
		User u = new User();
		int max = 1000;
		for (User x : s.users) {
			max = Math.max(max, x.loginId);
		}
		u.loginId = max + 1;
		u.username = username;
		u.password = password;
		u.token = "tok-" + u.loginId + "-" + (seq++);
		u.state = "A";
		String local = username.substring(0, username.indexOf('@'));
		u.firstName = local;
		u.lastName = "";
		u.viewName = local;
		u.cellphone = u.company = u.title = u.groupBrief = "";
		u.locale = "en_US";
		u.avatar = "/images/avatar_" + u.loginId + ".png";
		s.users.add(u);
		return u;
	}

	/** A2: 0 registered, -1 the email is in use, -2 not an email address or no password. */
	private Object register(Map<String, String> p) {
		String name = str(p, "username").trim();
		if (s.userByName(name) != null) {
			return -1;
		}
		if (name.indexOf('@') < 1 || str(p, "password").isEmpty()) {
			return -2;
		}
		newUser(name, str(p, "password"));
		return 0;
	}

	private static Binding binding(Map<String, String> p) {
		Binding b = new Binding();
		b.weiboType = str(p, "weiboType");
		b.uid = str(p, "uid");
		b.token = str(p, "token");
		b.tokenSecret = str(p, "tokenSecret");
		b.name = str(p, "name");
		b.nick = str(p, "nick");
		b.profileImageUrl = str(p, "profileImageUrl");
		b.expireIn = str(p, "expireIn");
		return b;
	}

	/**
	 * Links the social account to an existing account (right password) or to a new one, and
	 * answers the user object; -1 the email is taken with another password, -2 the social account
	 * is bound already, -3 the request lacks username, weiboType or uid.
	 */
	private Object registerByWeibo(Map<String, String> p) {
		String name = str(p, "username").trim();
		Binding b = binding(p);
		if (name.indexOf('@') < 1 || b.weiboType.isEmpty() || b.uid.isEmpty()) {
			return -3;
		}
		if (s.userByBinding(b.weiboType, b.uid) != null) {
			return -2;
		}
		User u = s.userByName(name);
		if (u != null && !u.password.equals(str(p, "password"))) {
			return -1;
		}
		if (u == null) {
			u = newUser(name, str(p, "password"));
			if (!b.name.isEmpty()) {
				u.viewName = u.firstName = b.name;
			}
		}
		u.bindings.remove(u.binding(b.weiboType));
		u.bindings.add(b);
		return authUser(u);
	}

	/** retStatus 0 bound, -2 the social account belongs to another user. */
	private Object bind(Map<String, String> p) {
		User u = byLoginId(p);
		Binding b = binding(p);
		if (b.weiboType.isEmpty() || b.uid.isEmpty()) {
			return map("retStatus", -1);
		}
		User other = s.userByBinding(b.weiboType, b.uid);
		if (other != null && other != u) {
			return map("retStatus", -2);
		}
		u.bindings.remove(u.binding(b.weiboType));
		u.bindings.add(b);
		return map("retStatus", 0);
	}

	/** A5: 0 unbound, 1 nothing of that type was bound. */
	private Object unbind(Map<String, String> p) {
		User u = byLoginId(p);
		Binding b = u.binding(str(p, "weiboType"));
		if (b == null) {
			return 1;
		}
		u.bindings.remove(b);
		return 0;
	}

	// ---- events -------------------------------------------------------------------------------

	private Map<String, Object> miniEvent(Event e, int role) {
		int reg = 0, checkedIn = 0;
		double income = 0, fee = 0;
		for (Attendee a : s.attendees) {
			if (a.eventId == e.eventId) {
				reg++;
				checkedIn += a.checkin;
			}
		}
		for (Order o : s.orders) {
			if (o.eventId == e.eventId && o.status.equals("completed")) {
				income += o.price;
				Ticket t = s.ticket(o.ticketId);
				fee += t == null ? 0 : t.fee;
			}
		}
		int ticketTypes = 0;
		for (Ticket t : s.tickets) {
			ticketTypes += t.eventId == e.eventId ? 1 : 0;
		}
		Organizer org = s.organizer(e.organizerId);
		User owner = s.user(e.ownerLoginId);
		return map("eventId", "" + e.eventId, "eventTitle", e.title, "eventTime", e.eventTime,
				"eventEndtime", e.eventEndtime, "regCount", reg, "attendeeCount", checkedIn, "income", income,
				"totalFee", fee, "pubStatus", e.pubStatus, "role", role, "owner", e.ownerLoginId,
				"ticketCount", ticketTypes, "attendeeStatus", e.attendeeStatus, "advertIcon", e.advertIcon,
				"logoUrl", e.logoUrl, "bannerUrl", e.bannerUrl, "summary", e.summary, "brief", e.brief,
				"eventAddress", e.address, "organizerName", org == null ? "" : org.name,
				"organizerId", "" + e.organizerId, "ownerEmail", owner == null ? "" : owner.username,
				"subdomainName", e.subdomainName, "priceSign", e.priceSign, "topic", e.topic == null ? "" : e.topic,
				"lat", e.lat, "lng", e.lng);
	}

	/**
	 * The user's events with the role as the app reads it: 0 organiser or staff, 1 ticket
	 * holder, 2 subscribed (an event of a subscribed organiser with no other role).
	 */
	private Object events(Map<String, String> p) {
		User u = byToken(p);
		List<Object> list = new ArrayList<Object>();
		for (Event e : s.events) {
			int role = s.role(u.loginId, e.eventId);
			if (role >= 0) {
				list.add(miniEvent(e, role));
			} else if (s.subscribed(u.loginId, e.organizerId)) {
				list.add(miniEvent(e, 2));
			}
		}
		return map("miniEventList", list);
	}

	/** The events of the organisers the user subscribes to, with the user's role or 2. */
	private Object subscribeEvents(Map<String, String> p) {
		User u = byLoginId(p);
		List<Object> list = new ArrayList<Object>();
		for (Event e : s.events) {
			if (s.subscribed(u.loginId, e.organizerId)) {
				int role = s.role(u.loginId, e.eventId);
				list.add(miniEvent(e, role < 0 ? 2 : role));
			}
		}
		return list;
	}

	// ---- attendees and check-in ---------------------------------------------------------------

	private static String sorted(Attendee a) {
		String n = (a.firstName + a.lastName).trim().toLowerCase(Locale.US);
		return n.isEmpty() ? "#" : n;
	}

	private List<Attendee> roster(Event e) {
		List<Attendee> list = new ArrayList<Attendee>();
		for (Attendee a : s.attendees) {
			if (a.eventId == e.eventId) {
				list.add(a);
			}
		}
		Collections.sort(list, (x, y) -> sorted(x).compareTo(sorted(y)));
		return list;
	}

	private Map<String, Object> attendee(Attendee a) {
		User holder = s.user(a.loginId);
		Ticket t = s.ticket(a.ticketId);
		List<Object> social = new ArrayList<Object>();
		if (holder != null) {
			for (Binding b : holder.bindings) {
				social.add(map("weiboType", b.weiboType, "uid", b.uid, "name", b.name, "nick", b.nick, "token", "",
						"tokenSecret", "", "avatar", abs(b.profileImageUrl)));
			}
		}
		return map("firstName", a.firstName, "lastName", a.lastName, "email", a.email, "address", a.address,
				"checkin", a.checkin, "checkIns", List.of(map("checkinStatus", a.checkin, "ticketId", (long) a.ticketId)),
				"barcode", a.barcode, "refBarcode", a.refBarcode, "cellphone", a.cellphone,
				"avatar", holder == null ? "" : holder.avatar, "userProfileId", (long) a.attendeeId,
				"eventId", "" + a.eventId, "keywords", "", "ticketName", t == null ? "" : t.name,
				"ticketIds", "" + a.ticketId, "jobTitle", a.jobTitle, "companyOrorganization", a.company,
				"sortedStr", sorted(a), "tempPassword", a.tempPassword, "thirdSocialList", social,
				"loginId", a.loginId);
	}

	/** The barcodes of the event's attendees whose check-in state equals checkinStatus. */
	private Object syncStatus(Map<String, String> p) {
		Event e = event(p);
		int wanted = num(p, "checkinStatus", 1);
		List<String> codes = new ArrayList<String>();
		for (Attendee a : roster(e)) {
			if (a.checkin == wanted) {
				codes.add(a.barcode);
			}
		}
		return codes;
	}

	/** The whole roster, for the event's owner and staff. */
	private Object appAttendees(Map<String, String> p) {
		User u = byToken(p);
		Event e = event(p);
		requireStaff(u, e);
		List<Object> list = new ArrayList<Object>();
		for (Attendee a : roster(e)) {
			list.add(attendee(a));
		}
		return map("attendeeList", list, "maxTime", System.currentTimeMillis());
	}

	/** A page of the roster, for anyone with a role in the event (ticket holders included). */
	private Object pageAttendees(Map<String, String> p) {
		User u = byToken(p);
		Event e = event(p);
		if (s.role(u.loginId, e.eventId) < 0) {
			throw new Refused(FAILED, "no role in event " + e.eventId);
		}
		List<Object> list = new ArrayList<Object>();
		for (Attendee a : page(roster(e), num(p, "start", 0), num(p, "count", 20))) {
			list.add(attendee(a));
		}
		return map("attendeeList", list);
	}

	/**
	 * checkinStatus 0 done (now in the state asked for), 1 already in that state, 3 no
	 * attendee of the event has that barcode, refBarcode or tempPassword.
	 */
	private Object checkin(Map<String, String> p) {
		Event e = event(p);
		String code = str(p, "barcode").trim();
		int wanted = str(p, "status").equals("0") ? 0 : 1;
		Attendee found = null;
		for (Attendee a : s.attendees) {
			if (a.eventId == e.eventId && !code.isEmpty()
					&& (code.equals(a.barcode) || code.equals(a.refBarcode) || code.equals(a.tempPassword))) {
				found = a;
				break;
			}
		}
		int result;
		if (found == null) {
			result = 3;
		} else if (found.checkin == wanted) {
			result = 1;
		} else {
			found.checkin = wanted;
			CheckinLog log = new CheckinLog();
			log.eventId = e.eventId;
			log.attendeeId = found.attendeeId;
			log.barcode = found.barcode;
			log.status = wanted;
			log.time = now("yyyy-MM-dd HH:mm:ss");
			s.checkinLog.add(log);
			result = 0;
		}
		int checkedIn = 0;
		for (Attendee a : s.attendees) {
			checkedIn += a.eventId == e.eventId ? a.checkin : 0;
		}
		return map("checkinStatus", result,
				"userName", found == null ? "" : (found.firstName + " " + found.lastName).trim(),
				"attendeeCount", checkedIn);
	}

	// ---- tickets and orders -------------------------------------------------------------------

	private int sold(Ticket t) {
		int n = 0;
		for (Attendee a : s.attendees) {
			n += a.ticketId == t.ticketId ? 1 : 0;
		}
		return n;
	}

	/** The ticket's sale status: the seeded one, or 3 once sold out while on sale. */
	private int status(Ticket t) {
		return t.status == 1 && sold(t) >= t.totalCount ? 3 : t.status;
	}

	private Object selledTickets(Map<String, String> p) {
		Event e = event(p);
		List<Object> list = new ArrayList<Object>();
		for (Ticket t : s.tickets) {
			if (t.eventId == e.eventId) {
				int sold = sold(t);
				list.add(map("ticketId", "" + t.ticketId, "ticketName", t.name, "standardEndTime", t.endTime,
						"priceSign", e.priceSign, "price", t.price, "fee", t.fee, "ticketStatus", status(t),
						"needAudit", t.needAudit, "memberTicket", t.memberTicket,
						"ticketAvailableCount", Math.max(0, t.totalCount - sold), "startSalesTime", t.startSalesTime,
						"ticketDescription", t.description, "ticketCount", t.totalCount,
						"selledTicketCount", sold));
			}
		}
		return list;
	}

	private Ticket ticket(Map<String, String> p, Event e) {
		Ticket t = s.ticket(num(p, "ticketId", 0));
		if (t == null || t.eventId != e.eventId) {
			throw new Refused(FAILED, "unknown ticketId for event " + e.eventId);
		}
		return t;
	}

	/** The ticket's form; allocates a pending order whose orderNum the submit echoes. */
	private Object registerForm(Map<String, String> p) {
		Event e = event(p);
		Ticket t = ticket(p, e);
		Order o = new Order();
		o.orderNum = "ORD" + e.eventId + "P" + (seq++);
		o.eventId = e.eventId;
		o.ticketId = t.ticketId;
		o.status = "pending";
		o.price = t.price;
		s.orders.add(o);
		List<Object> fields = new ArrayList<Object>();
		for (Field f : s.forms.get(t.form)) {
			fields.add(map("fieldName", f.fieldName, "fieldType", f.type, "formFieldId", f.formFieldId,
					"formType", f.type, "maxLength", f.maxLength, "required", f.required, "showName", f.showName,
					"showValue", f.showValue, "sort", f.sort, "validateRegexp", f.validateRegexp));
		}
		return map("applyStatus", map("orderNum", o.orderNum, "status", status(t)), "mobileFieldList", fields);
	}

	/**
	 * Completes the pending order and creates its attendee with a new barcode. ticketStatus is
	 * the ticket's sale status (0 only when it went through); groupStatus -1 when a required form
	 * value is missing or does not match its pattern, -2 when the order was completed already.
	 */
	private Object submitForm(Map<String, String> p) {
		Event e = event(p);
		Ticket t = ticket(p, e);
		Order o = s.order(str(p, "orderNum"));
		if (o == null || o.ticketId != t.ticketId) {
			throw new Refused(FAILED, "unknown orderNum");
		}
		Map<String, String> answers = new LinkedHashMap<String, String>();
		int group = o.status.equals("pending") ? 0 : -2;
		for (Field f : s.forms.get(t.form)) {
			String v = p.containsKey(f.fieldName) ? str(p, f.fieldName) : str(p, f.formFieldId);
			answers.put(f.fieldName, v.trim());
			boolean bad = v.trim().isEmpty() ? f.required == 1
					: (!f.validateRegexp.isEmpty() && !v.trim().matches(f.validateRegexp));
			if (bad && group == 0) {
				group = -1;
			}
		}
		int ticketStatus = status(t) == 1 ? 0 : status(t);
		String email = answers.containsKey("email") ? answers.get("email") : "";
		if (group == 0 && ticketStatus == 0) {
			Attendee a = new Attendee();
			int max = 5000, n = 0;
			for (Attendee x : s.attendees) {
				max = Math.max(max, x.attendeeId);
				n += x.eventId == e.eventId ? 1 : 0;
			}
			a.attendeeId = max + 1;
			a.eventId = e.eventId;
			a.ticketId = t.ticketId;
			a.orderNum = o.orderNum;
			User holder = s.userByName(email);
			a.loginId = holder == null ? 0 : holder.loginId;
			a.firstName = value(answers, "firstName");
			a.lastName = value(answers, "lastName");
			a.email = email;
			a.cellphone = value(answers, "cellphone");
			a.address = value(answers, "city");
			a.company = value(answers, "company");
			a.jobTitle = value(answers, "jobTitle");
			do {
				a.barcode = String.format("%d%04d", e.eventId, ++n);
			} while (barcodeTaken(e.eventId, a.barcode));
			a.refBarcode = "R" + a.barcode;
			a.tempPassword = String.format("%06d", (a.attendeeId * 7919L) % 1000000);
			a.buyTime = now("yyyy-MM-dd HH:mm");
			s.attendees.add(a);
			o.status = "completed";
			o.buyerEmail = email;
			o.attendeeId = a.attendeeId;
			o.answers = answers;
		}
		return map("buyerEmail", email, "groupStatus", group, "orderNum", o.orderNum, "ticketStatus", ticketStatus);
	}

	private static String value(Map<String, String> answers, String key) {
		return answers.containsKey(key) ? answers.get(key) : "";
	}

	private boolean barcodeTaken(int eventId, String code) {
		for (Attendee a : s.attendees) {
			if (a.eventId == eventId && a.barcode.equals(code)) {
				return true;
			}
		}
		return false;
	}

	private boolean holds(Attendee a, String loginName) {
		User holder = s.user(a.loginId);
		return a.email.equalsIgnoreCase(loginName) || (holder != null && holder.username.equalsIgnoreCase(loginName));
	}

	/** Every ticket the loginName holds, with its event. */
	private Object attendTickets(Map<String, String> p) {
		String name = str(p, "loginName");
		User u = s.userByName(name);
		List<Object> list = new ArrayList<Object>();
		for (Attendee a : s.attendees) {
			if (!name.isEmpty() && holds(a, name)) {
				int role = u == null ? 2 : s.role(u.loginId, a.eventId);
				list.add(map("event", miniEvent(s.event(a.eventId), role < 0 ? 2 : role), "mobileAttendee", attendee(a)));
			}
		}
		return list;
	}

	/** The token's user's tickets for one event. */
	private Object attendEventTickets(Map<String, String> p) {
		User u = byToken(p);
		Event e = event(p);
		List<Object> list = new ArrayList<Object>();
		for (Attendee a : s.attendees) {
			if (a.eventId == e.eventId && (holds(a, u.username) || holds(a, str(p, "loginName")))) {
				Ticket t = s.ticket(a.ticketId);
				list.add(map("ticketId", "" + a.ticketId, "ticketName", t == null ? "" : t.name, "barcode", a.barcode,
						"buyTime", a.buyTime, "qrCode", a.barcode, "attendeeId", "" + a.attendeeId, "orderId", a.orderNum,
						"checkIn", a.checkin, "soldCount", t == null ? 0 : sold(t), "tempPassword", a.tempPassword,
						"username", (a.firstName + " " + a.lastName).trim()));
			}
		}
		return list;
	}

	private Object ticketCounts(Map<String, String> p) {
		Event e = event(p);
		requireStaff(byLoginId(p), e);
		List<Object> list = new ArrayList<Object>();
		for (Ticket t : s.tickets) {
			if (t.eventId == e.eventId) {
				list.add(map("ticketId", "" + t.ticketId, "ticketName", t.name, "soldCount", sold(t)));
			}
		}
		return list;
	}

	/** The number of holders of those ticket types with a phone number; -1 content over 70 or empty. */
	private Object sendSms(Map<String, String> p) {
		User u = byLoginId(p);
		Event e = event(p);
		requireStaff(u, e);
		String content = str(p, "content");
		if (content.trim().isEmpty() || content.length() > 70) {
			return -1;
		}
		List<String> ids = List.of(str(p, "ticketIds").split(","));
		int n = 0;
		for (Attendee a : s.attendees) {
			if (a.eventId == e.eventId && ids.contains("" + a.ticketId) && !a.cellphone.isEmpty()) {
				n++;
			}
		}
		Sms sms = new Sms();
		sms.loginId = u.loginId;
		sms.eventId = e.eventId;
		sms.ticketIds = str(p, "ticketIds");
		sms.content = content;
		sms.recipients = n;
		s.smsLog.add(sms);
		return n;
	}

	// ---- messages -----------------------------------------------------------------------------

	private Message last(State.Thread t) {
		return t.messages.get(t.messages.size() - 1);
	}

	private int partner(State.Thread t, int loginId) {
		for (int id : t.participants) {
			if (id != loginId) {
				return id;
			}
		}
		return 0;
	}

	private Map<String, Object> session(State.Thread t, Message m, int senderId, int viewer) {
		User sender = s.user(senderId);
		Event e = s.event(t.eventId);
		String name = sender != null ? sender.viewName : t.type == 0 ? "EventDove" : t.visitorName;
		return map("senderId", senderId, "messageType", t.type, "senderName", name,
				"senderIcon", sender == null ? "" : sender.avatar, "eventTitle", e == null ? "" : e.title,
				"eventIcon", e == null ? "" : e.logoUrl, "webSiteInboxId", t.id, "eventMessageId", m.id,
				"eventId", t.eventId, "checkRead", t.unread.contains(viewer) ? 0 : 1, "inboxTitle", t.title,
				"inboxContent", m.content, "sendTime", m.time);
	}

	/** Flag 0 the inbox, flag 1 the site/event messages (of eventId, or all when it is empty). */
	private Object messages(Map<String, String> p) {
		User u = byLoginId(p);
		boolean site = str(p, "eventMessageFlag").equals("1");
		int eventId = num(p, "eventId", 0);
		List<State.Thread> list = new ArrayList<State.Thread>();
		for (State.Thread t : s.threads) {
			if (t.participants.contains(u.loginId) && !t.deletedFor.contains(u.loginId) && !t.messages.isEmpty()
					&& (!site || (t.type == 2 && (eventId == 0 || t.eventId == eventId)))) {
				list.add(t);
			}
		}
		Collections.sort(list, (a, b) -> last(b).time.compareTo(last(a).time));
		List<Object> out = new ArrayList<Object>();
		for (State.Thread t : page(list, num(p, "startPos", 0), num(p, "count", 20))) {
			Message m = last(t);
			out.add(session(t, m, t.type == 1 ? partner(t, u.loginId) : m.senderId, u.loginId));
		}
		return out;
	}

	private State.Thread chatWith(User u, String receiver) {
		User r = s.userByName(receiver);
		if (r == null) {
			return null;
		}
		for (State.Thread t : s.threads) {
			if (t.type == 1 && t.participants.contains(u.loginId) && t.participants.contains(r.loginId)) {
				return t;
			}
		}
		return null;
	}

	private State.Thread thread(Map<String, String> p, User u, boolean create) {
		State.Thread t;
		if (!str(p, "webSiteInboxId").isEmpty()) {
			t = s.thread(num(p, "webSiteInboxId"));
			if (t == null || !t.participants.contains(u.loginId)) {
				throw new Refused(FAILED, "unknown webSiteInboxId");
			}
			return t;
		}
		t = chatWith(u, str(p, "receiverUserName"));
		User r = s.userByName(str(p, "receiverUserName"));
		if (t == null && create) {
			if (r == null || r == u) {
				throw new Refused(FAILED, "unknown receiverUserName");
			}
			t = new State.Thread();
			int max = 7000;
			for (State.Thread x : s.threads) {
				max = Math.max(max, x.id);
			}
			t.id = max + 1;
			t.type = 1;
			t.title = "";
			t.visitorName = "";
			t.participants.add(u.loginId);
			t.participants.add(r.loginId);
			s.threads.add(t);
		}
		return t;
	}

	/** The thread's messages newest first; fetching marks it read for the user. */
	private Object messageDetail(Map<String, String> p) {
		User u = byLoginId(p);
		State.Thread t = thread(p, u, false);
		List<Object> out = new ArrayList<Object>();
		if (t == null) {
			return out;
		}
		List<Message> ms = new ArrayList<Message>(t.messages);
		Collections.reverse(ms);
		for (Message m : page(ms, num(p, "startPos", 0), num(p, "count", 20))) {
			out.add(session(t, m, m.senderId, u.loginId));
		}
		t.unread.remove(Integer.valueOf(u.loginId));
		return out;
	}

	/** Appends to the thread (or the chat with receiverUserName, made when new). */
	private Object sendMessage(Map<String, String> p) {
		User u = byLoginId(p);
		String content = str(p, "content");
		if (content.trim().isEmpty()) {
			throw new Refused(FAILED, "empty content");
		}
		State.Thread t = thread(p, u, true);
		Message m = new Message();
		int max = 9000;
		for (State.Thread x : s.threads) {
			for (Message y : x.messages) {
				max = Math.max(max, y.id);
			}
		}
		m.id = max + 1;
		m.senderId = u.loginId;
		m.content = content;
		m.time = now("yyyy-MM-dd HH:mm:ss");
		t.messages.add(m);
		for (int id : t.participants) {
			if (id != u.loginId && !t.unread.contains(id)) {
				t.unread.add(id);
			}
			t.deletedFor.remove(Integer.valueOf(id));
		}
		return map("sendTime", m.time);
	}

	/** Hides the thread from the user's inbox until a new message arrives. */
	private Object deleteMessage(Map<String, String> p) {
		User u = byLoginId(p);
		State.Thread t = s.thread(num(p, "webSiteInboxId", 0));
		if (t == null || !t.participants.contains(u.loginId)) {
			throw new Refused(FAILED, "unknown webSiteInboxId");
		}
		if (!t.deletedFor.contains(u.loginId)) {
			t.deletedFor.add(u.loginId);
		}
		return 1;
	}

	/** The event's contact-us mail, newest first, for its owner and staff. */
	private Object eventMsgs(Map<String, String> p) {
		User u = byLoginId(p);
		Event e = event(p);
		requireStaff(u, e);
		List<ContactMessage> list = new ArrayList<ContactMessage>();
		for (ContactMessage c : s.contactMessages) {
			if (c.eventId == e.eventId) {
				list.add(c);
			}
		}
		Collections.sort(list, (a, b) -> b.sendTime.compareTo(a.sendTime));
		List<Object> out = new ArrayList<Object>();
		for (ContactMessage c : page(list, num(p, "start", 0), num(p, "count", 20))) {
			long replied = millis(c.replyTime);
			out.add(map("replyAddress", c.replyAddress, "fromName", c.fromName, "siteMailId", c.siteMailId,
					"subject", c.subject, "replySubContent", String.join("~-~", c.replies), "subContent", c.content,
					"sendTimestamp", map("time", millis(c.sendTime)),
					"replyTimestamp", replied > 0 ? map("time", replied) : null));
		}
		return out;
	}

	/** Appends the reply; answers the number of replies. */
	private Object replyEventMsg(Map<String, String> p) {
		User u = byLoginId(p);
		Event e = event(p);
		requireStaff(u, e);
		String text = str(p, "emailContent");
		if (text.trim().isEmpty()) {
			throw new Refused(FAILED, "empty emailContent");
		}
		for (ContactMessage c : s.contactMessages) {
			if (c.eventId == e.eventId && c.siteMailId.equals(str(p, "siteMailId"))) {
				c.replies.add(text);
				c.replyTime = now("yyyy-MM-dd HH:mm:ss");
				return c.replies.size();
			}
		}
		throw new Refused(FAILED, "unknown siteMailId");
	}

	/** Stores the message (eventId "" is feedback about the app); "1" on success. */
	private Object contactOrganizer(Map<String, String> p) {
		int eventId = num(p, "eventId", 0);
		if (eventId != 0 && s.event(eventId) == null) {
			return "unknown event";
		}
		if (str(p, "emailContent").trim().isEmpty()) {
			return "the message is empty";
		}
		ContactMessage c = new ContactMessage();
		int max = 8000;
		for (ContactMessage x : s.contactMessages) {
			max = Math.max(max, Integer.parseInt(x.siteMailId));
		}
		c.siteMailId = "" + (max + 1);
		c.eventId = eventId;
		c.fromName = str(p, "fromName");
		c.subject = str(p, "emailName");
		c.replyAddress = str(p, "replyAddress");
		c.content = str(p, "emailContent");
		c.sendTime = now("yyyy-MM-dd HH:mm:ss");
		c.replyTime = "";
		s.contactMessages.add(c);
		return "1";
	}

	/** App contacts: the user's seeded contacts, then the users they chat with. */
	private Object contacts(Map<String, String> p) {
		User u = byLoginId(p);
		List<Object> out = new ArrayList<Object>();
		List<String> seen = new ArrayList<String>();
		for (Contact c : u.contacts) {
			out.add(map("contactName", c.contactName, "email", c.email, "cellphone", c.cellphone));
			seen.add(c.email.toLowerCase(Locale.US));
		}
		for (State.Thread t : s.threads) {
			User other = t.type == 1 && t.participants.contains(u.loginId) ? s.user(partner(t, u.loginId)) : null;
			if (other != null && !seen.contains(other.username.toLowerCase(Locale.US))) {
				out.add(map("contactName", other.viewName, "email", other.username, "cellphone", other.cellphone));
				seen.add(other.username.toLowerCase(Locale.US));
			}
		}
		return out;
	}

	// ---- organisers, workers, topic, version --------------------------------------------------

	private Object organizers(Map<String, String> p) {
		User u = byLoginId(p);
		List<Object> out = new ArrayList<Object>();
		for (Organizer o : s.organizers) {
			if (s.subscribed(u.loginId, o.organizerId)) {
				List<Object> evs = new ArrayList<Object>();
				for (Event e : s.events) {
					if (e.organizerId == o.organizerId) {
						int role = s.role(u.loginId, e.eventId);
						evs.add(miniEvent(e, role < 0 ? 2 : role));
					}
				}
				out.add(map("organizerId", o.organizerId, "organizerName", o.name, "organizerDesc", o.desc,
						"logoUrl", o.logoUrl, "domainName", o.domainName, "tabName", o.tabName,
						"customSwitch", o.customSwitch, "webSiteUrl", o.webSiteUrl, "weiBoSwitch", o.weiBoSwitch,
						"miniEvents", evs));
			}
		}
		return out;
	}

	private Object subscribe(Map<String, String> p) {
		User u = byLoginId(p);
		Organizer o = s.organizer(num(p, "organizerId", 0));
		if (o == null) {
			return false;
		}
		if (!s.subscribed(u.loginId, o.organizerId)) {
			s.subscriptions.add(new int[] { u.loginId, o.organizerId });
		}
		return true;
	}

	private Object unsubscribe(Map<String, String> p) {
		User u = byLoginId(p);
		int id = num(p, "organizerId", 0);
		for (int[] sub : s.subscriptions) {
			if (sub[0] == u.loginId && sub[1] == id) {
				s.subscriptions.remove(sub);
				return true;
			}
		}
		throw new Refused(FAILED, "not subscribed to organizer " + id);
	}

	private Object workers(Map<String, String> p) {
		Event e = event(p);
		List<Object> out = new ArrayList<Object>();
		for (Worker w : s.workers) {
			if (w.eventId == e.eventId) {
				out.add(map("localeWorkerId", w.workerId, "localeWorkerName", w.name, "localeWorkerDuty", w.duty,
						"localeWorkerEmail", w.email, "localeWorkerPhone", w.phone, "state", w.state));
			}
		}
		return out;
	}

	private Object topic(Map<String, String> p) {
		User u = byToken(p);
		Event e = event(p);
		requireStaff(u, e);
		e.topic = str(p, "weiboTopic").trim();
		return e.topic;
	}

	private Object version() {
		return map("isforce", s.version.isforce, "status", s.version.status, "versionCode", s.version.versionCode,
				"versionNo", s.version.versionNo, "versionUrl", s.version.versionUrl);
	}

	// ---- images and pages ---------------------------------------------------------------------

	private static byte[] png(BufferedImage img) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] placeholder() {
		if (placeholderPng == null) {
			BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0x3F, 0x8F, 0xD2));
			g.fillRect(0, 0, 96, 96);
			g.dispose();
			placeholderPng = png(img);
		}
		return placeholderPng;
	}

	private Object qrCode(Map<String, String> p) {
		String content = str(p, "qrCodeContent");
		if (content.isEmpty()) {
			return new Reply(400, "text/plain", "qrCodeContent is empty");
		}
		int size = num(p, "size", 240);
		try {
			BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
					Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1));
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			return new Reply("image/png", png(img));
		} catch (Exception e) {
			return new Reply(400, "text/plain", "cannot encode: " + e);
		}
	}

	private static String esc(String t) {
		return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Reply html(String title, String body) {
		return new Reply(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
				+ esc(title) + "</title></head><body>" + body + "</body></html>");
	}

	/** The guests (funType 1) or schedule (funType 0) page of an event. */
	private Object guestsPage(Map<String, String> p) {
		Event e = s.event(num(p, "eventId", 0));
		if (e == null) {
			return html("Not found", "<p>No such event.</p>");
		}
		boolean guests = !str(p, "funType").equals("0");
		StringBuilder b = new StringBuilder("<h1>" + esc(e.title) + "</h1><h2>" + (guests ? "Guests" : "Schedule") + "</h2><ul>");
		for (Line l : guests ? e.guests : e.schedule) {
			b.append("<li>").append(esc(guests ? l.name : l.time)).append(": ").append(esc(l.title)).append("</li>");
		}
		return html(e.title, b.append("</ul>").toString());
	}

	/** An event's web site, by /site/{subdomainName} or by the first label of the Host header. */
	private Object sitePage(String path, HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		String sub = path.startsWith("/site/") ? path.substring(6) : host == null ? "" : host.split("\\.")[0];
		for (Event e : s.events) {
			if (e.subdomainName.equals(sub)) {
				Organizer o = s.organizer(e.organizerId);
				return html(e.title, "<h1>" + esc(e.title) + "</h1><p>" + esc(e.eventTime) + " - " + esc(e.eventEndtime)
						+ "</p><p>" + esc(e.address) + "</p><p>" + esc(o == null ? "" : o.name) + "</p>" + e.summary);
			}
		}
		StringBuilder b = new StringBuilder("<h1>EventDove stand-in</h1><ul>");
		for (Event e : s.events) {
			b.append("<li><a href=\"/site/").append(e.subdomainName).append("\">").append(esc(e.title)).append("</a></li>");
		}
		return html("EventDove", b.append("</ul>").toString());
	}

	// ---- Weibo --------------------------------------------------------------------------------

	private static Reply json(Object o, Gson gson) {
		return new Reply(200, "application/json;charset=UTF-8", gson.toJson(o));
	}

	private Reply weiboError(String path, int code, String error) {
		// This is sent with HTTP 200, unlike Weibo's API, which gives errors a 4xx status, so a
		// call made through the WeiboAPI stub gets this error body in onComplete rather than in
		// onError.
		return json(map("error", error, "error_code", code, "request", path), gson);
	}

	private WeiboUser weiboCaller(Map<String, String> p) {
		return s.weiboUserByToken(str(p, "access_token"));
	}

	private static String weiboTime(String time) {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(millis(time)));
	}

	private Map<String, Object> weiboUser(WeiboUser w, WeiboUser viewer) {
		String pic = base + "/images/weibo_" + w.id + ".png";
		// This has far fewer fields than Weibo's user object, which also has counts such as
		// followers_count and statuses_count, a location and a gender.
		return map("id", w.id, "idstr", "" + w.id, "screen_name", w.screenName, "name", w.screenName,
				"profile_image_url", pic, "avatar_large", pic, "description", "",
				"following", viewer != null && s.follows(viewer.id, w.id),
				"follow_me", viewer != null && s.follows(w.id, viewer.id));
	}

	private Map<String, Object> status(Status st, WeiboUser viewer) {
		int reposts = 0, comments = 0;
		for (Status x : s.weibo.statuses) {
			reposts += x.retweetedId == st.id ? 1 : 0;
		}
		for (Comment c : s.weibo.comments) {
			comments += c.statusId == st.id ? 1 : 0;
		}
		// Weibo's status object also has fields such as favorited, truncated and the picture URLs,
		// which are absent here.
		Map<String, Object> m = map("id", st.id, "idstr", "" + st.id, "mid", "" + st.id,
				"created_at", weiboTime(st.created), "text", st.text, "source", st.source,
				"user", weiboUser(s.weiboUser(st.userId), viewer), "reposts_count", reposts, "comments_count", comments);
		if (st.retweetedId != 0) {
			Status orig = status(st.retweetedId);
			if (orig != null) {
				m.put("retweeted_status", status(orig, viewer));
			}
		}
		return m;
	}

	private Status status(long id) {
		for (Status x : s.weibo.statuses) {
			if (x.id == id) {
				return x;
			}
		}
		return null;
	}

	private long nextStatusId() {
		long max = 3500000000L;
		for (Status x : s.weibo.statuses) {
			max = Math.max(max, x.id);
		}
		for (Comment c : s.weibo.comments) {
			max = Math.max(max, c.id);
		}
		return max + 1;
	}

	/** Mutual follows of uid, a page of count. */
	private Object weiboFriends(Map<String, String> p) {
		WeiboUser me = weiboCaller(p);
		if (me == null) {
			return weiboError("/2/friendships/friends/bilateral.json", 21332, "invalid_access_token");
		}
		// Without uid this falls back to the caller; Weibo's API requires uid for this call.
		long uid = str(p, "uid").isEmpty() ? me.id : Long.parseLong(str(p, "uid"));
		List<WeiboUser> friends = new ArrayList<WeiboUser>();
		for (WeiboUser w : s.weibo.users) {
			if (w.id != uid && s.follows(uid, w.id) && s.follows(w.id, uid)) {
				friends.add(w);
			}
		}
		int count = num(p, "count", 50), pageNo = Math.max(1, num(p, "page", 1));
		List<Object> users = new ArrayList<Object>();
		for (WeiboUser w : page(friends, (pageNo - 1) * count, count)) {
			users.add(weiboUser(w, me));
		}
		return json(map("users", users, "next_cursor", 0, "previous_cursor", 0, "total_number", friends.size()), gson);
	}

	private Object weiboShow(Map<String, String> p) {
		if (weiboCaller(p) == null) {
			return weiboError("/2/friendships/show.json", 21332, "invalid_access_token");
		}
		WeiboUser a = null, b = null;
		try {
			// Only numeric ids are read; Weibo's friendships/show also accepts source_screen_name
			// and target_screen_name.
			a = s.weiboUser(Long.parseLong(str(p, "source_id")));
			b = s.weiboUser(Long.parseLong(str(p, "target_id")));
		} catch (NumberFormatException e) {
			// answered below as an unknown user
		}
		if (a == null || b == null) {
			return weiboError("/2/friendships/show.json", 20003, "User does not exists");
		}
		return json(map("source", map("id", a.id, "screen_name", a.screenName, "following", s.follows(a.id, b.id),
				"followed_by", s.follows(b.id, a.id)), "target", map("id", b.id, "screen_name", b.screenName,
				"following", s.follows(b.id, a.id), "followed_by", s.follows(a.id, b.id))), gson);
	}

	private Object weiboPost(Map<String, String> p, String path, String textKey, long retweetOf) {
		WeiboUser me = weiboCaller(p);
		if (me == null) {
			return weiboError(path, 21332, "invalid_access_token");
		}
		// No length or repeat check is made: Weibo refuses a text over 140 characters and the same
		// text posted again, and both are accepted here.
		String text = str(p, textKey);
		if (text.trim().isEmpty() && retweetOf == 0) {
			return weiboError(path, 10016, "miss required parameter (" + textKey + ")");
		}
		Status st = new Status();
		st.id = nextStatusId();
		st.userId = me.id;
		st.text = text.trim().isEmpty() ? "Repost" : text;
		st.created = now("yyyy-MM-dd HH:mm:ss");
		st.source = "EventDove";
		st.retweetedId = retweetOf;
		s.weibo.statuses.add(st);
		return json(status(st, me), gson);
	}

	private Object weiboUpdate(Map<String, String> p) {
		return weiboPost(p, "/2/statuses/update.json", "status", 0);
	}

	private Object weiboRepost(Map<String, String> p) {
		Status orig = str(p, "id").matches("\\d+") ? status(Long.parseLong(str(p, "id"))) : null;
		if (orig == null) {
			return weiboError("/2/statuses/repost.json", 20101, "target weibo does not exist");
		}
		// A repost of a repost names that repost as its retweeted_status, which nests further,
		// unlike Weibo, whose retweeted_status is the first original.
		return weiboPost(p, "/2/statuses/repost.json", "status", orig.id);
	}

	private Object weiboComment(Map<String, String> p) {
		WeiboUser me = weiboCaller(p);
		if (me == null) {
			return weiboError("/2/comments/create.json", 21332, "invalid_access_token");
		}
		Status orig = str(p, "id").matches("\\d+") ? status(Long.parseLong(str(p, "id"))) : null;
		if (orig == null) {
			return weiboError("/2/comments/create.json", 20101, "target weibo does not exist");
		}
		if (str(p, "comment").trim().isEmpty()) {
			return weiboError("/2/comments/create.json", 10016, "miss required parameter (comment)");
		}
		Comment c = new Comment();
		c.id = nextStatusId();
		c.statusId = orig.id;
		c.userId = me.id;
		c.text = str(p, "comment");
		c.created = now("yyyy-MM-dd HH:mm:ss");
		s.weibo.comments.add(c);
		return json(map("id", c.id, "idstr", "" + c.id, "created_at", weiboTime(c.created), "text", c.text,
				"user", weiboUser(me, me), "status", status(orig, me)), gson);
	}

	/** Statuses whose text holds q (its '#' marks aside), newest first. */
	private Object weiboTopics(Map<String, String> p) {
		// No access_token is needed for this search, unlike Weibo's API, which refuses a call
		// without a valid token.
		String q = str(p, "q").replace("#", "").trim().toLowerCase(Locale.US);
		List<Status> found = new ArrayList<Status>();
		for (Status st : s.weibo.statuses) {
			if (!q.isEmpty() && st.text.toLowerCase(Locale.US).contains(q)) {
				found.add(st);
			}
		}
		Collections.sort(found, (a, b) -> b.created.compareTo(a.created));
		int count = num(p, "count", 10), pageNo = Math.max(1, num(p, "page", 1));
		List<Object> out = new ArrayList<Object>();
		for (Status st : page(found, (pageNo - 1) * count, count)) {
			out.add(status(st, weiboCaller(p)));
		}
		return json(map("statuses", out, "total_number", found.size()), gson);
	}

	// ---- LinkedIn -----------------------------------------------------------------------------

	/** The oauth_* values of the OAuth Authorization header (signpost sends them there). */
	private static Map<String, String> oauth(HttpExchange ex) {
		Map<String, String> m = new HashMap<String, String>();
		String h = ex.getRequestHeaders().getFirst("Authorization");
		if (h != null) {
			Matcher mt = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(h);
			while (mt.find()) {
				m.put(mt.group(1), URLDecoder.decode(mt.group(2), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	private static Reply form(int status, String body) {
		return new Reply(status, "application/x-www-form-urlencoded", body);
	}

	private Object liRequestToken(HttpExchange ex) {
		// No OAuth signature, consumer key, nonce or timestamp is checked, here or in the other
		// LinkedIn calls, unlike LinkedIn, which refuses a request that fails verification; the
		// answer also lacks LinkedIn's xoauth_request_auth_url.
		OAuthToken t = new OAuthToken();
		t.token = "rt-" + (seq++);
		t.secret = "rts-" + t.token;
		t.callback = oauth(ex).getOrDefault("oauth_callback", "oob");
		s.linkedin.requestTokens.add(t);
		return form(200, "oauth_token=" + t.token + "&oauth_token_secret=" + t.secret
				+ "&oauth_callback_confirmed=true&oauth_expires_in=599");
	}

	private OAuthToken requestToken(String token) {
		for (OAuthToken t : s.linkedin.requestTokens) {
			if (t.token.equals(token)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * The member (query parameter member, else the seed's default member) grants access at once:
	 * a redirect to the callback with oauth_token and oauth_verifier, or a page showing the
	 * verifier for "oob".
	 */
	private Object liAuthorize(Map<String, String> p) {
		OAuthToken t = requestToken(str(p, "oauth_token"));
		Member m = s.member(p.containsKey("member") ? str(p, "member") : s.linkedin.defaultMember);
		if (t == null || m == null) {
			return html("LinkedIn", "<p>Unknown request token or member.</p>");
		}
		t.verifier = "v-" + (seq++);
		t.memberId = m.id;
		if (t.callback.equals("oob")) {
			return html("LinkedIn", "<p>Verifier: <b id=\"verifier\">" + t.verifier + "</b></p>");
		}
		Reply r = html("LinkedIn", "<p>Redirecting</p>");
		r.status = 302;
		r.location = t.callback + (t.callback.contains("?") ? "&" : "?") + "oauth_token=" + t.token
				+ "&oauth_verifier=" + t.verifier;
		return r;
	}

	private Object liAccessToken(HttpExchange ex) {
		Map<String, String> o = oauth(ex);
		OAuthToken t = requestToken(o.getOrDefault("oauth_token", ""));
		if (t == null || t.verifier == null || !t.verifier.equals(o.get("oauth_verifier"))) {
			return form(401, "oauth_problem=permission_unknown");
		}
		s.linkedin.requestTokens.remove(t);
		Member m = s.member(t.memberId);
		return form(200, "oauth_token=" + m.accessToken + "&oauth_token_secret=" + m.tokenSecret
				+ "&oauth_expires_in=5183999&oauth_authorization_expires_in=5183999");
	}

	private static Reply liError(int status, String message) {
		return new Reply(status, "text/xml;charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
				+ "<error>\n  <status>" + status + "</status>\n  <timestamp>" + System.currentTimeMillis()
				+ "</timestamp>\n  <request-id>STANDIN</request-id>\n  <error-code>0</error-code>\n  <message>"
				+ esc(message) + "</message>\n</error>\n");
	}

	private String authHeader(Member m) {
		return "name:" + m.id + "-auth";
	}

	private String person(Member m) {
		String[] dob = m.dateOfBirth.split("-");
		return "<person>\n  <id>" + esc(m.id) + "</id>\n  <first-name>" + esc(m.firstName) + "</first-name>\n  <last-name>"
				+ esc(m.lastName) + "</last-name>\n  <headline>" + esc(m.headline) + "</headline>\n  <location>\n    <name>"
				+ esc(m.location) + "</name>\n    <country>\n      <code>" + m.country + "</code>\n    </country>\n  </location>\n"
				+ "  <industry>" + esc(m.industry) + "</industry>\n  <picture-url>" + base + "/images/linkedin_" + m.id
				+ ".png</picture-url>\n  <date-of-birth>\n    <year>" + dob[0] + "</year>\n    <month>"
				+ Integer.parseInt(dob[1]) + "</month>\n    <day>" + Integer.parseInt(dob[2]) + "</day>\n  </date-of-birth>\n"
				+ "  <main-address>" + esc(m.mainAddress) + "</main-address>\n  <api-standard-profile-request>\n    <url>"
				+ base + "/v1/people/id=" + esc(m.id) + "</url>\n    <headers total=\"1\">\n      <http-header>\n"
				+ "        <name>x-li-auth-token</name>\n        <value>" + esc(authHeader(m)) + "</value>\n"
				+ "      </http-header>\n    </headers>\n  </api-standard-profile-request>\n  <site-standard-profile-request>\n"
				+ "    <url>" + base + "/profile/view?id=" + esc(m.id) + "</url>\n  </site-standard-profile-request>\n</person>\n";
	}

	private static Reply xml(int status, String body) {
		return new Reply(status, "text/xml;charset=UTF-8",
				"<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" + body);
	}

	/**
	 * v1 REST as linkedin-j calls it: people/~ and people/id=X (with any :(fields) selector; all
	 * known fields are sent), people/~/connections (start, count) and POST people/~/mailbox
	 * (messages and invitations, 201).
	 */
	private Object linkedIn(String path, Map<String, String> q, HttpExchange ex) {
		Member me = s.memberByToken(oauth(ex).getOrDefault("oauth_token", ""));
		if (me == null) {
			return liError(401, "[unauthorized]. The token used in the OAuth request is not valid.");
		}
		String rest = path.substring("/v1/people/".length());
		String target = rest.split("[:/]")[0];
		String sub = rest.length() > target.length() && rest.charAt(target.length()) == '/' ? rest.substring(target.length() + 1).split(":")[0] : "";
		Member who = target.equals("~") ? me : target.startsWith("id=") ? s.member(target.substring(3)) : null;
		if (who == null) {
			return liError(404, "Could not find person based on: " + target);
		}
		if (sub.isEmpty()) {
			return xml(200, person(who));
		}
		if (sub.equals("connections")) {
			List<String> ids = page(who.connections, num(q, "start", 0), num(q, "count", 500));
			StringBuilder b = new StringBuilder("<connections total=\"" + who.connections.size() + "\" start=\""
					+ num(q, "start", 0) + "\" count=\"" + ids.size() + "\">\n");
			for (String id : ids) {
				Member c = s.member(id);
				if (c != null) {
					b.append(person(c));
				}
			}
			return xml(200, b.append("</connections>\n").toString());
		}
		if (sub.equals("mailbox") && ex.getRequestMethod().equals("POST")) {
			return mailbox(me, str(q, "@body"));
		}
		return liError(404, "no such resource on the stand-in: " + path);
	}

	private static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? Pattern.compile("&#(\\d+);").matcher(m.group(1)).replaceAll(r -> Matcher.quoteReplacement(
				new String(Character.toChars(Integer.parseInt(r.group(1)))))).replace("&lt;", "<").replace("&gt;", ">")
				.replace("&amp;", "&") : "";
	}

	private Object mailbox(Member me, String body) {
		MailboxItem item = new MailboxItem();
		item.fromMemberId = me.id;
		item.subject = tag(body, "subject");
		item.body = tag(body, "body");
		item.invitation = body.contains("invitation-request");
		String auth = tag(body, "authorization");
		item.authorization = tag(auth, "name") + ":" + tag(auth, "value");
		Matcher m = Pattern.compile("path=\"/people/([^\"]*)\"").matcher(body);
		while (m.find()) {
			String r = m.group(1);
			Member to = r.startsWith("id=") ? s.member(r.substring(3)) : r.startsWith("email=") ? null : s.member(r);
			if (to == null && !r.startsWith("email=")) {
				return liError(404, "Could not find person based on: " + r);
			}
			if (item.invitation && to != null && !authHeader(to).equals(item.authorization)) {
				return liError(403, "Invalid authorization for invitation to " + to.id);
			}
			item.recipients.add(r);
		}
		if (item.recipients.isEmpty()) {
			return liError(400, "No recipients");
		}
		s.linkedin.mailbox.add(item);
		return new Reply(201, "text/xml", "");
	}
}
