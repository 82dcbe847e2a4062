/*
 * Wraps a repeated list of employee entries as one Wire message under tag 1. The list is kept as a
 * read-only copy made by immutableCopyOf, with null stored as an empty list. The Builder takes its
 * own copy through copyOf, and build() turns it back into immutable form through the same
 * constructor.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCompanyEmployeeList extends Message {

	public static final List<MCompanyEmployee> DEFAULT_LIST = immutableCopyOf(null);

	private static final long serialVersionUID = 1;

	@ProtoField(label = Message.Label.REPEATED, messageType = MCompanyEmployee.class, tag = 1)
	public List<MCompanyEmployee> list = immutableCopyOf(null);

	public MCompanyEmployeeList() {

	}

	public MCompanyEmployeeList(List<MCompanyEmployee> list) {

		this.list = immutableCopyOf(list);
	}

	private MCompanyEmployeeList(Builder builder) {

		this(builder.list);

		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MCompanyEmployeeList)) {
			return false;
		} else {
			MCompanyEmployeeList other = (MCompanyEmployeeList) obj;
			return equals(list, other.list);

		}
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// An empty list hashes to 1 under the List contract, the same value as the null
			// fallback.
			result = list != null ? list.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<MCompanyEmployeeList> {

		public List<MCompanyEmployee> list;

		private static final long serialVersionUID = 1;

		public Builder() {
		}

		public Builder(MCompanyEmployeeList message) {
			super(message);
			if (message == null)
				return;
			// Copying the list keeps edits to the builder's list away from the message's list.
			this.list = copyOf(message.list);
		}

		public MCompanyEmployeeList build() {
			return new MCompanyEmployeeList(this);
		}
	}
}
