/*
 * Wire message wrapping the repeated MFile field. The no-argument constructor starts it as a new
 * ArrayList, while the list constructor, which Builder.build also uses, stores immutableCopyOf of
 * the list it gets. equals and hashCode depend on that list alone.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.ArrayList;
import java.util.List;

/**
 * Files sent with a request: a repeated list of MFile under tag 1. The list of a new MFileList can be added to.
 */
public final class MFileList extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Default for the repeated field, taken from immutableCopyOf with no source list.
     */
    public static final List<MFile> DEFAULT_FILE = immutableCopyOf(null);
    @ProtoField(label = Label.REPEATED, messageType = MFile.class, tag = 1)
    public List<MFile> file = new ArrayList<MFile>();

    public static final class Builder extends Message.Builder<MFileList> {
        private static final long serialVersionUID = 1;
        public List<MFile> file;

        public Builder() {
        }

        public Builder(MFileList message) {
            super(message);
            if (message != null) {
                this.file = copyOf(message.file);
            }
        }

        public MFileList build() {
            return new MFileList(this);
        }
    }

    public MFileList() {
    }

    public MFileList(List<MFile> file) {
        this.file = immutableCopyOf(file);
    }

    private MFileList(Builder builder) {
        this(builder.file);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof MFileList && equals(this.file, ((MFileList) other).file));
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list hashes to 1, the same value List.hashCode gives an empty list; the result is
        // cached with 0 meaning not yet computed.
        result = this.file != null ? this.file.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
