/*
 * Wire message with a single string field, set through the one-argument constructor or through
 * Builder, whose build uses that constructor and then setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Result of a write call: msg under tag 1 (a text, or the url of an uploaded file).
 */
public final class MRet extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Default for an absent msg; the field itself starts as null.
     */
    public static final String DEFAULT_MSG = "";
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String msg;

    public static final class Builder extends Message.Builder<MRet> {
        private static final long serialVersionUID = 1;
        public String msg;

        public Builder() {
        }

        public Builder(MRet message) {
            super(message);
            if (message != null) {
                this.msg = message.msg;
            }
        }

        public MRet build() {
            return new MRet(this);
        }
    }

    public MRet() {
    }

    public MRet(String msg) {
        this.msg = msg;
    }

    private MRet(Builder builder) {
        this(builder.msg);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof MRet && equals(this.msg, ((MRet) other).msg));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null msg hashes to 0, which the cache reads as not yet computed, so that case is
            // worked out again on each call; "a" gives 97.
            result = this.msg != null ? this.msg.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }
}
