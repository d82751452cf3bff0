/*
 * Turns a user profile and a scale reading (weight, impedance) into a ScaleInfo holding body
 * metrics, reference range arrays and an error code. getCalculator picks a protocol-specific
 * subtype and stores it in one shared static field. A caller may first call a configure*Mode
 * method, which sets a mode flag and a fresh result, and then call parseMeasurement or the lighter
 * calculate. parseMeasurement copies the profile into instance fields, checks age, gender, height,
 * weight, impedance and BMI in a fixed order, fills the ranges through fillResultFields, and then
 * asks the overridable getters for each metric. Every getter reads the shared instance fields, so
 * calls on one object must not overlap.
 */
package body.composition;

import android.text.TextUtils;
import android.util.Log;

import com.quanolin.vtble.ByteUtil;
import com.quanolin.vtble.VTLogger;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * Many range getters return arrays that start with 0 and end with their top cut point × 1.5, as
 * buildRange, buildSimpleRange, buildRangeWithMax and buildExtendedRange do. getBmiLevels,
 * getAgeRanges, getWeightRange and getScoreThresholds return fixed arrays instead.
 */
public class BodyCompositionCalculator2 {
    /**
     * Shared object handed out by getCalculator. Every caller gets the same object, so each parse
     * overwrites its input fields and result.
     */
    public static BodyCompositionCalculator2 instance;
    /**
     * The input fields below are copied in by calculate or parseMeasurement. Every getter reads
     * them rather than taking parameters, so they must be set before any getter is called.
     */
    public double age;
    /**
     * getBmi uses weight × 10000 / height² and the weight ranges use (height / 100)², so both
     * treat height as centimetres when weight is in kilograms.
     */
    public double height;
    /**
     * isFemale treats codes 0 and 2 as female. Codes below 4 take the adult and child path in
     * parseMeasurement, and 4 and 5 select standardTable and athleteTable rows. Codes outside 0 to
     * 5 never reach the body metrics.
     */
    public int gender;
    public double weight;
    /**
     * parseMeasurement treats 0 and 65535 as abnormal outside child mode, and the "fat12" and
     * "advxhsic" protocol strings add their own limits.
     */
    public double impedance;
    /**
     * parseWithType always passes 0 here.
     */
    public double waist;
    /**
     * The configure*Mode methods create this before parsing. parseMeasurement only replaces it
     * when none of the baby, child, pregnant, elderly or muscle flags is set, so a prepared result
     * survives into the parse.
     */
    public ScaleInfo result;
    /**
     * Only the configure*Mode methods set the mode flags, and nothing in this class clears them.
     * Once set on the shared instance, they affect every later parseMeasurement call until
     * resetCalculator drops the object.
     */
    public boolean isElderlyMode;
    public boolean isChildMode = false;
    public boolean isBabyMode = false;
    public boolean isSportMode;
    public boolean isMuscleMode;
    /**
     * 43 rows, indices 0 to 42, of five ascending values. getAgeRangesScaled reads the row at age
     * × 100 for gender 4, and getScaledMuscleRange multiplies that row by height² / 10000.
     */
    public double[][] standardTable = new double[][]{{10.2,11.1,14.8,16.3,18.1},
            {11.3,12.4,16.3,17.8,19.4},
            {12.5,13.7,17.8,19.4,21.1},
            {13.1,14.3,18.4,20,21.8},
            {13.4,14.5,18.7,20.3,22.1},
            {13.5,14.7,18.8,20.5,22.3},
            {13.6,14.7,18.8,20.5,22.3},
            {13.7,14.8,18.8,20.5,22.3},
            {13.6,14.7,18.7,20.4,22.2},
            {13.6,14.7,18.6,20.3,22.1},
            {13.5,14.6,18.5,20.1,22.0},
            {13.4,14.5,18.4,20,21.8},
            {13.4,14.4,18.2,19.8,21.6},
            {13.3,14.3,18.1,19.7,21.5},
            {13.2,14.2,18,19.6,21.3},
            {13.1,14.1,17.8,19.4,21.2},
            {13.1,14,17.7,19.3,21},
            {13,13.9,17.6,19.1,20.9},
            {12.9,13.9,17.5,19,20.8},
            {12.9,13.8,17.4,18.9,20.7},
            {12.8,13.7,17.3,18.8,20.6},
            {12.8,13.7,17.2,18.7,20.5},
            {12.7,13.6,17.2,18.7,20.4},
            {12.7,13.6,17.1,18.6,20.3},
            {12.7,13.6,17,18.5,20.3},
            {12.8,13.8,17.3,18.8,20.5},
            {12.8,13.7,17.3,18.8,20.5},
            {12.7,13.7,17.2,18.7,20.4},
            {12.7,13.6,17.2,18.7,20.4},
            {12.7,13.6,17.1,18.6,20.3},
            {12.6,13.6,17.1,18.6,20.2},
            {12.6,13.5,17.1,18.5,20.2},
            {12.5,13.5,17,18.5,20.1},
            {12.5,13.5,17,18.5,20.1},
            {12.5,13.4,17,18.4,20},
            {12.4,13.4,16.9,18.4,20},
            {12.4,13.4,16.9,18.4,20},
            {12.4,13.3,16.9,18.3,19.9},
            {12.3,13.3,16.8,18.3,19.9},
            {12.3,13.3,16.8,18.3,19.9},
            {12.3,13.2,16.8,18.2,19.9},
            {12.2,13.2,16.8,18.2,19.9},
            {12.2,13.2,16.8,18.2,19.8}};
    /**
     * Same shape and row indexing as standardTable, read for gender 5 instead.
     */
    public double[][] athleteTable = new double[][]{{10.1,11.1,14.6,16.1,17.7},
            {10.8,12,16,17.5,19.1},
            {11.8,13,17.3,19,20.7},
            {12.4,13.6,17.9,19.7,21.5},
            {12.7,13.9,18.3,20,22},
            {12.9,14.1,18.4,20.2,22.2},
            {13,14.1,18.5,20.3,22.3},
            {13,14.2,18.5,20.3,22.3},
            {13,14.1,18.4,20.2,22.2},
            {12.9,14.1,18.3,20.1,22.1},
            {12.9,14,18.2,19.9,21.9},
            {12.8,13.9,18,19.8,21.8},
            {12.7,13.8,17.9,19.6,21.6},
            {12.6,13.7,17.7,19.5,21.4},
            {12.6,13.6,17.6,19.3,21.3},
            {12.5,13.5,17.5,19.2,21.1},
            {12.4,13.5,17.4,19.1,21},
            {12.4,13.4,17.3,18.9,20.9},
            {12.3,13.3,17.2,18.8,20.8},
            {12.3,13.3,17.1,18.8,20.7},
            {12.2,13.2,17,18.7,20.6},
            {12.2,13.2,17,18.6,20.5},
            {12.2,13.1,16.9,18.5,20.4},
            {12.2,13.1,16.9,18.5,20.4},
            {12.1,13.1,16.8,18.4,20.3},
            {12.4,13.3,17.1,18.7,20.6},
            {12.3,13.3,17,18.7,20.6},
            {12.3,13.3,17,18.6,20.5},
            {12.3,13.3,17,18.6,20.5},
            {12.3,13.2,17,18.6,20.4},
            {12.3,13.2,16.9,18.5,20.4},
            {12.2,13.2,16.9,18.5,20.4},
            {12.2,13.2,16.9,18.5,20.4},
            {12.2,13.1,16.9,18.5,20.3},
            {12.2,13.1,16.8,18.5,20.3},
            {12.1,13.1,16.8,18.4,20.3},
            {12.1,13.1,16.8,18.4,20.3},
            {12.1,13.1,16.8,18.4,20.3},
            {12.1,13,16.8,18.4,20.3},
            {12,13,16.8,18.4,20.3},
            {12,13,16.8,18.2,19.9},
            {12,13,16.8,18.4,20.4},
            {12,12.9,16.8,18.4,20.4}};
    /**
     * In parseMeasurement this flag skips the newborn shortcut, the weight limit check and the BMI
     * range check.
     */
    public boolean isPregnantMode;
    /**
     * Reset at the start of each parseMeasurement and set by the protocol and impedance checks. It
     * becomes error 4008 only after the weight, height, age and gender checks have passed.
     */
    public boolean isAbnormal = false;

    // Picks the calculator for a scale protocol; unknown protocols share one default instance.
    public static BodyCompositionCalculator2 getCalculator(int protocolType) {
        Log.d("0000calc", "" + protocolType);
        // Codes 1010 and 1017 have no case, so they go to default along with any other unlisted
        // code. Each case stores the chosen getInstance result in the shared field, replacing
        // whatever an earlier call stored.
        switch (protocolType) {
            case 1006:
                instance = BodyMetricsCalculator.getInstance();
                break;
            case 1000:
                instance = BodyMetricsCalculator4.getInstance();
                break;
            case 1001:
                instance = BodyIndexCalculator.getInstance();
                break;
            case 1002:
                instance = ImpedanceCalculator.getInstance();
                break;
            case 1003:
                instance = ScaleBodyMetrics.getInstance();
                break;
            case 1004:
                instance = BodyFatCalc.getInstance();
                break;
            case 1005:
                instance = BodyMetricsCalculator3.getInstance();
                break;
            case 1007:
                instance = BodyMetrics.getInstance();
                break;
            case 1008:
                instance = LegacyBodyMetricsCalculator.getInstance();
                break;
            case 1009:
                instance = ScaleFrameParser.getInstance();
                break;
            case 1011:
                instance = BodyMetricsCalculator2.getInstance();
                break;
            case 1012:
                instance = BodyCompositionCalculator3.getInstance();
                break;
            case 1013:
                instance = HeightCalculator.getInstance();
                break;
            case 1014:
                instance = OtherCalculator.getInstance();
                break;
            case 1015:
                instance = FatCalculator.getInstance();
                break;
            case 1016:
                instance = HeartCalculator.getInstance();
                break;
            case 1018:
                instance = ResultCalculator.getInstance();
                break;
            case 1019:
                instance = BodyScaleCalculator.getInstance();
                break;
            case 1020:
                instance = BodyCompositionCalculator.getInstance();
                break;
            // The default keeps the stored object as it is, even a subtype set by an earlier
            // protocol code. It only builds a plain BodyCompositionCalculator2 when the field is
            // null.
            default:
                if (instance == null) {
                    instance = new BodyCompositionCalculator2();
                }
                return instance;
        }

        return instance;
    }

    /**
     * Dropping the shared object also drops its mode flags and result. The next unmatched protocol
     * then gets a fresh base object with every flag false.
     */
    public static void resetCalculator() {
        instance = null;
    }

    /**
     * Used by the full and child paths of parseMeasurement; calculate uses the BMI-based
     * getNutritionState instead.
     */
    public ScaleInfo.NutritionState getDefaultNutritionState() {
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_INVALID;
    }

    /**
     * Weight range for BMI 18.5 to 24 at the current height. Example: height 170 gives 1.7² =
     * 2.89, so 53.465 and 69.36, with 69.36 × 1.5 = 104.04 as the top entry after the leading 0,
     * each passed through ByteUtil.round(…, 1).
     */
    public double[] getIdealWeightRange() {
        double minWeight = Math.pow((double) this.height / 100.0D, 2.0D) * 18.5D;
        double maxWeight = Math.pow((double) this.height / 100.0D, 2.0D) * 24.0D;
        return new double[]{0.0D, ByteUtil.round(minWeight, 1), ByteUtil.round(maxWeight, 1), ByteUtil.round(maxWeight * 1.5D, 1)};
    }

    /**
     * Fixed BMI cut points that fillResultFields and calculate use for anyone who is not a
     * newborn.
     */
    public double[] getBmiLevels() {
        return new double[]{0.0D, 18.5D, 24.0D, 28.0D, 42.0D};
    }

    /**
     * True for gender codes below 4 with age above 0.42 and at most 10. parseMeasurement sends
     * these users to the branch that reports BMI only. Example: gender 1 at age 5 is in range; age
     * 0.42 is not.
     */
    public final boolean isChildRange() {
        return this.gender < 4 && this.age > 0.42D && this.age <= 10.0D;
    }

    /**
     * Builds [0, low, high, high × 1.5], each value passed through ByteUtil.round(…, 1). For
     * example, low 20 and high 55 give [0, 20, 55, 82.5].
     */
    public double[] buildRange(double low, double high) {
        return new double[]{0.0D, ByteUtil.round(low, 1), ByteUtil.round(high, 1), ByteUtil.round(high * 1.5D, 1)};
    }

    /**
     * Both ends, 10 and 60, count as in range. Anything outside makes parseMeasurement report
     * 4007.
     */
    public final boolean isBmiOutOfRange(double bmi) {
        return bmi > 60.0D || bmi < 10.0D;
    }

    /**
     * The percent deviation of weight from getStandardWeight picks the level: below -15 is light,
     * up to 15 normal, up to 32 overweight, up to 52 mild, up to 74 moderate. Example: standard 60
     * and weight 70 give 16.7, so overweight. With the base standard weight of -10000, weight 70
     * gives 10070 / -10000 × 100 = -100.7, so light.
     */
    public ScaleInfo.ObesityLevel getObesityLevel() {
        double ratio = (this.weight - this.getStandardWeight()) / this.getStandardWeight() * 100.0D;
        if (ratio < -15.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (ratio <= 15.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (ratio <= 32.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (ratio <= 52.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (ratio <= 74.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else {
            // Only NaN, as when weight and standard weight are both 0, fails every test and yields
            // the invalid level. A zero standard weight with a positive weight gives infinity, and
            // so severe.
            return ratio > 74.0D ? ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE : ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    /**
     * -10000 is the unset value this class returns for metrics it does not compute; a subtype can
     * override these getters. getBoneMass scales this value by weight, giving -100 × weight.
     */
    public double getBonePercent() {
        return -10000.0D;
    }

    /**
     * Sets the child flag and a fresh result. In parseMeasurement, child mode keeps impedance 0 or
     * 65535 from counting as abnormal and changes the condition checked before the height test.
     */
    public BodyCompositionCalculator2 configureChildMode(ScaleUserInfo user, double weight, int age, int gender, int height, int isInfant, int unused, int protocol, boolean legacy) {
        this.result = new ScaleInfo();
        this.isChildMode = true;
        return this;
    }

    /**
     * Lighter path that skips every validity check of parseMeasurement and never reads impedance.
     * It copies height, age and gender from the user, then fills BMI, ranges, heart-rate zone,
     * obesity level, standard weight and the BMI-based nutrition state.
     */
    public ScaleInfo calculate(ScaleUserInfo user, double weight) {
        height = user.getHeight();
        age = user.getAge();
        gender = user.getGender();
        this.weight = weight;

        // A local object, not the result field, so a result prepared by a configure*Mode call is
        // left untouched. initDefaults runs before the setters.
        ScaleInfo result = new ScaleInfo();
        result.initDefaults();
        result.setWeight(weight);
        result.setBmi(getBmi());
        result.setWeightRanges(getIdealWeightRange());
        result.setBmiRanges(getBmiLevels());
        result.setHeartRateZone(getHeartRateZone());
        // The obesity level compares against getStandardWeight, while the standard weight written
        // next comes from getIdealBmiWeight. With the base getters these two values differ.
        result.setObesityLevel(this.getObesityLevel().value);
        result.setStandardWeight(this.getIdealBmiWeight());
        result.setNutritionState(this.getNutritionState().value);

        return  result;
    }

    /**
     * Writes the range arrays into the result field, which must already exist. Everyone gets the
     * height-based BMI weight range. Newborns (gender 4 or 5, age under 1) then get only the
     * table-based ranges; everyone else gets the full adult set.
     */
    public final void fillResultFields() {
        this.result.setBmiWeightRanges(this.getBmiRangeByHeight());
        if (isNewborn()) {
            this.result.setBmiRanges(this.getAgeRangesScaled());
            this.result.setWeightRanges(this.getScaledMuscleRange());
        } else {
            this.result.setBmiRanges(this.getBmiLevels());
            this.result.setWeightRanges(this.getIdealWeightRange());
            this.result.setAgeRanges(this.getAgeRanges());
            this.result.setFatRanges(this.getFatRange());
            this.result.setBodyWaterRanges(this.getBodyWaterRange());
            this.result.setWaterRanges(this.getWaterRange());
            this.result.setBoneRatioRanges(this.getBoneRatioRange());
            this.result.setBmrRanges(this.getBmrRange());
            this.result.setProteinRanges(this.getProteinRange());
            this.result.setFatStandardRanges(this.getFatStandard());
            this.result.setWaterStandardRanges(this.getWaterStandard());
            this.result.setIdealBmiRanges(this.getIdealBmiRanges());
            this.result.setWeightLevelRanges(this.getWeightRange());
            this.result.setFallbackBmiRanges(this.getBmiRangeFallback());
            this.result.setStandardRanges(this.getStandardRange());
            this.result.setMuscleRanges(this.getMuscleRange());
            this.result.setScoreByAgeRanges(this.getScoreByAge());
            this.result.setLeanRatioRanges(this.getLeanRatios());
            this.result.setWaistRanges(this.getWaistRange());
            this.result.setScoreThresholds(this.getScoreThresholds());
        }

    }

    /**
     * Turns the row from getAgeRangesScaled into weights by multiplying by height² / 10000.
     * Example: gender 4, age 0, height 50 takes row 0, which arrives as [0, 10.2, 11.1, 14.8,
     * 16.3, 18.1, 27.15]; × 0.25 gives [0, 2.55, 2.775, 3.7, 4.075, 4.525, 6.7875].
     */
    public final double[] getScaledMuscleRange() {
        double[] baseRange = this.getAgeRangesScaled();
        double[] scaled = new double[baseRange.length];
        int intAge = (int) (this.age * 100.0D);
        if (intAge >= 0 && intAge <= 42) {
            for (int i = 0; i < baseRange.length; ++i) {
                scaled[i] = baseRange[i] * this.height * this.height / 10000.0D;
            }
        } else {
            // Outside rows 0 to 42 the base array has five entries, so setting indices 0 to 4
            // fills all of it with -10000.
            scaled[0] = -10000.0D;
            scaled[1] = -10000.0D;
            scaled[2] = -10000.0D;
            scaled[3] = -10000.0D;
            scaled[4] = -10000.0D;
        }

        return scaled;
    }

    /**
     * Main entry point; it validates the profile and reading and fills the result field. Error
     * codes: 4004 no user, 4006 bad age, height or gender, 4013 weight out of limits, 4008
     * abnormal impedance, 4007 BMI out of range. Example: gender 1, age 30, 175 cm, 70 kg,
     * impedance 500 passes every check with BMI 22.86, but the base getBodyFatPercent of -10000
     * ends the parse before the body metrics.
     */
    public ScaleInfo parseMeasurement(ScaleUserInfo user, double weight, double impedance, double waist, String protocol) {
        this.isAbnormal = false;
        // Protocol "fat12" treats impedance 16777215 or 0 as abnormal; "advxhsic" accepts only 300
        // to 4000.
        if ("fat12".equals(protocol) && (impedance == 16777215.0D || impedance == 0.0D)) {
            this.isAbnormal = true;
        }

        if ("advxhsic".equals(protocol) && (impedance < 300.0D || impedance > 4000.0D)) {
            this.isAbnormal = true;
        }

        // isSportMode is not in this list, so the result made by configureSportMode is replaced
        // here unless another mode flag is also set.
        if (!this.isBabyMode && !this.isChildMode && !this.isPregnantMode && !this.isElderlyMode && !this.isMuscleMode) {
            this.result = new ScaleInfo();
        }

        // With no user, only error 4004 is set, on whichever result object is current.
        if (user == null) {
            this.result.setResultCode(4004);
            return this.result;
        } else {
            this.height = user.getHeight();
            this.age = user.getAge();
            this.gender = user.getGender();
            this.weight = weight;
            this.impedance = impedance;
            this.waist = waist;
            this.result.setAge(this.age);
            this.result.setGender(this.gender);
            // The result gets height truncated to int, while the field keeps any fraction for the
            // BMI formula.
            this.result.setHeight((int) this.height);
            this.result.setWeight(weight);
            // Newborns get a fixed BMI of 15 instead of the formula.
            if (this.isNewborn()) {
                this.result.setBmi(15.0D);
            } else {
                this.result.setBmi(this.getBmi());
            }

            // In any mode, an error code already on the result stops the parse here, before the
            // profile checks.
            if (this.isElderlyMode || this.isPregnantMode || this.isChildMode || this.isBabyMode || this.isMuscleMode || this.isSportMode) {
                Log.e("0000Calc", "parse: " + this.result.getErrorCode());
                if (this.result.getErrorCode() != 0) {
                    return this.result;
                }
            }

            // Passes gender codes below 4, or any gender with age × 100 in (0, 42]. Example:
            // gender 4 at age 0 fails both tests, so it ends with 4006 even though it already got
            // the newborn BMI of 15. Gender 6 at age 30 also ends here.
            if (this.gender < 4 || this.age * 100.0D > 0.0D && this.age * 100.0D <= 42.0D) {
                // Gender below 4 with age up to 0.42 is refused with 4006.
                if (this.age * 100.0D > 0.0D && this.age * 100.0D <= 42.0D && this.gender < 4) {
                    this.result.setErrorCode(4006);
                    return this.result;
                }

                // Ranges are filled before the branch, so the child and baby results carry them
                // too.
                this.fillResultFields();
                int maxWeight;
                // Child-range users go to the BMI-only branch below. Everyone else gets a weight
                // ceiling of 250 for "xhtjhw" and 180 otherwise.
                if (!this.isChildRange()) {
                    if (TextUtils.equals("xhtjhw", protocol)) {
                        maxWeight = 250;
                    } else {
                        maxWeight = 180;
                    }

                    // Outside pregnant mode, gender 4 or 5 reaching this point always has age
                    // above 0 and at most 0.42. isNewborn therefore holds, and the baby result
                    // returns without the weight check.
                    if (!this.isPregnantMode) {
                        if (this.isNewborn()) {
                            this.result.setBmi(15.0D);
                            this.result.setErrorCode(0);
                            this.invalidateOtherData("baby");
                            return this.result;
                        }

                        // Weight must lie between 25 and the ceiling, inclusive. This check runs
                        // before the height and age checks, so weight 20 with height 5 reports
                        // 4013.
                        if (weight < 25.0D || weight > (double) maxWeight) {
                            this.result.setErrorCode(4013);
                            return this.result;
                        }
                    }

                    // The checks run when neither child nor pregnant mode is set, or when no error
                    // is recorded yet. Otherwise the ranges are refilled and returned.
                    if (!this.isChildMode && !this.isPregnantMode || this.result.getErrorCode() == 0) {
                        // Height must be 10 to 226 inclusive; then age must be above 0 and at most
                        // 150.
                        if (this.height < 10.0D || this.height > 226.0D) {
                            this.result.setErrorCode(4006);
                            return this.result;
                        }

                        if (this.age <= 0.0D || this.age > 150.0D) {
                            this.result.setErrorCode(4006);
                            return this.result;
                        }

                        // Gender codes 0 to 5 continue. A negative code passed the earlier below-4
                        // test and is refused here with 4006.
                        if (this.gender <= 5 && this.gender >= 0) {
                            this.result.setHeartRateZone(this.getHeartRateZone());
                            this.result.setImpedance(this.impedance);
                            // Child mode exempts impedance 0 and 65535 from this test, but not
                            // from the protocol tests at the start.
                            if (!this.isChildMode && (this.impedance == 0.0D || this.impedance == 65535.0D)) {
                                this.isAbnormal = true;
                            }

                            if (this.isAbnormal) {
                                this.result.setErrorCode(4008);
                                return this.result;
                            }

                            // BMI is recomputed from the fields for this test, which pregnant mode
                            // skips.
                            if (!this.isPregnantMode && this.isBmiOutOfRange(this.getBmi())) {
                                this.result.setErrorCode(4007);
                                return this.result;
                            }

                            this.result.setStandardWeight(this.getStandardWeight());
                            this.result.setObesityLevel(this.getObesityLevel().value);
                            // Body metrics are filled only when no error is set and
                            // getBodyFatPercent is positive; NaN also fails this test. The base
                            // getter returns -10000, so the base class always stops here with only
                            // the ranges, heart-rate zone, impedance, standard weight and obesity
                            // level.
                            if (this.result.getErrorCode() != 0 || !(this.getBodyFatPercent() > 0.0D)) {
                                return this.result;
                            }

                            // Each setter calls its getter afresh. getFatMass and getBoneMass
                            // recompute from getBodyFatPercent and getBonePercent rather than
                            // reading the result.
                            this.result.setBodyFatPercent(this.getBodyFatPercent());
                            this.result.setFatMass(this.getFatMass());
                            this.result.setMetabolicRate(this.getMetabolicRate());
                            this.result.setWaterPercent(this.getWaterPercent());
                            this.result.setVisceralFat(this.getVisceralFat());
                            this.result.setBonePercent(this.getBonePercent());
                            this.result.setBoneMass(this.getBoneMass());
                            this.result.setMuscleMass(this.getMuscleMass());
                            this.result.setBodyAge(this.getBodyAge());
                            this.result.setBodyScore(this.getBodyScore());
                            this.result.setBodyType(this.getBodyType());
                            this.result.setHealthLevel(this.getHealthLevel());
                            this.result.setProteinPercent(this.getProteinPercent());
                            this.result.setBodyFatAlt(this.getBodyFatAlt());
                            this.result.setSkeletalMuscleMass(this.getSkeletalMuscleMass());
                            this.result.setLeanBodyMass(this.getLeanBodyMass());
                            this.result.setSubcutaneousFat(this.getSubcutaneousFat());
                            this.result.setWaterMass(this.getWaterMass());
                            this.result.setProteinMass(this.getProteinMass());
                            this.result.setMusclePercent(this.getMusclePercent());
                            this.result.setBodyShape(this.getBodyShape().value);
                            this.result.setNutritionState(this.getDefaultNutritionState().value);
                            this.result.setHealthStatus(this.getHealthStatus());
                            return this.result;
                        } else {
                            this.result.setErrorCode(4006);
                            return this.result;
                        }
                    } else {
                        // Child or pregnant mode with an error already recorded: refill the ranges
                        // and return without further checks.
                        this.fillResultFields();
                        return this.result;
                    }
                } else {
                    // Child-range users get BMI, the default nutrition state and error 0, or 4007
                    // when BMI is outside 10 to 60. All other metrics are then set to -10000.
                    this.result.setBmi(this.getBmi());
                    this.result.setNutritionState(this.getDefaultNutritionState().value);
                    this.result.setErrorCode(0);
                    if (this.isBmiOutOfRange(this.getBmi())) {
                        this.result.setErrorCode(4007);
                    }

                    this.invalidateOtherData("child");
                    return this.result;
                }
            } else {
                this.result.setErrorCode(4006);
                return this.result;
            }
        }
    }

    /**
     * Builds [0, lower, standard, goodStart, goodStart × 1.5] from fractions of weight chosen by
     * gender and age band (under 19, under 41, under 61, older). Non-female codes, including 4 and
     * 5, use the second set. Example: female, age 30, weight 60 uses about 0.10, 0.21 and 0.26,
     * giving 6.0, 12.6, 15.6 and 23.4.
     */
    public double[] getBodyWaterRange() {
        double lower;
        double standard;
        double goodStart;
        double goodEnd;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 0.09000000357627869D * this.weight;
                standard = 0.20000000298023224D * this.weight;
                goodStart = 0.25D * this.weight;
                goodEnd = goodStart * 1.5D;
            } else if (this.age < 41.0D) {
                lower = 0.10000000149011612D * this.weight;
                standard = 0.20999999344348907D * this.weight;
                goodStart = 0.25999999046325684D * this.weight;
                goodEnd = goodStart * 1.5D;
            } else if (this.age < 61.0D) {
                lower = 0.10999999940395355D * this.weight;
                standard = 0.2199999988079071D * this.weight;
                goodStart = 0.27000001072883606D * this.weight;
                goodEnd = goodStart * 1.5D;
            } else {
                lower = 0.12999999523162842D * this.weight;
                standard = 0.23000000417232513D * this.weight;
                goodStart = 0.28999999165534973D * this.weight;
                goodEnd = goodStart * 1.5D;
            }
        } else if (this.age < 19.0D) {
            lower = 0.1899999976158142D * this.weight;
            standard = 0.33000001311302185D * this.weight;
            goodStart = 0.3799999952316284D * this.weight;
            goodEnd = goodStart * 1.5D;
        } else if (this.age < 41.0D) {
            lower = 0.20000000298023224D * this.weight;
            standard = 0.3400000035762787D * this.weight;
            goodStart = 0.38999998569488525D * this.weight;
            goodEnd = goodStart * 1.5D;
        } else if (this.age < 61.0D) {
            lower = 0.20999999344348907D * this.weight;
            standard = 0.3499999940395355D * this.weight;
            goodStart = 0.4000000059604645D * this.weight;
            goodEnd = goodStart * 1.5D;
        } else {
            lower = 0.2199999988079071D * this.weight;
            standard = 0.36000001430511475D * this.weight;
            goodStart = 0.4099999964237213D * this.weight;
            goodEnd = goodStart * 1.5D;
        }

        return new double[]{0.0D, ByteUtil.round(lower, 1), ByteUtil.round(standard, 1), ByteUtil.round(goodStart, 1), ByteUtil.round(goodEnd, 1)};
    }

    /**
     * Uses 220 − age as the maximum and truncates 60% and 80% of it. Example: age 30 gives 190, so
     * 114 and 152; age 45.5 gives 174.5, so 104 and 139.
     */
    public HeartRateZone getHeartRateZone() {
        double maxHR = 220.0D - this.age;
        int minHR = (int) (maxHR * 0.6D);
        int maxHRLimit = (int) (maxHR * 0.8D);
        return new HeartRateZone(minHR, maxHRLimit);
    }

    /**
     * Scales the fat percentage by weight. With the base value of -10000 and weight 70, this gives
     * -7000 rather than -10000.
     */
    public double getFatMass() {
        return this.getBodyFatPercent() * this.weight / 100.0D;
    }

    /**
     * Three descending fractions of weight, chosen by gender and age band, go to
     * buildExtendedRange, which appends the third × 1.5. Example: female, age 20, weight 50 gives
     * 43.8, 41.0, 38.5 and 57.75.
     */
    public double[] getLeanRatios() {
        double femaleLow;
        double femaleMid;
        double femaleHigh;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                femaleLow = 0.8799999952316284D * this.weight;
                femaleMid = 0.8299999833106995D * this.weight;
                femaleHigh = 0.7799999713897705D * this.weight;
            } else if (this.age < 31.0D) {
                femaleLow = 0.8759999871253967D * this.weight;
                femaleMid = 0.8199999928474426D * this.weight;
                femaleHigh = 0.7699999809265137D * this.weight;
            } else if (this.age < 41.0D) {
                femaleLow = 0.8700000047683716D * this.weight;
                femaleMid = 0.8159999847412109D * this.weight;
                femaleHigh = 0.7699999809265137D * this.weight;
            } else if (this.age < 61.0D) {
                femaleLow = 0.8659999966621399D * this.weight;
                femaleMid = 0.8100000023841858D * this.weight;
                femaleHigh = 0.7660000324249268D * this.weight;
            } else {
                femaleLow = 0.8600000143051147D * this.weight;
                femaleMid = 0.8059999942779541D * this.weight;
                femaleHigh = 0.7599999904632568D * this.weight;
            }
        } else {
            if (this.age < 19.0D) {
                femaleLow = 0.8500000238418579D * this.weight;
                femaleMid = 0.7799999713897705D * this.weight;
                femaleHigh = 0.7360000014305115D * this.weight;
            } else if (this.age < 31.0D) {
                femaleLow = 0.8460000157356262D * this.weight;
                femaleMid = 0.7699999809265137D * this.weight;
                femaleHigh = 0.7300000190734863D * this.weight;
            } else if (this.age < 41.0D) {
                femaleLow = 0.8400000333786011D * this.weight;
                femaleMid = 0.7660000324249268D * this.weight;
                femaleHigh = 0.7260000109672546D * this.weight;
            } else if (this.age < 61.0D) {
                femaleLow = 0.8359999656677246D * this.weight;
                femaleMid = 0.7599999904632568D * this.weight;
                femaleHigh = 0.7200000286102295D * this.weight;
            } else {
                femaleLow = 0.8299999833106995D * this.weight;
                femaleMid = 0.7559999823570251D * this.weight;
                femaleHigh = 0.715999960899353D * this.weight;
            }
        }

        return this.buildExtendedRange(femaleLow, femaleMid, femaleHigh);
    }

    /**
     * Two fractions of weight, chosen by gender and whether age is under 19, go to buildRange as
     * low and high. Example: male, age 30, weight 80 gives 11.36 and 31.24, with 46.86 as the top
     * entry.
     */
    public double[] getMuscleRange() {
        double femaleLow;
        double femaleMid;
        double femaleHigh;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                femaleLow = 0.21299999952316284D * this.weight;
                femaleHigh = 0.5325000286102295D * this.weight;
                return this.buildRange(femaleLow, femaleHigh);
            } else {
                femaleMid = 0.17749999463558197D * this.weight;
                femaleLow = 0.390500009059906D * this.weight;
                return this.buildRange(femaleMid, femaleLow);
            }
        } else if (this.age < 19.0D) {
            femaleMid = 0.17749999463558197D * this.weight;
            femaleLow = 0.46149998903274536D * this.weight;
            return this.buildRange(femaleMid, femaleLow);
        } else {
            femaleMid = 0.1420000046491623D * this.weight;
            femaleLow = 0.390500009059906D * this.weight;
            return this.buildRange(femaleMid, femaleLow);
        }
    }

    /**
     * Same shape as getMuscleRange with different fractions. Example: female, age 25, weight 60
     * gives 15 and 33, with 49.5 on top.
     */
    public double[] getProteinRange() {
        double femaleLow;
        double femaleMid;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                femaleLow = 0.30000001192092896D * this.weight;
                femaleMid = 0.75D * this.weight;
                return this.buildRange(femaleLow, femaleMid);
            } else {
                femaleLow = 0.25D * this.weight;
                femaleMid = 0.550000011920929D * this.weight;
                return this.buildRange(femaleLow, femaleMid);
            }
        } else if (this.age < 19.0D) {
            femaleLow = 0.25D * this.weight;
            femaleMid = 0.6499999761581421D * this.weight;
            return this.buildRange(femaleLow, femaleMid);
        } else {
            femaleLow = 0.20000000298023224D * this.weight;
            femaleMid = 0.550000011920929D * this.weight;
            return this.buildRange(femaleLow, femaleMid);
        }
    }

    /**
     * Sets the baby flag and a fresh result. parseMeasurement then keeps that result and returns
     * early if it already carries an error code.
     */
    public BodyCompositionCalculator2 configureBabyMode(ScaleUserInfo user, byte[] mac) {
        this.result = new ScaleInfo();
        this.isBabyMode = true;
        return this;
    }

    /**
     * In parseMeasurement the sport flag only triggers the early error-code check. The result made
     * here is replaced unless another mode flag is also set.
     */
    public BodyCompositionCalculator2 configureSportMode(ScaleUserInfo user, double weight, double impedance) {
        this.isSportMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * Percentage times weight; the base percentage of -10000 gives -100 × weight.
     */
    public double getBoneMass() {
        return this.getBonePercent() * this.weight / 100.0D;
    }

    public double getVisceralFat() {
        return -10000.0D;
    }

    public int getHealthStatus() {
        return -10000;
    }

    public double getBodyAge() {
        return -10000.0D;
    }

    public double getSubcutaneousFat() {
        return -10000.0D;
    }

    /**
     * Sets the pregnant flag and a fresh result; isPregnantMode lists the checks this skips.
     */
    public BodyCompositionCalculator2 configurePregnantMode(ScaleUserInfo user, double weight, double impedance) {
        this.isPregnantMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * Passes value as the impedance and type as the protocol string, with waist 0.
     */
    public ScaleInfo parseWithType(ScaleUserInfo user, double weight, double value, String type) {
        return this.parseMeasurement(user, weight, value, 0.0D, type);
    }

    public double getMetabolicRate() {
        return -10000.0D;
    }

    /**
     * Fixed range whose top entry, 22.5, is 15 × 1.5.
     */
    public double[] getBmiRangeFallback() {
        return new double[]{0.0D, 10.0D, 15.0D, 22.5D};
    }

    /**
     * Fixed percentage bounds by gender and age band, passed to buildSimpleRange. Example: male,
     * age 35 gives [0, 53, 59, 88.5].
     */
    public double[] getWaterRange() {
        double lower;
        double upper;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 57.0D;
                upper = 62.0D;
            } else if (this.age < 31.0D) {
                lower = 56.5D;
                upper = 61.5D;
            } else if (this.age < 41.0D) {
                lower = 56.0D;
                upper = 61.0D;
            } else if (this.age < 61.0D) {
                lower = 55.5D;
                upper = 60.5D;
            } else {
                lower = 55.0D;
                upper = 60.0D;
            }
        } else if (this.age < 19.0D) {
            lower = 54.0D;
            upper = 60.0D;
        } else if (this.age < 31.0D) {
            lower = 53.5D;
            upper = 59.5D;
        } else if (this.age < 41.0D) {
            lower = 53.0D;
            upper = 59.0D;
        } else if (this.age < 61.0D) {
            lower = 52.5D;
            upper = 58.5D;
        } else {
            lower = 52.0D;
            upper = 58.0D;
        }

        return this.buildSimpleRange(lower, upper);
    }

    /**
     * Returns the newborn reference row with 0 in front and the last value × 1.5 appended, seven
     * entries in all. Outside rows 0 to 42 it returns five entries of -10000, so callers must not
     * assume a fixed length.
     */
    public double[] getAgeRangesScaled() {
        double[] standardRange = new double[5];
        // Table rows are indexed by the age multiplied by 100.
        int ageIndex = (int) (this.age * 100.0D);
        double[] ranges;
        // Only gender 4 or 5 selects a row. Any other code keeps the zero-filled array, which
        // becomes seven zeros.
        if (ageIndex >= 0 && ageIndex <= 42) {
            if (this.gender == 4) {
                standardRange = this.standardTable[ageIndex];
            }

            if (this.gender == 5) {
                standardRange = this.athleteTable[ageIndex];
            }

            // ByteUtil.insert is called to put 0 at index 0, then the last value × 1.5 at the end.
            // Example: the last row of standardTable becomes [0, 12.2, 13.2, 16.8, 18.2, 19.8,
            // 29.7].
            ranges = ByteUtil.insert(standardRange, 0, 0.0D);
            standardRange = ByteUtil.insert(ranges, ranges.length, ranges[ranges.length - 1] * 1.5D);
        } else {
            standardRange[0] = -10000.0D;
            standardRange[1] = -10000.0D;
            standardRange[2] = -10000.0D;
            standardRange[3] = -10000.0D;
            standardRange[4] = -10000.0D;
        }

        return standardRange;
    }

    /**
     * Female under 19: 30 to 75; female 19 and over: 25 to 55; others under 19: 25 to 65; others
     * 19 and over: 20 to 55, each through buildRange. Female at 25 gives [0, 25, 55, 82.5].
     */
    public double[] getBmrRange() {
        double lower;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 30.0D;
                return this.buildRange(lower, 75.0D);
            } else {
                lower = 25.0D;
            }
        } else if (this.age < 19.0D) {
            lower = 25.0D;
            return this.buildRange(lower, 65.0D);
        } else {
            lower = 20.0D;
        }

        return this.buildRange(lower, 55.0D);
    }

    /**
     * Five entries: 0, the three values, then the third × 1.5, all passed through
     * ByteUtil.round(…, 1).
     */
    public double[] buildExtendedRange(double femaleLow, double femaleMid, double femaleHigh) {
        return new double[]{0.0D, ByteUtil.round(femaleLow, 1), ByteUtil.round(femaleMid, 1), ByteUtil.round(femaleHigh, 1), ByteUtil.round(femaleHigh * 1.5D, 1)};
    }

    /**
     * Both bounds come from age, giving [0, age, 1.5 × age]; age 40 gives [0, 40, 60].
     */
    public double[] getWaistRange() {
        double ideal = this.age;
        double upper = 1.5D * this.age;
        return new double[]{0.0D, ideal, upper};
    }

    /**
     * Like getIdealWeightRange but with 25 as the upper BMI. Example: height 160 gives 2.56 × 18.5
     * = 47.36, 2.56 × 25 = 64, and a top entry of 96.
     */
    public double[] getBmiRangeByHeight() {
        double minWeight = Math.pow((double) this.height / 100.0D, 2.0D) * 18.5D;
        double maxWeight = Math.pow((double) this.height / 100.0D, 2.0D) * 25.0D;
        return new double[]{0.0D, ByteUtil.round(minWeight, 1), ByteUtil.round(maxWeight, 1), ByteUtil.round(maxWeight * 1.5D, 1)};
    }

    /**
     * Converts percentages of body weight into weights; toPercentArray does the reverse. Example:
     * weight 80 turns 25 into 20.
     */
    public double[] scaleToWeight(double[] percentages) {
        double[] values = new double[percentages.length];

        for (int i = 0; i < percentages.length; ++i) {
            values[i] = this.weight * percentages[i] / 100.0D;
        }

        return values;
    }

    /**
     * Fixed percentage cut points by gender and age band, left unrounded, with the third × 1.5
     * last. Female at age 30 gives [0, 10, 21, 26, 39].
     */
    public double[] getFatRange() {
        double maxValue;
        double femaleLow;
        double femaleHigh;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                maxValue = 9.0D;
                femaleLow = 20.0D;
                femaleHigh = 25.0D;
            } else if (this.age < 41.0D) {
                maxValue = 10.0D;
                femaleLow = 21.0D;
                femaleHigh = 26.0D;
            } else if (this.age < 61.0D) {
                maxValue = 11.0D;
                femaleLow = 22.0D;
                femaleHigh = 27.0D;
            } else {
                maxValue = 13.0D;
                femaleLow = 24.0D;
                femaleHigh = 29.0D;
            }
        } else if (this.age < 19.0D) {
            maxValue = 19.0D;
            femaleLow = 33.0D;
            femaleHigh = 38.0D;
        } else if (this.age < 41.0D) {
            maxValue = 20.0D;
            femaleLow = 34.0D;
            femaleHigh = 39.0D;
        } else if (this.age < 61.0D) {
            maxValue = 21.0D;
            femaleLow = 35.0D;
            femaleHigh = 40.0D;
        } else {
            maxValue = 22.0D;
            femaleLow = 36.0D;
            femaleHigh = 41.0D;
        }

        double extendedHigh = femaleHigh * 1.5D;
        return new double[]{0.0D, maxValue, femaleLow, femaleHigh, extendedHigh};
    }

    /**
     * Weight 0 makes each entry infinite, or NaN for a zero input, since double division does not
     * throw.
     */
    public double[] toPercentArray(double[] weights) {
        double[] percentages = new double[weights.length];

        for (int i = 0; i < weights.length; ++i) {
            percentages[i] = weights[i] * 100.0D / this.weight;
        }

        return percentages;
    }

    /**
     * Unset by default, so parseMeasurement stops before the body metrics unless a subtype returns
     * a positive value.
     */
    public double getBodyFatPercent() {
        return -10000.0D;
    }

    /**
     * Gives the same output as buildRange: [0, lower, upper, upper × 1.5], each through
     * ByteUtil.round(…, 1).
     */
    public double[] buildSimpleRange(double lower, double upper) {
        return new double[]{0.0D, ByteUtil.round(lower, 1), ByteUtil.round(upper, 1), ByteUtil.round(upper * 1.5D, 1)};
    }

    /**
     * Height of 0 or below returns 0 instead of dividing by zero. Example: 70 and 175 give 700000
     * / 30625 ≈ 22.86.
     */
    public double getBmi() {
        VTLogger.verbose("0000Calc", "calcBmi: " + "Height " + this.height);
        return this.height <= 0.0D ? 0.0D : this.weight * 10000.0D / (this.height * this.height);
    }

    public int getBodyType() {
        return -10000;
    }

    /**
     * Returns the standard weight, so in the base class it is -10000 like the unset metrics.
     */
    public double getBodyFatAlt() {
        return this.getStandardWeight();
    }

    /**
     * Unlike buildRange, min and upper stay unrounded; only the top entry, upper × 1.5, is
     * rounded.
     */
    public double[] buildRangeWithMax(double min, double upper) {
        return new double[]{0.0D, min, upper, ByteUtil.round(1.5D * upper, 1)};
    }

    public double getProteinPercent() {
        return -10000.0D;
    }

    public int[] getScoreThresholds() {
        return new int[]{0, 60, 70, 80, 90, 100};
    }

    public double getWaterPercent() {
        return -10000.0D;
    }

    /**
     * The base standard weight is -10000, yet getObesityLevel still divides by it; its example
     * traces the result.
     */
    public double getStandardWeight() {
        return -10000.0D;
    }

    /**
     * Fixed cut points written as the age ranges for non-newborns; they do not depend on the age
     * field.
     */
    public double[] getAgeRanges() {
        return new double[]{0.0D, 18.5D, 25.0D, 30.0D, 45.0D};
    }

    public int getBodyScore() {
        return -10000;
    }

    /**
     * Each band includes its upper bound: BMI 18.5 is malnutrition, 24.0 normal, 28.0
     * overnutrition, and anything above 28 the top band. BMI 0 from a missing height lands in
     * severe malnutrition.
     */
    public ScaleInfo.NutritionState getNutritionState() {
        double bmi = this.getBmi();
        if (bmi <= 16.0D) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5D) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5D) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24.0D) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28.0D) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    /**
     * Factor of about 24.2 for female codes and 20 otherwise, times height² / 10000. Example:
     * female at 160 cm gives about 61.95; male at 175 cm gives 61.25.
     */
    public double getIdealBmiWeight() {
        double factor = this.isFemale() ? 24.200000762939453D : 20.0D;
        return factor * this.height * this.height / 10000.0D;
    }

    /**
     * Sets the elderly flag and a fresh result, which parseMeasurement then keeps and checks for
     * an existing error code.
     */
    public BodyCompositionCalculator2 configureElderlyMode(ScaleUserInfo user, double weight, double impedance) {
        this.isElderlyMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    public double getWaterMass() {
        return -10000.0D;
    }

    public double getLeanBodyMass() {
        return -10000.0D;
    }

    // Marks every measured value except the basic ones as unset (-10000).
    public final void invalidateOtherData(String activeField) {
        VTLogger.info("0000Calc", "makeOtherDataInvalid: ");
        // Only "baby" also clears the nutrition state; the child branch keeps the default state it
        // set just before. A null argument throws NullPointerException at equals.
        if (activeField.equals("baby")) {
            this.result.setNutritionState(-10000);
        } else {
            activeField.equals("child");
        }

        this.result.setBodyFatPercent(-10000.0D);
        this.result.setFatMass(-10000.0D);
        this.result.setMetabolicRate(-10000.0D);
        this.result.setWaterPercent(-10000.0D);
        this.result.setVisceralFat(-10000.0D);
        this.result.setBonePercent(-10000.0D);
        this.result.setBoneMass(-10000.0D);
        this.result.setMuscleMass(-10000.0D);
        this.result.setBodyAge(-10000.0D);
        this.result.setBodyScore(-10000);
        this.result.setBodyType(-10000);
        this.result.setHealthLevel(-10000);
        this.result.setProteinPercent(-10000.0D);
        this.result.setBodyFatAlt(-10000.0D);
        this.result.setSkeletalMuscleMass(-10000.0D);
        this.result.setLeanBodyMass(-10000.0D);
        this.result.setSubcutaneousFat(-10000.0D);
        this.result.setWaterMass(-10000.0D);
        this.result.setProteinMass(-10000.0D);
        this.result.setMusclePercent(-10000.0D);
        this.result.setBodyShape(-10000);
        // Standard weight is cleared as well, while the range arrays stay as fillResultFields
        // wrote them.
        this.result.setStandardWeight(-10000.0D);
        this.result.setHealthStatus(-10000);
    }

    public ScaleInfo.BodyShape getBodyShape() {
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_INVALID;
    }

    /**
     * Every other code, including newborn codes 4 and 5, takes the non-female branches of the
     * range getters.
     */
    public boolean isFemale() {
        return this.gender == 0 || this.gender == 2;
    }

    /**
     * Age 0 counts as newborn and age 1 does not.
     */
    public final boolean isNewborn() {
        return (this.gender == 4 || this.gender == 5) && this.age >= 0.0D && this.age < 1.0D;
    }

    public double getMusclePercent() {
        return -10000.0D;
    }

    /**
     * Sets the muscle flag and a fresh result, which parseMeasurement keeps and checks for an
     * existing error code.
     */
    public BodyCompositionCalculator2 configureMuscleMode(ScaleUserInfo user, double weight, double impedance) {
        this.isMuscleMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * Fixed cut points, independent of the profile.
     */
    public double[] getWeightRange() {
        return new double[]{0.0D, 10.0D, 15.0D, 23.0D};
    }

    /**
     * Fractions of weight by gender and age band, passed through buildSimpleRange. Example: male,
     * age 45, weight 80 gives 42 and 46.8, with 70.2 on top.
     */
    public double[] getBoneRatioRange() {
        double lower;
        double upper;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 0.5699999928474426D * this.weight;
                upper = 0.6200000047683716D * this.weight;
            } else if (this.age < 31.0D) {
                lower = 0.5649999976158142D * this.weight;
                upper = 0.6150000095367432D * this.weight;
            } else if (this.age < 41.0D) {
                lower = 0.5600000023841858D * this.weight;
                upper = 0.6100000143051147D * this.weight;
            } else if (this.age < 61.0D) {
                lower = 0.5550000071525574D * this.weight;
                upper = 0.6050000190734863D * this.weight;
            } else {
                lower = 0.550000011920929D * this.weight;
                upper = 0.6000000238418579D * this.weight;
            }
        } else if (this.age < 19.0D) {
            lower = 0.5400000214576721D * this.weight;
            upper = 0.6000000238418579D * this.weight;
        } else if (this.age < 31.0D) {
            lower = 0.5350000262260437D * this.weight;
            upper = 0.5950000286102295D * this.weight;
        } else if (this.age < 41.0D) {
            lower = 0.5299999713897705D * this.weight;
            upper = 0.5899999737739563D * this.weight;
        } else if (this.age < 61.0D) {
            lower = 0.5249999761581421D * this.weight;
            upper = 0.5849999785423279D * this.weight;
        } else {
            lower = 0.5199999809265137D * this.weight;
            upper = 0.5799999833106995D * this.weight;
        }

        return this.buildSimpleRange(lower, upper);
    }

    /**
     * Depends on gender only, with a top entry of 1.5 × the second cut: 59 × 1.5 = 88.5 and 50 ×
     * 1.5 = 75.
     */
    public double[] getStandardRange() {
        return this.isFemale() ? new double[]{0.0D, 49.0D, 59.0D, 88.5D} : new double[]{0.0D, 40.0D, 50.0D, 75.0D};
    }

    public double getSkeletalMuscleMass() {
        return -10000.0D;
    }

    public boolean isNotInfant() {
        return this.gender > 1;
    }

    public int getHealthLevel() {
        return -10000;
    }

    /**
     * Bands are chosen by weight, not age: female codes split at 60 and 75, others at 45 and 60.
     * buildRangeWithMax keeps the bounds unrounded. Example: female at weight 65 gives [0, 2, 6,
     * 9].
     */
    public double[] getIdealBmiRanges() {
        double lower;
        double upper;
        if (this.isFemale()) {
            if (this.weight < 60.0D) {
                lower = 0.5D;
                upper = 4.5D;
                return this.buildRangeWithMax(lower, upper);
            } else if (this.weight < 75.0D) {
                lower = 2.0D;
                upper = 6.0D;
                return this.buildRangeWithMax(lower, upper);
            } else {
                lower = 2.5D;
                upper = 7.5D;
                return this.buildRangeWithMax(lower, upper);
            }
        } else if (this.weight < 45.0D) {
            lower = 0.5D;
            upper = 3.0D;
            return this.buildRangeWithMax(lower, upper);
        } else if (this.weight < 60.0D) {
            lower = 1.7999999523162842D;
            upper = 4.199999809265137D;
            return this.buildRangeWithMax(lower, upper);
        } else {
            lower = 2.0D;
            upper = 6.5D;
            return this.buildRangeWithMax(lower, upper);
        }
    }

    /**
     * Percentage bounds by gender and whether age is under 19, through buildRange. Male at age 30
     * gives 12.5 and 34.375, with a top of 51.5625 before rounding.
     */
    public double[] getFatStandard() {
        double lower;
        double upper;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 10.75D;
                upper = 46.875D;
                return this.buildRange(lower, upper);
            } else {
                lower = 15.625D;
            }
        } else if (this.age < 19.0D) {
            lower = 15.625D;
            return this.buildRange(lower, 40.625D);
        } else {
            lower = 12.5D;
        }

        return this.buildRange(lower, 34.375D);
    }

    /**
     * Uses the getFatStandard bounds divided by 100 and scaled by weight. Example: male, age 30,
     * weight 80 gives 10 and 27.5, with a top of 41.25.
     */
    public double[] getWaterStandard() {
        double lower;
        double upper;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 0.10750000178813934D * this.weight;
                upper = 0.46875D * this.weight;
            } else {
                lower = 0.15625D * this.weight;
                upper = 0.34375D * this.weight;
            }
        } else if (this.age < 19.0D) {
            lower = 0.15625D * this.weight;
            upper = 0.40625D * this.weight;
        } else {
            lower = 0.125D * this.weight;
            upper = 0.34375D * this.weight;
        }

        return this.buildRange(lower, upper);
    }

    public double getMuscleMass() {
        return -10000.0D;
    }

    public double getProteinMass() {
        return -10000.0D;
    }

    /**
     * One value per gender and age band (under 19, 30, 50, 70), with 1.5 × that value as the upper
     * bound. Female at age 25 gives [0, 1560, 2340].
     */
    public double[] getScoreByAge() {
        double lower;
        if (this.isFemale()) {
            if (this.age < 19.0D) {
                lower = 1620.0D;
            } else if (this.age < 30.0D) {
                lower = 1560.0D;
            } else if (this.age < 50.0D) {
                lower = 1561.0D;
            } else if (this.age < 70.0D) {
                lower = 1501.0D;
            } else {
                lower = 1398.0D;
            }
        } else if (this.age < 19.0D) {
            lower = 1265.0D;
        } else if (this.age < 30.0D) {
            lower = 1298.0D;
        } else if (this.age < 50.0D) {
            lower = 1302.0D;
        } else if (this.age < 70.0D) {
            lower = 1242.0D;
        } else {
            lower = 1035.0D;
        }

        double upper = lower * 1.5D;
        return new double[]{0.0D, lower, upper};
    }

    /**
     * Holds the bounds from getHeartRateZone as given, with no check of sign or order. Age 150
     * gives 70 as the maximum, so 42 and 56.
     */
    public static class HeartRateZone {
        public int lowerBound;
        public int upperBound;

        public HeartRateZone(int lower, int upper) {
            this.lowerBound = lower;
            this.upperBound = upper;
        }

        public int getUpperBound() {
            return this.upperBound;
        }

        public int getLowerBound() {
            return this.lowerBound;
        }
    }
}
