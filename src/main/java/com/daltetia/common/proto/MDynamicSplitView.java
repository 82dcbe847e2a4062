/*
 * Holds three strings, key, start and end, as a Wire message at tags 1 to 3. The Builder lists its
 * fields alphabetically, but the copy constructor, the three-argument constructor, equals and
 * hashCode all follow tag order. Builder.build routes through the private constructor into the
 * public one.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MDynamicSplitView extends Message {
    public static final String DEFAULT_END = "";
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_START = "";
    private static final long serialVersionUID = 1L;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String key;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String start;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String end;

    public static final class Builder extends Message.Builder<MDynamicSplitView> {
        private static final long serialVersionUID = 1;
        public String end;
        public String key;
        public String start;

        public Builder() {
        }

        /**
         * Copies key, start and end from message. A null message leaves all three null.
         */
        public Builder(MDynamicSplitView message) {
            super(message);
            if (message != null) {
                this.key = message.key;
                this.start = message.start;
                this.end = message.end;
            }
        }

        public MDynamicSplitView build() {
            return new MDynamicSplitView(this);
        }
    }

    public MDynamicSplitView(String key, String start, String end) {
        // Null arguments keep each field at its default null.
        this.key = key == null ? this.key : key;
        this.start = start == null ? this.start : start;
        this.end = end == null ? this.end : end;
    }

    public MDynamicSplitView() {
    }

    private MDynamicSplitView(Builder builder) {
        this(builder.key, builder.start, builder.end);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MDynamicSplitView)) {
            return false;
        }
        MDynamicSplitView o = (MDynamicSplitView) other;
        // Each field is compared through the inherited equals helper, and all three must match.
        return equals(this.key, o.key) && equals(this.start, o.start) && equals(this.end, o.end);
    }

    public int hashCode() {
        // A computed value of 0 is not distinguishable from an empty cache, so it is recomputed
        // each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = this.key != null ? this.key.hashCode() : 0;
        result = (result * 37) + (this.start != null ? this.start.hashCode() : 0);
        // Null strings contribute 0. For key "k" (107) with start and end null, the result goes
        // 107*37 = 3959, then 3959*37 = 146483.
        result = (result * 37) + (this.end != null ? this.end.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
