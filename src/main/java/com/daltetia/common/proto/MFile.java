/*
 * Carries one file as a Wire protocol buffer message, set either through the two-argument
 * constructor or through Builder, whose build hands its fields to the private constructor and then
 * passes the builder to the Message base with setBuilder. equals and hashCode look only at the
 * bytes and the name.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * One uploaded file: its bytes under tag 1 and its file name under tag 2.
 */
public final class MFile extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Defaults for absent fields; the instance fields are not set to them and start as null.
     */
    public static final ByteString DEFAULT_FILE = ByteString.EMPTY;
    public static final String DEFAULT_NAME = "";
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public ByteString file;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;

    public static final class Builder extends Message.Builder<MFile> {
        private static final long serialVersionUID = 1;
        public ByteString file;
        public String name;

        public Builder() {
        }

        public Builder(MFile message) {
            super(message);
            if (message != null) {
                this.file = message.file;
                this.name = message.name;
            }
        }

        public MFile build() {
            return new MFile(this);
        }
    }

    public MFile() {
    }

    public MFile(ByteString file, String name) {
        this.file = file;
        this.name = name;
    }

    private MFile(Builder builder) {
        this(builder.file, builder.name);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MFile)) {
            return false;
        }
        MFile o = (MFile) other;
        return equals(this.file, o.file) && equals(this.name, o.name);
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, 0 meaning not yet computed: null bytes and name
        // "a" give 0 * 37 + 97 = 97.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.file != null ? this.file.hashCode() : 0) * 37 + (this.name != null ? this.name.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
