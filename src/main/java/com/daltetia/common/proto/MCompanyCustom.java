/*
 * Holds one customer record as a Wire protobuf message of twenty-five optional string fields,
 * tagged 1 to 25, covering contact data, call details and bookkeeping text. Values come in either
 * through the public constructor or through the nested Builder, whose build() passes its fields to
 * the private constructor and then to setBuilder. equals compares every field in declaration
 * order, and hashCode folds the same fields with a factor of 37. hashCode caches its result in the
 * inherited hashCode field, so the two stay consistent only while the fields are left alone after
 * the hash is first taken.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCompanyCustom extends Message {

	/**
	 * The DEFAULT_ constants are empty strings that the constructors never assign, so an unset
	 * field stays null; callers that want the empty default read these constants themselves.
	 */
	public static final String DEFAULT_CID = "";
	public static final String DEFAULT_PHONE = "";
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_SEX = "";
	public static final String DEFAULT_BIRTHDAY = "";
	public static final String DEFAULT_CITY = "";
	public static final String DEFAULT_COMPANY = "";
	public static final String DEFAULT_POSITION = "";
	public static final String DEFAULT_CATETYPE = "";
	public static final String DEFAULT_REMARK = "";
	public static final String DEFAULT_WORDS = "";
	public static final String DEFAULT_TIMES = "";
	public static final String DEFAULT_CALLTIME = "";
	public static final String DEFAULT_PLANNAME = "";
	public static final String DEFAULT_ENTERREASON = "";
	public static final String DEFAULT_GID = "";
	public static final String DEFAULT_PROVINCE = "";
	public static final String DEFAULT_EMPNAME = "";
	public static final String DEFAULT_LEVELTYPE = "";
	public static final String DEFAULT_TYEP = "";
	public static final String DEFAULT_HANGUP = "";
	public static final String DEFAULT_CALLTIME2 = "";
	public static final String DEFAULT_ISREAD = "";
	public static final String DEFAULT_CREATENAME = "";
	public static final String DEFAULT_SOURCE = "";

	private static final long serialVersionUID = 1;

	/**
	 * Each tag is the field's number on the wire, and tags 1 through 25 run in declaration order;
	 * changing a tag breaks decoding of data written with the old number.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String cid;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String phone;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String name;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String sex;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String birthday;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String city;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String company;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String position;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String cateType;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String remark;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public String words;

	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public String times;

	@ProtoField(tag = 13, type = Message.Datatype.STRING)
	public String callTime;

	@ProtoField(tag = 14, type = Message.Datatype.STRING)
	public String planName;

	@ProtoField(tag = 15, type = Message.Datatype.STRING)
	public String enterReason;

	@ProtoField(tag = 16, type = Message.Datatype.STRING)
	public String gid;

	@ProtoField(tag = 17, type = Message.Datatype.STRING)
	public String province;

	@ProtoField(tag = 18, type = Message.Datatype.STRING)
	public String empName;

	@ProtoField(tag = 19, type = Message.Datatype.STRING)
	public String levelType;

	@ProtoField(tag = 20, type = Message.Datatype.STRING)
	public String tyep;

	@ProtoField(tag = 21, type = Message.Datatype.STRING)
	public String hangUp;

	@ProtoField(tag = 22, type = Message.Datatype.STRING)
	public String callTime2;

	@ProtoField(tag = 23, type = Message.Datatype.STRING)
	public String isRead;

	@ProtoField(tag = 24, type = Message.Datatype.STRING)
	public String createName;

	@ProtoField(tag = 25, type = Message.Datatype.STRING)
	public String source;

	/**
	 * Assigns all twenty-five fields in parameter order, which matches tag order. No field has an
	 * initializer, so a null argument keeps the field's current value, which is null, and passing
	 * null means the field is absent.
	 */
	public MCompanyCustom(String cid, String phone, String name, String sex,
			String birthday, String city, String company, String position,
			String cateType, String remark, String words, String times,
			String callTime, String planName, String enterReason, String gid,
			String province, String empName, String levelType, String tyep,
			String hangUp, String callTime2, String isRead, String createName,
			String source) {

		this.cid = cid == null ? this.cid : cid;
		this.phone = phone == null ? this.phone : phone;
		this.name = name == null ? this.name : name;
		this.sex = sex == null ? this.sex : sex;
		this.birthday = birthday == null ? this.birthday : birthday;
		this.city = city == null ? this.city : city;
		this.company = company == null ? this.company : company;
		this.position = position == null ? this.position : position;
		this.cateType = cateType == null ? this.cateType : cateType;
		this.remark = remark == null ? this.remark : remark;
		this.words = words == null ? this.words : words;
		this.times = times == null ? this.times : times;
		this.callTime = callTime == null ? this.callTime : callTime;
		this.planName = planName == null ? this.planName : planName;
		this.enterReason = enterReason == null ? this.enterReason
				: enterReason;
		this.gid = gid == null ? this.gid : gid;
		this.province = province == null ? this.province : province;
		this.empName = empName == null ? this.empName : empName;
		this.levelType = levelType == null ? this.levelType : levelType;
		this.tyep = tyep == null ? this.tyep : tyep;
		this.hangUp = hangUp == null ? this.hangUp : hangUp;
		this.callTime2 = callTime2 == null ? this.callTime2 : callTime2;
		this.isRead = isRead == null ? this.isRead : isRead;
		this.createName = createName == null ? this.createName : createName;
		this.source = source == null ? this.source : source;

	}

	/**
	 * Leaves every field null, for code that fills the public fields in afterwards.
	 */
	public MCompanyCustom() {

	}

	/**
	 * Only Builder.build() calls this. It copies the builder's fields through the public
	 * constructor, which Java requires to run first, and only then hands the builder to
	 * setBuilder.
	 */
	private MCompanyCustom(Builder builder) {

		this(builder.cid, builder.phone, builder.name, builder.sex,
				builder.birthday, builder.city, builder.company,
				builder.position, builder.cateType, builder.remark,
				builder.words, builder.times, builder.callTime,
				builder.planName, builder.enterReason, builder.gid,
				builder.province, builder.empName, builder.levelType,
				builder.tyep, builder.hangUp, builder.callTime2,
				builder.isRead, builder.createName, builder.source);

		// setBuilder is the Message base-class hook that takes over data the builder holds beyond
		// the declared fields, such as unknown tags; skipping it would drop that data.
		setBuilder(builder);
	}

	/**
	 * Two messages are equal when all twenty-five fields match, each compared with the inherited
	 * null-tolerant equals helper; unknown fields are not part of the comparison.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MCompanyCustom)) {
			return false;
		} else {
			MCompanyCustom other = (MCompanyCustom) obj;
			return equals(cid, other.cid) && equals(phone, other.phone)
					&& equals(name, other.name) && equals(sex, other.sex)
					&& equals(birthday, other.birthday)
					&& equals(city, other.city) && equals(company, other.company)
					&& equals(position, other.position)
					&& equals(cateType, other.cateType)
					&& equals(remark, other.remark) && equals(words, other.words)
					&& equals(times, other.times)
					&& equals(callTime, other.callTime)
					&& equals(planName, other.planName)
					&& equals(enterReason, other.enterReason)
					&& equals(gid, other.gid) && equals(province, other.province)
					&& equals(empName, other.empName)
					&& equals(levelType, other.levelType)
					&& equals(tyep, other.tyep) && equals(hangUp, other.hangUp)
					&& equals(callTime2, other.callTime2)
					&& equals(isRead, other.isRead)
					&& equals(createName, other.createName)
					&& equals(source, other.source);

		}
	}

	/**
	 * Folds the fields in declaration order as result = result * 37 + fieldHash, using 0 for a
	 * null field, and lets int arithmetic wrap on overflow.
	 */
	public int hashCode() {
		int result = hashCode;
		// A value of 0 means the hash has not been computed yet, so a record whose fields all hash
		// to 0, such as one with every field null, is recomputed on every call. Fields should not
		// be changed once hashCode has run, because the cached value is not refreshed.
		if (result == 0) {
			result = cid != null ? cid.hashCode() : 0;
			// For example, cid "a" (hash 97) with phone null gives 97 * 37 + 0 = 3589 after this
			// step.
			result = result * 37 + (phone != null ? phone.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
			result = result * 37 + (city != null ? city.hashCode() : 0);
			result = result * 37 + (company != null ? company.hashCode() : 0);
			result = result * 37 + (position != null ? position.hashCode() : 0);
			result = result * 37 + (cateType != null ? cateType.hashCode() : 0);
			result = result * 37 + (remark != null ? remark.hashCode() : 0);
			result = result * 37 + (words != null ? words.hashCode() : 0);
			result = result * 37 + (times != null ? times.hashCode() : 0);
			result = result * 37 + (callTime != null ? callTime.hashCode() : 0);
			result = result * 37
					+ (planName != null ? planName.hashCode() : 0);
			result = result * 37
					+ (enterReason != null ? enterReason.hashCode() : 0);
			result = result * 37 + (gid != null ? gid.hashCode() : 0);
			result = result * 37 + (province != null ? province.hashCode() : 0);
			result = result * 37 + (empName != null ? empName.hashCode() : 0);
			result = result * 37
					+ (levelType != null ? levelType.hashCode() : 0);
			result = result * 37 + (tyep != null ? tyep.hashCode() : 0);
			result = result * 37 + (hangUp != null ? hangUp.hashCode() : 0);
			result = result * 37
					+ (callTime2 != null ? callTime2.hashCode() : 0);
			result = result * 37 + (isRead != null ? isRead.hashCode() : 0);
			result = result * 37
					+ (createName != null ? createName.hashCode() : 0);
			result = result * 37 + (source != null ? source.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging object with one public field per message field; set the fields directly,
	 * then call build() to get a message.
	 */
	public static final class Builder extends Message.Builder<MCompanyCustom> {

		public String cid;

		public String phone;

		public String name;

		public String sex;

		public String birthday;

		public String city;

		public String company;

		public String position;

		public String cateType;

		public String remark;

		public String words;

		public String times;

		public String callTime;

		public String planName;

		public String enterReason;

		public String gid;

		public String province;

		public String empName;

		public String levelType;

		public String tyep;

		public String hangUp;

		public String callTime2;

		public String isRead;

		public String createName;

		public String source;

		private static final long serialVersionUID = 1;

		public Builder() {
		}

		/**
		 * Starts the builder from an existing message by copying each field reference. Strings are
		 * immutable, so later changes to the builder do not affect the message.
		 */
		public Builder(MCompanyCustom message) {
			super(message);
			// A null message leaves every builder field null instead of failing; the base
			// constructor has already run at this point.
			if (message == null)
				return;
			this.cid = message.cid;
			this.phone = message.phone;
			this.name = message.name;
			this.sex = message.sex;
			this.birthday = message.birthday;
			this.city = message.city;
			this.company = message.company;
			this.position = message.position;
			this.cateType = message.cateType;
			this.remark = message.remark;
			this.words = message.words;
			this.times = message.times;
			this.callTime = message.callTime;
			this.planName = message.planName;
			this.enterReason = message.enterReason;
			this.gid = message.gid;
			this.province = message.province;
			this.empName = message.empName;
			this.levelType = message.levelType;
			this.tyep = message.tyep;
			this.hangUp = message.hangUp;
			this.callTime2 = message.callTime2;
			this.isRead = message.isRead;
			this.createName = message.createName;
			this.source = message.source;
		}

		/**
		 * Each call creates a new message from the builder's current fields, so one builder can
		 * produce several messages.
		 */
		public MCompanyCustom build() {
			return new MCompanyCustom(this);
		}
	}
}
