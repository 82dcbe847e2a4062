/*
 * A Wire protobuf message pairs six INT32 totals, cntAALL to cntFALL, with a repeated list of
 * MCallQuality entries under tag 7. The Builder gathers the totals and the list, and build() sends
 * them through the private constructor into the public one. The public constructor defaults null
 * totals to 0 and passes the list through immutableCopyOf. equals compares all seven fields, and
 * hashCode mixes them in the same order with multiplier 37.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCallQualityList extends Message
{
  private static final long serialVersionUID = 1L;
  public static final Integer DEFAULT_CNTAALL = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTBALL = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTCALL = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTDALL = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTEALL = Integer.valueOf(0);
  public static final Integer DEFAULT_CNTFALL = Integer.valueOf(0);
  /**
   * DEFAULT_LIST and the initializer of the list field both come from immutableCopyOf(null). The
   * public constructor overwrites the field, so the initializer only matters for the no-argument
   * constructor.
   */
  public static final List<MCallQuality> DEFAULT_LIST = immutableCopyOf(null);

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public Integer cntAALL = DEFAULT_CNTAALL;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public Integer cntBALL = DEFAULT_CNTBALL;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public Integer cntCALL = DEFAULT_CNTCALL;

  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public Integer cntDALL = DEFAULT_CNTDALL;

  @ProtoField(tag=5, type=Message.Datatype.INT32)
  public Integer cntEALL = DEFAULT_CNTEALL;

  @ProtoField(tag=6, type=Message.Datatype.INT32)
  public Integer cntFALL = DEFAULT_CNTFALL;

  /**
   * The field is REPEATED with messageType MCallQuality, so each element is encoded as a nested
   * MCallQuality under tag 7. The element class's own tags therefore also shape this message's
   * bytes.
   */
  @ProtoField(label=Message.Label.REPEATED, messageType=MCallQuality.class, tag=7)
  public List<MCallQuality> list = immutableCopyOf(null);

  public MCallQualityList()
  {
  }

  public MCallQualityList(Integer cntAALL, Integer cntBALL, Integer cntCALL, Integer cntDALL, Integer cntEALL, Integer cntFALL, List<MCallQuality> list)
  {
    // Null totals fall back to the 0 set by the field initializers. For example, passing null for
    // cntAALL and 12 for cntBALL gives 0 and 12.
    if (cntAALL == null)
      cntAALL = this.cntAALL;
    this.cntAALL = cntAALL;
    if (cntBALL == null)
      cntBALL = this.cntBALL;
    this.cntBALL = cntBALL;
    if (cntCALL == null)
      cntCALL = this.cntCALL;
    this.cntCALL = cntCALL;
    if (cntDALL == null)
      cntDALL = this.cntDALL;
    this.cntDALL = cntDALL;
    if (cntEALL == null)
      cntEALL = this.cntEALL;
    this.cntEALL = cntEALL;
    if (cntFALL == null)
      cntFALL = this.cntFALL;
    this.cntFALL = cntFALL;
    // Unlike the totals, list gets no null check here. The constructor stores whatever
    // immutableCopyOf returns for the argument.
    this.list = immutableCopyOf(list);
  }

  private MCallQualityList(Builder builder)
  {
    this(builder.cntAALL, builder.cntBALL, builder.cntCALL, builder.cntDALL, builder.cntEALL, builder.cntFALL, builder.list);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MCallQualityList))
      return false;
    MCallQualityList message = (MCallQualityList) other;
    // Lists are compared with their own equals, so the same MCallQuality entries in a different
    // order make two messages unequal.
    return ((equals(this.cntAALL, message.cntAALL)) && (equals(this.cntBALL, message.cntBALL)) && (equals(this.cntCALL, message.cntCALL)) && (equals(this.cntDALL, message.cntDALL)) && (equals(this.cntEALL, message.cntEALL)) && (equals(this.cntFALL, message.cntFALL)) && (equals(this.list, message.list)));
  }

  @Override
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.cntAALL != null ? this.cntAALL.hashCode() : 0;
      result = result * 37 + (this.cntBALL != null ? this.cntBALL.hashCode() : 0);
      result = result * 37 + (this.cntCALL != null ? this.cntCALL.hashCode() : 0);
      result = result * 37 + (this.cntDALL != null ? this.cntDALL.hashCode() : 0);
      result = result * 37 + (this.cntEALL != null ? this.cntEALL.hashCode() : 0);
      result = result * 37 + (this.cntFALL != null ? this.cntFALL.hashCode() : 0);
      // a missing list contributes 1, not 0
      result = result * 37 + (this.list != null ? this.list.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MCallQualityList>
  {
    private static final long serialVersionUID = 1L;
    public Integer cntAALL;
    public Integer cntBALL;
    public Integer cntCALL;
    public Integer cntDALL;
    public Integer cntEALL;
    public Integer cntFALL;
    public List<MCallQuality> list;

    public Builder()
    {
    }

    public Builder(MCallQualityList message)
    {
      super(message);
      if (message == null)
        return;
      this.cntAALL = message.cntAALL;
      this.cntBALL = message.cntBALL;
      this.cntCALL = message.cntCALL;
      this.cntDALL = message.cntDALL;
      this.cntEALL = message.cntEALL;
      this.cntFALL = message.cntFALL;
      // The list goes through copyOf while the totals are assigned directly. build() later hands
      // this list to the public constructor, where it passes through immutableCopyOf again.
      this.list = copyOf(message.list);
    }

    @Override
    public MCallQualityList build()
    {
      return new MCallQualityList(this);
    }
  }
}
