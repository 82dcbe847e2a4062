/*
 * Holds an id, two begin/end string pairs and an appPush integer as a Wire protobuf message. The
 * fields are declared out of tag order, but the six-argument constructor, equals and hashCode all
 * follow tags 1 to 6. Builder passes its values to that constructor before calling setBuilder.
 * Strings may stay null, whereas appPush is non-null after either constructor.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MPush extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_APPPUSH = 0;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_PUSHBEGIN1 = "";
	public static final String DEFAULT_PUSHBEGIN2 = "";
	public static final String DEFAULT_PUSHEND1 = "";
	public static final String DEFAULT_PUSHEND2 = "";

	/**
	 * Tag numbers, not declaration order, identify fields on the wire, so changing a tag breaks
	 * the reading of messages that were already encoded.
	 */
	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer appPush = DEFAULT_APPPUSH;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String pushBegin1;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String pushBegin2;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String pushEnd1;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String pushEnd2;

	public MPush() {
		super();
	}

	public MPush(String id, String pushBegin1, String pushEnd1,
			String pushBegin2, String pushEnd2, Integer appPush) {
		super();
		this.id = (id == null ? this.id : id);
		this.pushBegin1 = (pushBegin1 == null ? this.pushBegin1 : pushBegin1);
		this.pushEnd1 = (pushEnd1 == null ? this.pushEnd1 : pushEnd1);
		this.pushBegin2 = (pushBegin2 == null ? this.pushBegin2 : pushBegin2);
		this.pushEnd2 = (pushEnd2 == null ? this.pushEnd2 : pushEnd2);
		// Unlike the strings, a null appPush becomes DEFAULT_APPPUSH. So new Builder().build()
		// yields appPush 0 with all strings null.
		this.appPush = (appPush == null ? DEFAULT_APPPUSH : appPush);
	}

	private MPush(Builder builder) {
		this(builder.id, builder.pushBegin1, builder.pushEnd1,
				builder.pushBegin2, builder.pushEnd2, builder.appPush);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MPush)) {
			return false;
		} else {
			MPush o = (MPush) obj;
			return equals(id, o.id) && equals(pushBegin1, o.pushBegin1)
					&& equals(pushEnd1, o.pushEnd1)
					&& equals(pushBegin2, o.pushBegin2)
					&& equals(pushEnd2, o.pushEnd2)
					&& equals(appPush, o.appPush);
		}
	}

	@Override
	public int hashCode() {
		int hash;
		// For that empty message every term is 0, including the hash of Integer 0, so the result
		// is 0. Because 0 marks an empty cache, that hash is recomputed on each call.
		if ((hash = hashCode) == 0) {
			hash = (id == null ? 0 : id.hashCode());
			hash = hash * 37 + (pushBegin1 == null ? 0 : pushBegin1.hashCode());
			hash = hash * 37 + (pushEnd1 == null ? 0 : pushEnd1.hashCode());
			hash = hash * 37 + (pushBegin2 == null ? 0 : pushBegin2.hashCode());
			hash = hash * 37 + (pushEnd2 == null ? 0 : pushEnd2.hashCode());
			hash = hash * 37 + (appPush == null ? 0 : appPush.hashCode());
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<MPush> {

		private static final long serialVersionUID = 1L;

		public Integer appPush;

		public String id;
		public String pushBegin1;

		public String pushBegin2;

		public String pushEnd1;
		public String pushEnd2;

		public Builder() {

		}

		public Builder(MPush message) {
			super(message);
			// A null message leaves every builder field null, so build() then relies on the
			// constructor's fallbacks.
			if (message != null) {
				this.id = message.id;
				this.pushBegin1 = message.pushBegin1;
				this.pushEnd1 = message.pushEnd1;
				this.pushBegin2 = message.pushBegin2;
				this.pushEnd2 = message.pushEnd2;
				this.appPush = message.appPush;
			}

		}

		@Override
		public MPush build() {
			return new MPush(this);
		}
	}
}
