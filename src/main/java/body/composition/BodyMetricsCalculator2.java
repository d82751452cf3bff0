/*
 * Turns the inherited height, weight, age, sex and impedance readings into body-composition
 * estimates, ratings and reference ranges, served from one shared instance. Most estimates are
 * sex-specific regression formulas in height, age and weight, several of which divide by weight,
 * height or age. The fat-based ratings start from calculateFatMassPercentage, which
 * getBodyFatPercent clamps before getMetabolicAge, getVisceralFatLevel, getBodyFatIndex and
 * getBodyShape use it. Each range method returns four bounds: 0, a lower bound, an upper bound and
 * 1.5 times the upper bound. Nothing is cached, so each call reads the inherited fields as they
 * are at that moment.
 */
package body.composition;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyMetricsCalculator2 extends BodyCompositionCalculator2 {
    /**
     * Shared instance handed out by getInstance; because it is public and static, assigning it
     * directly changes what later getInstance calls return.
     */
    public static BodyMetricsCalculator2 instance6;

    /**
     * Creates the instance only when the field is null and otherwise returns the existing one, so
     * repeated calls share state.
     */
    public static BodyMetricsCalculator2 getInstance() {
        if (instance6 == null) {
            instance6 = new BodyMetricsCalculator2();
        }
        return instance6;
    }

    @Override
    public ScaleInfo.b getDefaultNutritionState() {
        // Bands are tested in ascending order with <=, so a boundary value takes the lower band: a
        // BMI of exactly 18.5 gives the third constant, and 24.0 gives the fourth.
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
        if (bmi <= 28.0d) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public double[] getIdealWeightRange() {
        // The bounds come from the reference-BMI tables below; e.g. a 175 male gets low 19.4 ×
        // 3.0625 + 0.1 = 59.51 and high 23.8 × 3.0625 + 0.1 = 72.99.
        double low = getStandardWeightLow();
        double high = getStandardWeightHigh();
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public ScaleInfo.c getObesityLevel() {
        double bmi = getBmi();
        // Both sexes use the same thresholds except the top one, 40 for males and 42 for females;
        // a BMI of 41 gives the first constant for a male but the second for a female.
        if (isMale()) {
            if (bmi > 40.0d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
            }
            if (bmi > 30.0d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
            }
            if (bmi > 23.5d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
            }
            if (bmi > 17.5d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        } else if (bmi > 42.0d) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
        } else {
            if (bmi > 30.0d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
            }
            if (bmi > 23.5d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
            }
            if (bmi > 17.5d) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        }
    }

    @Override
    public double getMusclePercent() {
        // Returns getBoneMass as a percentage of weight; a zero weight yields an infinite or NaN
        // double rather than an exception.
        return (getBoneMass() / weight) * 100.0d;
    }

    @Override
    public int getBodyScore() {
        double d1;
        double d2;
        if (isMale()) {
            // Regression in height, age and weight; the terms dividing by weight and age make the
            // score undefined when either is zero.
            d1 = 1.3266d * height + -167.578d + 0.0045d * age + -0.3181d * weight + -0.2659d * height * height / weight
                    + -0.1536d * age * weight / height + -0.0374d * weight * weight / age;
            d2 = 64.7653d;
        } else {
            d1 = 3.164d * height + -468.02d + 0.5228d * age + 0.4896d * weight + -0.9829d * height * height / weight
                    + -2.3712d * age * weight / height + -0.1629d * weight * weight / age;
            d2 = 168.602d;
        }
        double d3 = d1 + height * d2 / weight;
        // Values below 10 become 10 and values above 100 become 99 before rounding up, so the
        // result lies in 10..100; e.g. 100.2 gives 99 while 99.3 gives 100.
        if (d3 < 10.0d) {
            d3 = 10.0d;
        } else if (d3 > 100.0d) {
            d3 = 99.0d;
        }
        return (int) Math.ceil(d3);
    }

    @Override
    public double[] getBodyWaterRange() {
        double a2;
        double d;
        if (isMale()) {
            // Both bounds scale with body weight; a 70 male gets {0, 7, 14, 21}.
            a2 = weight * 0.1d;
            d = weight * 0.2d;
        } else {
            a2 = weight * 0.18d;
            d = weight * 0.28d;
        }
        return new double[]{0.0d, a2, d, d * 1.5d};
    }

    @Override
    public double getProteinMass() {
        double d1;
        double d2;
        if (isMale()) {
            d1 = 0.2262d * height + -19.8458d + 0.012d * age + 0.0001d * weight + -0.0493d * height * height / weight
                    + -0.0735d * age * weight / height + -0.0021d * weight * weight / age;
            d2 = 5.6398d;
        } else {
            d1 = 0.2473d * height + -19.209d + -0.0049d * age + -0.0506d * weight + -0.0461d * height * height / weight
                    + -0.0625d * age * weight / height + -0.0081d * weight * weight / age;
            d2 = 4.3494d;
        }
        // Shares the shape of the other regressions: a polynomial part plus a height-over-weight
        // term with its own coefficient.
        return d1 + height * d2 / weight;
    }

    @Override
    public double getMetabolicRate() {
        // Returns getBodyWaterMass as a percentage of weight.
        return (getBodyWaterMass() / weight) * 100.0d;
    }

    @Override
    public double[] getMuscleRange() {
        double low = getStandardWeightLow();
        double high = getStandardWeightHigh();
        double d;
        if (isMale()) {
            d = 0.597d;
        } else {
            d = 0.543d;
        }
        // Applies the sex factor to both standard weights; for a 175 male, 72.99 × 0.597 ≈ 43.57
        // upper bound.
        double d3 = high * d;
        return new double[]{0.0d, low * d, d3, d3 * 1.5d};
    }

    @Override
    public double[] getHipRange() {
        double d;
        double d2;
        if (isMale()) {
            d = 7.0d;
            d2 = 15.0d;
        } else {
            d = 11.0d;
            d2 = 17.0d;
        }
        return new double[]{0.0d, d, d2, d2 * 1.5d};
    }

    @Override
    public double[] getWaterRange() {
        // Fixed bounds, independent of the person's readings.
        return new double[]{0.0d, 54.1d, 66.0d, 99.0d};
    }

    @Override
    public double getSubcutaneousFat() {
        double d1;
        double d2;
        if (isMale()) {
            d1 = 0.7621d * height + -64.3308d + 0.0146d * age + -0.033d * weight + -0.1634d * height * height / weight
                    + -0.1713d * age * weight / height + -0.007d * weight * weight / age;
            d2 = 18.2628d;
        } else {
            d1 = 0.8047d * height + -56.695d + -0.0217d * age + -0.1947d * weight + -0.1476d * height * height / weight
                    + -0.1646d * age * weight / height + -0.024d * weight * weight / age;
            d2 = 13.4531d;
        }
        return d1 + height * d2 / weight;
    }

    /**
     * Raw fat percentage with no clamping; getBodyFatPercent clamps it, while getVisceralFat uses
     * it as is. Impedance and age enter only as small linear additions: impedance 500 adds 0.5 and
     * age 50 adds |50 − 30| / 100 = 0.2.
     */
    public final double calculateFatMassPercentage() {
        double d;
        if (isMale()) {
            double d2 = -0.498390119124715d * height + -689.2084347d + -7.89924635802088d * weight
                    + 0.945125695686575d * weight * weight / height + 28501.6938287363d * weight / height / height
                    + -2.3189284183297d * weight * weight * weight / 100000.0d + height * 0.0188763959463404d * weight
                    + Math.log(weight) * 239.168185117735d;
            d = d2 + 403.299818139663d * height / weight / weight
                    + -2.46477311167064d * height * height * weight / 100000.0d
                    + 0.0113235553128364d * weight * weight + impedance / 1000.0d + Math.abs(age - 30.0d) / 100.0d;
        } else {
            double d2 = -0.300571245494834d * height + -459.680795817939d + -5.27480670158172d * weight
                    + 0.563000856524543d * weight * weight / height + 28119.7182378661d * weight / height / height
                    + -1.29308729473524d * weight * weight * weight / 100000.0d + height * 0.0123627859962689d * weight
                    + Math.log(weight) * 157.906925674619d;
            d = d2 + 241.251099037496d * height / weight / weight
                    + -1.57557932881544d * height * height * weight / 100000.0d
                    + 0.00711939496190164d * weight * weight + impedance / 1000.0d + Math.abs(age - 30.0d) / 100.0d;
        }
        return d;
    }

    /**
     * Upper standard weight: a height-dependent reference BMI times height squared.
     */
    public final double getStandardWeightHigh() {
        // The table is scanned from the tallest band down, so 170.0 exactly takes 23.8; any height
        // below 120, including zero or negative, takes 18.4.
        double d = (height >= 220.0d ? 28.0d
                : height >= 210.0d ? 27.2d
                : height >= 200.0d ? 26.4d
                : height >= 190.0d ? 25.6d
                : height >= 180.0d ? 24.7d
                : height >= 170.0d ? 23.8d
                : height >= 160.0d ? 22.8d
                : height >= 150.0d ? 21.8d
                : height >= 140.0d ? 20.9d
                : height >= 130.0d ? 19.9d
                : height >= 120.0d ? 19.1d : 18.4d) * height * height / 10000.0d;
        // Male results get a fixed 0.1 added after the height-squared scaling.
        return isMale() ? d + 0.1d : d;
    }

    @Override
    public double[] getProteinRange() {
        double low = getStandardWeightLow();
        double high = getStandardWeightHigh();
        double d;
        if (isMale()) {
            d = 0.796d;
        } else {
            d = 0.724d;
        }
        double d3 = high * d;
        // Same construction as getMuscleRange but with factors 0.796 and 0.724.
        return new double[]{0.0d, low * d, d3, d3 * 1.5d};
    }

    @Override
    public double getVisceralFat() {
        double fatPercent = calculateFatMassPercentage();
        double result;
        if (isMale()) {
            // The negated comparison sends a NaN percentage to the polynomial branch, as well as
            // any value up to 60; above 60 a linear formula in weight is used instead.
            if (!(fatPercent > 60.0d)) {
                double weightSquared = weight * weight;
                double d5 = 236.342733326017d - 6.64030403153769d * height + 192.851026509674d * weight
                        + 0.144006818746681d * weightSquared - weight * height * 0.203212043052917d
                        + 184767.529341193d / height - weight * 16735.2834366709d / height;
                result = d5 - weightSquared * 72.9384694859453d / height;
            } else {
                result = weight * 22.534982474991d + -49.105517591188d;
            }
        } else if (!(fatPercent > 60.0d)) {
            double weightSquared = weight * weight;
            double d5 = 466.28909818965d - 7.69539388288214d * height + 197.331751165713d * weight
                    + 0.0830071625805276d * weightSquared - weight * height * 0.171716102108274d
                    + 213307.282794853d / height - weight * 18918.390383811d / height;
            result = d5 - weightSquared * 63.5345981610536d / height;
        } else {
            result = weight * 24.752769303642d + -98.290669887422d;
        }
        // After adding 5, values at or below 1000 (within about 1e-6) become 1000 and the result
        // is divided by 1000, so it is at least 1.0; e.g. 2495 + 5 = 2500 gives 2.5.
        double d = result + 5.0d;
        // never below 1000 before scaling down
        return (d - 1000.0d < 9.999999974752427E-7d ? 1000.0d : d) / 1000.0d;
    }

    @Override
    public double getBoneMass() {
        if (isMale()) {
            // The last term, 24.832 × height / weight, makes the value grow as weight falls for a
            // fixed height.
            return (1.034d * height) + -87.751d + (0.0197d * age) + (-0.021d * weight) + (((-0.2204d * height) * height) / weight) + (((-0.2418d * age) * weight) / height) + (((-0.0099d * weight) * weight) / age) + ((24.832d * height) / weight);
        }
        return (1.1404d * height) + -80.792d + (-0.0382d * age) + (-0.2818d * weight) + (((-0.2089d * height) * height) / weight) + (((-0.2069d * age) * weight) / height) + (((-0.0335d * weight) * weight) / age) + ((19.1188d * height) / weight);
    }

    @Override
    public double[] getBmiRange() {
        return new double[]{0.0d, 18.5d, 24.0d, 36.0d};
    }

    @Override
    public double[] getBoneRatioRange() {
        // Bounds scale with weight; for 60 they are 32.46, 39.6 and 59.4.
        return new double[]{0.0d, weight * 0.541d, weight * 0.66d, weight * 0.66d * 1.5d};
    }

    @Override
    public double[] getWeightRange() {
        return new double[]{0.0d, 9.0d, 14.0d, 21.0d};
    }

    @Override
    public double getFatFreeMass() {
        double d1;
        double d2;
        // The condition is negated, so the first branch holds the female coefficients and the
        // second the male ones.
        if (!isMale()) {
            d1 = 2.6558d * height + -314.9836d - 0.3088d * age - 0.6317d * weight - 0.5868d * height * height / weight
                    + 1.0275d * age * weight / height + 0.0259d * weight * weight / age;
            d2 = 84.8258d;
        } else {
            d1 = 1.4561d * height + -168.364d - 0.0286d * age - 0.1315d * weight - 0.1655d * height * height / weight
                    + 0.0834d * age * weight / height + 0.0004d * weight * weight / age;
            d2 = 25.0475d;
        }
        double d3 = d1 + height * d2 / weight;
        // A result above 150 is returned as 130; results from 130 to 150 pass through unchanged.
        return d3 > 150.0d ? 130.0d : d3;
    }

    @Override
    public double getBodyWaterMass() {
        double d1;
        double d2;
        double d3;
        if (isMale()) {
            // Weight exactly 100 takes the lighter-body formula for both sexes; only weights
            // strictly above 100 switch formulas.
            if (weight > 100.0d) {
                return 413.0168d - 4.5986d * height + 2.4216d * age + 2.8999d * weight
                        + 2.0026d * height * height / weight - 4.4406d * age * weight / height
                        - 0.0537d * weight * weight / age - 253.0163d * height / weight + height * 2.9252d / age
                        - impedance * 0.0215d;
            }
            d1 = 0.613d * height + -46.3381d + 0.1642d * age + 0.1288d * weight - 0.11d * height * height / weight
                    - 0.6127d * age * weight / height - 0.0175d * weight * weight / age + 9.6722d * height / weight
                    + height * 0.1517d / age;
            d2 = impedance;
            d3 = 0.001d;
        } else {
            if (!(weight > 100.0d)) {
                return 0.7528d * height + -82.7855d + 0.3714d * age + 0.2286d * weight
                        - 0.1725d * height * height / weight - 1.1214d * age * weight / height
                        - 0.0389d * weight * weight / age + 20.8032d * height / weight + height * 0.9029d / age
                        - impedance * 0.0008d;
            }
            d1 = 13.6694d * height + 0.0d - 33.7343d * age - 13.0099d * weight - 2.1709d * height * height / weight
                    + 44.028d * age * weight / height + 0.0651d * weight * weight / age + 0.0d * height / weight
                    - height * 26.2435d / age;
            d2 = impedance;
            d3 = 0.0017d;
        }
        // Impedance is added linearly with a sex-specific weight: 0.001 for males up to 100,
        // 0.0017 for females above 100.
        return d1 + d2 * d3;
    }

    @Override
    public double getBodyFatIndex() {
        // Quadratic in the clamped body fat percentage; for a male at 20 percent, (1441.37 − 5.64
        // − 79.81) / 100 ≈ 13.56.
        double fatPercent = getBodyFatPercent();
        double d1;
        double d2;
        double d3;
        if (isMale()) {
            d1 = 72.06837463378906d * fatPercent + -5.644039630889893d;
            d2 = fatPercent * fatPercent;
            d3 = 0.19953425228595734d;
        } else {
            d1 = 72.03131866455078d * fatPercent + -4.608469486236572d;
            d2 = fatPercent * fatPercent;
            d3 = 0.19925649464130402d;
        }
        return (d1 - d2 * d3) / 100.0d;
    }

    @Override
    public double getEstimatedFatMass() {
        // Relies on getFatFreeMass, so its 150-to-130 replacement carries through to this
        // difference.
        return weight - getFatFreeMass();
    }

    @Override
    public double getSubcutaneousFatPercent() {
        return (getSubcutaneousFat() / weight) * 100.0d;
    }

    @Override
    public double[] getStandardRange() {
        double low = getStandardWeightLow();
        double high = getStandardWeightHigh();
        double d;
        if (isMale()) {
            d = 0.597d;
        } else {
            d = 0.543d;
        }
        // Expresses the muscle bounds as percentages of weight: 43.57 for a 70 weight gives about
        // 62.25.
        double d5 = high * d / weight * 100.0d;
        return new double[]{0.0d, (low * d) / weight * 100.0d, d5, 1.5d * d5};
    }

    @Override
    public double[] getBmrRange() {
        double low = getStandardWeightLow();
        double high = getStandardWeightHigh();
        double d;
        if (isMale()) {
            d = 0.796d;
        } else {
            d = 0.724d;
        }
        // Same percentage scaling as getStandardRange but with the 0.796 and 0.724 factors;
        // getBodyShape compares against these same bounds.
        double d5 = high * d / weight * 100.0d;
        return new double[]{0.0d, (low * d) / weight * 100.0d, d5, 1.5d * d5};
    }

    @Override
    public ScaleInfo.a getBodyShape() {
        int i;
        int i2;
        double bodyFatPercent = getBodyFatPercent();
        double musclePercent = getMusclePercent();
        if (isMale()) {
            // Fat band 1, 2 or 3; the upper edge is inclusive, so a male at exactly 20 percent is
            // band 3.
            i = bodyFatPercent >= 20.0d ? 3 : bodyFatPercent >= 10.0d ? 2 : 1;
        } else {
            i = bodyFatPercent >= 28.0d ? 3 : bodyFatPercent >= 18.0d ? 2 : 1;
        }
        double standardWeightLow = getStandardWeightLow();
        double standardWeightHigh = getStandardWeightHigh();
        if (isMale()) {
            // Muscle band uses >= at the upper bound but a strict > at the lower bound, so a value
            // equal to the lower bound falls in band 1.
            if (musclePercent >= (standardWeightHigh * 0.796d) / weight * 100.0d) {
                i2 = 3;
            } else if (musclePercent > (standardWeightLow * 0.796d) / weight * 100.0d) {
                i2 = 2;
            } else {
                i2 = 1;
            }
        } else if (musclePercent >= (standardWeightHigh * 0.724d) / weight * 100.0d) {
            i2 = 3;
        } else if (musclePercent > (standardWeightLow * 0.724d) / weight * 100.0d) {
            i2 = 2;
        } else {
            i2 = 1;
        }
        // The two bands pick a cell of a three-by-three grid; e.g. a male with 15 percent fat
        // (band 2) and muscle at or below the lower bound (band 1) gets the fourth constant.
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
        if (i == 3 && i2 == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.a.VT_BODY_SHAPE_INVALID;
    }

    @Override
    public double calculateLowerBound() {
        double lowerWeight = getStandardWeightLow();
        getStandardWeightHigh();
        // Uses only the lower standard weight times the sex factor.
        double muscleMass = lowerWeight * (isMale() ? 0.796d : 0.724d);
        double boneMass = getBoneMass();
        // Returns a negative difference when bone mass is below that product and 0 otherwise,
        // including when either value is NaN, so the result is never positive.
        return boneMass < muscleMass ? boneMass - muscleMass : 0.0d;
    }

    /**
     * Lower standard weight: a height-dependent reference BMI times height squared.
     */
    public final double getStandardWeightLow() {
        // Same band layout as getStandardWeightHigh with lower reference values; a 165 female gets
        // 18.7 × 2.7225 ≈ 50.91.
        double d = (height >= 220.0d ? 22.9d
                : height >= 210.0d ? 22.3d
                : height >= 200.0d ? 21.6d
                : height >= 190.0d ? 20.9d
                : height >= 180.0d ? 20.2d
                : height >= 170.0d ? 19.4d
                : height >= 160.0d ? 18.7d
                : height >= 150.0d ? 17.9d
                : height >= 140.0d ? 17.1d
                : height >= 130.0d ? 16.3d
                : height >= 120.0d ? 15.6d : 15.1d) * height * height / 10000.0d;
        return isMale() ? d + 0.1d : d;
    }

    @Override
    public double getExcessFatMass() {
        double d;
        if (isMale()) {
            // The allowance is 20 percent of weight for males and 28 for females; a male of 80
            // with fat mass 20 has 20 − 16 = 4 excess, and anything at or below the allowance
            // gives 0.
            d = weight * 0.2d;
        } else {
            d = weight * 0.28d;
        }
        double fatMass = getFatMass();
        if (fatMass > d) {
            return fatMass - d;
        }
        return 0.0d;
    }

    @Override
    public double[] getFatRange() {
        double d;
        double d2;
        if (isMale()) {
            d = 10.0d;
            d2 = 20.0d;
        } else {
            d = 18.0d;
            d2 = 28.0d;
        }
        // The top bound is 1.5 times the upper limit, e.g. 30 for males.
        return new double[]{0.0d, d, d2, d2 * 1.5d};
    }

    @Override
    public double[] getFatStandard() {
        return new double[]{0.0d, 14.0d, 17.0d, 25.5d};
    }

    @Override
    public int getBmr() {
        double ageTerm = age * 4.9984d;
        double d2;
        double d3;
        if (isMale()) {
            // Linear in age, height and weight with a sex-specific intercept, then reduced by a
            // weight-over-height-squared term; a male aged 30, 175 tall, weighing 70 gives 1650.06
            // − 0.85, truncated to 1649.
            d2 = 6.726d - ageTerm + 6.2422d * height + 10.0129d * weight;
            d3 = 370.0371d;
        } else {
            d2 = -159.2842d - ageTerm + 6.2422d * height + 10.0129d * weight;
            d3 = 403.6723d;
        }
        return (int) (d2 - weight * d3 / height / height);
    }

    @Override
    public int getMetabolicAge() {
        double d;
        double bodyFatPercent = getBodyFatPercent();
        // At or below 18 percent (within about 1e-6) the offset is 0.4 × fat − 7.101, above 20 it
        // is 0.5 × fat − 10, and between them it is 0.
        if (bodyFatPercent - 18.0d < 9.999999974752427E-7d) {
            d = (bodyFatPercent * 0.4000000059604645d - 7.10099983215332d);
        } else if (bodyFatPercent - 20.0d > 9.999999974752427E-7d) {
            d = (bodyFatPercent * 0.5d - 10.0d);
        } else {
            d = 0.0d;
        }
        // Adding 0.5 before the int cast rounds the age; age 30 with 15 percent fat gives
        // (int)(−1.101 + 30.5) = 29, and with 25 percent gives 33.
        int i = (int) (d + ((float) age + 0.5f));
        if (i < 5) {
            i = 5;
        } else if (i > 99) {
            i = 99;
        }
        return i;
    }

    @Override
    public double getLeanMass() {
        // Uses the inherited getFatMass, unlike getEstimatedFatMass, which subtracts
        // getFatFreeMass.
        return weight - getFatMass();
    }

    @Override
    public int getVisceralFatLevel() {
        double bodyFatPercent = getBodyFatPercent();
        // Males use a quadratic in fat percentage and females a linear one, both plus 0.5 so the
        // int cast rounds.
        double d = (isMale()
                ? 0.2943492829799652d - 0.43206900358200073d * bodyFatPercent
                        + bodyFatPercent * bodyFatPercent * 0.183098703622818d
                : bodyFatPercent * 3.5235164165496826d + -4.886061191558838d) + 0.5d;
        double ageValue = age;
        // Ages 35 to 55 inclusive and 77 or over add one point before truncation.
        int i = (int) (ageValue >= 35.0d && ageValue <= 55.0d || ageValue >= 77.0d ? d + 1.0d : d);
        if (i < 0) {
            i = 0;
        } else if (i > 300) {
            i = 300;
        }
        // Clamping to 0..300 then integer division gives a level of 0..30; a female aged 40 with
        // 25 percent fat gives 83.7 + 1, truncated to 84, then 8.
        return i / 10;
    }

    @Override
    public double[] getIdealBmiRanges() {
        double d;
        double d2;
        // The 0.005 offset lets a weight just under a band edge count as reaching it; 74.996
        // becomes 75.001 and takes the top male band.
        double d3 = weight + 0.005d;
        if (isMale()) {
            if (d3 < 60.0d) {
                d = 2.4d;
                d2 = 2.6d;
            } else if (d3 >= 75.0d) {
                d = 3.1d;
                d2 = 3.3d;
            } else {
                d = 2.8d;
                d2 = 3.0d;
            }
        } else if (d3 < 45.0d) {
            d = 1.7d;
            d2 = 1.9d;
        } else if (!(d3 >= 60.0d)) {
            d = 2.1d;
            d2 = 2.3d;
        } else {
            d = 2.4d;
            d2 = 2.6d;
        }
        return new double[]{0.0d, d, d2, d2 * 1.5d};
    }

    @Override
    public double[] getWaterStandard() {
        // Bounds are 14 and 17 percent of weight.
        return new double[]{0.0d, weight * 0.14d, weight * 0.17d, weight * 0.17d * 1.5d};
    }

    @Override
    public double getBodyAge() {
        // Returns getProteinMass as a percentage of weight.
        return (getProteinMass() / weight) * 100.0d;
    }

    @Override
    public double getBodyFatPercent() {
        double fatPercent = calculateFatMassPercentage();
        // clamp the raw value to the range 4..60
        if (fatPercent - 4.0d < 9.999999974752427E-7d) {
            fatPercent = 4.0d;
        } else if (fatPercent - 60.0d > 9.999999974752427E-7d) {
            fatPercent = 60.0d;
        }
        // A NaN raw value passes both clamps unchanged; the negated test turns it, and any
        // non-positive value, into 0.
        return !(fatPercent > 0.0d) ? 0.0d : fatPercent;
    }

}
