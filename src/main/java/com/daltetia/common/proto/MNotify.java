/*
 * Wire message holding four string fields for one notification, filled by the four-argument
 * constructor or by Builder, whose build calls that constructor and then setBuilder.
 * Builder(MNotify) takes over the four fields, so an existing message can be edited into a new
 * one. equals needs all four fields to match and hashCode mixes all four.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One message to the user: id, title, content and time (all string, tags 1 to 4).
 */
public final class MNotify extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Defaults for absent fields; the instance fields start as null, not as these.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_TIME = "";
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String title;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String content;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String time;

    public static final class Builder extends Message.Builder<MNotify> {
        private static final long serialVersionUID = 1;
        public String id;
        public String title;
        public String content;
        public String time;

        public Builder() {
        }

        public Builder(MNotify message) {
            super(message);
            // With a null message the builder starts with every field null.
            if (message != null) {
                this.id = message.id;
                this.title = message.title;
                this.content = message.content;
                this.time = message.time;
            }
        }

        public MNotify build() {
            return new MNotify(this);
        }
    }

    public MNotify() {
    }

    public MNotify(String id, String title, String content, String time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    private MNotify(Builder builder) {
        this(builder.id, builder.title, builder.content, builder.time);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MNotify)) {
            return false;
        }
        MNotify o = (MNotify) other;
        return equals(this.id, o.id) && equals(this.title, o.title) && equals(this.content, o.content)
                && equals(this.time, o.time);
    }

    public int hashCode() {
        int result = this.hashCode;
        // Each field folds in as result * 37 + its hash, null counting as 0: id "a" with the rest
        // null gives 97, 3589, 132793, then 4913341, which is cached; a real hash of 0 is worked
        // out again on every call.
        if (result == 0) {
            result = this.id != null ? this.id.hashCode() : 0;
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            result = result * 37 + (this.time != null ? this.time.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
