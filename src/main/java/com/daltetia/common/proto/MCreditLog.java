/*
 * Represents one log entry as a Wire protobuf message with six optional string fields plus an
 * int32 type at tag 6. Unlike the strings, type is never left null by the constructors, because
 * both its initializer and the parameterized constructor fall back to DEFAULT_TYPE, 0. The Builder
 * copies fields in, and build() routes them through the public constructor and setBuilder. equals
 * and hashCode cover all seven fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCreditLog extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_CONTENT = "";
	public static final String DEFAULT_NUM = "";
	public static final String DEFAULT_TIME = "";
	/**
	 * Integer default used both by the field initializer and by the constructor's null fallback.
	 */
	public static final Integer DEFAULT_TYPE = 0;
	public static final String DEFAULT_WEEK = "";

	private static final long serialVersionUID = 1;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String title;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String content;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String num;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String time;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public Integer type = DEFAULT_TYPE;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String week;

	public MCreditLog() {

	}

	public MCreditLog(String id, String title, String content, String num,
			String time, Integer type, String week) {

		this.id = id == null ? this.id : id;
		this.title = title == null ? this.title : title;
		this.content = content == null ? this.content : content;
		this.num = num == null ? this.num : num;
		this.time = time == null ? this.time : time;
		// A null type is replaced with DEFAULT_TYPE. A message built from a Builder whose type was
		// never set therefore still carries 0 and compares equal to one built with type 0.
		this.type = type == null ? DEFAULT_TYPE : type;
		this.week = week == null ? this.week : week;

	}

	private MCreditLog(Builder builder) {

		this(builder.id, builder.title, builder.content, builder.num,
				builder.time, builder.type, builder.week);

		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MCreditLog)) {
			return false;
		} else {
			MCreditLog other = (MCreditLog) obj;
			return equals(id, other.id) && equals(title, other.title)
					&& equals(content, other.content) && equals(num, other.num)
					&& equals(time, other.time) && equals(type, other.type)
					&& equals(week, other.week);

		}
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (content != null ? content.hashCode() : 0);
			result = result * 37 + (num != null ? num.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			// Integer.hashCode is the value itself, so type 0 adds nothing at this step and type 2
			// adds 2.
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (week != null ? week.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCreditLog> {

		public String id;

		public String title;

		public String content;

		public String num;

		public String time;

		/**
		 * Stays null until set; build() turns a null into DEFAULT_TYPE.
		 */
		public Integer type;

		public String week;

		private static final long serialVersionUID = 1;

		public Builder() {
		}

		public Builder(MCreditLog message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.title = message.title;
			this.content = message.content;
			this.num = message.num;
			this.time = message.time;
			this.type = message.type;
			this.week = message.week;
		}

		public MCreditLog build() {
			return new MCreditLog(this);
		}
	}
}
