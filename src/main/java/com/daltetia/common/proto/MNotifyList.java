/*
 * Wire message wrapping a repeated list of MNotify. The field starts as immutableCopyOf(null), and
 * the constructor, also used by Builder.build, replaces it with immutableCopyOf of the list it is
 * given. Builder(MNotifyList) starts its list from copyOf of the message's list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Wrapper holding a repeated list of MNotify under tag 1.
 */
public final class MNotifyList extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Default for the repeated field when the message carries none.
     */
    public static final List<MNotify> DEFAULT_NOTIFY = immutableCopyOf(null);
    @ProtoField(label = Label.REPEATED, messageType = MNotify.class, tag = 1)
    public List<MNotify> notify = immutableCopyOf(null);

    public static final class Builder extends Message.Builder<MNotifyList> {
        private static final long serialVersionUID = 1;
        public List<MNotify> notify;

        public Builder() {
        }

        public Builder(MNotifyList message) {
            super(message);
            if (message != null) {
                this.notify = copyOf(message.notify);
            }
        }

        public MNotifyList build() {
            return new MNotifyList(this);
        }
    }

    public MNotifyList() {
    }

    public MNotifyList(List<MNotify> notify) {
        this.notify = immutableCopyOf(notify);
    }

    private MNotifyList(Builder builder) {
        this(builder.notify);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof MNotifyList && equals(this.notify, ((MNotifyList) other).notify));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Null hashes to 1, like an empty list, so the two collide; the cached value uses 0 for
        // not yet computed.
        result = this.notify != null ? this.notify.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
