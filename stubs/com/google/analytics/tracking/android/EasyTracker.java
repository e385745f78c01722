package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's tracker (not served; see README). There is one tracker; it
 * keeps the hits it is sent, with the fields set on it, and logs them instead of sending them.
 * getInstance does not touch the context, so an activity made with new may ask for it.
 */
public class EasyTracker {
	private static EasyTracker instance;
	private final Map<String, String> fields = new HashMap<String, String>();
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		set(Fields.SCREEN_NAME, activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
	}

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		hits.add(hit);
		System.out.println("Analytics hit: " + hit);
	}
}
