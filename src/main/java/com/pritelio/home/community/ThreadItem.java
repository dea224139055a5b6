package com.pritelio.home.community;

import org.json.JSONObject;

/**
 * The Class ThreadItem.
 */
public class ThreadItem {

    /** The is top. */
    public boolean isTop;

    /** The thread. */
    public JSONObject thread;

    protected ThreadItem() {}
}
