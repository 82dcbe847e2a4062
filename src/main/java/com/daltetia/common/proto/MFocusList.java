/*
 * Wire message with one repeated string field, starting as immutableCopyOf(null) and replaced by
 * immutableCopyOf of the list passed to the constructor or held by Builder. Builder.build goes
 * through that constructor and then setBuilder; equality and hash look only at the list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * The adverts of the splash: a repeated list of picture urls under tag 1.
 */
public final class MFocusList extends Message {
    private static final long serialVersionUID = 1;
    public static final List<String> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(label = Label.REPEATED, type = Datatype.STRING, tag = 1)
    public List<String> list = immutableCopyOf(null);

    public static final class Builder extends Message.Builder<MFocusList> {
        private static final long serialVersionUID = 1;
        public List<String> list;

        public Builder() {
        }

        public Builder(MFocusList message) {
            super(message);
            if (message != null) {
                // A null message leaves the builder's list null, which the constructor then passes
                // to immutableCopyOf.
                this.list = copyOf(message.list);
            }
        }

        public MFocusList build() {
            return new MFocusList(this);
        }
    }

    public MFocusList() {
    }

    public MFocusList(List<String> list) {
        this.list = immutableCopyOf(list);
    }

    private MFocusList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof MFocusList && equals(this.list, ((MFocusList) other).list));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Null hashes to 1, as an empty List does; the value is cached, 0 meaning not yet
        // computed.
        result = this.list != null ? this.list.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
