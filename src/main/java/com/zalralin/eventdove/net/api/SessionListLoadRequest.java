package com.zalralin.eventdove.net.api;

import com.zalralin.eventdove.api.UnreadSessionRequest;

/**
 * The site-message list load: the same request as {@link UnreadSessionRequest}, under the name the
 * site-message screen uses.
 */
public class SessionListLoadRequest extends UnreadSessionRequest {

	public SessionListLoadRequest(String serverUrl, int startPos, int count, int eventMessageFlag, String eventId) {
		super(serverUrl, startPos, count, eventMessageFlag, eventId);
	}
}
