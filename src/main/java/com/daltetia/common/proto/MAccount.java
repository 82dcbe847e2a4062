/*
 * A Wire protobuf message holds four string fields for an account, numbered 1 to 4 on the wire. A
 * nested Builder collects values and build() turns them into an MAccount through the private
 * constructor, which delegates to the public one and then attaches the builder via setBuilder.
 * equals and hashCode use exactly those four fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MAccount extends Message
{
  private static final long serialVersionUID = 1L;
  public static final String DEFAULT_ID = "";
  public static final String DEFAULT_VERIFY = "";
  public static final String DEFAULT_COMPANYID = "";
  public static final String DEFAULT_ROLECODE = "";

  /**
   * Encoded bytes carry tag numbers, not field names. Changing a tag makes previously encoded
   * MAccount data land in a different field or not be read at all.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public String id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public String verify;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public String companyId;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public String roleCode;

  public MAccount(String id, String verify, String companyId, String roleCode)
  {
    // None of the fields has an initializer, so this.id is still null here. A null argument just
    // leaves the field null, and the same holds for verify, companyId and roleCode.
    if (id == null)
      id = this.id;
    this.id = id;
    if (verify == null)
      verify = this.verify;
    this.verify = verify;
    if (companyId == null)
      companyId = this.companyId;
    this.companyId = companyId;
    if (roleCode == null)
      roleCode = this.roleCode;
    this.roleCode = roleCode;
  }

  public MAccount()
  {
  }

  private MAccount(Builder builder)
  {
    this(builder.id, builder.verify, builder.companyId, builder.roleCode);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MAccount))
      return false;
    MAccount message = (MAccount) other;
    // The two-argument equals inherited from Message compares each pair of fields and counts two
    // nulls as equal.
    return ((equals(this.id, message.id)) && (equals(this.verify, message.verify)) && (equals(this.companyId, message.companyId)) && (equals(this.roleCode, message.roleCode)));
  }

  @Override
  public int hashCode()
  {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed. An account
    // whose four fields are all null hashes to 0, so it is recomputed on every call.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.id != null ? this.id.hashCode() : 0;
      result = result * 37 + (this.verify != null ? this.verify.hashCode() : 0);
      result = result * 37 + (this.companyId != null ? this.companyId.hashCode() : 0);
      result = result * 37 + (this.roleCode != null ? this.roleCode.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MAccount>
  {
    private static final long serialVersionUID = 1L;
    public String id;
    public String verify;
    public String companyId;
    public String roleCode;

    public Builder()
    {
    }

    /**
     * super(message) runs before the null check, so new Builder(null) returns a builder with every
     * field null.
     */
    public Builder(MAccount message)
    {
      super(message);
      if (message == null)
        return;
      this.id = message.id;
      this.verify = message.verify;
      this.companyId = message.companyId;
      this.roleCode = message.roleCode;
    }

    @Override
    public MAccount build()
    {
      return new MAccount(this);
    }
  }
}
