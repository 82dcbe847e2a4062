/*
 * Carries four strings, id, title, remark and createTime, at tags 1 to 4 as a Wire message.
 * Declaration order differs from tag order, but the constructor, Builder copy, equals and hashCode
 * all use tag order. Builder.build goes through the private constructor into the public one, and
 * the hash is cached after the first nonzero result.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MPlan extends Message {
    public static final String DEFAULT_CREATETIME = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 1;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String createTime;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String remark;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String title;

    public static final class Builder extends Message.Builder<MPlan> {
        private static final long serialVersionUID = 1;
        public String createTime;
        public String id;
        public String remark;
        public String title;

        public Builder() {
        }

        /**
         * A null message leaves all four builder fields null.
         */
        public Builder(MPlan message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.title = message.title;
                this.remark = message.remark;
                this.createTime = message.createTime;
            }
        }

        public MPlan build() {
            return new MPlan(this);
        }
    }

    /**
     * The arguments are positional Strings in tag order, so swapping two of them compiles without
     * error.
     */
    public MPlan(String id, String title, String remark, String createTime) {
        // A null argument leaves the field null, not DEFAULT_ID or the other DEFAULT_ constants.
        this.id = id == null ? this.id : id;
        this.title = title == null ? this.title : title;
        this.remark = remark == null ? this.remark : remark;
        this.createTime = createTime == null ? this.createTime : createTime;
    }

    public MPlan() {
    }

    private MPlan(Builder builder) {
        // This must keep the same order as the public constructor's parameters.
        this(builder.id, builder.title, builder.remark, builder.createTime);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MPlan)) {
            return false;
        }
        MPlan o = (MPlan) other;
        // All four fields must be equal, and a null field equals only null.
        return equals(this.id, o.id) && equals(this.title, o.title) && equals(this.remark, o.remark) && equals(this.createTime, o.createTime);
    }

    public int hashCode() {
        // Recomputation happens whenever the stored value is 0, including when the true hash is 0.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // With id "1" (49) and the other fields null, the result goes 49, then 1813, then 67081,
        // then 2481997 after the createTime step.
        hashCode = this.id != null ? this.id.hashCode() : 0;
        hashCode = (hashCode * 37) + (this.title != null ? this.title.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.remark != null ? this.remark.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.createTime != null ? this.createTime.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
