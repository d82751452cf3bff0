/*
 * Computes body-composition figures from the inherited height, weight, age, gender and impedance
 * fields, using one linear regression per gender that is then corrected for low weight or BMI,
 * scaled again in muscle mode and clamped to a fixed band. getBmi returns the BMI and also
 * refreshes four derived ratio fields that several regressions read, so it must run on the current
 * inputs before those methods; only some of them call it themselves. Results build on each other:
 * getBodyFatPercent drives the fat checks and getUnsetIntB, getBoneMass builds on getFatMass and
 * getVisceralFat, and the metabolic and body-age percentages are turned back into kilograms. Range
 * methods return arrays holding 0, a lower bound, an upper bound and usually 1.5 times the upper
 * bound.
 */
package body.composition;

import com.quanolin.vtble.Scale.ScaleInfo;

/**
 * Overrides the inherited calculator's formulas and reuses its measurement fields and its
 * isFemale, isMuscleMode, getFatMass and toPercentArray helpers.
 */
public class BodyCompositionCalculator3 extends BodyCompositionCalculator2 {
    /**
     * Backing field for getInstance; it is public, so code that assigns it changes the instance
     * every later caller receives.
     */
    public static BodyCompositionCalculator3 instance13;
    /**
     * The four ratio fields are written only by getBmi; until it runs they hold 0, and after input
     * changes they hold stale values.
     */
    public double heightPerWeight;
    public double heightSquaredPerWeight;
    public double ageWeightPerHeight;
    public double weightSquaredPerAge;
    /**
     * Slack used in boundary tests, so a value within 1e-6 of a clamp limit is snapped to that
     * limit.
     */
    public float tolerance = 1.0E-6f;

    /**
     * Picks a coefficient from a height step table (below 120 up to 220 and above, in steps of 10)
     * and scales it by the squared height; getBodyShape uses the result as its upper bound.
     */
    private double computeFatFreeMassMin() {
        double heightMeters = this.height;
        double coeff;
        // The first matching threshold wins, so a height of exactly 170 gets 23.8, not 22.8.
        if (heightMeters >= 220.0) {
            coeff = 28.0;
        } else if (heightMeters >= 210.0) {
            coeff = 27.2;
        } else if (heightMeters >= 200.0) {
            coeff = 26.4;
        } else if (heightMeters >= 190.0) {
            coeff = 25.6;
        } else if (heightMeters >= 180.0) {
            coeff = 24.7;
        } else if (heightMeters >= 170.0) {
            coeff = 23.8;
        } else if (heightMeters >= 160.0) {
            coeff = 22.8;
        } else if (heightMeters >= 150.0) {
            coeff = 21.8;
        } else if (heightMeters >= 140.0) {
            coeff = 20.9;
        } else if (heightMeters >= 130.0) {
            coeff = 19.9;
        } else if (heightMeters >= 120.0) {
            coeff = 19.1;
        } else {
            coeff = 18.4;
        }
        // Dividing by 10000 matches the height/100 scaling used elsewhere; for a height of 175 the
        // result is 23.8 * 175 * 175 / 10000 = 72.89.
        double result = coeff * heightMeters * heightMeters / 10000.0;
        // Females get a flat 0.1 added after the scaling, not a different table.
        return this.isFemale() ? result + 0.1 : result;
    }

    /**
     * Uses the same steps as computeFatFreeMassMin with smaller coefficients, giving the lower
     * bound used by getBodyShape and getMuscleMassDeficit.
     */
    private double computeFatFreeMassMax() {
        double heightMeters = this.height;
        double coeff;
        if (heightMeters >= 220.0) {
            coeff = 22.9;
        } else if (heightMeters >= 210.0) {
            coeff = 22.3;
        } else if (heightMeters >= 200.0) {
            coeff = 21.6;
        } else if (heightMeters >= 190.0) {
            coeff = 20.9;
        } else if (heightMeters >= 180.0) {
            coeff = 20.2;
        } else if (heightMeters >= 170.0) {
            coeff = 19.4;
        } else if (heightMeters >= 160.0) {
            coeff = 18.7;
        } else if (heightMeters >= 150.0) {
            coeff = 17.9;
        } else if (heightMeters >= 140.0) {
            coeff = 17.1;
        } else if (heightMeters >= 130.0) {
            coeff = 16.3;
        } else if (heightMeters >= 120.0) {
            coeff = 15.6;
        } else {
            coeff = 15.1;
        }
        // For a height of 175 this gives 19.4 * 30625 / 10000 = 59.41, below the 72.89 from the
        // other table.
        double result = coeff * heightMeters * heightMeters / 10000.0;
        return this.isFemale() ? result + 0.1 : result;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls, with no
     * locking around the check.
     */
    public static BodyCompositionCalculator3 getInstance() {
        BodyCompositionCalculator3 ins = instance13;
        if (ins == null) {
            ins = new BodyCompositionCalculator3();
            instance13 = ins;
        }
        return ins;
    }

    @Override
    public ScaleInfo.b getDefaultNutritionState() {
        // Calling getBmi here also refreshes the derived ratio fields as a side effect.
        double bmi = this.getBmi();
        if (bmi <= 16.0) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24.0) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_NORMAL;
        }
        return bmi <= 28.0 ? ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION : ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public double[] getIdealWeightRange() {
        // The height is divided by 100 before squaring, so the bounds below come out in the same
        // units as weight.
        double heightMeters = this.height / 100.0;
        double isMuscle = this.isMuscleMode() ? 1.0 : 0.0;
        double heightSquared = heightMeters * heightMeters;
        // Example for a height of 170, not in muscle mode: 2.89 * 18.5 = 53.465 for the minimum
        // and 2.89 * 24 = 69.36 for the maximum.
        double min = 18.5 * heightSquared;
        // Muscle mode raises the upper BMI factor from 24 to 25, which for a height of 170 moves
        // the maximum to 72.25.
        double max = heightSquared * (isMuscle + 24.0);
        // The fourth slot is 1.5 times the upper bound, the same pattern as most range methods
        // here.
        double hysteresis = 1.5 * max;
        return new double[]{0.0, min, max, hysteresis};
    }

    @Override
    public double[] getBmiStandards() {
        return new double[]{0.0, 18.5, 24.0, 28.0, 42.0};
    }

    @Override
    public ScaleInfo.c getObesityLevel() {
        double bmi = this.getBmi();
        if (this.isFemale()) {
            if (bmi > 40.0) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
            }
            if (bmi > 30.0) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
            }
            if (bmi > 23.5) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
            }
            if (bmi > 17.5) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
        } else {
            if (bmi > 42.0) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
            }
            if (bmi > 30.0) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
            }
            if (bmi > 23.5) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
            }
            if (bmi > 17.5) {
                return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
        }
        return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
    }

    @Override
    public double getUnsetDouble() {
        // Returns getBoneMass as a percentage of weight; a zero weight gives an infinite or NaN
        // result.
        return (this.getBoneMass() / this.weight) * 100.0;
    }

    @Override
    public double[] getBodyWaterRange() {
        // Both bounds are fixed fractions of weight; for 60 kg a female gets 6 to 12 and a male
        // 10.8 to 16.8.
        double min = this.isFemale() ? this.weight * 0.1 : this.weight * 0.18;
        double max = this.isFemale() ? this.weight * 0.2 : this.weight * 0.28;
        double hysteresis = 1.5 * max;
        return new double[]{0.0, min, max, hysteresis};
    }

    @Override
    public double[] getMuscleRange() {
        // Reuses the BMI 18.5 and 24 (or 25) weight bounds from getIdealWeightRange and scales
        // them by a gender ratio.
        double heightMeters = this.height / 100.0;
        double isMuscle = this.isMuscleMode() ? 1.0 : 0.0;
        double heightSquared = heightMeters * heightMeters;
        double min = 18.5 * heightSquared;
        double unit = heightSquared * (isMuscle + 24.0);
        // The female ratio is a float literal widened to double, so it carries float rounding.
        double ratio = this.isFemale() ? 0.597f : 0.543;
        double minMass = min * ratio;
        double maxMass = unit * ratio;
        double hysteresis = 1.5 * maxMass;
        return new double[]{0.0, minMass, maxMass, hysteresis};
    }

    @Override
    public double[] getProteinRange() {
        double heightMeters = this.height / 100.0;
        double isMuscle = this.isMuscleMode() ? 1.0 : 0.0;
        double heightSquared = heightMeters * heightMeters;
        double min = 18.5 * heightSquared;
        double unit = heightSquared * (isMuscle + 24.0);
        double ratio = this.isFemale() ? 0.796 : 0.724;
        double minMass = min * ratio;
        double maxMass = unit * ratio;
        double hysteresis = 1.5 * maxMass;
        return new double[]{0.0, minMass, maxMass, hysteresis};
    }

    @Override
    public double getBoneMass() {
        // Takes the weight minus getFatMass and minus getVisceralFat, so it depends on both
        // methods and on their current inputs.
        return this.weight - this.getFatMass() - this.getVisceralFat();
    }

    @Override
    public double getVisceralFat() {
        // Evaluates one regression over age, height, weight and the four getBmi ratio fields,
        // choosing coefficients by gender and narrowing the result to float.
        float visceralFat = (float)((this.isFemale() ? -1.2267999649047852 + this.age * 0.012199999764561653 + this.height * 0.01899999938905239 + this.weight * 0.03460000082850456 + this.heightPerWeight * -0.12200000137090683 + this.heightSquaredPerWeight * -6.000000284984708E-4 + this.ageWeightPerHeight * -0.047600001096725464 + this.weightSquaredPerAge * -0.0010999999940395355 : -3.234499931335449 + this.age * -0.003000000026077032 + this.height * 0.06440000236034393 + this.weight * -0.020500000566244125 + this.heightPerWeight * 0.8513000011444092 + this.heightSquaredPerWeight * -0.010999999940395355 + this.ageWeightPerHeight * -0.020899999886751175 + this.weightSquaredPerAge * -0.0038999998942017555));
        if (this.isMuscleMode()) {
            visceralFat *= 1.1f;
        }
        // Clamps the value to the band 1 to 4; any value below about 1.000001 becomes 1.
        if (visceralFat - 1.0f < this.tolerance) {
            visceralFat = 1.0f;
        }
        // A value of 3.9999995 counts as reaching 4 because of the tolerance.
        if (visceralFat - 4.0f > -this.tolerance) {
            visceralFat = 4.0f;
        }
        return visceralFat;
    }

    @Override
    public int getUnsetInt() {
        // The regression reads the ratio fields, so getBmi must already have run on the current
        // inputs.
        double value = this.isFemale()
            ? -167.578 + this.age * 0.0045 + this.height * 1.3266 + this.weight * -0.3181 + this.heightPerWeight * 64.7653 + this.heightSquaredPerWeight * -0.2659 + this.ageWeightPerHeight * -0.1536 + this.weightSquaredPerAge * -0.0374
            : -468.02 + this.age * 0.5228 + this.height * 3.164 + this.weight * 0.4896 + this.heightPerWeight * 168.602 + this.heightSquaredPerWeight * -0.9829 + this.ageWeightPerHeight * -2.3712 + this.weightSquaredPerAge * -0.1629;
        // The muscle factor is floored at 1, so muscle mode never lowers the value.
        if (this.isMuscleMode()) {
            double factor = 0.8550000190734863 + this.height * 0.001167 + this.weight * 0.002031;
            if (factor - 1.0 < -this.tolerance) {
                factor = 1.0;
            }
            value = value * factor;
        }
        // Clamps the value to 45 to 100 before rounding.
        if (value - 45.0 < this.tolerance) {
            value = 45.0;
        }
        if (value - 100.0 > -this.tolerance) {
            value = 100.0;
        }
        // Adding 0.5 before the int cast rounds half up, so 72.5 becomes 73.
        return (int)(value + 0.5);
    }

    @Override
    public double getBodyAge() {
        double age;
        double abs;
        if (this.isFemale()) {
            // Each step is cast to float, so the female regression result is rounded to float
            // precision.
            double age1 = (float)(-19.845800399780273 + this.age * 0.012000000104308128 + this.height * 0.22619999945163727 + this.weight * 1.0E-4f + this.heightPerWeight * 5.639800071716309 + this.heightSquaredPerWeight * -0.049300000071525574 + this.ageWeightPerHeight * -0.07349999994039536 + this.weightSquaredPerAge * -0.002099999925121665);
            // This quadratic weight correction applies only at 50 kg or less; above that it is
            // replaced by 1.
            abs = (float)(-0.6499999761581421 + this.weight * 0.06564000248908997 - 0.0006544999778270721 * this.weight * this.weight);
            // For a weight of 50.0000005 the difference is under the tolerance, so the quadratic
            // still applies.
            if (this.weight - 50.0 > this.tolerance) {
                abs = 1.0;
            }
            age = age1 * abs;
        } else {
            abs = (float)(-19.208999633789062 + this.age * -0.004900000058114529 + this.height * 0.24729999899864197 + this.weight * -0.050599999725818634 + this.heightPerWeight * 4.349400043487549 + this.heightSquaredPerWeight * -0.04610000178217888 + this.ageWeightPerHeight * -0.0625 + this.weightSquaredPerAge * -0.008100000210106373);
            double ratio = (float)(-1.100000023841858 + this.weight * 0.12999999523162842 - 0.0020000000949949026 * this.weight * this.weight);
            if (this.weight - 30.0 > this.tolerance) {
                ratio = 1.0;
            }
            age = abs * ratio;
        }
        // Gender codes 2 and 3 get an extra factor floored at 1; other codes skip this step.
        if (this.gender == 2) {
            float tem = (float)(1.1430000066757202 + this.height * -0.0016759999562054873 + this.weight * 0.00533499987795949 + this.weight * -0.40849998593330383 / this.height);
            if (tem - 1.0 < -this.tolerance) {
                tem = 1.0f;
            }
            age *= tem;
        } else if (this.gender == 3) {
            float tem = (float)(1.3559999465942383 + this.height * -0.004188999999314547 + this.weight * 0.013340000063180923 + this.weight * -1.0210000276565552 / this.height);
            if (tem - 1.0 < -this.tolerance) {
                tem = 1.0f;
            }
            age *= tem;
        }
        // Converts the kilogram figure to a percentage of weight; getUnsetDoubleL converts it
        // back.
        age = (float)(age * 100.0 / this.weight);
        // Clamps to 5 to 32 percent.
        if (age - 5.0 < this.tolerance) {
            age = 5.0;
        }
        if (age - 32.0 > -this.tolerance) {
            age = 32.0;
        }
        return age;
    }

    @Override
    public double getSubcutaneousFat() {
        return this.getBoneMass() * 0.71;
    }

    @Override
    public double getMetabolicRate() {
        // Unlike the other regressions this one also uses impedance and a height-over-age term, so
        // a zero age makes it infinite or NaN.
        double rate = this.isFemale()
            ? -46.33810043334961 + this.age * 0.16419999301433563 + this.height * 0.6129999756813049 + this.weight * 0.12880000472068787 + this.impedance * 0.0010000000474974513 + this.height * 0.1517000049352646 / this.age + this.heightPerWeight * 9.672200202941895 + this.heightSquaredPerWeight * -0.10999999940395355 + this.ageWeightPerHeight * -0.6126999855041504 + this.weightSquaredPerAge * -0.017500000074505806
            : -82.7854995727539 + this.age * 0.37139999866485596 + this.height * 0.7527999877929688 + this.weight * 0.22859999537467957 + this.impedance * -0.0007999999797903001 + this.height * 0.902899980545044 / this.age + this.heightPerWeight * 20.803199768066406 + this.heightSquaredPerWeight * -0.17249999940395355 + this.ageWeightPerHeight * -1.121399998664856 + this.weightSquaredPerAge * -0.03889999911189079;
        if (this.isFemale()) {
            // The female correction applies up to 40 kg and the male one up to 50 kg; heavier
            // weights use a factor of 1.
            double ratio = (float)(0.04091000184416771 + this.weight * 0.042089998722076416 - 0.00045449999743141234 * this.weight * this.weight);
            if (this.weight - 40.0 > this.tolerance) {
                ratio = 1.0;
            }
            rate *= ratio;
        } else {
            double ratio = (float)(-0.7975000143051147 + this.weight * 0.06724999845027924 - 0.0006249999860301614 * this.weight * this.weight);
            if (this.weight - 50.0 > this.tolerance) {
                ratio = 1.0;
            }
            rate *= ratio;
        }
        // In muscle mode the factor is floored at 1 and also set to 1 at 30 kg or less.
        if (this.isMuscleMode()) {
            float tem = (float)(1.3609999418258667 + this.height * -0.00318100000731647 + this.weight * 0.011339999735355377 + this.weight * -1.3459999561309814 / this.height);
            // Either condition resets the factor, so a light person in muscle mode gets no boost.
            if (tem - 1.0 < -this.tolerance || this.weight - 30.0 < this.tolerance) {
                tem = 1.0f;
            }
            rate *= tem;
        }
        // The rate becomes a percentage of weight, clamped to 20 to 85; getUnsetDoubleF multiplies
        // it back by weight.
        rate = (float)(rate * 100.0 / this.weight);
        if (rate - 20.0 < this.tolerance) {
            rate = 20.0;
        }
        if (rate - 85.0 > -this.tolerance) {
            rate = 85.0;
        }
        return rate;
    }

    @Override
    public double[] getHipRange() {
        // Muscle mode scales both bounds by 0.8; for a male that gives 8.8 to 13.6 and a top slot
        // of 20.4.
        double min = this.isFemale() ? 7.0 : 11.0;
        double max = this.isFemale() ? 15.0 : 17.0;
        if (this.isMuscleMode()) {
            min *= 0.800000011920929;
            max *= 0.800000011920929;
        }
        double hysteresis = 1.5 * max;
        return new double[]{0.0, min, max, hysteresis};
    }

    @Override
    public double[] getWaterRange() {
        return new double[]{0.0, 54.1, 66.0, 99.0};
    }

    @Override
    public double[] getBmrRange() {
        // Returns the protein range passed through the inherited toPercentArray.
        return this.toPercentArray(this.getProteinRange());
    }

    @Override
    public double[] getFatRange() {
        double min = this.isFemale() ? 10.0 : 18.0;
        double max = this.isFemale() ? 20.0 : 28.0;
        double hysteresis = 1.5 * max;
        return new double[]{0.0, min, max, hysteresis};
    }

    @Override
    public double getBodyFatPercent() {
        double percent = this.isFemale()
            ? 132.77499389648438 + this.age * -0.0215000007301569 + this.height * -0.9190000295639038 + this.weight * 0.49070000648498535 + this.heightPerWeight * -29.01099967956543 + this.heightSquaredPerWeight * 0.1784999966621399 + this.ageWeightPerHeight * 0.3840999901294708 + this.weightSquaredPerAge * 0.01730000041425228
            : 251.07400512695312 + this.age * 0.0071000000461936 + this.height * -1.712399959564209 + this.weight * 0.5210999846458435 + this.heightPerWeight * -63.89699935913086 + this.heightSquaredPerWeight * 0.41780000925064087 + this.ageWeightPerHeight * 0.5978999733924866 + this.weightSquaredPerAge * 0.06080000102519989;
        if (!this.isFemale()) {
            // The male BMI correction applies only up to a BMI of 16; each getBmi call here also
            // rewrites the ratio fields.
            double ratio = (float)(1.8680000305175781 + this.getBmi() * -0.400299996137619 + this.getBmi() * 0.02167000062763691 * this.getBmi());
            if (this.getBmi() - 16.0 > this.tolerance) {
                ratio = 1.0;
            }
            percent *= ratio;
        }
        // The muscle factor is capped at 1, so it can only lower the fat percentage.
        if (this.isMuscleMode()) {
            float tem = (float)(1.1449999809265137 + this.height * -0.001167000038549304 + this.weight * -0.0020310000982135534);
            if (tem - 1.0 > this.tolerance) {
                tem = 1.0f;
            }
            percent *= tem;
        }
        // Clamps to 5 to 70 percent, so this method never returns a value outside that band.
        if (percent - 5.0 < this.tolerance) {
            percent = 5.0;
        }
        if (percent - 70.0 > -this.tolerance) {
            percent = 70.0;
        }
        return percent;
    }

    // Also refreshes the derived ratios used by the regression formulas.
    @Override
    public double getBmi() {
        // The ratios are written before the BMI is returned, and a zero weight, height or age
        // produces infinite or NaN values in them.
        this.heightPerWeight = this.height / this.weight;
        this.heightSquaredPerWeight = this.height * this.height / this.weight;
        this.ageWeightPerHeight = this.age * this.weight / this.height;
        this.weightSquaredPerAge = this.weight * this.weight / this.age;
        // Example: 70 kg at a height of 175 gives 70 * 10000 / 30625 = 22.86.
        return this.weight * 10000.0 / (this.height * this.height);
    }

    @Override
    public int getUnsetIntB() {
        // bounds0 and bounds1 are identical; only the offset tables differ by gender, each one
        // entry longer so that index 30 is valid.
        int[] bounds0 = new int[]{3, 6, 9, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 33, 35, 37, 39, 41, 44, 47, 50};
        int[] offsets0 = new int[]{13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 16};
        int[] bounds1 = new int[]{3, 6, 9, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 33, 35, 37, 39, 41, 44, 47, 50};
        int[] offsets1 = new int[]{12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 17};
        double score = this.getBodyFatPercent();
        int i = 0;
        double result;
        if (!this.isFemale()) {
            // Finds the first bound greater than the fat percentage; a percentage of 50 or more
            // leaves i at 30.
            while (i < 30 && !(score < bounds0[i])) {
                ++i;
            }
            // From index 13 on the offset is added to the age; below it the offset is subtracted,
            // with 10 used when the age is smaller than the offset.
            if (i >= 13) {
                result = this.age + offsets0[i];
            } else {
                // Example for a male at 16.5 percent: the first bound above it is 17 at index 7,
                // offset 6, so age 40 gives 34.
                result = this.age < offsets0[i] ? 10.0 : this.age - offsets0[i];
            }
        } else {
            while (i < 30 && !(score < bounds1[i])) {
                ++i;
            }
            if (i >= 13) {
                result = this.age + offsets1[i];
            } else {
                result = this.age < offsets1[i] ? 10.0 : this.age - offsets1[i];
            }
        }
        // Muscle mode lowers the result by 2 before the cap.
        if (this.isMuscleMode()) {
            result -= 2.0;
        }
        // Only half of any excess over 80 is kept, so 90 becomes 85.
        double upper = result - 80.0;
        if (upper > this.tolerance) {
            result -= upper / 2.0;
        }
        if (result < 10.0) {
            result = 10.0;
        }
        if (result > 99.0) {
            result = 99.0;
        }
        // The int cast truncates after clamping to 10 to 99.
        return (int)result;
    }

    @Override
    public double getUnsetDoubleE() {
        double e = this.getBodyFatPercent();
        if (e == -1.0) {
            return -1.0;
        }
        // Scales the fat percentage by 0.72 for females or 0.6 for males; 25 percent gives 18 or
        // 15.
        double value = e * (this.isFemale() ? 0.72 : 0.6);
        if (this.isMuscleMode()) {
            value *= 0.800000011920929;
        }
        if (value - 3.0 < this.tolerance) {
            value = 3.0;
        }
        return value;
    }

    @Override
    public double getUnsetDoubleF() {
        // Turns the percentage from getMetabolicRate back into kilograms.
        return this.getMetabolicRate() * this.weight / 100.0;
    }

    @Override
    public double getUnsetDoubleG() {
        double heightMeters = this.height / 100.0;
        // Half of the squared height times 42.5 (43.5 in muscle mode); for a height of 170 that is
        // 2.89 * 21.25 = 61.41.
        return heightMeters * heightMeters * ((this.isMuscleMode() ? 1.0 : 0.0) + 42.5) * 0.5;
    }

    @Override
    public double[] getAgeRanges() {
        return new double[]{0.0, 18.5, 25.0, 30.0, 45.0};
    }

    @Override
    public int getUnsetIntC() {
        // The formula uses raw age, height and weight, not the ratio fields, so it does not depend
        // on getBmi having run.
        double bmr = this.isFemale() ? 6.726 - (4.9984 * this.age) + (6.2422 * this.height) + (10.0129 * this.weight) - (this.weight * 370.0371 / this.height / this.height)
        : -159.2842 - (4.9984 * this.age) + (6.2422 * this.height) + (10.0129 * this.weight) - (this.weight * 403.6723 / this.height / this.height);
        // The muscle factor is floored at 1 and set to 1 at 30 kg or less.
        if (this.isMuscleMode()) {
            double deter = 1.097000002861023 + this.height * -0.0004710000066552311 + this.weight * 0.0015940000303089619 + this.weight * -0.15940000116825104 / this.height;
            if (deter - 1.0 < -this.tolerance || this.weight - 30.0 < this.tolerance) {
                deter = 1.0;
            }
            bmr *= deter;
        }
        // Clamps to 400 to 3500 before rounding half up.
        if (bmr < 400.0) {
            bmr = 400.0;
        }
        if (bmr > 3500.0) {
            bmr = 3500.0;
        }
        // Adding 0.5 before the int cast rounds 1523.6 to 1524.
        return (int)(bmr + 0.5);
    }

    @Override
    public double getUnsetDoubleH() {
        // Weight more than 10 percent above getUnsetDoubleG returns the excess as a positive
        // number; for G = 61.41 and 70 kg that is 70 - 67.55 = 2.45.
        if (this.weight - this.getUnsetDoubleG() * 1.100000023841858 > this.tolerance) {
            return this.weight - this.getUnsetDoubleG() * 1.100000023841858;
        }
        // Weight more than 10 percent below G returns a negative shortfall; anything inside the
        // band returns 0.
        return this.weight - this.getUnsetDoubleG() * 0.8999999761581421 < -this.tolerance ? this.weight - this.getUnsetDoubleG() * 0.8999999761581421 : 0.0;
    }

    @Override
    public double getUnsetDoubleI() {
        return this.getSubcutaneousFat() / this.weight * 100.0;
    }

    @Override
    public ScaleInfo.a getBodyShape() {
        int level;
        double fatRate = this.getBodyFatPercent();
        double boneRate = this.getUnsetDouble();
        // The fat level uses the same limits as getFatRange: 10 and 20 percent for females, 18 and
        // 28 for males.
        if (this.isFemale() ? fatRate >= 20.0 : fatRate >= 28.0) {
            level = 3;
        } else if (this.isFemale() ? fatRate >= 10.0 : fatRate >= 18.0) {
            level = 2;
        } else {
            level = 1;
        }
        int level2 = 1;
        double upperMass = this.computeFatFreeMassMin();
        double lowerMass = this.computeFatFreeMassMax();
        // Compares the bone-mass percentage with the two fat-free bounds scaled by the gender
        // protein ratio and turned into percentages of weight.
        if (this.isFemale() ? boneRate >= upperMass * 0.796 / this.weight * 100.0 : boneRate >= upperMass * 0.724 / this.weight * 100.0) {
            level2 = 3;
        } else if (this.isFemale() ? boneRate > lowerMass * 0.796 / this.weight * 100.0 : boneRate > lowerMass * 0.724 / this.weight * 100.0) {
            level2 = 2;
        }
        // The two levels, each 1 to 3, select one of nine shapes.
        if (level == 1 && level2 == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_SLENDER;
        }
        if (level == 1 && level2 == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_LEAN;
        }
        if (level == 1 && level2 == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (level == 2 && level2 == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_SLIM;
        }
        if (level == 2 && level2 == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_FIT;
        }
        if (level == 2 && level2 == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_ATHLETIC;
        }
        if (level == 3 && level2 == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (level == 3 && level2 == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_CHUBBY;
        }
        if (level == 3 && level2 == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.a.VT_BODY_SHAPE_INVALID;
    }

    @Override
    public double getMuscleMassDeficit() {
        double result = 0.0;
        // Only the lower bound feeds the result here.
        double lowerFatFree = this.computeFatFreeMassMax();
        this.computeFatFreeMassMin();
        double muscleMin = lowerFatFree * (this.isFemale() ? 0.796 : 0.724);
        double boneMass = this.getBoneMass();
        // Returns the negative shortfall below the minimum, or 0 when the mass meets it.
        if (boneMass < muscleMin) {
            result = boneMass - muscleMin;
        }
        return result;
    }

    @Override
    public double[] getWeightRange() {
        return new double[]{0.0, 10.0, 14.0, 21.0};
    }

    @Override
    public double[] getBoneRatioRange() {
        double min = this.weight * 0.541;
        double max = this.weight * 0.66;
        double hysteresis = 1.5 * max;
        return new double[]{0.0, min, max, hysteresis};
    }

    @Override
    public double[] getStandardRange() {
        // Returns the muscle range passed through toPercentArray.
        return this.toPercentArray(this.getMuscleRange());
    }

    @Override
    public double getUnsetDoubleK() {
        return this.weight - this.getFatMass();
    }

    @Override
    public int getUnsetIntD() {
        // Picks a gender regression over the ratio fields; both gender branches below then apply
        // the same BMI correction.
        double visceral = this.isFemale()
            ? 250.72860717773438 + this.age * 0.163100004196167 + this.height * -1.2975000143051147 + this.weight * 0.01140000019222498 + this.heightPerWeight * -85.59839630126953 + this.heightSquaredPerWeight * 0.44359999895095825 + this.ageWeightPerHeight * -0.30070000886917114 + this.weightSquaredPerAge * 0.008200000040233135
            : 158.67930603027344 + this.age * -0.4336000084877014 + this.height * -0.9336000084877014 + this.weight * 0.4262999892234802 + this.heightPerWeight * -45.243499755859375 + this.heightSquaredPerWeight * 0.26499998569488525 + this.ageWeightPerHeight * 0.7336000204086304 + this.weightSquaredPerAge * -0.07859999686479568;
        if (this.isFemale()) {
            // The correction applies only up to a BMI of 19, and each getBmi call rewrites the
            // ratio fields.
            double ratio = (float)(0.003073000116273761 + this.getBmi() * -0.05505000054836273 + this.getBmi() * 0.0056870002299547195 * this.getBmi());
            if (this.getBmi() - 19.0 > this.tolerance) {
                ratio = 1.0;
            }
            visceral *= ratio;
        } else {
            double ratio = (float)(0.003073000116273761 + this.getBmi() * -0.05505000054836273 + this.getBmi() * 0.0056870002299547195 * this.getBmi());
            if (this.getBmi() - 19.0 > this.tolerance) {
                ratio = 1.0;
            }
            visceral *= ratio;
        }
        if (this.isMuscleMode()) {
            float ratio = (float)(1.1449999809265137 + this.height * -0.001167000038549304 + this.weight * -0.0020310000982135534);
            if (ratio - 1.0 > this.tolerance) {
                ratio = 1.0f;
            }
            visceral *= ratio;
        }
        // Clamps to 1 to 45, then truncates with the int cast.
        if (visceral - 1.0 < this.tolerance) {
            visceral = 1.0;
        }
        if (visceral - 45.0 > -this.tolerance) {
            visceral = 45.0;
        }
        // A value of 12.9 returns 12.
        return (int)visceral;
    }

    @Override
    public double[] getIdealBmiRanges() {
        // For 60 kg a female gets 2.7 and 4.05.
        double min = this.isFemale() ? this.weight * 0.045 : this.weight * 0.044;
        double max = 1.5 * min;
        return new double[]{0.0, min, max};
    }

    @Override
    public double[] getFatStandard() {
        return new double[]{0.0, 14.0, 17.0, 25.5};
    }

    @Override
    public double[] getWaterStandard() {
        double min = 0.140000000 * this.weight;
        double max = 0.170000000 * this.weight;
        double hysteresis = 1.5 * max;
        return new double[]{0.0, min, max, hysteresis};
    }

    @Override
    public double getUnsetDoubleL() {
        return this.getBodyAge() * this.weight / 100.0;
    }

    @Override
    public double getUnsetDoubleM() {
        // Returns the fat mass above the upper fat bound (20 or 28 percent of weight); for a male
        // at 80 kg with 25 kg of fat that is 25 - 22.4 = 2.6.
        double fmin = this.isFemale() ? this.weight * 0.2 : this.weight * 0.28;
        double fatMass = this.getFatMass();
        return fatMass > fmin ? fatMass - fmin : 0.0;
    }

    @Override
    public double[] getScoreByAge() {
        // Picks a value by age bracket: 18 or less, under 30, under 50, under 70, then older; a
        // female of 40 gets 1561.
        short score = (short) (this.isFemale()
            ? (this.age - 18.0 < this.tolerance ? 1620 : (this.age - 30.0 < -this.tolerance ? 1560 : (this.age - 50.0 < -this.tolerance ? 1561 : (this.age - 70.0 < -this.tolerance ? 1501 : 1398))))
            : (this.age - 18.0 < this.tolerance ? 1265 : (this.age - 30.0 < -this.tolerance ? 1298 : (this.age - 50.0 < -this.tolerance ? 1302 : (this.age - 70.0 < -this.tolerance ? 1242 : 1035)))));
        // Unlike getUnsetIntC, this check resets a factor of exactly 1 plus the tolerance as well.
        if (this.isMuscleMode()) {
            double deterior = 1.097000002861023 + this.height * -0.0004710000066552311 + this.weight * 0.0015940000303089619 + this.weight * -0.15940000116825104 / this.height;
            if (deterior - 1.0 < this.tolerance || this.weight - 30.0 < this.tolerance) {
                deterior = 1.0;
            }
            score = (short)(score * deterior);
        }
        // The second slot is the bracket value, possibly scaled, and the third is 1.5 times it.
        double val = score;
        double max = 1.5 * val;
        return new double[]{0.0, val, max};
    }
}
