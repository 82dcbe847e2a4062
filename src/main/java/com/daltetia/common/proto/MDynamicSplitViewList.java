/*
 * Wraps a single repeated list of MDynamicSplitView at tag 1 as a Wire message. Builder and the
 * private constructor pass the list to the one-argument constructor. Equality and hashing depend
 * only on that list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MDynamicSplitViewList extends Message {
    private static final long serialVersionUID = 1;
    public static final List<MDynamicSplitView> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(label = Label.REPEATED, messageType = MDynamicSplitView.class, tag = 1)
    public List<MDynamicSplitView> list = immutableCopyOf(null);

    public static final class Builder extends Message.Builder<MDynamicSplitViewList> {
        private static final long serialVersionUID = 1;
        public List<MDynamicSplitView> list;

        public Builder() {
        }

        public Builder(MDynamicSplitViewList message) {
            super(message);
            if (message != null) {
                this.list = copyOf(message.list);
            }
        }

        public MDynamicSplitViewList build() {
            return new MDynamicSplitViewList(this);
        }
    }

    public MDynamicSplitViewList() {
    }

    public MDynamicSplitViewList(List<MDynamicSplitView> list) {
        this.list = immutableCopyOf(list);
    }

    private MDynamicSplitViewList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        // A null other fails the instanceof test and yields false.
        return other == this || (other instanceof MDynamicSplitViewList && equals(this.list, ((MDynamicSplitViewList) other).list));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list hashes to 1. Under the java.util.List contract an empty list also hashes to
        // 1, so both cases produce the same value. Otherwise the value depends on each element's
        // hash and its order.
        result = this.list != null ? this.list.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
