/*
 * Wire protobuf message with five int32 fields and four string fields, tagged 1 to 9 in the order
 * of the public constructor's parameters rather than the order of the field declarations. Every
 * int field falls back to 0 when null, while the strings may stay null. The Builder collects all
 * nine values, and build() passes them through that constructor, so both paths apply the same
 * defaults. equals and hashCode cover all nine fields, with the hash cached after the first
 * computation.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MVoiceView  extends Message{
	
	private static final long serialVersionUID = 1L;
	public final static Integer DEFAULT_ID = 0;
	public final static String DEFAULT_WORDS = "";
	public final static Integer DEFAULT_STATE = 0;
	public final static Integer DEFAULT_HASCHANGE = 0;
	public final static Integer DEFAULT_TYPE = 0;
	public final static Integer DEFAULT_ISNEED = 0;
	public final static String DEFAULT_CODE = "";
	public final static String DEFAULT_URL = "";
	public final static String DEFAULT_PARAMES = "";
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer id;
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer state;
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer hasChange;
	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer type;
	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer isNeed;
	/**
	 * words carries tag 2 and sits second in the constructor, equals and hashCode, even though it
	 * is declared after the int fields.
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String words;
	@ProtoField(tag = 7, type = Datatype.STRING)
	public String code;
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String url;
	@ProtoField(tag = 9, type = Datatype.STRING)
	public String parames;
	/**
	 * Only the int fields are defaulted; words, code, url and parames stay null.
	 */
	public MVoiceView() {
		super();
		this.id = DEFAULT_ID;
		this.state = DEFAULT_STATE;
		this.hasChange = DEFAULT_HASCHANGE;
		this.type = DEFAULT_TYPE;
		this.isNeed = DEFAULT_ISNEED;
		
	}

	public MVoiceView(Integer id,String words, Integer state,
			Integer hasChange, Integer type, Integer isNeed,
			String code, String url, String parames) {
		super();
		// Each int32 field maps null to 0, so a builder with only type set to 3 yields id, state,
		// hasChange and isNeed all 0.
		this.id = id == null ? DEFAULT_ID : id;
		this.words = words;
		this.state = state == null ? DEFAULT_STATE : state;
		this.hasChange = hasChange == null ? DEFAULT_HASCHANGE : hasChange;
		this.type = type == null ? DEFAULT_TYPE : type;
		this.isNeed = isNeed == null ? DEFAULT_ISNEED : isNeed;
		this.code = code;
		this.url = url;
		this.parames = parames;
	}

	private MVoiceView(Builder builder) {
		this(builder.id,builder.words,builder.state,
				builder.hasChange,builder.type,builder.isNeed,
				builder.code,builder.url,builder.parames);
		// Wire's setBuilder runs after all nine fields are assigned, carrying over builder state
		// beyond the named fields.
		setBuilder(builder);
	}
	public static final class Builder extends Message.Builder<MVoiceView> {

		private static final long serialVersionUID = 1L;

		public Integer id,state, hasChange, type,isNeed;
		public String words,code,url,parames;

		public Builder() {
			super();
		}

		/**
		 * Copies all nine fields from u; a null u leaves the builder empty, and build() then fills
		 * the int fields with 0.
		 */
		public Builder(MVoiceView u) {
			super(u);
			if (u != null) {
				id = u.id;
				words = u.words;
				state = u.state;
				hasChange = u.hasChange;
				type = u.type;
				isNeed = u.isNeed;
				code = u.code;
				url = u.url;
				parames = u.parames;
			}
		}
		@Override
		public MVoiceView build() {
			return new MVoiceView(this);
		}
	}
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MVoiceView)) {
			return false;
		}
		MVoiceView cmd = (MVoiceView) obj;
		// Because the constructors already turned null ints into 0, equality on those fields never
		// distinguishes an unset value from 0.
		return equals(id,cmd.id)&&equals(words,cmd.words) && equals(state, cmd.state)
				&& equals(hasChange, cmd.hasChange) && equals(type, cmd.type)&& equals(isNeed, cmd.isNeed)
				&&equals(code, cmd.code)&&equals(url, cmd.url)&&equals(parames, cmd.parames);
	}
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Fields are folded in tag order with multiplier 37, and int overflow simply wraps.
			// For example, a message with only parames set to "a" hashes to 97, since every
			// earlier term is 0.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (words != null ? words.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			result = result * 37 + (hasChange != null ? hasChange.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (isNeed != null ? isNeed.hashCode() : 0);
			result = result * 37 + (code != null ? code.hashCode() : 0);
			result = result * 37 + (url != null ? url.hashCode() : 0);
			result = result * 37 + (parames != null ? parames.hashCode() : 0);
			// Caching relies on the fields staying unchanged after this point, because a later
			// call returns the stored value without recomputing.
			hashCode = result;
		}
		return result;
	}
}
