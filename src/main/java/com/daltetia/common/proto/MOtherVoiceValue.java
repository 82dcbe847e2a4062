/*
 * Holds a value string at tag 1 and a source string at tag 2 as a Wire message. The fields are
 * declared source first, but the constructor, the Builder copy, equals and hashCode take value
 * first. Builder.build routes through the private constructor into the public one.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MOtherVoiceValue extends Message {
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_VALUE = "";
    private static final long serialVersionUID = 1;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String source;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String value;

    public static final class Builder extends Message.Builder<MOtherVoiceValue> {
        private static final long serialVersionUID = 1;
        public String source;
        public String value;

        public Builder() {
        }

        /**
         * A null message leaves value and source null.
         */
        public Builder(MOtherVoiceValue message) {
            super(message);
            if (message != null) {
                this.value = message.value;
                this.source = message.source;
            }
        }

        public MOtherVoiceValue build() {
            return new MOtherVoiceValue(this);
        }
    }

    /**
     * The parameter order is (value, source), the reverse of the field declarations. Callers
     * passing them positionally must keep it.
     */
    public MOtherVoiceValue(String value, String source) {
        // Null keeps the field at its default null.
        this.value = value == null ? this.value : value;
        this.source = source == null ? this.source : source;
    }

    public MOtherVoiceValue() {
    }

    private MOtherVoiceValue(Builder builder) {
        this(builder.value, builder.source);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MOtherVoiceValue)) {
            return false;
        }
        MOtherVoiceValue o = (MOtherVoiceValue) other;
        // Both fields must match, and a null matches only null.
        return equals(this.value, o.value) && equals(this.source, o.source);
    }

    public int hashCode() {
        // A value of 0 is treated as uncached, so a pair of nulls is rehashed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.value != null ? this.value.hashCode() : 0;
        // For value "v" (118) and a null source the result is 118*37+0 = 4366.
        hashCode = (hashCode * 37) + (this.source != null ? this.source.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
