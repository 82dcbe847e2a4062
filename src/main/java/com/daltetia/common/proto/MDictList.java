/*
 * Groups a coded, titled set of MDict entries into one Wire message, with the strings at tags 1
 * and 2 and the entries repeated at tag 3. It mirrors MDict one level up: Builder collects values
 * and build passes them through the private constructor into the public one. Equality and hashing
 * cover code, title and dicts in that order.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MDictList extends Message {
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 1L;
    public static final List<MDict> DEFAULT_DICTS = immutableCopyOf(null);

    @ProtoField(label = Label.REPEATED, messageType = MDict.class, tag = 3)
    public List<MDict> dicts = immutableCopyOf(null);
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String code;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String title;

    public static final class Builder extends Message.Builder<MDictList> {
        private static final long serialVersionUID = 1;
        public String code;
        public String title;
        public List<MDict> dicts;

        public Builder() {
        }

        /**
         * A null message gives a builder whose three fields stay null.
         */
        public Builder(MDictList message) {
            super(message);
            if (message != null) {
                this.code = message.code;
                this.title = message.title;
                this.dicts = copyOf(message.dicts);
            }
        }

        public MDictList build() {
            return new MDictList(this);
        }
    }

    public MDictList() {
    }

    public MDictList(String code, String title, List<MDict> dicts) {
        // Null arguments leave the fields null, not set to the DEFAULT_ constants.
        this.code = code == null ? this.code : code;
        this.title = title == null ? this.title : title;
        this.dicts = immutableCopyOf(dicts);
    }

    private MDictList(Builder builder) {
        this(builder.code, builder.title, builder.dicts);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MDictList)) {
            return false;
        }
        MDictList o = (MDictList) other;
        return equals(this.code, o.code) && equals(this.title, o.title) && equals(this.dicts, o.dicts);
    }

    public int hashCode() {
        // The fields are public, so assigning one after the first call leaves this cached value
        // stale.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.code != null ? this.code.hashCode() : 0;
        hashCode = (hashCode * 37) + (this.title != null ? this.title.hashCode() : 0);
        // Worked case: code "x" hashes to 120, so the result becomes 120*37+0 = 4440 with a null
        // title, then 4440*37+1 = 164281 with a null dicts list.
        hashCode = (hashCode * 37) + (this.dicts != null ? this.dicts.hashCode() : 1);
        this.hashCode = hashCode;
        return hashCode;
    }
}
