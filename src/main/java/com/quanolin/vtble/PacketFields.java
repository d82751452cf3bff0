/*
 * Holds the four identifying values at the start of a packet (major, minor, category, subtype).
 * fromData builds them from a raw packet, and matches compares them against a pattern in which -1
 * acts as a wildcard.
 */
package com.quanolin.vtble;

public class PacketFields {
    public int major;
    public int minor;
    public int category;
    public int subtype;

    public PacketFields() {}

    public PacketFields(byte major, byte minor, byte category, byte subtype) {
        // Bytes are stored signed here, so 0xAA becomes -86. The RawPacket constructor masks them
        // and would give 170.
        this.major = major;
        this.minor = minor;
        this.category = category;
        this.subtype = subtype;
    }

    public PacketFields(RawPacket pkt) {
        // Reads indexes 0-3 without checking, so callers go through fromData, which rejects null
        // or shorter data.
        byte[] data = pkt.getData();
        this.major = data[0] & 0xFF;
        this.minor = data[1] & 0xFF;
        this.category = data[2] & 0xFF;
        this.subtype = data[3] & 0xFF;
    }

    /**
     * Creates packet fields from a raw packet.
     *
     * @param pkt Raw advertisement packet
     * @return new PacketFields instance if packet valid, null otherwise
     */
    public static PacketFields fromData(RawPacket pkt) {
        if (pkt.getData() == null ||
                pkt.getData().length < 4) {
            return null;
        }
        return new PacketFields(pkt);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getCategory() {
        return category;
    }

    public boolean matches(PacketFields fields) {
        // Major and minor must be equal. A category or subtype of -1 on this object accepts any
        // value from the other.
        return this.getMajor() == fields.getMajor() &&
                this.getMinor() == fields.getMinor() &&
                (this.getCategory() == -1 || this.getCategory() == fields.getCategory()) &&
                (this.getSubtype() == -1 || this.getSubtype() == fields.getSubtype());
    }
}
