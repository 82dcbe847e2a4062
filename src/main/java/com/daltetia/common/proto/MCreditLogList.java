/*
 * Pairs a repeated list of log entries (tag 1) with a single string today (tag 2) in one Wire
 * message. The list is stored as a read-only copy through immutableCopyOf, with null becoming
 * empty, while today stays null when not given. The Builder copies both values out for editing,
 * and build() returns a new message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCreditLogList extends Message {

	public static final List<MCreditLog> DEFAULT_LOG = immutableCopyOf(null);
	public static final String DEFAULT_TODAY = "";

	private static final long serialVersionUID = 1;

	@ProtoField(label = Message.Label.REPEATED, messageType = MCreditLog.class, tag = 1)
	public List<MCreditLog> log = immutableCopyOf(null);

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String today;

	public MCreditLogList() {

	}

	public MCreditLogList(List<MCreditLog> log, String today) {

		this.log = immutableCopyOf(log);
		this.today = today == null ? this.today : today;

	}

	private MCreditLogList(Builder builder) {

		this(builder.log, builder.today);

		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MCreditLogList)) {
			return false;
		} else {
			MCreditLogList other = (MCreditLogList) obj;
			return equals(log, other.log) && equals(today, other.today);

		}
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: an empty log hashes to 1 under the List contract and a null today adds 0,
			// which gives 1 * 37 + 0 = 37.
			result = log != null ? log.hashCode() : 1;
			result = result * 37 + (today != null ? today.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCreditLogList> {

		public List<MCreditLog> log;

		public String today;

		private static final long serialVersionUID = 1;

		public Builder() {
		}

		public Builder(MCreditLogList message) {
			super(message);
			if (message == null)
				return;
			// The builder gets its own copy of the list, so edits before build() leave this
			// message's list unchanged.
			this.log = copyOf(message.log);
			this.today = message.today;
		}

		public MCreditLogList build() {
			return new MCreditLogList(this);
		}
	}
}
