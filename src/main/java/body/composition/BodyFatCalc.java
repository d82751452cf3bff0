/*
 * Turns a user profile and weight into body-composition figures using one of two imported result
 * types, an all-body result or a two-legs result, chosen by useAllBody. configureChildMode fills
 * the inherited result with error codes and segment values. It also creates the result object for
 * the chosen mode. Every getter then reads that same object, so configureChildMode must run before
 * the getters are called. Several derived getters combine weight and age with other getters, and
 * getInstance hands out one shared static instance.
 */
package body.composition;

import app.cache.BufferHolder;
import com.holtek.libHTBodyfat.HTBodyResultAllBody;
import com.holtek.libHTBodyfat.HTBodyResultTwoLegs;
import com.quanolin.vtble.ByteUtil;
import com.quanolin.vtble.VTLogger;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyFatCalc extends BodyCompositionCalculator2 {

    /**
     * Holds the shared instance that getInstance creates on its first call; the field is public,
     * so other code can also replace it.
     */
    public static BodyFatCalc instance3;
    public HTBodyResultAllBody allBodyResult;
    public HTBodyResultTwoLegs twoLegsResult;

    /**
     * Chooses which result object every getter reads; configureChildMode sets it from its
     * useAllBodyMode argument.
     */
    public boolean useAllBody = false;

    /**
     * Each bound is an inclusive upper limit, so a BMI of exactly 24.0 is NORMAL while 24.1 is
     * OVERNUTRITION.
     */
    @Override
    public ScaleInfo.NutritionState getDefaultNutritionState() {

        double bmi = getBmi();
        if (bmi <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24.0) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    /**
     * Works out the percentage by which weight exceeds getUnsetDoubleG. For example, weight 69
     * against 60 gives 9 / 60 * 100 = 15, which is NORMAL, while weight 80 gives about 33.3, which
     * is MILD.
     */
    @Override
    public ScaleInfo.ObesityLevel getObesityLevel() {

        double standardWeight = weight - getUnsetDoubleG();
        double degree = standardWeight / getUnsetDoubleG() * 100.0D;
        if (degree < -15.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (degree <= 15.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (degree <= 32.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (degree <= 52.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (degree <= 74.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (degree > 74.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    /**
     * Like the simple getters below it, this reads one field from whichever result object
     * useAllBody selects.
     */
    @Override
    public double getUnsetDouble() {
        if (useAllBody) {
            return this.allBodyResult.o11;
        } else {
            return this.twoLegsResult.o11;
        }
    }

    @Override
    public ScaleInfo parseMeasurement(ScaleUserInfo userInfo, double weight, double height, double resistance, String macAdd) {
        return super.parseMeasurement(userInfo, weight, height, resistance, macAdd);
    }

    @Override
    public double getFatMass() {
        if (useAllBody) {
            return this.allBodyResult.oo1I;
        } else {
            return this.twoLegsResult.oo1I;
        }
    }

    @Override
    public double getBoneMass() {
        return useAllBody ? this.allBodyResult.IolIL : this.twoLegsResult.IolIL;
    }

    @Override
    public double getVisceralFat() {
        return useAllBody ? this.allBodyResult.LI1o1XX : this.twoLegsResult.LI1o1XX;
    }

    @Override
    public int getUnsetInt() {
        return useAllBody ? this.allBodyResult.X1LX : this.twoLegsResult.X1LX;
    }

    @Override
    public double getBodyAge() {
        return useAllBody ? this.allBodyResult.lI : this.twoLegsResult.lI;
    }

    @Override
    public double getSubcutaneousFat() {
        // 皮下脂肪 = 骨量 * 0.68
        return 0.68f * getBoneMass();
    }

    @Override
    public double getMetabolicRate() {
        return useAllBody ? this.allBodyResult.Xl : this.twoLegsResult.Xl;
    }

    @Override
    public double getBodyFatPercent() {
        double i = this.useAllBody ? this.allBodyResult.LXIIl1X : this.twoLegsResult.LXIIl1X;
        // Written as a negated comparison so that zero, negative values and NaN all return 0.
        return !(i > 0.0D) ? 0.0D : i;
    }

    @Override
    public int getUnsetIntB() {
        return useAllBody ? this.allBodyResult.oLoX : this.twoLegsResult.oLoX;
    }


    @Override
    public double getUnsetDoubleE() {
        // getUnsetIntD never returns less than 1. For example, 20 with a body-fat percent of 25
        // gives (1 - 0.534) * 25 = 11.65.
        float bmi = (float) getUnsetIntD();
        return (1.0F - 0.0267F * bmi) * getBodyFatPercent();
    }

    @Override
    public double getUnsetDoubleF() {
        // Scales the metabolic-rate value by weight over 100; weight 70 and a rate of 1500 give
        // 1050.
        return (double) this.weight * getMetabolicRate() / 100.0D;
    }

    @Override
    public double getUnsetDoubleG() {
        return useAllBody ? this.allBodyResult.loXLo1X1 : this.twoLegsResult.loXLo1X1;
    }

    @Override
    public int getUnsetIntC() {
        return useAllBody ? this.allBodyResult.LIo1IlL : this.twoLegsResult.LIo1IlL;
    }

    @Override
    public double getUnsetDoubleH() {
        // Uses the same difference that getObesityLevel turns into a percentage.
        return this.weight - getUnsetDoubleG();
    }

    @Override
    public double getUnsetDoubleI() {
        return this.getUnsetDouble() * 0.68F;
    }

    /**
     * Public, and overwritten on every getBodyShape call, so it keeps the raw code from the latest
     * call.
     */
    public int bodyShapeCode;

    @Override
    public ScaleInfo.BodyShape getBodyShape() {

        bodyShapeCode = this.useAllBody ? this.allBodyResult.LllXlXX : this.twoLegsResult.LllXlXX;
        // Codes 0 to 8 map to named shapes; any other code, negative ones included, falls to
        // VT_BODY_SHAPE_ERROR.
        switch (bodyShapeCode) {
            case 0:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
            case 1:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
            case 2:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
            case 3:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
            case 4:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
            case 5:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
            case 6:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
            case 7:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
            case 8:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
            default:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
        }
    }


    @Override
    public double getBoneMassDeficit() {

        boolean male = isMale();
        // The fraction of weight depends on sex and on whether age is strictly under 18. The
        // double constants come from float values, so they sit just above 0.3 and 0.2.
        double threshold = male ? (age < 18.0D ? weight * 0.30000001192092896D : weight * 0.25D) : (age < 18.0D ? weight * 0.25D : weight * 0.20000000298023224D);
        // Returns a negative gap only when bone mass is below the threshold. For example, an adult
        // female of 60 kg has a threshold of about 12, so a bone mass of 10 gives about -2;
        // otherwise the result is 0.
        return getBoneMass() < threshold ? getBoneMass() - threshold : 0.0F;
    }


    @Override
    public BodyFatCalc configureChildMode(ScaleUserInfo userInfo, double weightKg, int bodyTypeAllBodyNeed, int bodyTypeTwoLegNeed, int androidFatKcal, int fatRate, int boneM, int frequency, boolean useAllBodyMode) {


        VTLogger.debug("1004Calc", "execue1004:" + "BaseCalc ");


        // The superclass runs before the mode flag and buffer are set, so anything it computes
        // sees the flag from the previous call.
        super.configureChildMode(userInfo, weightKg, bodyTypeAllBodyNeed, bodyTypeTwoLegNeed, androidFatKcal, fatRate, boneM, frequency, useAllBodyMode);


        this.useAllBody = useAllBodyMode;

        // Installs a fresh 15-byte zeroed buffer in the shared holder on every call, including the
        // null-user path below.
        BufferHolder.getInstance().setBuffer( new byte[15]);

        // Returns early without creating a result object, so the getters keep reading whatever an
        // earlier call created.
        if (userInfo == null) {
            result.setErrorCode(4006);
            return this;
        }

        // the calculation input uses the opposite gender encoding
        int gender = (userInfo.getGender() + 1) % 2;
        BodyFatInput.Measurement measurement;
        if (ByteUtil.isDefaultUser(userInfo)) {
            // Uses the same argument order as the other branch, so a default user is measured as
            // gender 0, height 170 and age 20, with the real weight.
            measurement = new BodyFatInput.Measurement(0, 170, weightKg, 20);
        } else {
            measurement = new BodyFatInput.Measurement(gender, userInfo.getHeight(), weightKg, (int) userInfo.getAge());
        }

        int res;
        // Only the chosen mode's extra fields are copied into the measurement; the other mode's
        // fields are left as the constructor set them.
        if (useAllBodyMode) {
            measurement.bodyTypeAllBodyNeed = bodyTypeAllBodyNeed;
            measurement.androidFatKcal = androidFatKcal;
            measurement.fatRate = fatRate;
            measurement.boneM = boneM;
            measurement.frequency = frequency;

            allBodyResult = new HTBodyResultAllBody();
            res = allBodyResult.I11XI(measurement);

            VTLogger.debug("1004Calc", "execue1004:" + "888 "+res);
            // Segment values are copied only on a zero return; any other code leaves the result's
            // segment fields as they were.
            if (res == 0) {
                result.setRightArmFat(allBodyResult.L1);
                result.setLeftArmFat(allBodyResult.LoLoo);
                result.setTrunkFat(allBodyResult.IIXLLLIl);
                result.setRightLegFat(allBodyResult.LXX1L11o);
                result.setLeftLegFat(allBodyResult.llo1l);
                result.setRightArmMuscle(allBodyResult.LoIXX);
                result.setLeftArmMuscle(allBodyResult.ILlo1);
                result.setTrunkMuscle(allBodyResult.LloII1);
                result.setRightLegMuscle(allBodyResult.XLolo);
                result.setLeftLegMuscle(allBodyResult.L1lol);
                result.setSegmentFatTotal(allBodyResult.III);
                result.setSegmentMuscleTotal(allBodyResult.LoILLoLX);
                result.setAllBodyIndex(allBodyResult.LXl1XI1);
            }

        } else {
            twoLegsResult = new HTBodyResultTwoLegs();

            measurement.bodyTypeTwoLegNeed = bodyTypeTwoLegNeed;

            res = twoLegsResult.I11XI(measurement);

            VTLogger.debug("1004Calc", "execue1004:" + "666 "+res);
            // Unlike the all-body branch, this index is stored whatever res is.
            result.setTwoLegsIndex(twoLegsResult.LXl1XI1);

            // 两肢不需要计算全身结果
            result.setRightArmFat(0);
            result.setLeftArmFat(0);
            result.setTrunkFat(0);
            result.setRightLegFat(0);
            result.setLeftLegFat(0);
            result.setRightArmMuscle(0);
            result.setLeftArmMuscle(0);
            result.setTrunkMuscle(0);
            result.setRightLegMuscle(0);
            result.setLeftLegMuscle(0);
            result.setSegmentFatTotal(0);
            result.setSegmentMuscleTotal(0);
        }


        // Codes 1, 4 and 8 give 4006 and codes 16 to 256 give 4008. Any other nonzero code leaves
        // the error code as the superclass or an earlier call left it.
        if (res == 0) {
            result.setErrorCode(0);
        } else if (res == 1 || res == 4 || res == 8) {
            result.setErrorCode(4006);
        } else if (res == 16 || res == 32 || res == 64 || res == 128 || res == 256) {
            result.setErrorCode(4008);
        }

        return this;
    }

    @Override
    public double getUnsetDoubleK() {
        // Takes the share of weight that is not fat; 70 kg at 20 percent gives 56.
        double leanPercent = 100.0D - getBodyFatPercent();
        return weight * leanPercent / 100.0D;
    }

    @Override
    public int getUnsetIntD() {
        int value = this.useAllBody ? this.allBodyResult.IoL1lLXoo : this.twoLegsResult.IoL1lLXoo;
        // Clamps to at least 1, so getUnsetDoubleE always works from a value of 1 or more.
        return value < 1 ? 1 : value;
    }

    @Override
    public double getUnsetDoubleL() {
        return -10000.0D;
    }


    /**
     * The standard fat percentage rises with age bands and is 5 points higher for females. An age
     * under 10 fails the first test and falls into the 30-or-under band.
     */
    @Override
    public double getUnsetDoubleM() {

        double standardFatPercent = 17.0D;
        boolean male = isMale();
        if (male) {
            if (age >= 10.0D && age <= 17.0D) {
                standardFatPercent = 17.0D;
            } else if (age <= 30.0D) {
                standardFatPercent = 18.0D;
            } else if (age <= 40.0D) {
                standardFatPercent = 18.399999618530273D;
            } else if (age <= 60.0D) {
                standardFatPercent = 19.0D;
            } else {
                standardFatPercent = 19.399999618530273D;
            }
        } else if (age >= 10.0D && age <= 17.0D) {
            standardFatPercent = 22.0D;
        } else if (age <= 30.0D) {
            standardFatPercent = 23.0D;
        } else if (age <= 40.0D) {
            standardFatPercent = 23.399999618530273D;
        } else if (age <= 60.0D) {
            standardFatPercent = 24.0D;
        } else {
            standardFatPercent = 24.399999618530273D;
        }
        // A male of 35 weighing 80 kg has a standard of 18.4 percent, which is about 14.72 kg. A
        // fat mass of 20 then gives about 5.28, and anything below the standard returns 0.
        double excessFat = getFatMass() - standardFatPercent * weight / 100.0D;
        return excessFat < 0.0D ? 0.0D : excessFat;
    }


    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static BodyFatCalc getInstance() {
        if (instance3 == null) {
            instance3 = new BodyFatCalc();
        }
        return instance3;
    }
}
