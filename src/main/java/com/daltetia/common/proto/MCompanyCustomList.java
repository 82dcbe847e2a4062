/*
 * Wraps a repeated list of customer records as one Wire message under tag 1. Both public
 * constructors store the list through immutableCopyOf, which turns null into an empty read-only
 * list and keeps later changes to the caller's list from showing through. The Builder copies the
 * list back out with copyOf so it can be edited before build().
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCompanyCustomList extends Message {

	public static final List<MCompanyCustom> DEFAULT_LIST = immutableCopyOf(null);

	private static final long serialVersionUID = 1;

	@ProtoField(label = Message.Label.REPEATED, messageType = MCompanyCustom.class, tag = 1)
	public List<MCompanyCustom> list = immutableCopyOf(null);

	public MCompanyCustomList() {

	}

	public MCompanyCustomList(List<MCompanyCustom> list) {

		this.list = immutableCopyOf(list);
	}

	private MCompanyCustomList(Builder builder) {

		this(builder.list);

		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MCompanyCustomList)) {
			return false;
		} else {
			MCompanyCustomList other = (MCompanyCustomList) obj;
			return equals(list, other.list);

		}
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The fallback of 1 matches the List contract's hash for an empty list, so a null list
			// and an empty list hash alike.
			result = list != null ? list.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCompanyCustomList> {

		public List<MCompanyCustom> list;

		private static final long serialVersionUID = 1;

		public Builder() {
		}

		public Builder(MCompanyCustomList message) {
			super(message);
			if (message == null)
				return;
			this.list = copyOf(message.list);
		}

		public MCompanyCustomList build() {
			return new MCompanyCustomList(this);
		}
	}
}
