/*
 * Pairs an id string with a title string as a Wire protobuf message. It is filled by the
 * two-argument constructor or by Builder, whose build() calls that constructor and then
 * setBuilder. equals and hashCode both cover id and title, and the hash is cached once it is
 * computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MProgramme extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";

	public static final String DEFAULT_TITLE = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;

	public MProgramme(String id, String title) {
		super();

		// A null argument leaves its field null; DEFAULT_ID and DEFAULT_TITLE are not applied.
		this.id = id == null ? this.id : id;
		this.title = title == null ? this.title : title;
	}

	public MProgramme() {

		super();
	}

	private MProgramme(Builder builder) {
		this(builder.id, builder.title);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MProgramme)) {
			return false;
		} else {
			MProgramme o = (MProgramme) obj;
			return equals(id, o.id) && equals(title, o.title);
		}
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// Example: with id null and title "a", the hash is 0 * 37 + 97 = 97.
			hash = (id != null ? id.hashCode() : 0);
			hash = hash * 37 + (title != null ? title.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<MProgramme> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String title;

		public Builder() {

		}

		public Builder(MProgramme message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.title = message.title;
		}

		@Override
		public MProgramme build() {
			return new MProgramme(this);
		}
	}
}
