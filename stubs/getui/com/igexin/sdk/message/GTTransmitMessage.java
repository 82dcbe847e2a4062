// Stand-in for the Getui push SDK's GTTransmitMessage (not served by any registry): a pass-through message carrying the payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
