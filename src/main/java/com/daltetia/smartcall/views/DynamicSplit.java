package com.daltetia.smartcall.views;

/**
 * One word of a dynamic script line and its time span in seconds ("0.5", "1.2"); sent and read back as JSON.
 */
public class DynamicSplit {
    private String key;
    private String start;
    private String end;

    public DynamicSplit(String key, String start, String end) {
        this.key = key;
        this.start = start;
        this.end = end;
    }

    public String getKey() {
        return key;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
