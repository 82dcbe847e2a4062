/*
 * Wire protobuf message holding one int32 field (tag 1) and five string fields (tags 2–6).
 * Instances come either from the public constructors or from filling a Builder and calling
 * build(). build() goes through the private constructor, so both paths apply the same null
 * handling. equals and hashCode compare all six fields, and the hash is computed lazily and cached
 * in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUnidentified  extends Message {


	private static final long serialVersionUID = 1L;
	public final static String DEFAULT_PLANNAME = "";
	public final static String DEFAULT_TIME = "";
	public final static String DEFAULT_COUNT = "";
	public final static String DEFAULT_GID = "";
	public final static String DEFAULT_GTITLE = "";

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String planName;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String time;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String count;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String gid;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public String gtitle;
	
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer pid;
	/**
	 * Both constructors substitute this for a null pid, so pid is never null after construction,
	 * while the string fields may stay null.
	 */
	public final static Integer DEFAULT_PID = 0;
	
	public MUnidentified() {
		super();
		this.pid = DEFAULT_PID;
	
	}

	public MUnidentified(Integer pid, String planName, String time, String count,
			String gid, String gtitle) {
		super();
		
		// A null pid becomes 0, so a message built with pid null equals and hashes the same as one
		// built with pid 0.
		this.pid = pid == null ? DEFAULT_PID : pid;

		this.planName = planName;
		this.time = time;
		this.count = count;
		this.gid = gid;
		this.gtitle = gtitle;
	}

	private MUnidentified(Builder builder) {
		this(builder.pid, builder.planName, builder.time, builder.count,
				builder.gid, builder.gtitle);
		// Runs after the field assignments so that Wire's setBuilder can carry over builder state
		// beyond the named fields, such as unknown fields.
		setBuilder(builder);
	}
	public static final class Builder extends Message.Builder<MUnidentified> {
		private static final long serialVersionUID = 1L;
		public Integer pid;
		public String planName;
		public String time;
		public String count;
		public String gid;
		public String gtitle;

		public Builder() {
			super();
		}
		/**
		 * Copies every field of m; a null m leaves all builder fields null, and the constructor
		 * then turns pid into 0.
		 */
		public Builder(MUnidentified m) {
			super(m);
			if (m != null) {
				pid = m.pid;
				planName = m.planName;
				time = m.time;
				count = m.count;
				gid = m.gid;
				gtitle = m.gtitle;
			}
		}
		@Override
		public MUnidentified build() {
			return new MUnidentified(this);
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MUnidentified)) {
			return false;
		}
		MUnidentified cmd = (MUnidentified) obj;

		return equals(pid, cmd.pid) && equals(planName, cmd.planName) && equals(time, cmd.time)
				&& equals(count, cmd.count) && equals(gid, cmd.gid) && equals(gtitle, cmd.gtitle);
	}

	@Override
	public int hashCode() {
		// Zero means "not yet computed". If the fields really hash to 0, for example pid 0 and
		// every string null, the result stays 0 and is recomputed on every call. The fields should
		// not be reassigned after the first call, because the cached value is never refreshed.
		int result = hashCode;
		if (result == 0) {
			result = pid != null ? pid.hashCode() : 0;
			result = result * 37 + (planName != null ? planName.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			result = result * 37 + (count != null ? count.hashCode() : 0);
			result = result * 37 + (gid != null ? gid.hashCode() : 0);
			result = result * 37 + (gtitle != null ? gtitle.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
