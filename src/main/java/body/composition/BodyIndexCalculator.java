/*
 * Turns the inherited weight, height, age, sex and impedance into classifications, score ranges
 * and derived masses for a body-composition reading. Most results chain through other overrides:
 * getBoneMass feeds getUnsetDouble, getSubcutaneousFat, getNetBoneMass and getBoneMassDeficit,
 * while getUnsetDoubleG, a height-based reference weight, feeds getObesityLevel and
 * getUnsetDoubleH. Range methods pick a lower and upper limit by sex plus height or age bands and
 * hand them to the inherited buildRange. No method writes any field, so the methods can be called
 * in any order once the inherited inputs are set.
 */
package body.composition;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyIndexCalculator extends BodyCompositionCalculator2 {

    public int activityLevel = 2;

    public static double[][] REFERENCE_TABLE = {
            {1.662f, 0.00089f, 0.39f, 0.001f, 3.3f, 0.081f},
            {2.877f, 0.0009f, 0.392f, 0.00095f, 4.5, 0.069f},
            {4.826f, 0.0009058f, 0.39f, 0.0009f, 6.311f, 0.0442f},
            {6.771f, 0.0009121f, 0.392f, 0.00083f, 8.5, 0.019f},
            {10.659f, 0.0009248f, 0.39f, 0.00069f, 12.89f, 0.01f},
    };

    @Override
    public ScaleInfo.b getDefaultNutritionState() {
        // Each band includes its upper bound, so a BMI of exactly 24 is NORMAL and 24.1 is
        // OVERNUTRITION; for example 20 falls in the fourth check.
        double bmi = getBmi();
        if (bmi <= 16) return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        if (bmi <= 17.5) return ScaleInfo.b.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        if (bmi <= 18.5) return ScaleInfo.b.VT_NUTRITRUE_STATE_MALNUTRITION;
        if (bmi <= 24) return ScaleInfo.b.VT_NUTRITRUE_STATE_NORMAL;
        if (bmi <= 28) return ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION;
        return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public ScaleInfo.c getObesityLevel() {
        // Percentage above or below the getUnsetDoubleG reference weight; a 175 cm male has a
        // reference of about 67.5 kg, so 80 kg gives about 18.5 and OVERWEIGHT.
        double singleFat = (weight - getUnsetDoubleG()) / getUnsetDoubleG() * 100.0;
        if (singleFat < -15.0) return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        if (singleFat <= 15.0) return ScaleInfo.c.VT_OBESITY_LEVEL_NORMAL;
        if (singleFat <= 32.0) return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
        if (singleFat <= 52.0) return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
        if (singleFat <= 74.0) return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
        if (singleFat > 74.0) return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;

        // Reached only when singleFat is NaN, since every other value satisfies one of the
        // comparisons above, for example when height is 100 and weight equals the zero reference.
        return ScaleInfo.c.VT_OBESITY_LEVEL_INVALID;

    }

    @Override
    public double getUnsetDouble() {
        // Expresses getBoneMass as a percentage of body weight; getBodyShape compares this value
        // against the same bands that getProteinRange returns.
        return getBoneMass() * 100.0 / weight;
    }

    @Override
    public double[] getProteinRange() {
        double uprLimit, downLimit;
        // Pairs of lower and upper limits for three height bands; the float literals widen to
        // doubles slightly off their decimal values, matching the float thresholds used in
        // getBodyShape.
        double[] M_PROTEIN_RANGE = new double[]{38.5, 46.5, 44.0, 52.4f, 49.4f, 59.4f};
        double[] F_PROTEIN_RANGE = new double[]{21.9f, 34.7f, 32.9f, 37.5, 36.5, 42.5};

        // Male bands split at 160 and 170 cm, female at 150 and 160 cm; a 165 cm male gets 44.0 to
        // about 52.4.
        if (isMale()) {
            if (height < 160) {
                downLimit = M_PROTEIN_RANGE[0];
                uprLimit = M_PROTEIN_RANGE[1];
            } else if (height < 170) {
                downLimit = M_PROTEIN_RANGE[2];
                uprLimit = M_PROTEIN_RANGE[3];
            } else {
                downLimit = M_PROTEIN_RANGE[4];
                uprLimit = M_PROTEIN_RANGE[5];
            }
        } else {
            if (height < 150) {
                downLimit = F_PROTEIN_RANGE[0];
                uprLimit = F_PROTEIN_RANGE[1];
            } else if (height < 160) {
                downLimit = F_PROTEIN_RANGE[2];
                uprLimit = F_PROTEIN_RANGE[3];
            } else {
                downLimit = F_PROTEIN_RANGE[4];
                uprLimit = F_PROTEIN_RANGE[5];
            }
        }

        return buildRange(downLimit, uprLimit);
    }

    @Override
    public double getBoneMass() {
        // Subtracts both fat mass and the visceral fat value from total weight.
        return weight - getFatMass() - getVisceralFat();
    }

    @Override
    public double getVisceralFat() {
        throw null;
    }

    @Override
    public int getUnsetInt() {
        // 得分 = BMI 得分与体脂率得分各占一半
        double bmi = getBmi();
        double bmiReference;
        double bmiBound;
        double bmiBase;
        double bmiSpan;
        // Chooses a linear score segment for BMI: at or below 18.5 scores rise toward 84, the 18.5
        // to 25 band peaks at 100 at BMI 22, and 25 or above drops from 84.
        if (bmi <= 18.5) {
            bmiReference = 18.5;
            bmiBound = 0.0;
            bmiBase = 50.0;
            bmiSpan = 34.0;
        } else if (bmi < 25.0) {
            bmiReference = 22.0;
            bmiBound = 18.5;
            bmiBase = 84.0;
            bmiSpan = 16.0;
        } else {
            bmiReference = 25.0;
            bmiBound = 0.0;
            bmiBase = 30.0;
            bmiSpan = 54.0;
        }
        // Examples: BMI 22 gives 84 + 16 = 100, BMI 20 gives 84 + (1 - 2/3.5) * 16, about 90.9,
        // BMI 30 gives 30 + (1 - 5/25) * 54 = 73.2, and BMI 60 gives about 8.4.
        double bmiScore = bmiBase + (1.0 - Math.abs(bmiReference - bmi) / Math.abs(bmiReference - bmiBound)) * bmiSpan;

        //脂肪率
        double bodyFatRate = getBodyFatPercent();
        double fatReference;
        double fatBound = 0.0;
        double fatBase;
        double fatSpan;
        // An age below 10 fails this test and falls into the age <= 30 branch; only the middle fat
        // band sets fatBound, the others keep 0 so the divisor is the reference itself.
        if (age >= 10 && age <= 17) {
            if (bodyFatRate <= 12.1) {
                fatReference = 12.1f;
                fatBase = 50.0;
                fatSpan = 34.0;
            } else if (bodyFatRate < 17.0) {
                fatReference = 14.5;
                fatBound = 17.0;
                fatBase = 84.0;
                fatSpan = 16.0;
            } else {
                fatReference = 17.0;
                fatBase = 30.0;
                fatSpan = 54.0;
            }
        } else if (age <= 30) {
            if (bodyFatRate <= 12.5) {
                fatReference = 12.5;
                fatBase = 50.0;
                fatSpan = 34.0;
            } else if (bodyFatRate < 18.0) {
                fatReference = 15.0;
                fatBound = 18.0;
                fatBase = 84.0;
                fatSpan = 16.0;
            } else {
                fatReference = 18.0;
                fatBase = 30.0;
                fatSpan = 54.0;
            }
        } else if (age <= 40) {
            if (bodyFatRate <= 13.1) {
                fatReference = 13.1f;
                fatBase = 50.0;
                fatSpan = 34.0;
            } else if (bodyFatRate < 18.4) {
                fatReference = 15.5;
                fatBound = 18.4f;
                fatBase = 84.0;
                fatSpan = 16.0;
            } else {
                fatReference = 18.4f;
                fatBase = 30.0;
                fatSpan = 54.0;
            }
        } else if (age <= 60) {
            if (bodyFatRate <= 13.5) {
                fatReference = 13.5;
                fatBase = 50.0;
                fatSpan = 34.0;
            } else if (bodyFatRate < 19.0) {
                fatReference = 16.0;
                fatBound = 19.0;
                fatBase = 84.0;
                fatSpan = 16.0;
            } else {
                fatReference = 19.0;
                fatBase = 30.0;
                fatSpan = 54.0;
            }
        } else {
            if (bodyFatRate <= 14.1) {
                fatReference = 14.1f;
                fatBase = 50.0;
                fatSpan = 34.0;
            } else if (bodyFatRate < 19.4) {
                fatReference = 16.5;
                fatBound = 19.4f;
                fatBase = 84.0;
                fatSpan = 16.0;
            } else {
                fatReference = 19.4f;
                fatBase = 30.0;
                fatSpan = 54.0;
            }
        }

        // Averages the BMI and body-fat scores; for a 25-year-old with 15 percent fat the fat
        // score is 84 + 16 = 100, so with BMI 20 the average is about 95.4.
        double sScore = bmiScore * 0.5
                + (fatBase + (1.0 - Math.abs(fatReference - bodyFatRate) / Math.abs(fatReference - fatBound)) * fatSpan) * 0.5;
        if (sScore > 100) sScore = 100;

        // After capping at 100 the score is raised to at least 10, then rounded, so 95.4 becomes
        // 95 and 8.4 becomes 10.
        return (int) Math.round(sScore < 10 ? 10 : sScore);

    }

    @Override
    public double getBodyAge() {
        // Net bone mass as a percentage of weight; a weight of zero yields an infinite or NaN
        // result.
        return (getNetBoneMass() * 100.0) / weight;
    }

    @Override
    public double getSubcutaneousFat() {
        // A fixed 0.71 share of getBoneMass, taken from a float literal so the factor is not
        // exactly 0.71 as a double.
        return getBoneMass() * 0.71f;
    }

    @Override
    public double getMetabolicRate() {
        throw null;
    }

    @Override
    public double[] getBmrRange() {
        double uprLimit, downLimit;

        if (isMale()) {
            // Lower and upper limits step down with age bands below 40, 40 to 59 and 60 or more,
            // with female limits set lower than male ones.
            if (age < 40) {
                downLimit = 72.9f;
                uprLimit = 82.0;
            } else if (age < 60) {
                downLimit = 69.9f;
                uprLimit = 79.0;
            } else {//60岁以上
                downLimit = 66.9f;
                uprLimit = 77.0;
            }
        } else {
            if (age < 40) {
                downLimit = 67.9f;
                uprLimit = 77.0;
            } else if (age < 60) {
                downLimit = 64.9f;
                uprLimit = 75.0;
            } else {//60岁以上
                downLimit = 61.9f;
                uprLimit = 72.0;
            }
        }

        return buildRange(downLimit, uprLimit);
    }

    @Override
    public double getBodyFatPercent() {
        throw null;
    }

    @Override
    public int getUnsetIntB() {
        double bhi = 0;
        double bi = 0;
        double weight_t = (double) this.weight;
        // Combines weight and height by power-law exponents; a 70 kg, 175 cm person gives about
        // 1.80.
        bi = Math.pow(weight_t, 0.4440000057220459) * Math.pow((double) this.height, 0.6629999876022339) * 88.83000183105469 / 10000.0;
        double body_fat_t = getBodyFatPercent();
        // Weight minus fat mass as implied by the body-fat percentage; 70 kg at 20 percent gives
        // 56.
        double mi = weight * (1.0 - body_fat_t / 100.0);
        double temp_w = 0;
        double temp_fat = 0;
        double temp_fat_scale = 0;
        double bmi_w = 0;
        if (isMale()) {
            temp_w = 34.668f;
            temp_fat = 10.74f;
            temp_fat_scale = 0.2589f;
            bmi_w = 0.2f;
            // Male example continuing from above: (34.668 - 56 / 1.80) / 0.1 is about 35.4, and
            // the fat term below is (20 - 10.74) / 0.2589, about 35.8.
            bhi = (temp_w - mi / bi) / 0.1f;
        } else {
            temp_w = 28.746f;
            temp_fat = 21.99f;
            temp_fat_scale = 0.097f;
            bmi_w = 0.1f;
            bhi = (temp_w - mi / bi) / 0.032f;
        }
        temp_fat = (body_fat_t - temp_fat) / temp_fat_scale;
        bhi = (bhi + temp_fat) / 2.0;
        // Blends actual age with the averaged index, 0.8 and 0.2 for males or 0.9 and 0.1 for
        // females; the cast truncates, so a 30-year-old in the example gets 24 + 7.1 = 31.1,
        // returned as 31.
        return (int) (((1.0 - bmi_w) * (double) this.age) + (bmi_w * bhi));
    }

    @Override
    public double getUnsetDoubleE() {
        return -10000;
    }

    @Override
    public double getUnsetDoubleF() {
        // Uses the metabolic-rate value as a percentage of body weight.
        double bw = weight * getMetabolicRate();
        return bw / 100.0;
    }

    @Override
    public double getUnsetDoubleG() {
        // Height above 100 cm scaled by 0.9 for males and 0.8 for females; 175 cm gives about 67.5
        // or 60, and heights below 100 give negative values.
        double weight = (height - 100.0);
        if (isMale()) weight *= 0.9f;
        else weight *= 0.8f;
        return weight;
    }

    @Override
    public double getUnsetDoubleH() {
        // Kilograms above the reference weight, for example 80 - 67.5 = 12.5; negative when
        // lighter.
        return weight - getUnsetDoubleG();
    }

    @Override
    public ScaleInfo.a getBodyShape() {
        double bodyfat = getBodyFatPercent();
        double proteinRate = getUnsetDouble();
        // Fat grade: 1 below the band, 2 inside it, 3 above it; the band's limits rise with age
        // bands at 18, 40 and 60.
        int iEerct = 0;

        if (isMale())//如果是男
        {
            // The nested if-else chains have no braces; each trailing else binds to the nearest
            // unmatched if, so adding or dropping one branch would reattach the outer age tests.
            if (age <= 18)
                if (bodyfat < 9) iEerct = 1;
                else if (bodyfat <= 21) iEerct = 2;
                else iEerct = 3;
            else if (age <= 40)
                if (bodyfat < 10) iEerct = 1;
                else if (bodyfat <= 21) iEerct = 2;
                else iEerct = 3;
            else if (age <= 60)
                if (bodyfat < 11) iEerct = 1;
                else if (bodyfat <= 22) iEerct = 2;
                else iEerct = 3;
            else
            if (bodyfat < 13) iEerct = 1;
            else if (bodyfat <= 24) iEerct = 2;
            else iEerct = 3;
        } else {
            if (age <= 18)
                if (bodyfat < 19) iEerct = 1;
                else if (bodyfat <= 33) iEerct = 2;
                else iEerct = 3;
            else if (age <= 40)
                if (bodyfat < 20) iEerct = 1;
                else if (bodyfat <= 34) iEerct = 2;
                else iEerct = 3;
            else if (age <= 60)
                if (bodyfat < 21) iEerct = 1;
                else if (bodyfat <= 35) iEerct = 2;
                else iEerct = 3;
            else
            if (bodyfat < 22) iEerct = 1;
            else if (bodyfat <= 36) iEerct = 2;
            else iEerct = 3;
        }

        // Same three grades for the getUnsetDouble percentage, using the height bands and limits
        // of getProteinRange.
        int eIEerct = 0;
        if (isMale())
        {
            if (height < 160)
                if (proteinRate < 38.5) eIEerct = 1;
                else if (proteinRate <= 46.5) eIEerct = 2;
                else eIEerct = 3;
            else if (height < 170)
                if (proteinRate < 44) eIEerct = 1;
                else if (proteinRate <= 52.4f) eIEerct = 2;
                else eIEerct = 3;
            else
            if (proteinRate < 49.4f) eIEerct = 1;
            else if (proteinRate <= 59.4f) eIEerct = 2;
            else eIEerct = 3;
        } else {
            if (height < 150)
                if (proteinRate < 21.9f) eIEerct = 1;
                else if (proteinRate <= 34.7f) eIEerct = 2;
                else eIEerct = 3;
            else if (height < 160)
                if (proteinRate < 32.9f) eIEerct = 1;
                else if (proteinRate <= 37.5f) eIEerct = 2;
                else eIEerct = 3;
            else
            if (proteinRate < 36.5f) eIEerct = 1;
            else if (proteinRate <= 42.5f) eIEerct = 2;
            else eIEerct = 3;
        }

        // The two grades select one of nine shapes; a male aged 30 with 15 percent fat and a 175
        // cm height with a percentage of 55 gets grades 2 and 2, so FIT.
        if (iEerct == 1 && eIEerct == 1) return ScaleInfo.a.VT_BODY_SHAPE_SLENDER;
        if (iEerct == 1 && eIEerct == 2) return ScaleInfo.a.VT_BODY_SHAPE_LEAN;
        if (iEerct == 1 && eIEerct == 3) return ScaleInfo.a.VT_BODY_SHAPE_WELL_BUILT;
        if (iEerct == 2 && eIEerct == 1) return ScaleInfo.a.VT_BODY_SHAPE_SLIM;
        if (iEerct == 2 && eIEerct == 2) return ScaleInfo.a.VT_BODY_SHAPE_FIT;//匀称
        if (iEerct == 2 && eIEerct == 3) return ScaleInfo.a.VT_BODY_SHAPE_ATHLETIC;//健壮
        if (iEerct == 3 && eIEerct == 1) return ScaleInfo.a.VT_BODY_SHAPE_HIDDEN_FAT;
        if (iEerct == 3 && eIEerct == 2) return ScaleInfo.a.VT_BODY_SHAPE_CHUBBY;
        if (iEerct == 3 && eIEerct == 3) return ScaleInfo.a.VT_BODY_SHAPE_BEEFY;
        return ScaleInfo.a.VT_BODY_SHAPE_ERROR;
    }

    @Override
    public double getBoneMassDeficit() {
        //低于标准下限时返回与下限的差值，否则为0
        double mBoneMass = getBoneMass();
        // This local named Math hides java.lang.Math inside the method, so a call such as Math.abs
        // here would not resolve to the library class.
        double Math;

        double STANDARD_BONE_MASS[] = new double[2];
        if (isMale()) {
            if (height < 160) {
                STANDARD_BONE_MASS[0] = 38.5;
                STANDARD_BONE_MASS[1] = 46.5;
            } else if (height < 170) {
                STANDARD_BONE_MASS[0] = 44;
                STANDARD_BONE_MASS[1] = 52.4f;
            } else {
                STANDARD_BONE_MASS[0] = 49.4f;
                STANDARD_BONE_MASS[1] = 59.4f;
            }
        } else {
            if (height < 150) {
                STANDARD_BONE_MASS[0] = 21.9f;
                STANDARD_BONE_MASS[1] = 34.7f;
            } else if (height < 160) {
                STANDARD_BONE_MASS[0] = 32.9f;
                STANDARD_BONE_MASS[1] = 37.5;
            } else {
                STANDARD_BONE_MASS[0] = 36.5;
                STANDARD_BONE_MASS[1] = 42.5;
            }
        }

        Math = STANDARD_BONE_MASS[0];
        // Returns a negative shortfall below the band's lower limit and 0 otherwise; a 165 cm male
        // with 40 kg gives 40 - 44 = -4.
        if (mBoneMass < Math) Math = mBoneMass - Math;
        else Math = 0;

        return Math;
    }

    @Override
    public double getUnsetDoubleK() {
        return weight - getFatMass();
    }

    @Override
    public int getUnsetIntD() {

        int out;

        if (isMale())//如果是男
        {
            // Linear estimate truncated toward zero; a male of 175 cm, 30 years, 70 kg and
            // impedance 500 gives about 6.42, returned as 6.
            out = (int) (17.0282 - (height * 0.237) + (age * 0.1259) + (weight * 0.377) + (impedance * (double) 0.0014f));
        } else {
            // Female example: 60 kg, 160 cm, 30 years and impedance 500 gives about 4.16, returned
            // as 4.
            out = (int) ((weight * 0.3857) - (height * 0.0671) - (age * 0.2806) + (impedance * (double) 0.0043f) - 1.976);
        }

        // Any estimate below 1, including negative ones, is raised to 1.
        return out < 1 ? 1 : out;
    }

    @Override
    public double getNetBoneMass() {
        // Subtracts the weight share computed by getUnsetDoubleF from getBoneMass.
        return getBoneMass() - getUnsetDoubleF();
    }

    @Override
    public double getUnsetDoubleM() {

        // 按性别和年龄取标准体脂率
        double standardFatRate = 17;

        if (isMale()) {
            // As in getUnsetInt, ages below 10 skip this branch and use the age <= 30 value of 18
            // for males or 23 for females.
            if (age >= 10 && age <= 17) {
                standardFatRate = 17;
            } else if (age <= 30) {
                standardFatRate = 18;
            } else if (age <= 40) {
                standardFatRate = 18.4f;
            } else if (age <= 60) {
                standardFatRate = 19;
            } else {
                standardFatRate = 19.4f;
            }
        } else {
            if (age >= 10 && age <= 17) {
                standardFatRate = 22;
            } else if (age <= 30) {
                standardFatRate = 23;
            } else if (age <= 40) {
                standardFatRate = 23.4f;
            } else if (age <= 60) {
                standardFatRate = 24;
            } else {
                standardFatRate = 24.4f;
            }
        }

        // Fat mass above the standard percentage of weight, floored at 0; 18 kg of fat at 80 kg
        // for a 25-year-old male gives 18 - 14.4 = 3.6.
        double excessFat = getFatMass() - standardFatRate * weight / 100.0;
        return excessFat < 0.0 ? 0.0 : excessFat;
    }


}
