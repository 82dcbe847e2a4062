/*
 * A Wire protobuf message carries six INT32 counters, cntA to cntF, and a time string under tags 1
 * to 7. A Builder feeds the same seven values into the private constructor. Counters start at 0
 * through their field initializers, and the public constructor falls back to those when given
 * null. equals and hashCode cover all seven fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCallQuality extends Message
{
  private static final long serialVersionUID = 1L;
  public static final Integer DEFAULT_CNTA = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTB = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTC = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTD = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTE = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTF = Integer.valueOf(0);
  public static final String DEFAULT_TIME = "";

  /**
   * Field initializers run before any constructor body. cntA is therefore already 0 when the null
   * checks in the constructor read this.cntA.
   */
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public Integer cntA = DEFAULT_CNTA;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public Integer cntB = DEFAULT_CNTB;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public Integer cntC = DEFAULT_CNTC;

  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public Integer cntD = DEFAULT_CNTD;

  @ProtoField(tag=5, type=Message.Datatype.INT32)
  public Integer cntE = DEFAULT_CNTE;

  @ProtoField(tag=6, type=Message.Datatype.INT32)
  public Integer cntF = DEFAULT_CNTF;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public String time;

  public MCallQuality()
  {
  }

  public MCallQuality(Integer cntA, Integer cntB, Integer cntC, Integer cntD, Integer cntE, Integer cntF, String time)
  {
    // Example: new MCallQuality(null, 5, null, null, null, null, "10:00") keeps the initializer
    // values. The result is cntA = 0, cntB = 5, cntC to cntF = 0 and time "10:00".
    if (cntA == null)
      cntA = this.cntA;
    this.cntA = cntA;
    if (cntB == null)
      cntB = this.cntB;
    this.cntB = cntB;
    if (cntC == null)
      cntC = this.cntC;
    this.cntC = cntC;
    if (cntD == null)
      cntD = this.cntD;
    this.cntD = cntD;
    if (cntE == null)
      cntE = this.cntE;
    this.cntE = cntE;
    if (cntF == null)
      cntF = this.cntF;
    this.cntF = cntF;
    // time has no initializer, so a null time stays null instead of taking DEFAULT_TIME.
    if (time == null)
      time = this.time;
    this.time = time;
  }

  private MCallQuality(Builder builder)
  {
    // A Builder whose counters were never set passes nulls, and the public constructor turns those
    // into 0. setBuilder runs afterwards, once every field is assigned.
    this(builder.cntA, builder.cntB, builder.cntC, builder.cntD, builder.cntE, builder.cntF, builder.time);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MCallQuality))
      return false;
    MCallQuality message = (MCallQuality) other;
    // All seven fields must match. Two messages that differ only in time are not equal.
    return ((equals(this.cntA, message.cntA)) && (equals(this.cntB, message.cntB)) && (equals(this.cntC, message.cntC)) && (equals(this.cntD, message.cntD)) && (equals(this.cntE, message.cntE)) && (equals(this.cntF, message.cntF)) && (equals(this.time, message.time)));
  }

  @Override
  public int hashCode()
  {
    // The result is cached in the inherited hashCode field. Integer 0 hashes to 0, so a message
    // with all six counters at 0 and a null time computes 0 and is never cached. Once a non-zero
    // result is cached, a later change to a public field is not reflected in it.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.cntA != null ? this.cntA.hashCode() : 0;
      result = result * 37 + (this.cntB != null ? this.cntB.hashCode() : 0);
      result = result * 37 + (this.cntC != null ? this.cntC.hashCode() : 0);
      result = result * 37 + (this.cntD != null ? this.cntD.hashCode() : 0);
      result = result * 37 + (this.cntE != null ? this.cntE.hashCode() : 0);
      result = result * 37 + (this.cntF != null ? this.cntF.hashCode() : 0);
      result = result * 37 + (this.time != null ? this.time.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MCallQuality>
  {
    private static final long serialVersionUID = 1L;
    public Integer cntA;
    public Integer cntB;
    public Integer cntC;
    public Integer cntD;
    public Integer cntE;
    public Integer cntF;
    public String time;

    public Builder()
    {
    }

    public Builder(MCallQuality message)
    {
      super(message);
      if (message == null)
        return;
      this.cntA = message.cntA;
      this.cntB = message.cntB;
      this.cntC = message.cntC;
      this.cntD = message.cntD;
      this.cntE = message.cntE;
      this.cntF = message.cntF;
      this.time = message.time;
    }

    @Override
    public MCallQuality build()
    {
      return new MCallQuality(this);
    }
  }
}
