/*
 * Wraps a repeated list of MProgramme messages as a Wire protobuf message. The constructor stores
 * an unmodifiable copy via immutableCopyOf. Builder(MProgrammeList) takes a separate copy with
 * copyOf, so edits made on the builder leave the source message unchanged.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MProgrammeList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MProgramme> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MProgramme.class, tag = 1)
	public List<MProgramme> list = immutableCopyOf(null);

	public MProgrammeList() {

		super();
	}

	public MProgrammeList(List<MProgramme> list) {
		super();
		this.list = immutableCopyOf(list);
	}

	private MProgrammeList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MProgrammeList)) {
			return false;
		} else {
			MProgrammeList o = (MProgrammeList) obj;
			return equals(list, o.list);
		}
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// The value is cached after the first call, and reassigning the public list afterwards
			// would not refresh it. Set the list only through a constructor or Builder.
			hash = (list != null ? list.hashCode() : 1);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<MProgrammeList> {

		private static final long serialVersionUID = 1L;

		public List<MProgramme> list;

		public Builder() {

		}

		public Builder(MProgrammeList message) {
			super(message);
			if (message == null)
				return;
			this.list = copyOf(message.list);
		}

		@Override
		public MProgrammeList build() {
			return new MProgrammeList(this);
		}
	}
}
