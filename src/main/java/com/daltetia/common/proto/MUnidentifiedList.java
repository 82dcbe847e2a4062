/*
 * Wire protobuf message wrapping a single repeated field of MUnidentified entries under tag 1. Its
 * Builder's build() goes through the public list constructor, followed by Wire's setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MUnidentifiedList  extends Message {

	private static final long serialVersionUID = 1L;

	public final static List<MUnidentified> DEFAULT_LIST = immutableCopyOf(null);
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MUnidentified.class)
	public List<MUnidentified> list;
	public MUnidentifiedList() {
		super();
        // Wire's immutableCopyOf turns null into an empty immutable list, so list is non-null
        // after either constructor.
        this.list = immutableCopyOf(null);
	}
	
	public MUnidentifiedList(List<MUnidentified> list) {
	    super();
        this.list = immutableCopyOf(list);
	}
	
	private MUnidentifiedList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}
	public static final class Builder extends Message.Builder<MUnidentifiedList> {

		private static final long serialVersionUID = 1L;

		public List<MUnidentified> list;

		public Builder() {
			super();
		}

		public Builder(MUnidentifiedList message) {
			super(message);
			if (message != null) {
				// copyOf gives the builder a list of its own, so adding entries before build()
				// does not touch this message's immutable list.
				this.list = copyOf(message.list);
			}
		}

		@Override
		public MUnidentifiedList build() {
			return new MUnidentifiedList(this);
		}
	}
	
	public boolean equals(Object obj) 
	{ 
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MUnidentifiedList)) {
			return false;
		}
		MUnidentifiedList cmd = (MUnidentifiedList) obj;
		return equals(list, cmd.list);
	} 
	
	public int hashCode() 
	{ 
	    int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, the same value List.hashCode gives an empty list, so null
			// and empty produce equal hashes.
			result = (list != null ? list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	} 
	
}
