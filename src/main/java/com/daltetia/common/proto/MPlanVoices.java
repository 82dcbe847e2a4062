/*
 * Carries a plane id and two repeated lists of MVoiceView entries as a Wire protobuf message. It
 * is filled either by the three-argument constructor or by the nested Builder, whose build()
 * passes its fields to that same constructor and then calls setBuilder. Both paths store the lists
 * through immutableCopyOf, so a message's lists cannot be edited, while Builder(MPlanVoices) takes
 * separate copies with copyOf that can be. equals and hashCode cover the same three fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPlanVoices extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MVoiceView> DEFAULT_NOLIST = immutableCopyOf(null);

	public static final List<MVoiceView> DEFAULT_OKLIST = immutableCopyOf(null);

	public static final String DEFAULT_PLANEID = "";

	@ProtoField(label = Label.REPEATED, messageType = MVoiceView.class, tag = 1)
	public List<MVoiceView> noList = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MVoiceView.class, tag = 2)
	public List<MVoiceView> okList = immutableCopyOf(null);

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String planeId;

	public MPlanVoices() {

		super();
	}

	public MPlanVoices(List<MVoiceView> nolist, List<MVoiceView> oklist, String planeid) {
		super();
		this.noList = immutableCopyOf(nolist);
		this.okList = immutableCopyOf(oklist);
		// A null planeid leaves planeId null; DEFAULT_PLANEID is not substituted.
		this.planeId = planeid == null ? this.planeId : planeid;
	}

	private MPlanVoices(Builder builder) {
		this(builder.noList, builder.okList, builder.planeId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MPlanVoices)) {
			return false;
		} else {
			MPlanVoices o = (MPlanVoices) obj;
			return equals(noList, o.noList) && equals(okList, o.okList)
					&& equals(planeId, o.planeId);
		}
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// A null list adds 1 rather than 0, but the constructors never store null here. A
			// result of 0 marks an empty cache, so such a hash is recomputed on every call.
			hash = (noList != null ? noList.hashCode() : 1);
			hash = hash * 37 + (okList != null ? okList.hashCode() : 1);
			hash = hash * 37 + (planeId != null ? planeId.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<MPlanVoices> {

		private static final long serialVersionUID = 1L;

		public List<MVoiceView> noList;

		public List<MVoiceView> okList;

		public String planeId;

		public Builder() {

		}

		public Builder(MPlanVoices message) {
			super(message);
			if (message == null)
				return;
			this.noList = copyOf(message.noList);
			this.okList = copyOf(message.okList);
			this.planeId = message.planeId;
		}

		@Override
		public MPlanVoices build() {
			return new MPlanVoices(this);
		}
	}
}
