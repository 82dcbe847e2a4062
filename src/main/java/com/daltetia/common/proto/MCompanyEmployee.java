/*
 * Carries one employee entry as a Wire protobuf message of five optional string fields, tagged 1
 * to 5. The nested Builder gathers values, and build() passes them through the private constructor
 * to the public one and then to setBuilder. equals and hashCode use all five fields in the same
 * order.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCompanyEmployee extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_ACCOUNT = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_POSITIONNAME = "";
	public static final String DEFAULT_DEPARTNAME = "";

	private static final long serialVersionUID = 1;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String account;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String title;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String positionName;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String departName;

	public MCompanyEmployee(String id, String account, String title,
			String positionName, String departName) {

		// A null argument keeps the field's current value, which is null in a new object, so the
		// DEFAULT_ empty strings are never applied here.
		this.id = id == null ? this.id : id;
		this.account = account == null ? this.account : account;
		this.title = title == null ? this.title : title;
		this.positionName = positionName == null ? this.positionName
				: positionName;
		this.departName = departName == null ? this.departName : departName;

	}

	public MCompanyEmployee() {

	}

	private MCompanyEmployee(Builder builder) {

		this(builder.id, builder.account, builder.title, builder.positionName,
				builder.departName);

		// Hands over any extra data the builder holds, such as unknown tags, after the declared
		// fields are set.
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MCompanyEmployee)) {
			return false;
		} else {
			MCompanyEmployee other = (MCompanyEmployee) obj;
			return equals(id, other.id) && equals(account, other.account)
					&& equals(title, other.title)
					&& equals(positionName, other.positionName)
					&& equals(departName, other.departName);

		}
	}

	public int hashCode() {
		int result = hashCode;
		// With all five fields null the result is 0, which is also the not-yet-computed marker, so
		// the hash is recomputed on each call. With only id set, id's hash is multiplied by 37
		// four times, with int overflow wrapping.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (account != null ? account.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37
					+ (positionName != null ? positionName.hashCode() : 0);
			result = result * 37
					+ (departName != null ? departName.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCompanyEmployee> {

		public String id;

		public String account;

		public String title;

		public String positionName;

		public String departName;

		private static final long serialVersionUID = 1;

		public Builder() {
		}

		public Builder(MCompanyEmployee message) {
			super(message);
			// A null message yields a builder with every field null.
			if (message == null)
				return;
			this.id = message.id;
			this.account = message.account;
			this.title = message.title;
			this.positionName = message.positionName;
			this.departName = message.departName;
		}

		public MCompanyEmployee build() {
			return new MCompanyEmployee(this);
		}
	}
}
