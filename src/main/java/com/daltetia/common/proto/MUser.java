/*
 * Wire protobuf message carrying three string fields (tags 1–3) and an int32 isManager field (tag
 * 4). Both constructors replace a null isManager with 0. The Builder feeds its fields into the
 * four-argument constructor before Wire's setBuilder runs. equals compares all four fields with
 * Wire's null-safe helper, and hashCode folds them with multiplier 37 and caches the result.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUser  extends Message{
	
	private static final long serialVersionUID = 1L;
	public final static String DEFAULT_ID = "";
	public final static String DEFAULT_TITLE = "";
	public final static String DEFAULT_HEADIMG = "";
	public final static Integer DEFAULT_ISMANAGER = 0;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String headImg;
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer isManager;
	public MUser() {
		super();
		this.isManager = DEFAULT_ISMANAGER;
	}
	
	public MUser(String id, String title, String headImg, Integer isManager) {
		super();
		this.id = id;
		this.title = title;
		this.headImg = headImg;
		// Null becomes 0, so isManager is never null after construction, and a message built with
		// null equals one built with 0.
		this.isManager = isManager == null ? DEFAULT_ISMANAGER : isManager;
	}
	
	private MUser(Builder builder) {
	    this(builder.id, builder.title, builder.headImg, builder.isManager);
	    setBuilder(builder);
	}
	
	public static final class Builder extends Message.Builder<MUser> {

		private static final long serialVersionUID = 1L;
		
		public String id, title, headImg; 
		public Integer isManager;
		
		public Builder() {
			super();
		}
		
		/**
		 * Copies all four fields from m; with a null m the builder starts empty.
		 */
		public Builder(MUser m) {
			super(m);
			if (m != null) {
				id = m.id;
				title = m.title;
				headImg = m.headImg;
				isManager = m.isManager;
			}
		}
		
		@Override
		public MUser build() {
			return new MUser(this);
		}
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MUser)) {
			return false;
		}
		MUser cmd = (MUser) obj;
		
		return equals(id, cmd.id) && equals(title, cmd.title) 
				&& equals(headImg, cmd.headImg)
				&& equals(isManager, cmd.isManager);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: id "a" (hash 97), title and headImg null, isManager 0 gives 97, then 3589,
			// then 132793, then 4913341 after the last step.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
			result = result * 37 + (isManager != null ? isManager.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
