package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.User;

import java.util.ArrayList;

/**
 * Gson TypeToken subclass giving the ArrayList<User> type that UsersTask parses into.
 */
class UsersTypeToken extends TypeToken<ArrayList<User>> {
	final UsersTask outer;
	UsersTypeToken(final UsersTask task){
		this.outer = task;
	}
}
