/*
 * Derives body-composition figures and graded levels from the inherited weight, height, age and
 * impedance fields and from inherited helpers such as getBmi, getFatMass and isNotInfant. Each
 * method reads those fields at call time, so they must hold the current measurement before any
 * getter runs. Many results feed one another in a chain: getUnsetDoubleK feeds getMetabolicRate,
 * which feeds getVisceralFat, which feeds getBoneMass, which feeds the level, deficit and
 * percentage methods. getBodyFatPercent feeds the score, body-age and level methods. Most outputs
 * are clamped to fixed bounds, and ranges are returned as four-element arrays of zero, low, high
 * and top.
 */
package body.composition;

import android.util.Log;

import com.quanolin.vtble.Scale.ScaleInfo;

/**
 * Overrides the superclass formulas with its own thresholds and coefficients; the methods not
 * overridden here come from BodyCompositionCalculator2.
 */
public class BodyCompositionCalculator10 extends BodyCompositionCalculator2 {
    /**
     * Holds the single shared instance; it stays null until getInstance first runs.
     */
    public static BodyCompositionCalculator10 instance10;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one set of measurement fields.
     */
    public static BodyCompositionCalculator10 getInstance() {
        if (instance10 == null) {
            instance10 = new BodyCompositionCalculator10();
        }
        return instance10;
    }

    @Override
    public ScaleInfo.c getObesityLevel() {
        // Gives the percentage of weight above or below the getUnsetDoubleG value; at height 170
        // that value is 61.41, so weight 72 gives v ≈ 17.2.
        double v = (weight - getUnsetDoubleG()) / getUnsetDoubleG() * 100;
        // When isNotInfant is true, every band edge moves up by 5, so v = 17.2 is NORMAL instead
        // of OVERWEIGHT.
        double weightBase = isNotInfant() ? 5 : 0;


        if (v < -15 + weightBase) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        } else if (v <= 15 + weightBase) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_NORMAL;
        } else if (v <= 32 + weightBase) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (v <= 52 + weightBase) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
        } else if (v <= 74 + weightBase) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
        } else {
            return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
        }
    }


    @Override
    public ScaleInfo.b getDefaultNutritionState() {
        double bmi = getBmi();

        // The upper bounds are inclusive, so BMI 24.0 is NORMAL and 24.01 is OVERNUTRITION.
        if (bmi <= 16) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    public double getUnsetDouble() {
        // Expresses getBoneMass as a percentage of weight.
        return getBoneMass() * 100 / weight;
    }

    @Override
    public double[] getMuscleRange() {
        float muscleLowLevel;
        float muscleHighLevel;

        if (isMale()) {
            // The 1e-5 tolerance makes heights below 160 the low band, heights above 170 the high
            // band, and 160 to 170 inclusive the middle band. The female bands follow the same
            // pattern at 150 and 160.
            if (height - 160f < -1e-5f) {
                muscleLowLevel = 21.2f;
                muscleHighLevel = 26.6f;
            } else if (height - 170f > 1e-5f) {
                muscleLowLevel = 29.6f;
                muscleHighLevel = 43.2f;
            } else {
                muscleLowLevel = 24.8f;
                muscleHighLevel = 34.6f;
            }
        } else {
            if (height - 150f < -1e-5f) {
                muscleLowLevel = 16.0f;
                muscleHighLevel = 20.6f;
            } else if (height - 160f > 1e-5f) {
                muscleLowLevel = 22.1f;
                muscleHighLevel = 30.3f;
            } else {
                muscleLowLevel = 18.9f;
                muscleHighLevel = 23.7f;
            }
        }

        // With isNotInfant, a male at height 175 gets 31.3 to 48.2 instead of 29.6 to 43.2.
        if (isNotInfant()) {
            muscleLowLevel += 1.7f;
            muscleHighLevel += 5f;
        }

        // The top value is 1.5 times the high bound, for example 48.2 × 1.5 = 72.3.
        double muscleTOP = muscleHighLevel * 1.5;

        return new double[]{0, muscleLowLevel, muscleHighLevel, muscleTOP};
    }


    @Override
    public double[] getProteinRange() {
        double proteinLowLevel;
        double proteinHighLevel;
        if (isMale()) {
            // Uses the same height bands and tolerance as getMuscleRange, with different bounds.
            if (height - 160f < -1e-5f) {
                proteinLowLevel = 38.5;

                proteinHighLevel = 46.5;
            } else if (height - 170f > 1e-5f) {
                proteinLowLevel = 49.4f;

                proteinHighLevel = 59.4f;
            } else {
                proteinLowLevel = 44;

                proteinHighLevel = 52.4f;
            }
        } else {
            if (height - 150f < -1e-5f) {
                proteinLowLevel = 21.9f;

                proteinHighLevel = 34.7f;
            } else if (height - 160f > 1e-5f) {
                proteinLowLevel = 36.5f;

                proteinHighLevel = 42.5f;
            } else {
                proteinLowLevel = 32.9f;

                proteinHighLevel = 37.5f;
            }
        }

        if (isNotInfant()) {
            proteinLowLevel += 2.5;
            proteinHighLevel += 7;
        }

        // For a male at height 165 without isNotInfant, this gives 52.4 × 1.5 ≈ 78.6.
        double proteinTOP = proteinHighLevel * 1.5f;

        return new double[]{0, proteinLowLevel, proteinHighLevel, proteinTOP};
    }

    @Override
    public double getBoneMass() {
        // Weight minus fat mass minus the clamped getVisceralFat value; getVisceralFat itself
        // reaches getUnsetDoubleK through getMetabolicRate.
        return weight - getFatMass() - getVisceralFat();
    }

    @Override
    public double getVisceralFat() {
        double visceral = 0, base1 = age - 35;
        // Scales getMetabolicRate down; a rate of 58.4 contributes about 0.105.
        visceral = getMetabolicRate() * 0.18f / 100;

        // An age of 35 or below adds age × 5/35, so age 35 adds 5 and age 28 adds 4. Above 35 the
        // added amount drops, so age 36 adds 9 − 4.11 ≈ 4.89.
        if (base1 < 1e-5f) {
            visceral += age * 5f / 35f;
        } else {
            visceral = visceral + 9f - age * 4.0f / 35f;
        }

        if (!isMale()) {
            visceral -= 2f;
        }
        if (isNotInfant()) {
            visceral += 0.3f;
        }

        // Keeps the result in 2 to 6; a value of 2.000005 still counts as 2.
        if (visceral - 2 < 1e-5f) {
            visceral = 2;
        } else if (visceral - 6 > 1e-5f) {
            visceral = 6;
        }

        return visceral;
    }

    @Override
    public int getUnsetInt() {
        double score1 = 0;
        double bmi = getBmi();
        double slope1 = 34;
        double intercept1 = 16;
        double base1 = 50;
        double minBmi;
        double maxBmi;
        // Picks one of three linear pieces for BMI. BMI 18.5 scores 84, BMI 22 peaks at 100, BMI
        // 20 scores 16 × (1 − 2/3.5) + 84 ≈ 90.9, BMI 25 scores 84 and BMI 30 scores 54 × 0.8 + 30
        // = 73.2.
        if (bmi <= 18.5) {
            minBmi = 0;
            maxBmi = 18.5;

            slope1 = 34;
            intercept1 = 0;
            base1 = 50;
        } else if (bmi < 25) {
            minBmi = 18.5;
            maxBmi = 22;

            slope1 = 16;
            intercept1 = 84;
            base1 = 0;
        } else {
            minBmi = 0;
            maxBmi = 25;

            slope1 = 54;
            intercept1 = 30;
            base1 = 0;
        }
        // In the top piece the term can go negative once BMI exceeds twice maxBmi; BMI 60 gives
        // 8.4 before the final clamp.
        score1 = slope1 * (1 - Math.abs(bmi - maxBmi) / Math.abs(maxBmi - minBmi)) + intercept1 + base1;
        double score2 = 0;
        double bodyFat = getBodyFatPercent();
        double slope2 = 34;
        double intercept2 = 16;
        double base2 = 50;

        double maxFat = 0;
        double minFat = 0;

        // Ages below 10 fail this test and fall into the age ≤ 30 branch.
        if (age >= 10 && age <= 17) {
            if (bodyFat <= 12.1) {
                minFat = 0;
                maxFat = 12.1f;

                slope2 = 34;
                intercept2 = 0;
                base2 = 50;
            } else if (bodyFat < 17) {
                // Here minFat is larger than maxFat, and the absolute values make the span 2.5.
                // The score peaks at 14.5 and falls toward both 12.1 and 17.
                minFat = 17;
                maxFat = 14.5;

                slope2 = 16;
                intercept2 = 84;
                base2 = 0;
            } else {
                minFat = 0;
                maxFat = 17;

                slope2 = 54;
                intercept2 = 30;
                base2 = 0;
            }
        } else if (age <= 30) {
            if (bodyFat <= 12.5) {
                minFat = 0;
                maxFat = 12.5;

                slope2 = 34;
                intercept2 = 0;
                base2 = 50;
            } else if (bodyFat < 18) {
                minFat = 18;
                maxFat = 15;

                slope2 = 16;
                intercept2 = 84;
                base2 = 0;
            } else {
                minFat = 0;
                maxFat = 18;

                slope2 = 54;
                intercept2 = 30;
                base2 = 0;
            }
        } else if (age <= 40) {
            if (bodyFat <= 13.1) {
                minFat = 0;
                maxFat = 13.1f;

                slope2 = 34;
                intercept2 = 0;
                base2 = 50;
            } else if (bodyFat < 18.4) {
                minFat = 18.4f;
                maxFat = 15.5;

                slope2 = 16;
                intercept2 = 84;
                base2 = 0;
            } else {
                minFat = 0;
                maxFat = 18.4f;

                slope2 = 54;
                intercept2 = 30;
                base2 = 0;
            }
        } else if (age <= 60) {
            if (bodyFat <= 13.5) {
                minFat = 0;
                maxFat = 13.5;

                slope2 = 34;
                intercept2 = 0;
                base2 = 50;
            } else if (bodyFat < 19) {
                minFat = 19;
                maxFat = 16;

                slope2 = 16;
                intercept2 = 84;
                base2 = 0;
            } else {
                minFat = 0;
                maxFat = 19;

                slope2 = 54;
                intercept2 = 30;
                base2 = 0;
            }
        } else {
            if (bodyFat <= 14.1) {
                minFat = 0;
                maxFat = 14.1f;

                slope2 = 34;
                intercept2 = 0;
                base2 = 50;
            } else if (bodyFat < 19.4) {
                minFat = 19.4f;
                maxFat = 16.5;

                slope2 = 16;
                intercept2 = 84;
                base2 = 0;
            } else {
                minFat = 0;
                maxFat = 19.4f;

                slope2 = 54;
                intercept2 = 30;
                base2 = 0;
            }
        }
        // Uses the same piecewise shape as score1, with the body-fat bounds chosen by age band.
        score2 = slope2 * (1 - Math.abs(bodyFat - maxFat) / Math.abs(maxFat - minFat)) + intercept2 + base2;

        // The two scores are weighted equally, kept between 10 and 100, and rounded to the nearest
        // integer.
        double scoreR = score1 * 0.5 + score2 * 0.5;
        if (scoreR > 100) {
            scoreR = 100;
        }

        if (scoreR < 10) {
            scoreR = 10;
        }
        return (int) Math.round(scoreR);
    }

    @Override
    public double getBodyAge() {
        // Expresses getUnsetDoubleL as a percentage of weight.
        return getUnsetDoubleL() * 100 / weight;
    }

    @Override
    public double getSubcutaneousFat() {
        // Returns 0.71 × getBoneMass.
        return getBoneMass() * 0.71f;
    }

    public int getWaterLevel() {
        // Compares body-fat percent with elements 1 and 2 of getFatRange. Below the low bound
        // gives 1, within the bounds inclusive gives 2, and above gives 3.
        float l = (float) getFatRange()[1], h = (float) getFatRange()[2], w = (float) getBodyFatPercent();
        return w < l ? 1 : w <= h ? 2 : 3;
    }

    public int getMuscleLevel() {
        // Grades getBoneMass against the protein range in the same three steps.
        float l = (float) getProteinRange()[1], h = (float) getProteinRange()[2], w = (float) getBoneMass();
        return w < l ? 1 : w <= h ? 2 : 3;
    }

    @Override
    public double getMetabolicRate() {
        // With weight 70 and getUnsetDoubleK 56, bwc is 40.88 and bwr is 58.4.
        double bwc = getUnsetDoubleK() * 0.73f;
        com.quanolin.vtble.X1LX_2.I11XI("TAG", "calcRatioOfWater:BWC " + bwc);
        double bwr = bwc * 100 / weight;
        com.quanolin.vtble.X1LX_2.I11XI("TAG", "calcRatioOfWater:BWR " + bwr);

        // Ratios of 20 or less are replaced by 5, and ratios above 85 are replaced by 32; values
        // in between pass through unchanged.
        if (bwr - 20f < 1e-5f) {
            bwr = 5f;
        } else if (bwr - 85 > 1e-5f) {
            bwr = 32f;
        }
        com.quanolin.vtble.X1LX_2.I11XI("TAG", "calcRatioOfWater:BWR " + bwr);

        return bwr;
    }

    @Override
    public double[] getWaterRange() {
        double waterRangeLow;

        double totalWaterRangeHigh;
        if (isMale()) {
            waterRangeLow = 50;

            totalWaterRangeHigh = 65;
        } else {
            waterRangeLow = 45;

            totalWaterRangeHigh = 60;

        }
        // Gives a top of 97.5 for males and 90 for females.
        double totalWaterMax = totalWaterRangeHigh * 1.5f;

        return new double[]{0, waterRangeLow, totalWaterRangeHigh, totalWaterMax};
    }

    @Override
    public double[] getBmrRange() {
        double[] ranges = getProteinRange();
        double[] o = new double[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            // Converts each protein bound to a percentage of weight; at weight 80, the bounds 44
            // and 52.4 become 55 and 65.5.
            o[i] = ranges[i] / weight * 100;
        }
        return o;
    }

    @Override
    public double getBodyFatPercent() {
        double fat;

        if (isNotInfant()) {
            if (isMale()) {
                // Every term except the constant is divided by weight or BMI; the sum is a
                // fraction that is turned into a percentage below.
                fat = -10.659f / weight + 0.61f + -9.248f / getBmi() + age * 0.01f / weight + impedance * 0.00069f / weight;
            } else {
                fat = -2.231f / weight + 0.59f + -9.248f / getBmi() + age * 0.01f / weight + impedance * 0.00069f / weight;
            }
        } else {
            if (isMale()) {
                fat = -4.826f / weight + 0.61f + -9.058f / getBmi() + age * 0.0442f / weight + impedance * 0.0009f / weight;
            } else {
                fat = 1.485f / weight + 0.61f + -9.058f / getBmi() + age * 0.0442f / weight + impedance * 0.0009f / weight;
            }
        }
        fat *= 100;
        // Keeps the percentage between 5 and 70.
        if (fat - 5f < 1e-5f) {
            fat = 5f;
        } else if (fat - 70f > 1e-5f) {
            fat = 70f;
        }
        return fat;
    }

    @Override
    public int getUnsetIntB() {
        float ageOfBody = 0;
        double bodyFat = getBodyFatPercent();
        // This is lean mass, weight minus fat; 80 kg at 25 % fat gives 60.
        double fatIndex = 1.0f * (1 - bodyFat / 100) * weight;

        //去脂体重指数化
        double muscleIndex = fatIndex / (Math.pow(weight, 0.444f) * Math.pow(height, 0.663f) * 88.83f / 10000);

        float a = 0.1f;
        //先预估身体年龄
        double bodyAge = 0;
        // Each sex averages two age estimates, one from muscleIndex and one from body fat, then
        // blends the average with the real age using weight a.
        if (isMale()) {
            //男性N=（34.668-肌肉指数化）/0.100
            double N1 = (34.668f - muscleIndex) / 0.100f;
            //男性M=（体脂率-10.74）/0.2589
            double M1 = (bodyFat - 10.74f) / 0.2589f;
            a = 0.2f;
            bodyAge = (N1 + M1) / 2;

        } else {
            //女性N=（28.746-肌肉指数化）/0.032
            double N = (28.746f - muscleIndex) / 0.032f;
            //女性M=（体脂率-21.99）/0.097
            double M = (bodyFat - 21.99f) / 0.097f;
            a = 0.1f;
            bodyAge = (N + M) / 2;

        }

        // 这里最小浮动 10,做线性中 start
        ageOfBody = (float) (a * bodyAge + (1.0 - a) * age);

        double offSet = ageOfBody - age;
        // Limits the body age to 10 years either side of the real age; a blend 15 years above
        // becomes exactly age + 10.
        if (offSet - 10 > 1e-5f) {
            offSet = 10;
        } else if (offSet + 10 < 1e-5f) {
            offSet = -10;
        }
        ageOfBody = (float) (offSet + age);

        // end 这里最小浮动 10

        if (ageOfBody - 10 < 1e-5f) {
            ageOfBody = 10;
        } else if (ageOfBody - 99 > 1e-5f) {
            ageOfBody = 99;
        }

        Log.d("TAG", "calcAgeOfBody: " + ageOfBody);

        return (int) (ageOfBody + 0.5);
    }

    @Override
    public double getUnsetDoubleE() {
        return -10000;
    }

    @Override
    public double getUnsetDoubleF() {
        // Turns the getMetabolicRate percentage back into kilograms; 70 × 58.4 / 100 = 40.88.
        return weight * getMetabolicRate() / 100;
    }

    @Override
    public double getUnsetDoubleG() {
        double b1 = height / 100;
        // Height in metres squared times 21.25; height 170 gives 2.89 × 21.25 ≈ 61.41.
        return b1 * b1 * 42.5 * 0.5;
    }

    @Override
    public int getUnsetIntC() {
        double calorie;
        // 每日总热量C
        if (isMale()) {
            // A 30-year-old male at 175 cm and 70 kg gives −204 + 66 + 875 + 959 = 1696, or 2120
            // when isNotInfant raises it by 25 %.
            calorie = age * -6.8f + 66 + height * 5f + weight * 13.7f;
        } else {
            calorie = age * -4.7f + 655 + height * 1.8f + weight * 9.6f;
        }
        if (isNotInfant()) {
            calorie *= 1.25f;
        }

        // Clamps the value to 400–3500, then adds 0.5 and truncates to round to the nearest
        // integer.
        if (calorie - 400f < 1e-5f) {
            calorie = 400f;
        } else if (calorie - 3500f > 1e-5f) {
            calorie = 3500f;
        }
        return (int) (calorie + 0.5);
    }

    @Override
    public double getUnsetDoubleH() {
        // 运动基础代谢率H
        double sportEffect = 0;
        if (isNotInfant()) {
            sportEffect = 0.1f;
        }

        double H = 0;

        // Measured against getUnsetDoubleG at height 170 (61.41), 72 kg is 4.45 above the 1.1
        // bound (67.55) and returns 4.45. A weight of 50 is below the 0.9 bound (55.27) and
        // returns −5.27, and any weight between the bounds returns 0. The extra 0.1 from
        // isNotInfant raises the upper bound to 73.7.
        if (weight - (getUnsetDoubleG() * (1.1f + sportEffect)) > 1e-5f) {
            H = weight - getUnsetDoubleG() * (1.1f + sportEffect);
        } else if (weight - getUnsetDoubleG() * 0.9f < -1e-5f) {
            H = weight - getUnsetDoubleG() * 0.9f;
        }
        return H;
    }

    @Override
    public ScaleInfo.a getBodyShape() {
        // Builds a three-by-three grid from the fat level in rows and the getMuscleLevel grade in
        // columns; each pair maps to one shape.
        int w = getWaterLevel();
        int p = getMuscleLevel();
        if (1 == w) {
            if (1 == p) {//偏瘦型
                return ScaleInfo.a.VT_BODY_SHAPE_SLENDER;
            } else if (2 == p) {
                return ScaleInfo.a.VT_BODY_SHAPE_LEAN;
            } else {
                return ScaleInfo.a.VT_BODY_SHAPE_WELL_BUILT;
            }
        } else if (2 == w) {
            if (1 == p) {// 匀称型
                return ScaleInfo.a.VT_BODY_SHAPE_SLIM;
            } else if (2 == p) {
                return ScaleInfo.a.VT_BODY_SHAPE_FIT;
            } else {
                return ScaleInfo.a.VT_BODY_SHAPE_ATHLETIC;
            }
        } else {
            if (1 == p) {// 偏胖型
                return ScaleInfo.a.VT_BODY_SHAPE_HIDDEN_FAT;
            } else if (2 == p) {
                return ScaleInfo.a.VT_BODY_SHAPE_CHUBBY;
            } else {
                return ScaleInfo.a.VT_BODY_SHAPE_BEEFY;
            }
        }
    }

    @Override
    public double getBoneMassDeficit() {
        double unsetDouble = getBoneMass();
        double BB1 = 0;
        double BB2 = 0;

        if (isMale()) {
            // Uses the protein-range bounds with plain comparisons, so heights of exactly 160 or
            // 170 fall in the same bands as in getProteinRange.
            if (height < 160) {
                BB1 = 38.5;
                BB2 = 46.5;
            } else if (height <= 170) {
                BB1 = 44f;
                BB2 = 52.4f;
            } else {
                BB1 = 49.4f;
                BB2 = 59.4f;
            }
        } else {
            if (height < 150) {
                BB1 = 21.9f;
                BB2 = 34.7f;
            } else if (height <= 160) {
                BB1 = 32.9f;
                BB2 = 37.5f;
            } else {
                BB1 = 36.5f;
                BB2 = 42.5f;
            }
        }

        if (isNotInfant()) {
            BB1 += 2.5;
            BB2 += 7;
        }

        double bbd = 0;
        // Returns the negative shortfall below the low bound, or 0 otherwise; a male at 165 cm
        // with bone mass 40 gets −4.
        if (unsetDouble < BB1) {
            bbd = unsetDouble - BB1;

        }
        return bbd;
    }

    @Override
    public double[] getBoneRatioRange() {
        return scaleToWeight(getWaterRange());
    }

    @Override
    public double[] getStandardRange() {
        return toPercentArray(getMuscleRange());
    }

    @Override
    public double getUnsetDoubleK() {
        return weight - getFatMass();
    }

    @Override
    public int getUnsetIntD() {
        int score;

        // 身体等级分数D
        if (isMale()) {
            // = (17.0282 - 0.2370 * 身高+ 0.1259 * 年龄+ 0.377 * 体重+
            // 0.0014 * 阻抗值)
            score = (int) (17.0282 - 0.237 * height + 0.1259 * age + 0.377 * weight + 0.0014f * impedance);
        } else {
            // = （0.3857 * 体重-0.0671*身高-0.2806*年龄+0.0043*阻抗值-1.9760）
            score = (int) (0.3857 * weight - 0.0671 * height - 0.2806 * age + 0.0043f * impedance - 1.976);
        }
        if (isNotInfant()) {
            score = (int) (score - 2f);
        }

        // Keeps the score between 1 and 30.
        if (score - 1f < 1e-5f) {
            score = 1;
        } else if (score - 30f > 1e-5f) {
            score = 30;
        }
        return score;
    }

    @Override
    public double[] getFatStandard() {
        // 脂肪含量标准
        return new double[]{0, 16, 20, 30};
    }

    @Override
    public double[] getWaterStandard() {
        return scaleToWeight(getFatStandard());
    }

    @Override
    public double getUnsetDoubleL() {
        // The gap between getBoneMass and getUnsetDoubleF, which l1 expresses as a percentage of
        // weight.
        double l = getBoneMass() - getUnsetDoubleF();
        double loss = 5;
        double gain = 32;
        double l1 = l * 100 / weight;
        double limit;
        double adjusted;
        // 预警值非公式
        if (l1 - loss < 1e-5f) {
            limit = weight * loss / 100;
            adjusted = getUnsetDoubleF() - (limit - l);
        } else if (l1 - gain > 1e-5f) {
            limit = weight * gain / 100;
            adjusted = getUnsetDoubleF() + (l - limit);
        } else {
            return l;
        }
        double r = getUnsetDoubleF() * 100 / weight;
        ErrorLogger.logRatio(r);
        ErrorLogger.logValue(adjusted);

        return limit;
    }

    @Override
    public double getUnsetDoubleM() {
        // 肥胖分M
        // 过多脂肪=脂肪重量-（脂肪标准百分比*体重）
        double baseline;
        if (isMale()) {
            // The baseline percentage rises with each age band: under 19, under 41, under 61 and
            // older.
            if (age < 19) {
                baseline = 20.0;
            } else if (age < 41) {
                baseline = 21.0;
            } else if (age < 61) {
                baseline = 22.0;
            } else {
                baseline = 24.0;
            }
        } else {
            if (age < 19) {
                baseline = 33.0;
            } else if (age < 41) {
                baseline = 34.0;
            } else if (age < 61) {
                baseline = 35.0;
            } else {
                baseline = 36.0;
            }
        }

        // With a baseline of 21 %, weight 80 and fat mass 20, the excess is 20 − 16.8 = 3.2. Any
        // amount below the baseline returns 0.
        double redundantFat = getFatMass() - baseline * weight / 100;
        if (redundantFat < 0) {
            redundantFat = 0;
        }
        return redundantFat;
    }

    @Override
    public double[] getScoreByAge() {
        double s = 0;
        if (isMale()) {
            // Ages up to 18 take the first value; the later bands cover under 30, under 50 and
            // under 70, and the last band covers older ages.
            if (age - 18f < 1e-5f) {
                s = 1620;
            } else if (age - 30f < -1e-5f) {
                s = 1560;
            } else if (age - 50f < -1e-5f) {
                s = 1561;
            } else if (age - 70f < -1e-5f) {
                s = 1501;
            } else {
                s = 1398;
            }
        } else {
            if (age - 18f < 1e-5f) {
                s = 1265;
            } else if (age - 30f < -1e-5f) {
                s = 1298;
            } else if (age - 50f < -1e-5f) {
                s = 1302;
            } else if (age - 70f < -1e-5f) {
                s = 1242;
            } else {
                s = 1035;
            }
        }

        if (isNotInfant()) {
            // The value is multiplied in float precision, so 1560 becomes 1950. The returned top
            // is 1.5 times that, here 2925.
            s = (float) s * 1.25f;
        }
        return new double[]{0, s, s * 1.5};
    }
}
