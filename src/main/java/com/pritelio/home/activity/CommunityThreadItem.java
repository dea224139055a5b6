/*
 * Pairs a thread's raw JSON with the top flag the adapter checks.
 */
package com.pritelio.home.activity;

import org.json.JSONObject;

public class CommunityThreadItem {
	public boolean top;
	public JSONObject data;
	
	protected CommunityThreadItem() {
		
	}
}
