/*
 * Works out a scale user's body-composition figures by calling the native CSBiasAPI.cs_bias_v235
 * routine once in configureSportMode and keeping its result in biasResult. Most getters then read
 * a field of that stored result, sometimes scaled by the inherited weight, while range getters
 * return fixed band arrays chosen by sex, height, age or weight. getBodyShape ties the two
 * together by grading measured values against those bands through getLevelIndex.
 * configureSportMode must run before any getter that reads biasResult, since the field starts null
 * and reading it earlier throws a NullPointerException.
 */
package body.composition;

import chipsea.bias.v235.CSBiasAPI;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionCalculator extends BodyCompositionBase {
    public static BodyCompositionCalculator sharedInstance;
    public CSBiasAPI.I11XI_2 biasResult;

    /**
     * Turns percentages into masses at the current weight; at weight 80, an entry of 45 becomes
     * 36.
     */
    private double[] weightedByPercent(double[] percents) {
        double[] weighted = new double[percents.length];
        for (int i = 0; i < percents.length; i++) {
            weighted[i] = percents[i] * weight / 100;
        }
        return weighted;
    }

    /**
     * Returns the one shared instance held in the static field, creating it on the first call.
     */
    public static BodyCompositionCalculator getInstance() {
        BodyCompositionCalculator instance = sharedInstance;
        if (instance == null) {
            instance = new BodyCompositionCalculator();
            sharedInstance = instance;
        }
        return instance;
    }

    @Override
    public double[] getIdealWeightRange() {
        double[] thresholds = getBmiThresholds();
        double[] ranges = new double[thresholds.length];
        for (int i = 0; i < thresholds.length; i++) {
            ranges[i] = thresholds[i] * height * height / 10000L;
        }
        return ranges;
    }

    @Override
    public double[] getBmiThresholds() {
        return new double[]{0.0d, 18.5d, 24.0d, 28.0d, 42.0d};
    }

    @Override
    public ScaleInfo.c getObesityLevel() {
        // Relative gap between weight and getBodyFatAlt; weight 72 against 60 gives exactly 0.2,
        // which fails the less-than-0.2 test and yields MILD. A zero reference gives infinity or
        // NaN, both of which fall through to SEVERE.
        double deviation = (weight - getBodyFatAlt()) / getBodyFatAlt();
        if (deviation < -0.1d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        }
        if (deviation < 0.1d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_NORMAL;
        }
        if (deviation < 0.2d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (deviation < 0.3d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
        }
        if (deviation < 0.5d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
        }
        return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
    }

    @Override
    public double getBoneMassPercent() {
        return biasResult.l1X / weight * 100.0d;
    }

    @Override
    public double getFatMass() {
        return weight * getBodyFatPercent() / 100.0d;
    }

    @Override
    public double[] getMuscleRange() {
        double low;
        double high;
        if (isFemale()) {
            if (height < 160.0d) {
                low = 21.2d;
                high = 26.599999999999998d;
            } else if (height <= 170.0d) {
                low = 24.799999999999997d;
                high = 34.6d;
            } else {
                low = 29.599999999999998d;
                high = 43.199999999999996d;
            }
        } else if (height < 150.0d) {
            low = 16.0d;
            high = 20.6d;
        } else if (height <= 160.0d) {
            low = 18.900000000000002d;
            high = 23.7d;
        } else {
            low = 22.1d;
            high = 30.299999999999997d;
        }
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public double[] getProteinRange() {
        double low;
        double high;
        if (isFemale()) {
            if (height < 160.0d) {
                low = 38.5d;
                high = 46.5d;
            } else if (height <= 170.0d) {
                low = 44.0d;
                high = 52.4d;
            } else {
                low = 49.4d;
                high = 59.4d;
            }
        } else if (height < 150.0d) {
            low = 21.9d;
            high = 34.7d;
        } else if (height <= 160.0d) {
            low = 32.9d;
            high = 37.5d;
        } else {
            low = 36.5d;
            high = 42.5d;
        }
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public double getBoneMass() {
        return biasResult.l1X;
    }

    @Override
    public double getVisceralFat() {
        return biasResult.LIo1IlL;
    }

    @Override
    public int getScore() {
        return biasResult.oLoX;
    }

    @Override
    public double getBodyAge() {
        return biasResult.LI1o1XX;
    }

    @Override
    public double getSubcutaneousFat() {
        return biasResult.oo1I;
    }

    @Override
    public BodyCompositionCalculator configureSportMode(ScaleUserInfo info, double resistance, double reactance) {
        super.configureSportMode(info, resistance, reactance);
        int gender = info.LIo1IlL();
        // The sex flag sent is 1 for gender values 0 and 2 and 0 for any other value. Resistance
        // and reactance are scaled by ten and truncated, so 512.37 is sent as 5123.
        CSBiasAPI.CSBiasV235Resp resp = CSBiasAPI.cs_bias_v235(0, gender != 0 && (gender == 1 || gender != 2) ? 0 : 1, (int) info.l1X(), info.IoL1lLXoo(), (int) (resistance * 10.0d), (int) (reactance * 10.0d), 2018);
        this.biasResult = resp.l1X;
        int code = resp.I11XI;
        // Map the native bias result code to the scale's error code
        if (code != -6) {
            switch (code) {
                case 0:
                    break;
                case -5:
                case -4:
                case -3:
                    this.result.LllIILl(4006);
                    return this;
                case -2:
                    this.result.LllIILl(4013);
                    return this;
                default:
                    return this;
            }
        } else {
            this.result.LllIILl(4008);
            return this;
        }
        this.result.LllIILl(0);
        return this;
    }

    @Override
    public double getMetabolicRate() {
        return biasResult.IoL1lLXoo;
    }

    @Override
    public double[] getWaterRange() {
        if (isFemale()) {
            return new double[]{0.0d, 55.0d, 65.0d, 97.5d};
        }
        return new double[]{0.0d, 45.0d, 60.0d, 90.0d};
    }

    @Override
    public double[] getBmrRange() {
        return toPercentOfWeight(getProteinRange());
    }

    @Override
    public double[] getFatRange() {
        double currentAge = age;
        if (isFemale()) {
            if (currentAge <= 39.0d) {
                return new double[]{0.0d, 10.0d, 21.0d, 26.0d, 39.0d};
            } else if (currentAge <= 59.0d) {
                return new double[]{0.0d, 11.0d, 22.0d, 27.0d, 40.5d};
            } else {
                return new double[]{0.0d, 13.0d, 24.0d, 29.0d, 43.5d};
            }
        } else if (currentAge <= 39.0d) {
            return new double[]{0.0d, 20.0d, 34.0d, 39.0d, 58.5d};
        } else {
            if (currentAge <= 59.0d) {
                return new double[]{0.0d, 21.0d, 35.0d, 40.0d, 60.0d};
            }
            return new double[]{0.0d, 22.0d, 36.0d, 41.0d, 61.5d};
        }
    }

    @Override
    public double getBodyFatPercent() {
        return biasResult.I11XI;
    }

    @Override
    public double getBmi() {
        return biasResult.Xl;
    }

    @Override
    public int getBiasLevel() {
        return biasResult.Lo;
    }

    @Override
    public double getBodyFatAlt() {
        return biasResult.lI;
    }

    @Override
    public int[] getScoreThresholds() {
        return new int[]{0, 60, 75, 85, 100};
    }

    @Override
    public double getMetabolicRateWeighted() {
        // Scales the native metabolic field as a percentage of weight; 25 at weight 80 gives 20.
        return biasResult.IoL1lLXoo * weight / 100.0d;
    }

    @Override
    public double getBodyFatReference() {
        return getBodyFatAlt();
    }

    @Override
    public int getBiasGrade() {
        return biasResult.Lol;
    }

    @Override
    public double getWeightControl() {
        // Returns the native field with its sign flipped.
        return -biasResult.o11;
    }

    @Override
    public double getSubcutaneousFatPercent() {
        // Subcutaneous fat mass as a percentage of weight, so a weight of zero yields infinity or
        // NaN.
        return getSubcutaneousFat() / weight * 100.0d;
    }

    @Override
    public ScaleInfo.a getBodyShape() {
        int fatLevel = getFatLevel();
        int massLevel = getMassLevel();
        if (1 == fatLevel) {
            if (1 == massLevel) {
                return ScaleInfo.a.VT_BODY_SHAPE_SLENDER;
            }
            if (2 == massLevel) {
                return ScaleInfo.a.VT_BODY_SHAPE_LEAN;
            }
            return ScaleInfo.a.VT_BODY_SHAPE_WELL_BUILT;
        } else if (2 == fatLevel) {
            if (1 == massLevel) {
                return ScaleInfo.a.VT_BODY_SHAPE_SLIM;
            }
            if (2 == massLevel) {
                return ScaleInfo.a.VT_BODY_SHAPE_FIT;
            }
            return ScaleInfo.a.VT_BODY_SHAPE_ATHLETIC;
        } else {
            if (1 == massLevel) {
                return ScaleInfo.a.VT_BODY_SHAPE_HIDDEN_FAT;
            }
            if (2 == massLevel) {
                return ScaleInfo.a.VT_BODY_SHAPE_CHUBBY;
            }
            return ScaleInfo.a.VT_BODY_SHAPE_BEEFY;
        }
    }

    /**
     * Grades getBoneMass against the middle two entries of getProteinRange.
     */
    public final int getMassLevel() {
        return getLevelIndex(getBoneMass(), getProteinRange()[1], getProteinRange()[2]);
    }

    @Override
    public double getLeanRatio() {
        double ratio = biasResult.IolIL;
        // Negative native values are clamped to zero.
        if (ratio < 0.0d) {
            return 0.0d;
        }
        return ratio;
    }

    @Override
    public double[] getWeightRange() {
        return new double[]{0.0d, 4.5d, 9.5d, 14.5d, 21.75d};
    }

    @Override
    public double[] getBoneRatioRange() {
        // Weights the water percentage bands by current weight, so entries are in weight units.
        return weightedByPercent(getWaterRange());
    }

    // 1 = below low, 2 = within [low, high], 3 = above high
    public final int getLevelIndex(double value, double low, double high) {
        if (value < low) {
            return 1;
        }
        if (value <= high) {
            return 2;
        }
        return 3;
    }

    @Override
    public double getFatFreeMass() {
        // Equals weight × (1 − body fat percent / 100); at 80 and 25 percent it gives 60.
        return weight - getFatMass();
    }

    @Override
    public int getBiasIndex() {
        return (int) biasResult.LXIIl1X;
    }

    @Override
    public double[] getIdealBmiRanges() {
        double currentWeight = weight;
        if (isFemale()) {
            if (currentWeight <= 60.0d) {
                return new double[]{0.0d, 2.5d, 3.75d};
            } else if (currentWeight <= 75.0d) {
                return new double[]{0.0d, 2.9d, 4.35d};
            } else {
                return new double[]{0.0d, 3.2d, 4.800000000000001d};
            }
        } else if (currentWeight <= 45.0d) {
            return new double[]{0.0d, 1.8d, 2.7d};
        } else {
            if (currentWeight <= 60.0d) {
                return new double[]{0.0d, 2.2d, 3.3000000000000003d};
            }
            return new double[]{0.0d, 2.5d, 3.75d};
        }
    }

    public final int getFatLevel() {
        // Grades the native body fat percent against the middle two entries of the age- and
        // sex-based fat range.
        return getLevelIndex(getBodyFatPercent(), getFatRange()[1], getFatRange()[2]);
    }

    @Override
    public double[] getFatStandard() {
        return new double[]{0.0d, 16.0d, 20.0d, 30.0d};
    }

    @Override
    public double[] getWaterStandard() {
        // Applies the fat standard percentages to current weight; at 70 they become 11.2, 14 and
        // 21.
        return weightedByPercent(getFatStandard());
    }

    @Override
    public double getBodyAgeWeighted() {
        return getBodyAge() * weight / 100.0d;
    }

    @Override
    public double getFatControl() {
        double value = biasResult.lllloIlXX;
        // Positive values are clamped to zero, so the result is zero or negative, though NaN
        // passes through.
        return value > 0.0d ? 0.0d : value;
    }

    @Override
    public double[] getScoreByAge() {
        double basal;
        if (isFemale()) {
            if (age <= 29.0d) {
                basal = 1550.0d;
            } else if (age <= 49.0d) {
                basal = 1500.0d;
            } else if (age <= 69.0d) {
                basal = 1350.0d;
            } else {
                basal = 1220.0d;
            }
        } else if (age <= 29.0d) {
            basal = 1210.0d;
        } else if (age <= 49.0d) {
            basal = 1170.0d;
        } else if (age <= 69.0d) {
            basal = 1110.0d;
        } else {
            basal = 1010.0d;
        }
        return new double[]{0.0d, basal, 1.5d * basal};
    }

    /**
     * Inverse of weightedByPercent: divides each value by weight and multiplies by 100, so a
     * weight of zero yields infinite or NaN entries.
     */
    public final double[] toPercentOfWeight(double[] values) {
        double[] percents = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            percents[i] = values[i] * 100.0d / weight;
        }
        return percents;
    }
}
