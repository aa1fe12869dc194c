package standin.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data held by the app's own server, by Weibo and by LinkedIn: everything the
 * stand-in server answers from, loaded from seed.json and changed in memory by the app's calls.
 * Plain fields, read by tests through the getters.
 */
public class State {

	public static class Binding {
		public String weiboType, uid, token, tokenSecret, name, nick, profileImageUrl, expireIn;
	}

	public static class Contact {
		public String contactName, email, cellphone;
	}

	public static class User {
		public int loginId;
		public String username, password, token, state;
		public boolean eventdoveUser;
		public String firstName, lastName, viewName, cellphone, company, title, groupBrief, locale, avatar;
		public List<Binding> bindings = new ArrayList<Binding>();
		public List<Contact> contacts = new ArrayList<Contact>();

		public Binding binding(String type) {
			for (Binding b : bindings) {
				if (b.weiboType.equals(type)) {
					return b;
				}
			}
			return null;
		}
	}

	public static class Organizer {
		public int organizerId;
		public String name, desc, logoUrl, domainName, tabName, webSiteUrl, customSwitch, weiBoSwitch;
	}

	public static class Line {
		public String name, title, time;
	}

	public static class Event {
		public int eventId, organizerId, ownerLoginId, pubStatus, attendeeStatus;
		public String title, eventTime, eventEndtime, address, lat, lng, summary, brief, logoUrl, bannerUrl, advertIcon;
		public String subdomainName, priceSign, topic;
		public List<Line> guests = new ArrayList<Line>();
		public List<Line> schedule = new ArrayList<Line>();
	}

	public static class Field {
		public String formFieldId, fieldName, showName, showValue, validateRegexp;
		public int type, required, maxLength, sort;
	}

	public static class Ticket {
		public int ticketId, eventId, status, totalCount, needAudit, memberTicket;
		public double price, fee;
		public String name, startSalesTime, endTime, description, form;
	}

	public static class Attendee {
		public int attendeeId, eventId, ticketId, loginId, checkin;
		public String orderNum, firstName, lastName, email, cellphone, address, company, jobTitle;
		public String barcode, refBarcode, tempPassword, buyTime;
	}

	public static class Order {
		public String orderNum, buyerEmail, status;
		public int eventId, ticketId, attendeeId;
		public double price;
		public Map<String, String> answers = new LinkedHashMap<String, String>();
	}

	public static class CheckinLog {
		public int eventId, attendeeId, status;
		public String barcode, time;
	}

	public static class Worker {
		public String workerId, name, duty, email, phone, state;
		public int eventId;
	}

	public static class Message {
		public int id, senderId;
		public String content, time;
	}

	public static class Thread {
		public int id, type, eventId;
		public String title, visitorName;
		public List<Integer> participants = new ArrayList<Integer>();
		public List<Integer> unread = new ArrayList<Integer>();
		public List<Integer> deletedFor = new ArrayList<Integer>();
		public List<Message> messages = new ArrayList<Message>();
	}

	public static class ContactMessage {
		public String siteMailId, fromName, subject, replyAddress, content, sendTime, replyTime;
		public int eventId;
		public List<String> replies = new ArrayList<String>();
	}

	public static class Sms {
		public int loginId, eventId, recipients;
		public String ticketIds, content;
	}

	public static class Version {
		public int versionCode, isforce, status;
		public String versionNo, versionUrl;
	}

	public static class WeiboUser {
		public long id;
		public String screenName, token;
	}

	public static class Status {
		public long id, userId, retweetedId;
		public String text, created, source;
	}

	public static class Comment {
		public long id, statusId, userId;
		public String text, created;
	}

	public static class Weibo {
		public List<WeiboUser> users = new ArrayList<WeiboUser>();
		public List<long[]> follows = new ArrayList<long[]>();
		public List<Status> statuses = new ArrayList<Status>();
		public List<Comment> comments = new ArrayList<Comment>();
	}

	public static class Member {
		public String id, firstName, lastName, headline, industry, location, country, mainAddress, dateOfBirth;
		public String accessToken, tokenSecret;
		public List<String> connections = new ArrayList<String>();
	}

	/** A request token of LinkedIn's OAuth 1.0a dance, from request token to access token. */
	public static class OAuthToken {
		public String token, secret, callback, verifier, memberId;
	}

	/** A LinkedIn mailbox item: a message or an invitation sent through linkedin-j. */
	public static class MailboxItem {
		public String fromMemberId, subject, body, authorization;
		public boolean invitation;
		public List<String> recipients = new ArrayList<String>();
	}

	public static class LinkedIn {
		public String defaultMember;
		public List<Member> members = new ArrayList<Member>();
		public List<OAuthToken> requestTokens = new ArrayList<OAuthToken>();
		public List<MailboxItem> mailbox = new ArrayList<MailboxItem>();
	}

	public Version version;
	public List<User> users = new ArrayList<User>();
	public List<Organizer> organizers = new ArrayList<Organizer>();
	public List<int[]> subscriptions = new ArrayList<int[]>();
	public List<Event> events = new ArrayList<Event>();
	public List<int[]> roles = new ArrayList<int[]>();
	public Map<String, List<Field>> forms = new LinkedHashMap<String, List<Field>>();
	public List<Ticket> tickets = new ArrayList<Ticket>();
	public List<Attendee> attendees = new ArrayList<Attendee>();
	public List<Order> orders = new ArrayList<Order>();
	public List<CheckinLog> checkinLog = new ArrayList<CheckinLog>();
	public List<Worker> workers = new ArrayList<Worker>();
	public List<Thread> threads = new ArrayList<Thread>();
	public List<ContactMessage> contactMessages = new ArrayList<ContactMessage>();
	public List<Sms> smsLog = new ArrayList<Sms>();
	public Weibo weibo = new Weibo();
	public LinkedIn linkedin = new LinkedIn();

	/** Reads seed.json beside this class from the class path. */
	static State load() {
		// A missing resource gives a null stream, so the reader constructor fails and the catch
		// reports it as the missing-seed error.
		try (Reader in = new InputStreamReader(State.class.getClassLoader().getResourceAsStream(
				"standin/server/seed.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(in, State.class);
		} catch (Exception e) {
			throw new IllegalStateException("standin/server/seed.json not on the class path", e);
		}
	}

	public List<User> getUsers() {
		return users;
	}

	public List<Event> getEvents() {
		return events;
	}

	public List<Ticket> getTickets() {
		return tickets;
	}

	public List<Attendee> getAttendees() {
		return attendees;
	}

	public List<Order> getOrders() {
		return orders;
	}

	public List<CheckinLog> getCheckinLog() {
		return checkinLog;
	}

	public List<Thread> getThreads() {
		return threads;
	}

	public List<ContactMessage> getContactMessages() {
		return contactMessages;
	}

	public List<int[]> getSubscriptions() {
		return subscriptions;
	}

	public List<Sms> getSmsLog() {
		return smsLog;
	}

	public Weibo getWeibo() {
		return weibo;
	}

	public LinkedIn getLinkedIn() {
		return linkedin;
	}

	public User user(int loginId) {
		for (User u : users) {
			if (u.loginId == loginId) {
				return u;
			}
		}
		return null;
	}

	public User userByName(String username) {
		for (User u : users) {
			if (u.username.equalsIgnoreCase(username)) {
				return u;
			}
		}
		return null;
	}

	public User userByToken(String token) {
		for (User u : users) {
			if (u.token != null && u.token.equals(token)) {
				return u;
			}
		}
		return null;
	}

	public User userByBinding(String type, String uid) {
		for (User u : users) {
			Binding b = u.binding(type);
			if (b != null && b.uid.equals(uid)) {
				return u;
			}
		}
		return null;
	}

	public Event event(int eventId) {
		for (Event e : events) {
			if (e.eventId == eventId) {
				return e;
			}
		}
		return null;
	}

	public Organizer organizer(int organizerId) {
		for (Organizer o : organizers) {
			if (o.organizerId == organizerId) {
				return o;
			}
		}
		return null;
	}

	public Ticket ticket(int ticketId) {
		for (Ticket t : tickets) {
			if (t.ticketId == ticketId) {
				return t;
			}
		}
		return null;
	}

	public Order order(String orderNum) {
		for (Order o : orders) {
			if (o.orderNum.equals(orderNum)) {
				return o;
			}
		}
		return null;
	}

	public Attendee attendee(int attendeeId) {
		for (Attendee a : attendees) {
			if (a.attendeeId == attendeeId) {
				return a;
			}
		}
		return null;
	}

	public Thread thread(int id) {
		for (Thread t : threads) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	public WeiboUser weiboUser(long id) {
		for (WeiboUser w : weibo.users) {
			if (w.id == id) {
				return w;
			}
		}
		return null;
	}

	public WeiboUser weiboUserByToken(String token) {
		for (WeiboUser w : weibo.users) {
			if (w.token.equals(token)) {
				return w;
			}
		}
		return null;
	}

	public boolean follows(long from, long to) {
		for (long[] f : weibo.follows) {
			if (f[0] == from && f[1] == to) {
				return true;
			}
		}
		return false;
	}

	public Member member(String id) {
		for (Member m : linkedin.members) {
			if (m.id.equals(id)) {
				return m;
			}
		}
		return null;
	}

	public Member memberByToken(String token) {
		for (Member m : linkedin.members) {
			if (m.accessToken.equals(token)) {
				return m;
			}
		}
		return null;
	}

	/** The user's role in the event as the app reads it: 0 organiser or staff, 1 ticket holder, -1 none. */
	public int role(int loginId, int eventId) {
		for (int[] r : roles) {
			if (r[0] == loginId && r[1] == eventId) {
				return r[2];
			}
		}
		for (Attendee a : attendees) {
			if (a.loginId == loginId && a.eventId == eventId) {
				return 1;
			}
		}
		return -1;
	}

	public boolean subscribed(int loginId, int organizerId) {
		for (int[] s : subscriptions) {
			if (s[0] == loginId && s[1] == organizerId) {
				return true;
			}
		}
		return false;
	}
}
