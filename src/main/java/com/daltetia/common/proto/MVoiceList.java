/*
 * Wire protobuf message with four string fields (tags 1–4) and a repeated field of MVoice entries
 * under tag 5, so whole MVoice messages travel nested inside it. The constructors store the
 * strings as given and wrap the list in an immutable copy. The Builder keeps its own mutable list
 * and hands all five fields to the public constructor on build(), after which Wire's setBuilder
 * runs. equals and hashCode cover all five fields, and the hash is cached once computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MVoiceList extends Message{
	
	private static final long serialVersionUID = 1L;

    public final static String DEFAULT_PHONE = "";
    public final static String DEFAULT_VOICEURL = "";
    public final static String DEFAULT_USERVOICEURL = "";
    public final static String DEFAULT_TIME = "";
    public final static List<MVoice> DEFAULT_LIST = immutableCopyOf(null);

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String phone;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String voiceUrl;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String userVoiceUrl;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String time;

    @ProtoField(tag = 5, label = Label.REPEATED, messageType = MVoice.class)
    public List<MVoice> list;

    public MVoiceList() {
	super();
	// immutableCopyOf(null) yields an empty list, so list is non-null even when nothing has been
	// set.
	this.list = immutableCopyOf(null);
    }

    public MVoiceList(String phone, String voiceUrl, String userVoiceUrl,
	    String time, List<MVoice> list) {
	super();
	this.phone = phone;
	this.voiceUrl = voiceUrl;
	this.userVoiceUrl = userVoiceUrl;
	this.time = time;
	// The same call stores a copy that cannot be modified, so callers building up a list should do
	// it in the Builder before build().
	this.list = immutableCopyOf(list);
    }

    private MVoiceList(Builder builder) {
	this(builder.phone, builder.voiceUrl, builder.userVoiceUrl,
		builder.time, builder.list);
	setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<MVoiceList> {

	private static final long serialVersionUID = 1L;

	public String phone, voiceUrl, userVoiceUrl, time;

	public List<MVoice> list;

	public Builder() {
	    super();
	}

	public Builder(MVoiceList m) {
	    super(m);
	    if (m != null) {
		phone = m.phone;
		voiceUrl = m.voiceUrl;
		userVoiceUrl = m.userVoiceUrl;
		time = m.time;
		// The builder gets a separate list, so entries added before build() leave m untouched.
		list = copyOf(m.list);
	    }
	}

	@Override
	public MVoiceList build() {
	    return new MVoiceList(this);
	}

    }

    @Override
    public boolean equals(Object obj) {
	if (obj == this) {
	    return true;
	}
	if (!(obj instanceof MVoiceList)) {
	    return false;
	}
	MVoiceList cmd = (MVoiceList) obj;
	return equals(phone, cmd.phone) && equals(voiceUrl, cmd.voiceUrl)
		&& equals(userVoiceUrl, cmd.userVoiceUrl)
		&& equals(time, cmd.time) && equals(list, cmd.list);
    }

    @Override
    public int hashCode() {
	// Zero marks an uncomputed hash; when every field is null or empty-hashing to 0 except the
	// list, the list term still adds 1, so a default instance caches 1.
	int result = hashCode;
	if (result == 0) {
	    result = phone != null ? phone.hashCode() : 0;
	    result = result * 37 + (voiceUrl != null ? voiceUrl.hashCode() : 0);
	    result = result * 37
		    + (userVoiceUrl != null ? userVoiceUrl.hashCode() : 0);
	    result = result * 37 + (time != null ? time.hashCode() : 0);
	    // The null case uses 1, matching an empty list's List.hashCode, so null and empty lists
	    // give the same hash.
	    result = result * 37 + (list != null ? list.hashCode() : 1);
	    hashCode = result;
	}
	return result;
    }

}
