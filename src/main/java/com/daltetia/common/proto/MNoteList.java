/*
 * Wraps a repeated list of MNote at tag 1 as a Wire message. Builder.build feeds the private
 * constructor, which calls the one-argument constructor. Equality and hashing rest only on that
 * list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MNoteList extends Message {
    private static final long serialVersionUID = 1;
    public static final List<MNote> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(label = Label.REPEATED, messageType = MNote.class, tag = 1)
    public List<MNote> list = immutableCopyOf(null);

    public static final class Builder extends Message.Builder<MNoteList> {
        private static final long serialVersionUID = 1;
        public List<MNote> list;

        public Builder() {
        }

        public Builder(MNoteList message) {
            super(message);
            if (message != null) {
                // Runs only for a non-null message. Otherwise the builder's list stays null.
                this.list = copyOf(message.list);
            }
        }

        public MNoteList build() {
            return new MNoteList(this);
        }
    }

    public MNoteList() {
    }

    public MNoteList(List<MNote> list) {
        // Replaces the initial field value with immutableCopyOf of the given list.
        this.list = immutableCopyOf(list);
    }

    private MNoteList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof MNoteList && equals(this.list, ((MNoteList) other).list));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list gives 1. An empty List also hashes to 1 by the List contract. Any nonzero
        // result is then cached.
        result = this.list != null ? this.list.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
