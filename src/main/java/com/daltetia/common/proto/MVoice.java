/*
 * Wire protobuf message with eight string fields and one repeated field of MOtherVoiceValue
 * entries (tag 7). The public constructors store the strings as given and wrap the list in an
 * immutable copy. The Builder holds its own mutable copy of the list and passes everything to the
 * nine-argument constructor on build(), then Wire's setBuilder runs. equals compares all nine
 * fields, and hashCode folds them in tag order with multiplier 37, caching the result in the
 * inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MVoice extends Message{

	private static final long serialVersionUID = 1L;
	public final static String DEFAULT_TITLE = "";
	public final static String DEFAULT_VOICESTART = "";
	public final static String DEFAULT_VOICEEND = "";
	public final static String DEFAULT_NAME = "";
	public final static String DEFAULT_IMG = "";
	public final static String DEFAULT_USER = "";
	public final static List<MOtherVoiceValue> DEFAULT_OTHER = immutableCopyOf(null);
	public final static String DEFAULT_MACHED = "";
	public final static String DEFAULT_STATE = "";
	
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String title;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String voicestart;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String voiceend;
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String name;
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String img;
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String user;
	@ProtoField(tag = 7, label = Label.REPEATED, messageType = MOtherVoiceValue.class)
	public List<MOtherVoiceValue> other;
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String mached;
	@ProtoField(tag = 9, type = Datatype.STRING)
	public String state;

	public MVoice() {
		super();
		// Only the list gets a value here; all eight string fields stay null until assigned.
		this.other = immutableCopyOf(null);
	}

	public MVoice(String title, String voicestart, String voiceend,
			String name, String img, String user, List<MOtherVoiceValue> other, String mached, String state) {
		super();

		this.title = title;
		this.voicestart = voicestart;
		this.voiceend = voiceend;
		this.name = name;
		this.img = img;
		this.user = user;
		// Wire's immutableCopyOf turns a null list into an empty one, so other is never null after
		// construction, and the stored list cannot be modified through this message.
		this.other = immutableCopyOf(other);
		this.mached = mached;
		this.state = state;
	}

	private MVoice(Builder builder) {
		this(builder.title, builder.voicestart, builder.voiceend,
				builder.name, builder.img, builder.user, builder.other, builder.mached, builder.state);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MVoice> {

		private static final long serialVersionUID = 1L;

		public String title, voicestart, voiceend, name, img, user, mached, state;
		public List<MOtherVoiceValue> other;

		public Builder() {
			super();
		}

		public Builder(MVoice m) {
			super(m);
			if (m != null) {
				title = m.title;
				voicestart = m.voicestart;
				voiceend = m.voiceend;
				name = m.name;
				img = m.img;
				user = m.user;
				// copyOf hands the builder a list of its own, so adding entries before build()
				// leaves m unchanged.
				other = copyOf(m.other);
				mached = m.mached;
				state = m.state;
			}
		}

		@Override
		public MVoice build() {
			return new MVoice(this);
		}

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MVoice)) {
			return false;
		}
		MVoice cmd = (MVoice) obj;
		return equals(title, cmd.title) && equals(voicestart, cmd.voicestart)
				&& equals(voiceend, cmd.voiceend) && equals(name, cmd.name)
				&& equals(img, cmd.img) && equals(user, cmd.user)
				&& equals(other, cmd.other) && equals(mached, cmd.mached) && equals(state, cmd.state);
	}

	@Override
	public int hashCode() {
		// Zero marks an uncomputed hash; fields should not be reassigned after the first call,
		// since the cached value is kept.
		int result = hashCode;
		if (result == 0) {
			result = (title != null ? title.hashCode() : 0);
			result = result * 37 + (voicestart != null ? voicestart.hashCode() : 0);
			result = result * 37 + (voiceend != null ? voiceend.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (img != null ? img.hashCode() : 0);
			result = result * 37 + (user != null ? user.hashCode() : 0);
			// A null list contributes 1 rather than 0, the same as an empty list's List.hashCode,
			// so null and empty lists hash alike.
			result = result * 37 + (other != null ? other.hashCode() : 1);
			result = result * 37 + (mached != null ? mached.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
