// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.server.api.base;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Answer of the update check: state 1 with the new apk's url, else 0. */
public final class Msg_Update extends Message {
    private static final long serialVersionUID = 1;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer state = 0;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String url;

    public Msg_Update() {
    }

    public Msg_Update(Integer state, String url) {
        this.state = state;
        this.url = url;
    }

    private Msg_Update(Builder builder) {
        this(builder.state, builder.url);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Msg_Update> {
        private static final long serialVersionUID = 1;
        public Integer state;
        public String url;

        public Builder() {
        }

        public Builder(Msg_Update message) {
            super(message);
            if (message != null) {
                state = message.state;
                url = message.url;
            }
        }

        public Msg_Update build() {
            return new Msg_Update(this);
        }
    }
}
