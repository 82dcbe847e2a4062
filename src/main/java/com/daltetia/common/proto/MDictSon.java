/*
 * Carries a single code and title pair as a Wire message at tags 1 and 2. It is the element type
 * of MDict.sons. Builder and the private constructor feed the two-argument constructor. Equality
 * and hashing use both strings.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MDictSon extends Message {
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 1L;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String code;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String title;

    public static final class Builder extends Message.Builder<MDictSon> {
        private static final long serialVersionUID = 1;
        public String code;
        public String title;

        public Builder() {
        }

        public Builder(MDictSon message) {
            // When message is null, the builder's fields remain null.
            super(message);
            if (message != null) {
                this.code = message.code;
                this.title = message.title;
            }
        }

        public MDictSon build() {
            return new MDictSon(this);
        }
    }

    public MDictSon(String code, String title) {
        // A null argument keeps the field null, because the field has no initializer.
        this.code = code == null ? this.code : code;
        this.title = title == null ? this.title : title;
    }

    public MDictSon() {
    }

    private MDictSon(Builder builder) {
        this(builder.code, builder.title);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MDictSon)) {
            return false;
        }
        MDictSon o = (MDictSon) other;
        return equals(this.code, o.code) && equals(this.title, o.title);
    }

    public int hashCode() {
        // A zero cache value triggers recomputation. An instance with both strings null hashes to
        // 0, so it is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.code != null ? this.code.hashCode() : 0;
        // For code "a" (hash 97) and a null title the result is 97*37+0 = 3589.
        hashCode = (hashCode * 37) + (this.title != null ? this.title.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
