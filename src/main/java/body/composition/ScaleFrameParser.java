package body.composition;

import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * Simple parser that reads data directly from scale frame bytes.
 */
public class ScaleFrameParser extends TuyaKeyCache {
    public static ScaleFrameParser instance7;
    public byte[] rawFrame;
    public int decimals;

    /**
     * Obtain the singleton instance.
     */
    public static ScaleFrameParser getInstance() {
        // One shared instance is kept, so each call to configureBabyMode replaces the frame that
        // every later getter reads.
        if (instance7 == null) {
            instance7 = new ScaleFrameParser();
        }
        return instance7;
    }

    @Override
    public BodyCompositionCalculator2 configureBabyMode(ScaleUserInfo userInfo, byte[] frame) {
        // The getters read this array and not a copy, so it must be set before any getter runs.
        // Indices up to 17 are read.
        rawFrame = frame;
        // The mask keeps bits 1 and 2 of byte 4, shifted down. A value of 0 means one decimal place,
        // 1 means none and 2 means two; any other kept value is used as the exponent as it is.
        int scale = (frame[4] & 6) >> 1;
        decimals = scale;
        if (scale == 0) {
            decimals = 1;
        } else if (scale == 1) {
            decimals = 0;
        } else if (scale == 2) {
            decimals = 2;
        }
        super.configureBabyMode(userInfo, frame);
        return this;
    }



    @Override
    public double getBoneMass() {
        // Bytes 11..12 are read as a big-endian unsigned 16-bit value. For example, 0x02 0x1C is
        // 540, which gives 54.0 with one decimal place.
        double value = (double) (((rawFrame[11] & 255) << 8) | (rawFrame[12] & 255));
        return value / Math.pow(10.0, (double) decimals);
    }



    @Override
    public double getVisceralFat() {
        return (double) (rawFrame[17] & 255) / Math.pow(10.0, (double) decimals);
    }



    @Override
    public double getMetabolicRate() {
        double value = (double) (((rawFrame[9] & 255) << 8) | (rawFrame[10] & 255));
        return value / Math.pow(10.0, (double) decimals);
    }

    @Override
    public double getBodyFatPercent() {
        double value = (double) (((rawFrame[7] & 255) << 8) | (rawFrame[8] & 255));
        double bodyFatDouble = value / Math.pow(10.0, (double) decimals);
        // Values below 5 are reported as 0.0.
        return bodyFatDouble >= 5.0 ? bodyFatDouble : 0.0;
    }



    @Override
    public int getUnsetIntC() {
        // This value is returned raw, without the decimal scaling.
        return ((rawFrame[13] & 255) << 8) | (rawFrame[14] & 255);
    }

    @Override
    public int getUnsetIntD() {
        // Integer division by 10 applies whatever the decimals setting, and results below 1 are
        // raised to 1.
        int value = (((rawFrame[15] & 255) << 8) | (rawFrame[16] & 255)) / 10;
        return value < 1 ? 1 : value;
    }


}
