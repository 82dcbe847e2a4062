/*
 * Wraps a repeated list of MSchemeQuality messages as a Wire protobuf message. The message holds
 * an unmodifiable list, and Builder holds a separately copied list that build() wraps again.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MSchemeQualityList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MSchemeQuality> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MSchemeQuality.class, tag = 1)
	public List<MSchemeQuality> list = immutableCopyOf(null);

	public MSchemeQualityList() {

		super();
	}

	public MSchemeQualityList(List<MSchemeQuality> list) {
		super();
		// immutableCopyOf turns a null list into an empty one, so list is non-null after either
		// constructor.
		this.list = immutableCopyOf(list);
	}

	private MSchemeQualityList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MSchemeQualityList)) {
			return false;
		} else {
			MSchemeQualityList o = (MSchemeQualityList) obj;
			return equals(list, o.list);
		}
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// A null list would add 1, as in MPlanVoices. An empty list also hashes to 1 under the
			// List.hashCode contract, so even an empty message is served from the cache after the
			// first call.
			hash = (list != null ? list.hashCode() : 1);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<MSchemeQualityList> {

		private static final long serialVersionUID = 1L;

		public List<MSchemeQuality> list;

		public Builder() {

		}

		public Builder(MSchemeQualityList message) {
			super(message);
			if (message == null)
				return;
			this.list = copyOf(message.list);
		}

		@Override
		public MSchemeQualityList build() {
			return new MSchemeQualityList(this);
		}
	}
}
