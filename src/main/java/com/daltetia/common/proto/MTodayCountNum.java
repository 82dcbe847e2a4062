/*
 * Carries two Integer counts, callNum and successNum, as a Wire protobuf message. Both are
 * non-null after either constructor, because nulls fall back to 0. Builder copies values into and
 * out of the message, and equals and hashCode compare the same two fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MTodayCountNum extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_CALLNUM = 0;

	public static final Integer DEFAULT_SUCCESSNUM = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer callNum = DEFAULT_CALLNUM;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer successNum = DEFAULT_SUCCESSNUM;

	public MTodayCountNum() {

		super();
	}

	public MTodayCountNum(Integer callnum, Integer successnum) {
		super();
		// Example: new MTodayCountNum(null, 7) stores callNum 0 and successNum 7.
		this.callNum = callnum == null ? DEFAULT_CALLNUM : callnum;
		this.successNum = successnum == null ? DEFAULT_SUCCESSNUM : successnum;
	}

	private MTodayCountNum(Builder builder) {
		this(builder.callNum, builder.successNum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MTodayCountNum)) {
			return false;
		} else {
			MTodayCountNum o = (MTodayCountNum) obj;
			return equals(callNum, o.callNum)
					&& equals(successNum, o.successNum);
		}
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// With callNum 3 and successNum 7, the hash is 3 * 37 + 7 = 118. With both at 0 the
			// hash is 0, which marks an empty cache and is recomputed on each call.
			hash = (callNum != null ? callNum.hashCode() : 0);
			hash = hash * 37 + (successNum != null ? successNum.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<MTodayCountNum> {

		private static final long serialVersionUID = 1L;

		public Integer callNum;

		public Integer successNum;

		public Builder() {

		}

		public Builder(MTodayCountNum message) {
			super(message);
			// A null message leaves both builder fields null, and build() then turns them into 0.
			if (message == null)
				return;
			this.callNum = message.callNum;
			this.successNum = message.successNum;
		}

		@Override
		public MTodayCountNum build() {
			return new MTodayCountNum(this);
		}
	}
}
