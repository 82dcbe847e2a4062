package com.daltetia.smartcall.views;

import com.google.gson.Gson;

/**
 * A pass-through push message; msg_android is the text the notification shows.
 */
public class Push {
    private String msg_android;

    /** Parses the push JSON; null for empty input, throws on malformed JSON. */
    public Push getData(String json) {
        return new Gson().fromJson(json, Push.class);
    }

    public String getMsg_android() {
        return msg_android;
    }
}
