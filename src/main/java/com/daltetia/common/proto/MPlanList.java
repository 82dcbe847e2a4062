/*
 * Wraps a repeated list of MPlan at tag 1 as a Wire message. Values enter through the one-argument
 * constructor, either directly or from Builder.build via the private constructor. Equality and
 * hashing depend on that list alone.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPlanList extends Message {
    private static final long serialVersionUID = 1;
    public static final List<MPlan> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(label = Label.REPEATED, messageType = MPlan.class, tag = 1)
    public List<MPlan> list = immutableCopyOf(null);

    public static final class Builder extends Message.Builder<MPlanList> {
        private static final long serialVersionUID = 1;
        public List<MPlan> list;

        public Builder() {
        }

        public Builder(MPlanList message) {
            super(message);
            if (message != null) {
                // Reached only for a non-null message, so the list is otherwise left null.
                this.list = copyOf(message.list);
            }
        }

        public MPlanList build() {
            return new MPlanList(this);
        }
    }

    public MPlanList() {
    }

    public MPlanList(List<MPlan> list) {
        // This overwrites the field's initial value with immutableCopyOf of the argument.
        this.list = immutableCopyOf(list);
    }

    private MPlanList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        // Compares only the list fields through the inherited equals helper. A null argument fails
        // the instanceof check.
        return other == this || (other instanceof MPlanList && equals(this.list, ((MPlanList) other).list));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list and an empty List both produce 1.
        result = this.list != null ? this.list.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
