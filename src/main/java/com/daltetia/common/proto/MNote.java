/*
 * Carries ten string fields, from id at tag 1 to gid at tag 10, as a Wire message. Fields are
 * declared alphabetically, but the ten-argument constructor, the Builder copy, equals and hashCode
 * all run in tag order. Builder.build passes the builder to the private constructor, which
 * forwards every field positionally to the public constructor. Equality requires all ten fields to
 * match, and the hash is cached after the first nonzero result.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MNote extends Message {
    public static final String DEFAULT_COLOR = "";
    public static final String DEFAULT_CREATETIME = "";
    public static final String DEFAULT_EMPNAME = "";
    public static final String DEFAULT_GID = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NOTIFYTYPE = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_PLANNAME = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_TIME = "";
    private static final long serialVersionUID = 1;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String color;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public String createTime;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String empName;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public String gid;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String notifyType;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String phone;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public String planName;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String remark;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String time;

    public static final class Builder extends Message.Builder<MNote> {
        private static final long serialVersionUID = 1;
        public String color;
        public String createTime;
        public String empName;
        public String gid;
        public String id;
        public String notifyType;
        public String phone;
        public String planName;
        public String remark;
        public String time;

        public Builder() {
        }

        /**
         * The copy follows tag order. A null message leaves every builder field null.
         */
        public Builder(MNote message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.empName = message.empName;
                this.phone = message.phone;
                this.time = message.time;
                this.notifyType = message.notifyType;
                this.remark = message.remark;
                this.color = message.color;
                this.createTime = message.createTime;
                this.planName = message.planName;
                this.gid = message.gid;
            }
        }

        public MNote build() {
            return new MNote(this);
        }
    }

    /**
     * All ten parameters are Strings, so the compiler cannot catch swapped arguments. The order
     * must stay id, empName, phone, time, notifyType, remark, color, createTime, planName, gid to
     * match the Builder call.
     */
    public MNote(String id, String empName, String phone, String time, String notifyType, String remark, String color, String createTime, String planName, String gid) {
        // A null argument keeps the field at its default null. None of the DEFAULT_ constants are
        // applied here.
        this.id = id == null ? this.id : id;
        this.empName = empName == null ? this.empName : empName;
        this.phone = phone == null ? this.phone : phone;
        this.time = time == null ? this.time : time;
        this.notifyType = notifyType == null ? this.notifyType : notifyType;
        this.remark = remark == null ? this.remark : remark;
        this.color = color == null ? this.color : color;
        this.createTime = createTime == null ? this.createTime : createTime;
        this.planName = planName == null ? this.planName : planName;
        this.gid = gid == null ? this.gid : gid;
    }

    public MNote() {
    }

    private MNote(Builder builder) {
        // This argument list must match the public constructor's parameter order exactly.
        // Reordering either one silently stores values in the wrong fields.
        this(builder.id, builder.empName, builder.phone, builder.time, builder.notifyType, builder.remark, builder.color, builder.createTime, builder.planName, builder.gid);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MNote)) {
            return false;
        }
        MNote o = (MNote) other;
        // The comparison stops at the first field that differs, and null fields match only null.
        return equals(this.id, o.id) && equals(this.empName, o.empName) && equals(this.phone, o.phone) && equals(this.time, o.time) && equals(this.notifyType, o.notifyType) && equals(this.remark, o.remark) && equals(this.color, o.color) && equals(this.createTime, o.createTime) && equals(this.planName, o.planName) && equals(this.gid, o.gid);
    }

    public int hashCode() {
        // The cache lives in the inherited hashCode field, with 0 meaning not computed. The fields
        // are public, so changing one after hashing leaves the cached value stale.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Each later step multiplies by 37 and adds the next field's hash, and int overflow wraps.
        // For id "1" (hash 49) and a null empName, the second step gives 49*37+0 = 1813.
        hashCode = this.id != null ? this.id.hashCode() : 0;
        hashCode = (hashCode * 37) + (this.empName != null ? this.empName.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.phone != null ? this.phone.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.time != null ? this.time.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.notifyType != null ? this.notifyType.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.remark != null ? this.remark.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.color != null ? this.color.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.createTime != null ? this.createTime.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.planName != null ? this.planName.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.gid != null ? this.gid.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
