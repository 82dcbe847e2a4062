/*
 * Holds seventeen values, thirteen Integers and four Strings, as a Wire protobuf message. Values
 * arrive either through the 17-argument constructor, whose parameters run in tag order 1 to 17, or
 * through Builder, whose build() passes its fields to that constructor and then calls setBuilder.
 * equals and hashCode visit the same fields in the same tag order, and the hash is cached after it
 * is first computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSchemeQuality extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_CALLINAVERAGETIME = 0;

	public static final Integer DEFAULT_CALLINNUM = 0;

	public static final Integer DEFAULT_CALLINTIME = 0;

	public static final String DEFAULT_CALLOUTAVERAGETIME = "";

	public static final Integer DEFAULT_CALLOUTNUM = 0;

	public static final Integer DEFAULT_CALLOUTSUCCESSNUM = 0;

	public static final String DEFAULT_CALLOUTTIME = "";

	public static final String DEFAULT_CALLTIME = "";

	public static final Integer DEFAULT_CNTA = 0;

	public static final Integer DEFAULT_CNTB = 0;

	public static final Integer DEFAULT_CNTC = 0;

	public static final Integer DEFAULT_CNTD = 0;

	public static final Integer DEFAULT_CNTE = 0;

	public static final Integer DEFAULT_CNTF = 0;

	public static final String DEFAULT_CONNECTRATE = "";

	public static final Integer DEFAULT_PLANID = 0;

	public static final Integer DEFAULT_TRANSFERLABOR = 0;

	/**
	 * Each Integer field starts at its DEFAULT_ value, so a message from the no-argument
	 * constructor has all counts at zero. The four String fields start null rather than at their
	 * empty-string defaults.
	 */
	@ProtoField(tag = 10, type = Datatype.INT32)
	public Integer callInAverageTime = DEFAULT_CALLINAVERAGETIME;

	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer callInNum = DEFAULT_CALLINNUM;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer callInTime = DEFAULT_CALLINTIME;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public String callOutAverageTime;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer callOutNum = DEFAULT_CALLOUTNUM;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer callOutSuccessNum = DEFAULT_CALLOUTSUCCESSNUM;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String callOutTime;

	@ProtoField(tag = 17, type = Datatype.STRING)
	public String callTime;

	@ProtoField(tag = 11, type = Datatype.INT32)
	public Integer cntA = DEFAULT_CNTA;

	@ProtoField(tag = 12, type = Datatype.INT32)
	public Integer cntB = DEFAULT_CNTB;

	@ProtoField(tag = 13, type = Datatype.INT32)
	public Integer cntC = DEFAULT_CNTC;

	@ProtoField(tag = 14, type = Datatype.INT32)
	public Integer cntD = DEFAULT_CNTD;

	@ProtoField(tag = 15, type = Datatype.INT32)
	public Integer cntE = DEFAULT_CNTE;

	@ProtoField(tag = 16, type = Datatype.INT32)
	public Integer cntF = DEFAULT_CNTF;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String connectRate;

	/**
	 * planId is tag 1 even though it is declared last. The constructor, equals and hashCode are
	 * ordered by tag, not by declaration.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer planId = DEFAULT_PLANID;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer transferLabor = DEFAULT_TRANSFERLABOR;

	public MSchemeQuality() {
		super();
	}

	/**
	 * The parameters are positional, and several neighbours share a type, such as callintime and
	 * callinaveragetime, so a swapped pair still compiles. Builder sets fields by name and avoids
	 * this.
	 */
	public MSchemeQuality(Integer planid, String connectrate,
			Integer calloutnum, Integer calloutsuccessnum, String calloutime,
			Integer transferlabor, String calloutaveragetime,
			Integer callinnum, Integer callintime, Integer callinaveragetime,
			Integer cnta, Integer cntb, Integer cntc, Integer cntd,
			Integer cnte, Integer cntf, String calltime) {
		super();
		// Each null Integer argument falls back to its DEFAULT_ constant, which is 0 in every
		// case.
		this.planId = planid == null ? DEFAULT_PLANID : planid;
		// Each null String argument leaves its field null, because connectRate, callOutTime,
		// callOutAverageTime and callTime have no initializer.
		this.connectRate = connectrate == null ? this.connectRate
				: connectrate;
		this.callOutNum = calloutnum == null ? DEFAULT_CALLOUTNUM : calloutnum;
		this.callOutSuccessNum = calloutsuccessnum == null ? DEFAULT_CALLOUTSUCCESSNUM
				: calloutsuccessnum;
		this.callOutTime = calloutime == null ? this.callOutTime : calloutime;
		this.transferLabor = transferlabor == null ? DEFAULT_TRANSFERLABOR
				: transferlabor;
		this.callOutAverageTime = calloutaveragetime == null ? this.callOutAverageTime
				: calloutaveragetime;
		this.callInNum = callinnum == null ? DEFAULT_CALLINNUM : callinnum;
		this.callInTime = callintime == null ? DEFAULT_CALLINTIME : callintime;
		this.callInAverageTime = callinaveragetime == null ? DEFAULT_CALLINAVERAGETIME
				: callinaveragetime;
		this.cntA = cnta == null ? DEFAULT_CNTA : cnta;
		this.cntB = cntb == null ? DEFAULT_CNTB : cntb;
		this.cntC = cntc == null ? DEFAULT_CNTC : cntc;
		this.cntD = cntd == null ? DEFAULT_CNTD : cntd;
		this.cntE = cnte == null ? DEFAULT_CNTE : cnte;
		this.cntF = cntf == null ? DEFAULT_CNTF : cntf;
		this.callTime = calltime == null ? this.callTime : calltime;
	}

	private MSchemeQuality(Builder builder) {
		// The arguments follow the constructor's tag order, not the alphabetical order in which
		// the Builder's fields are declared.
		this(builder.planId, builder.connectRate, builder.callOutNum,
				builder.callOutSuccessNum, builder.callOutTime,
				builder.transferLabor, builder.callOutAverageTime,
				builder.callInNum, builder.callInTime,
				builder.callInAverageTime, builder.cntA, builder.cntB,
				builder.cntC, builder.cntD, builder.cntE, builder.cntF,
				builder.callTime);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MSchemeQuality)) {
			return false;
		} else {
			MSchemeQuality o = (MSchemeQuality) obj;
			// Wire's null-safe equals helper treats two null strings as equal and compares Integer
			// values by value, not by identity.
			return equals(planId, o.planId)
					&& equals(connectRate, o.connectRate)
					&& equals(callOutNum, o.callOutNum)
					&& equals(callOutSuccessNum, o.callOutSuccessNum)
					&& equals(callOutTime, o.callOutTime)
					&& equals(transferLabor, o.transferLabor)
					&& equals(callOutAverageTime, o.callOutAverageTime)
					&& equals(callInNum, o.callInNum)
					&& equals(callInTime, o.callInTime)
					&& equals(callInAverageTime, o.callInAverageTime)
					&& equals(cntA, o.cntA) && equals(cntB, o.cntB)
					&& equals(cntC, o.cntC) && equals(cntD, o.cntD)
					&& equals(cntE, o.cntE) && equals(cntF, o.cntF)
					&& equals(callTime, o.callTime);
		}
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// Example: with planId 5, every other Integer 0 and every String null, the result is 5
			// multiplied by 37 sixteen times. The int overflow wraps, which Java defines and which
			// does not harm hashing.
			hash = (planId != null ? planId.hashCode() : 0);
			hash = hash * 37 + (connectRate != null ? connectRate.hashCode() : 0);
			hash = hash * 37 + (callOutNum != null ? callOutNum.hashCode() : 0);
			hash = hash * 37
					+ (callOutSuccessNum != null ? callOutSuccessNum.hashCode() : 0);
			hash = hash * 37 + (callOutTime != null ? callOutTime.hashCode() : 0);
			hash = hash * 37
					+ (transferLabor != null ? transferLabor.hashCode() : 0);
			hash = hash * 37
					+ (callOutAverageTime != null ? callOutAverageTime
							.hashCode() : 0);
			hash = hash * 37 + (callInNum != null ? callInNum.hashCode() : 0);
			hash = hash * 37 + (callInTime != null ? callInTime.hashCode() : 0);
			hash = hash * 37
					+ (callInAverageTime != null ? callInAverageTime.hashCode()
							: 0);
			hash = hash * 37 + (cntA != null ? cntA.hashCode() : 0);
			hash = hash * 37 + (cntB != null ? cntB.hashCode() : 0);
			hash = hash * 37 + (cntC != null ? cntC.hashCode() : 0);
			hash = hash * 37 + (cntD != null ? cntD.hashCode() : 0);
			hash = hash * 37 + (cntE != null ? cntE.hashCode() : 0);
			hash = hash * 37 + (cntF != null ? cntF.hashCode() : 0);
			hash = hash * 37 + (callTime != null ? callTime.hashCode() : 0);
			// An all-default message hashes to 0, which marks an empty cache, so that case is
			// recomputed on every call.
			hashCode = hash;
		}
		return hash;
	}

	/**
	 * Builder fields start null. They are checked only when build() runs the constructor, where
	 * nulls receive the fallbacks above.
	 */
	public static final class Builder extends Message.Builder<MSchemeQuality> {

		private static final long serialVersionUID = 1L;

		public Integer callInAverageTime;

		public Integer callInNum;

		public Integer callInTime;

		public String callOutAverageTime;

		public Integer callOutNum;

		public Integer callOutSuccessNum;

		public String callOutTime;

		public String callTime;

		public Integer cntA;

		public Integer cntB;

		public Integer cntC;

		public Integer cntD;

		public Integer cntE;

		public Integer cntF;

		public String connectRate;

		public Integer planId;

		public Integer transferLabor;

		public Builder() {

		}

		public Builder(MSchemeQuality message) {
			super(message);
			// A null message yields an empty builder. Otherwise all seventeen fields are copied by
			// reference, which is harmless because Integer and String are immutable.
			if (message == null)
				return;
			this.planId = message.planId;
			this.connectRate = message.connectRate;
			this.callOutNum = message.callOutNum;
			this.callOutSuccessNum = message.callOutSuccessNum;
			this.callOutTime = message.callOutTime;
			this.transferLabor = message.transferLabor;
			this.callOutAverageTime = message.callOutAverageTime;
			this.callInNum = message.callInNum;
			this.callInTime = message.callInTime;
			this.callInAverageTime = message.callInAverageTime;
			this.cntA = message.cntA;
			this.cntB = message.cntB;
			this.cntC = message.cntC;
			this.cntD = message.cntD;
			this.cntE = message.cntE;
			this.cntF = message.cntF;
			this.callTime = message.callTime;
		}

		@Override
		public MSchemeQuality build() {
			// Each call creates a new message, so one builder can produce several independent
			// messages.
			return new MSchemeQuality(this);
		}
	}
}
