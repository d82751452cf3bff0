/*
 * Decodes one scale advertisement in the constructor into weight, resistance, decimal-place count
 * (pot), unit and flag fields, which the later methods then read. notifyWeight reports these
 * values as a WeightResult. setUserInfo feeds them, with the user's age, gender and height, to a
 * body-composition calculator chosen by packet category, and dispatches the result together with a
 * packet rebuilt by buildPacket. If the data is null or shorter than 9 bytes, the constructor
 * returns early and every decoded field stays zero.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.json.JSONObject;

/**
 * Scale that reads weight and resistance from its advertisement data.
 */
public class AdvXhsicScale extends BaseDevice {
    public byte[] advData;
    public double weight;
    public double rValue;
    public int pot;
    public int type;
    public int unit;
    public int deviceType;
    public byte[] rawData;

    public AdvXhsicScale(BluetoothDevice device, Context context, AdvPacket advPacket) {
        super(device, context);
        this.advData = advPacket.getData();
        this.rawData = this.advData;
        if (advData == null || advData.length < 9) {
            VTLogger.debug("VTDeviceScaleAdvXHSic", "VTDeviceScaleAdvXHSic: advertisement data too short");
            return;
        }
        VTLogger.debug("VTDeviceScaleAdvXHSic", "VTDeviceScaleAdvXHSic: " + ByteUtil.toHexString(advData));
        // Byte 8 packs the flags: bit 0 is type, bits 1-2 are pot, bits 3-4 are unit and bit 5 is
        // deviceType. For example, 0x0B gives type 1, pot 1, unit 1 and deviceType 0.
        type = advData[8] & 0b1;
        pot = (advData[8] >> 1) & 0b11;
        unit = (advData[8] >> 3) & 0b11;
        deviceType = (advData[8] >> 5) & 0b1;
        // Bytes 2-3 form a big-endian value from 0 to 65535. For example, 0x02 0x58 gives 600,
        // which becomes 60.0 when pot is 1.
        weight = (((advData[2] & 0xff) << 8) | (advData[3] & 0xff));
        // A pot of 0 or 3 leaves the raw value unscaled.
        if (pot == 1) {
            weight = weight / 10.0f;
        } else if (pot == 2) {
            weight = weight / 100.0f;
        }
        // Unit 0 keeps the pot-scaled value. Unit 3 discards it and rebuilds the weight from raw
        // bytes 2 and 3 as a "stone:pounds" string, with byte 3 divided by 10.
        switch (unit) {
            case 1:
                weight = UnitConverter.half(weight);
                break;
            case 2:
                weight = UnitConverter.lbToKg(weight);
                break;
            case 3:
                weight = UnitConverter.parseStonePounds((advData[2] & 0xff) +
                        ":" + ((advData[3] & 0xff) / 10.0));
                break;
            default:
        }
        // Resistance is bytes 4-5 read big-endian, in tenths, so 0x01 0xF4 gives 500 and then
        // 50.0. It is always divided by 10, whatever pot is.
        rValue = (((advData[4] & 0xff) << 8) | (advData[5] & 0xff)) / 10.0;
        VTLogger.debug("VTDeviceScaleAdvXHSic", " type: " + type +
                ", mRvalue: " + rValue +
                ", pot: " + pot +
                ", unit: " + unit +
                ", deviceType: " + deviceType +
                ", weight: " + weight);
    }

    public void notifyWeight() {
        // When the device is not type-one-enabled, its address is dropped from the registry before
        // the result is reported.
        if (!isTypeOneEnabled()) {
            DeviceRegistry.getInstance().remove(getDevice().getAddress());
        }

        WeightResult result = new WeightResult(weight, rValue, pot, isTypeOneEnabled());


        onResult(result);
    }

    /**
     * Assembles 21 bytes: two 0xFF bytes, then 0x30, then the four packet-field values cut to
     * their low 8 bits. After them come raw bytes 9-14 (zero where absent), the marker 0xAA, pot,
     * four weight bytes, and resistance bytes 4-5 exactly as received.
     */
    private byte[] buildPacket() {
        byte b0 = (byte) getPacketFields().getMajor();
        byte b1 = (byte) getPacketFields().getMinor();
        byte b2 = (byte) getPacketFields().getCategory();
        byte b3 = (byte) getPacketFields().getSubtype();
        byte b4 = byteAt(rawData, 9);
        byte b5 = byteAt(rawData, 10);
        byte b6 = byteAt(rawData, 11);
        byte b7 = byteAt(rawData, 12);
        byte b8 = byteAt(rawData, 13);
        byte b9 = byteAt(rawData, 14);
        int p = pot;
        // Scale factor 10^pot, so pot 2 gives 100, the same divisor the constructor used to decode
        // the weight.
        int ex = ((int) Math.pow(10,p));
        byte[] x = ByteUtil.toBytes(ByteUtil.doubleAndRound(weight, ex));
        byte w0 = x[0];
        byte w1 = x[1];
        byte w2 = x[2];
        byte w3 = x[3];
        byte r0 = byteAt(advData, 4);
        byte r1 = byteAt(advData, 5);
        return new byte[]{-1, -1, (byte) 0x30, b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, (byte) 0xaa, (byte) pot, w0, w1, w2, w3, r0, r1};
    }

    private static byte byteAt(byte[] data, int index) {
        // Yields 0 for a null array or an out-of-range index, so short advertisements still
        // produce a full-length packet.
        return data != null && index >= 0 && index < data.length ? data[index] : 0;
    }

    @Override
    public void setUserInfo(JSONObject userInfo) {
        if (userInfo == null) {
            return;
        }
        // Missing keys give 0 from optInt and NaN from optDouble.
        int mHeight = userInfo.optInt("height");
        double mAge = userInfo.optDouble("age");
        int mGender = userInfo.optInt("gender");
        if (isTypeOneEnabled()) {
            // Results are dispatched only when the registry does not report this address and
            // weight as a duplicate.
            if (!DeviceRegistry.getInstance().isDuplicate(getDevice().getAddress(), weight)) {
                int cal = 0;
                int category = getPacketFields().getCategory();
                // Category 0x16 selects calculator 1000 and 0x20 selects 1002. Any other category
                // leaves cal at 0.
                if (0x16 == category) {
                    cal = 1000;
                } else if (0x20 == category) {
                    cal = 1002;
                }
                VTLogger.debug("VTDeviceScaleAdvXHSic", "setmUserInfo:cal " + cal);

                dispatchResult(RequestFactory.BodyCompositionCalculator2.getCalculator(cal)
                                .parseWithType(new ScaleUserInfo().setAge(mAge).setGender(mGender).setHeight(mHeight),
                                        weight, rValue, "advxhsic"),
                        new ScaleUserInfo().setAge(mAge).setGender(mGender).setHeight(mHeight), buildPacket(), advData, pot, cal, "advxhsic", "");

            }
        }
    }

    public boolean isTypeOneEnabled() {
        // Requires both the type bit from byte 8 and the inherited enabled flag.
        return type == 1 && enabled;
    }
}
