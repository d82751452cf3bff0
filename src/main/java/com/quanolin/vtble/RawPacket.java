package com.quanolin.vtble;

/** The bytes of one advertisement packet. */
public class RawPacket {
    private final byte[] data;

    public RawPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
