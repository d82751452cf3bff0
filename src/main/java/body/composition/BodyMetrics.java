/*
 * Decodes one received byte packet into body readings, and combines them with inherited user
 * fields such as weight, height, gender, legFillingValue and child mode to produce scores and
 * categories. configureBabyMode must run first: it stores the packet in rawData and sets invalid.
 * The byte-backed getters then decode big-endian 16-bit pairs in tenths, and they return 0 while
 * invalid. The other getters build on those readings, weight and BMI, often through each other.
 * getInstance hands out one shared instance, so all its callers see the last configured packet.
 */
package body.composition;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyMetrics extends BodyCompositionCalculator2 {
    /**
     * Created once by getInstance; configureBabyMode changes this same object in place.
     */
    public static BodyMetrics instance8;
    /**
     * While true, the byte-backed getters still decode rawData but return 0.
     */
    public boolean invalid = false;
    /**
     * Holds the packet bytes as 0..255. Getters read indexes up to 16, so a packet shorter than 17
     * bytes makes some getters throw ArrayIndexOutOfBoundsException.
     */
    public int[] rawData;

    /**
     * Upper bounds are inclusive: BMI 24.0 is NORMAL and 24.1 is OVERNUTRITION. A NaN BMI fails
     * every test and lands in the last band.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public ScaleInfo.b getDefaultNutritionState() {
        double bmi = getBmi();
        if (bmi <= 16.0d) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5d) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5d) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24.0d) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_NORMAL;
        }
        return bmi <= 28.0d ? ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION : ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    public static BodyMetrics getInstance() {
        BodyMetrics bodyMetrics = instance8;
        if (bodyMetrics == null) {
            BodyMetrics bodyMetrics2 = new BodyMetrics();
            instance8 = bodyMetrics2;
            return bodyMetrics2;
        }
        return bodyMetrics;
    }

    /**
     * Percent gap between weight and getUnsetDoubleG: weight 70 against 57.8 gives 21.1, which
     * falls in the OVERWEIGHT band. Only a NaN rate reaches INVALID, for example when weight and
     * height are both 0.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public ScaleInfo.c getObesityLevel() {
        double distanceRate = ((this.weight - getUnsetDoubleG()) / getUnsetDoubleG()) * 100.0d;
        if (distanceRate < -15.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        }
        if (distanceRate <= 15.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_NORMAL;
        }
        if (distanceRate <= 32.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (distanceRate <= 52.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
        }
        if (distanceRate <= 74.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
        }
        if (distanceRate > 74.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
        }
        return ScaleInfo.c.VT_OBESITY_LEVEL_INVALID;
    }

    /**
     * Bytes 12 and 13 form a big-endian value in tenths, so 0x01, 0x2C give 300 and then 30.0.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDouble() {
        int[] iArr = this.rawData;
        double d = ((iArr[12] * 256) + iArr[13]) / 10.0d;
        return this.invalid ? 0.0d : d;
    }

    /**
     * Percent of weight: weight 70 with getLegFilling 25.0 gives 17.5.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getFatMass() {
        return (this.weight * getLegFilling()) / 100.0d;
    }

    @Override // body.composition.BodyCompositionCalculator2
    public double getBoneMass() {
        return (this.weight * getUnsetDouble()) / 100.0d;
    }

    @Override // body.composition.BodyCompositionCalculator2
    public double getVisceralFat() {
        int[] iArr = this.rawData;
        double d = ((iArr[10] * 256) + iArr[11]) / 10.0d;
        return this.invalid ? 0.0d : d;
    }

    /**
     * Averages a BMI score and a getLegFilling score. Each is a base plus a span times its
     * closeness to a target. The average is clamped to 10..100 and truncated.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public int getUnsetInt() {
        double bmi = getBmi();
        double fatLow = 0.0d;
        double fatTarget = 16.0d;
        double bmiTarget = 18.5d;
        double bmiLow;
        double bmiBase;
        double bmiSpan;
        // At or below 18.5 the score climbs from 50 to 84. Between 18.5 and 25 it peaks at 100 for
        // BMI 22. From 25 upward it falls from 84.
        if (bmi <= 18.5d) {
            bmiLow = 0.0d;
            bmiBase = 50.0d;
            bmiSpan = 34.0d;
        } else if (bmi < 25.0d) {
            bmiBase = 84.0d;
            bmiSpan = 16.0d;
            bmiTarget = 22.0d;
            bmiLow = 18.5d;
        } else {
            bmiBase = 30.0d;
            bmiSpan = 54.0d;
            bmiTarget = 25.0d;
            bmiLow = 0.0d;
        }
        // BMI 20 gives 84 + (1 - 2/3.5) * 16 = 90.86, and BMI 30 gives 30 + (1 - 5/25) * 54 =
        // 73.2.
        double bmiScore = bmiBase + ((1.0d - (Math.abs(bmiTarget - bmi) / Math.abs(bmiTarget - bmiLow))) * bmiSpan);
        double legFilling = getLegFilling();
        double legFillingValue = this.legFillingValue;
        double fatSpan;
        double fatBase;
        // Reference ranges depend on the age bracket held in legFillingValue
        if (!(legFillingValue >= 10.0d) || !(legFillingValue <= 17.0d)) {
            if (!(legFillingValue <= 30.0d)) {
                if (legFillingValue <= 40.0d) {
                    if (legFilling <= 13.1d) {
                        fatTarget = 13.100000381469727d;
                        fatSpan = 34.0d;
                        fatBase = 50.0d;
                    } else if (!(legFilling < 18.4d)) {
                        fatSpan = 54.0d;
                        fatTarget = 18.399999618530273d;
                        fatBase = 30.0d;
                    } else {
                        fatTarget = 15.5d;
                        fatLow = 18.399999618530273d;
                        fatBase = 84.0d;
                        fatSpan = 16.0d;
                    }
                } else if (legFillingValue <= 60.0d) {
                    if (!(legFilling <= 13.5d)) {
                        if (legFilling < 19.0d) {
                            // fatTarget keeps its initial 16.0 here, so this middle range peaks at
                            // 16.0.
                            fatLow = 19.0d;
                            fatBase = 84.0d;
                            fatSpan = 16.0d;
                        } else {
                            fatTarget = 19.0d;
                            fatBase = 30.0d;
                            fatSpan = 54.0d;
                        }
                    } else {
                        fatTarget = 13.5d;
                        fatSpan = 34.0d;
                        fatBase = 50.0d;
                    }
                } else if (!(legFilling <= 14.1d)) {
                    if (legFilling < 19.4d) {
                        fatTarget = 16.5d;
                        fatLow = 19.399999618530273d;
                        fatBase = 84.0d;
                        fatSpan = 16.0d;
                    } else {
                        fatSpan = 54.0d;
                        fatTarget = 19.399999618530273d;
                        fatBase = 30.0d;
                    }
                } else {
                    fatTarget = 14.100000381469727d;
                    fatSpan = 34.0d;
                    fatBase = 50.0d;
                }
            } else if (!(legFilling <= 12.5d)) {
                // With legFillingValue 25, legFilling 15 scores 100 and legFilling 20 scores 30 +
                // (1 - 2/18) * 54 = 78.
                if (legFilling < 18.0d) {
                    fatBase = 84.0d;
                    fatSpan = 16.0d;
                    fatLow = 18.0d;
                    fatTarget = 15.0d;
                } else {
                    fatTarget = 18.0d;
                    fatBase = 30.0d;
                    fatSpan = 54.0d;
                }
            } else {
                fatTarget = 12.5d;
                fatSpan = 34.0d;
                fatBase = 50.0d;
            }
        } else if (!(legFilling <= 12.1d)) {
            if (legFilling < 17.0d) {
                fatTarget = 14.5d;
                fatBase = 84.0d;
                fatLow = 17.0d;
                fatSpan = 16.0d;
            } else {
                fatBase = 30.0d;
                fatSpan = 54.0d;
                fatTarget = 17.0d;
            }
        } else {
            fatTarget = 12.100000381469727d;
            fatSpan = 34.0d;
            fatBase = 50.0d;
        }
        // Equal halves: 90.86 and 78 give 84.43. fatTarget never equals fatLow in any range, so
        // the divisor is never zero.
        double d7 = (bmiScore * 0.5d) + ((fatBase + ((1.0d - (Math.abs(fatTarget - legFilling) / Math.abs(fatTarget - fatLow))) * fatSpan)) * 0.5d);
        if (d7 > 100.0d) {
            d7 = 100.0d;
        }
        // The clamped 84.43 truncates to 84. A NaN score passes both checks and casts to 0.
        return (int) (d7 < 10.0d ? 10.0d : d7);
    }

    /**
     * Reuses the getUnsetDouble pair and scales it by 0.625, so a raw 300 gives 18.75.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getBodyAge() {
        int[] iArr = this.rawData;
        double d = (((iArr[12] * 256) + iArr[13]) / 10.0d) * 0.625d;
        return this.invalid ? 0.0d : d;
    }

    /**
     * The factor is the float 0.71 widened to double, so 12.6 gives about 8.946.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getSubcutaneousFat() {
        return getBoneMass() * 0.7099999785423279d;
    }

    /**
     * Stores the packet before calling the superclass. invalid is cleared only after that call, so
     * during it the flag still holds the previous packet's result. Needs at least 8 bytes and
     * returns this same instance.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public BodyMetrics configureBabyMode(ScaleUserInfo scaleUserInfo, byte[] bArr) {
        this.rawData = new int[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            this.rawData[i] = bArr[i] & 255;
        }
        super.configureBabyMode(scaleUserInfo, bArr);
        this.invalid = false;
        int[] iArr = this.rawData;
        // A 255 in either byte of the pair read by getLegFilling marks the packet invalid and
        // records error code 4009. Otherwise the error code is reset to 0.
        if (iArr[6] == 255 || iArr[7] == 255) {
            ErrorLogger.setErrorCode(4009);
            this.invalid = true;
        } else {
            ErrorLogger.setErrorCode(0);
        }
        return this;
    }

    /**
     * Bytes 8 and 9 in tenths: 0x02, 0x58 give 60.0, which getUnsetDoubleF applies as a percent of
     * weight.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getMetabolicRate() {
        int[] iArr = this.rawData;
        double d = ((iArr[8] * 256) + iArr[9]) / 10.0d;
        return this.invalid ? 0.0d : d;
    }

    /**
     * Many getters derive from this value, so an invalid packet turns them to 0 as well.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getLegFilling() {
        int[] iArr = this.rawData;
        double d = ((iArr[6] * 256) + iArr[7]) / 10.0d;
        return this.invalid ? 0.0d : d;
    }

    /**
     * The invalid check runs first, so a bad packet computes no estimate.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public int getUnsetIntB() {
        if (this.invalid) {
            return 0;
        }
        return (int) estimateBodyFatRatio(getLegFilling());
    }

    /**
     * Called with weight and then height: 70 and 170 give about 1.76. The trailing multiply by 1.0
     * changes nothing.
     */
    public double calculateBodySurfaceArea(double d, double d2) {
        return (((Math.pow(d, 0.444d) * Math.pow(d2, 0.663d)) * 88.83d) / 10000.0d) * 1.0d;
    }

    /**
     * Byte 14 is subtracted as a whole number from a tenths value, so 25.0 and a byte of 3 give
     * 22.0.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleE() {
        double legFilling = getLegFilling() - this.rawData[14];
        return this.invalid ? 0.0d : legFilling;
    }

    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleF() {
        return (this.weight * getMetabolicRate()) / 100.0d;
    }

    /**
     * Height squared over 10000, times 20, or times the float 24.2 in child mode. Height 170 gives
     * 57.8, or about 69.9 in child mode.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleG() {
        double d;
        double d2;
        if (isChildMode()) {
            d = this.height;
            d2 = 24.200000762939453d;
        } else {
            d = this.height;
            d2 = 20.0d;
        }
        double d3 = d2 * d * d;
        return d3 / 10000.0d;
    }

    /**
     * Bytes 15 and 16 as a plain integer with no tenths scaling.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public int getUnsetIntC() {
        int[] iArr = this.rawData;
        int i = (iArr[15] * 256) + iArr[16];
        return this.invalid ? 0 : i;
    }

    /**
     * Signed: weight 70 against 57.8 gives 12.2, and a lighter weight gives a negative result.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleH() {
        return this.weight - getUnsetDoubleG();
    }

    /**
     * Rates getLegFilling and then getUnsetDouble as 1 (below range), 2 (inside, bounds inclusive)
     * or 3 (above), using ranges chosen by child mode and legFillingValue. The pair picks one of
     * nine shapes. An invalid packet makes both readings 0, so the result is SLENDER.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public ScaleInfo.a getBodyShape() {
        int i;
        int i2;
        double legFilling = getLegFilling();
        double unsetDouble = getUnsetDouble();
        boolean childMode = isChildMode();
        double legFillingValue = this.legFillingValue;
        double low;
        double high;
        if (childMode) {
            if (legFillingValue <= 18.0d) {
                low = 9.0d;
                high = 21.0d;
            } else if (legFillingValue <= 40.0d) {
                low = 10.0d;
                high = 21.0d;
            } else if (legFillingValue <= 60.0d) {
                low = 11.0d;
                high = 22.0d;
            } else {
                low = 13.0d;
                high = 24.0d;
            }
        } else if (legFillingValue <= 18.0d) {
            low = 19.0d;
            high = 33.0d;
        } else if (legFillingValue <= 40.0d) {
            low = 20.0d;
            high = 34.0d;
        } else if (legFillingValue <= 60.0d) {
            low = 21.0d;
            high = 35.0d;
        } else {
            low = 22.0d;
            high = 36.0d;
        }
        if (legFilling < low) {
            i = 1;
        } else if (legFilling <= high) {
            i = 2;
        } else {
            i = 3;
        }
        boolean childMode2 = isChildMode();
        double legFillingValue2 = this.legFillingValue;
        if (childMode2) {
            if (legFillingValue2 <= 18.0d) {
                low = 30.0d;
                high = 75.0d;
            } else {
                low = 25.0d;
                high = 55.0d;
            }
        } else if (legFillingValue2 <= 18.0d) {
            low = 25.0d;
            high = 65.0d;
        } else {
            low = 20.0d;
            high = 55.0d;
        }
        if (unsetDouble < low) {
            i2 = 1;
        } else if (unsetDouble <= high) {
            i2 = 2;
        } else {
            i2 = 3;
        }
        // Example: a non-child user with legFillingValue 30 and legFilling 25.0 rates 2, and
        // getUnsetDouble 60.0 rates 3, so the result is ATHLETIC.
        if (i == 1 && i2 == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_SLENDER;
        }
        if (i == 1 && i2 == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_LEAN;
        }
        if (i == 1 && i2 == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (i == 2 && i2 == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_SLIM;
        }
        if (i == 2 && i2 == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_FIT;
        }
        if (i == 2 && i2 == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_ATHLETIC;
        }
        if (i == 3 && i2 == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (i == 3 && i2 == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_CHUBBY;
        }
        return (i == 3 && i2 == 3) ? ScaleInfo.a.VT_BODY_SHAPE_BEEFY : ScaleInfo.a.VT_BODY_SHAPE_ERROR;
    }

    /**
     * The threshold is weight times a float factor: 0.3 or 0.25 in child mode, 0.25 or 0.2
     * otherwise, the larger when legFillingValue is under 18. Exactly 18 takes the smaller factor.
     * The result is never positive: weight 70 with factor 0.2 gives 14.0, and bone mass 12.6
     * returns about -1.4.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getMuscleDeficit() {
        double d;
        float f;
        if (isChildMode()) {
            if (this.legFillingValue < 18.0f) {
                d = this.weight;
                f = 0.3f;
            } else {
                d = this.weight;
                f = 0.25f;
            }
        } else if (this.legFillingValue < 18.0f) {
            d = this.weight;
            f = 0.25f;
        } else {
            d = this.weight;
            f = 0.2f;
        }
        double d2 = d * f;
        if (getBoneMass() < d2) {
            return getBoneMass() - d2;
        }
        return 0.0d;
    }

    /**
     * Returns (1 - w) * legFillingValue + w * (d3 + d2) / 2. d5 is the weight left after removing
     * d percent, and d3 divides it by calculateBodySurfaceArea(weight, height).
     */
    public double estimateBodyFatRatio(double d) {
        double d2;
        double d3;
        double d4 = this.weight;
        double d5 = (1.0d - (d / 100.0d)) * d4;
        int i = this.gender;
        double d7 = 0.10000000149011612d;
        // Gender 1 keeps w at float 0.1 and gender 0 sets it to 0.2. Any other value fixes both
        // estimates at 0.1 with w 0.2, so legFillingValue 30 yields 24.02.
        if (i != 0) {
            if (i != 1) {
                d7 = 0.2d;
                d3 = 0.1d;
                d2 = 0.1d;
            } else {
                d3 = (28.746d - (d5 / calculateBodySurfaceArea(d4, this.height))) / 0.03200000151991844d;
                d2 = (d - 21.99d) / 0.097d;
            }
        } else {
            // Example with weight 70, height 170, d 20 and legFillingValue 30: d5 is 56, d3 is
            // about 29.2 and d2 about 35.8, so the result is about 30.5.
            d3 = (34.668d - (d5 / calculateBodySurfaceArea(d4, this.height))) / 0.10000000149011612d;
            d2 = (d - 10.74d) / 0.2589d;
            d7 = 0.20000000298023224d;
        }
        return ((1.0d - d7) * this.legFillingValue) + ((d7 * (d3 + d2)) / 2.0d);
    }

    /**
     * When invalid the result is 0, not the full weight that a 0 percentage would otherwise give.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleK() {
        double legFilling = (this.weight * (1.0d - (getLegFilling() / 100.0d))) * 1.0d;
        return this.invalid ? 0.0d : legFilling;
    }

    /**
     * Both an invalid packet and a 0 byte return 1.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public int getUnsetIntD() {
        int i = this.rawData[14];
        if (this.invalid) {
            i = 0;
        }
        if (i < 1) {
            return 1;
        }
        return i;
    }

    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleL() {
        return -10000.0d;
    }

    /**
     * Subtracts a reference percentage of weight from getFatMass and floors the result at 0.
     * Example for a non-child user: legFillingValue 25 and weight 70 give 17.5 - 16.1 = 1.4.
     */
    @Override // body.composition.BodyCompositionCalculator2
    public double getUnsetDoubleM() {
        boolean childMode = isChildMode();
        double d = 17.0d;
        double legFillingValue = this.legFillingValue;
        if (childMode) {
            // Child mode keeps 17 inside 10..17. Values outside the listed brackets, including
            // those under 10, fall to 19.4, and to 24.4 for non-child users.
            if (!(legFillingValue >= 10.0d) || !(legFillingValue <= 17.0d)) {
                d = legFillingValue > 17.0d && legFillingValue <= 30.0d ? 18.0d
                        : legFillingValue > 30.0d && legFillingValue <= 40.0d ? 18.399999618530273d
                        : legFillingValue > 40.0d && legFillingValue <= 60.0d ? 19.0d : 19.399999618530273d;
            }
        } else {
            d = legFillingValue >= 10.0d && legFillingValue <= 17.0d ? 22.0d
                    : legFillingValue > 17.0d && legFillingValue <= 30.0d ? 23.0d
                    : legFillingValue > 30.0d && legFillingValue <= 40.0d ? 23.399999618530273d
                    : legFillingValue > 40.0d && legFillingValue <= 60.0d ? 24.0d : 24.399999618530273d;
        }
        double fatMass = getFatMass() - ((d * this.weight) / 100.0d);
        return fatMass < 0.0d ? 0.0d : fatMass;
    }
}
