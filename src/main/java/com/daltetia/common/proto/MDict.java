/*
 * Represents one coded, titled entry and its child MDictSon items as a Wire protocol-buffer
 * message, with tags 1 and 2 for the strings and repeated tag 3 for the children. Values come in
 * through the three-argument constructor or through Builder. Builder.build hands the builder to
 * the private constructor, which reuses the public one. Equality and the cached hash both cover
 * code, title and sons in tag order.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MDict extends Message {
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 1L;
    public static final List<MDictSon> DEFAULT_SONS = immutableCopyOf(null);

    @ProtoField(label = Label.REPEATED, messageType = MDictSon.class, tag = 3)
    public List<MDictSon> sons = immutableCopyOf(null);
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String code;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String title;

    public static final class Builder extends Message.Builder<MDict> {
        private static final long serialVersionUID = 1;
        public String code;
        public String title;
        public List<MDictSon> sons;

        public Builder() {
        }

        /**
         * A null message leaves code, title and sons null in the new builder.
         */
        public Builder(MDict message) {
            super(message);
            if (message != null) {
                this.code = message.code;
                this.title = message.title;
                this.sons = copyOf(message.sons);
            }
        }

        public MDict build() {
            return new MDict(this);
        }
    }

    public MDict() {
    }

    public MDict(String code, String title, List<MDictSon> sons) {
        // A null argument keeps the field's current value, which is still the default null, so
        // DEFAULT_CODE and DEFAULT_TITLE are never substituted here.
        this.code = code == null ? this.code : code;
        this.title = title == null ? this.title : title;
        this.sons = immutableCopyOf(sons);
    }

    private MDict(Builder builder) {
        // Fields are assigned before setBuilder runs.
        this(builder.code, builder.title, builder.sons);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MDict)) {
            return false;
        }
        MDict o = (MDict) other;
        return equals(this.code, o.code) && equals(this.title, o.title) && equals(this.sons, o.sons);
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A result
        // that really is 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int result = this.code != null ? this.code.hashCode() : 0;
        result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
        // A null list adds 1 where null strings add 0, so all three fields null give 0*37+0 = 0,
        // then 0*37+1 = 1.
        result = result * 37 + (this.sons != null ? this.sons.hashCode() : 1);
        this.hashCode = result;
        return result;
    }
}
