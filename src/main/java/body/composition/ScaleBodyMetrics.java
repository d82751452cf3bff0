/*
 * Computes body-composition figures and their reference bands for one person from the inherited
 * weight, height, age, waist, impedance and sex inputs. getFatRatio turns impedance into a fat
 * percentage, and most other results build on it: fat weight, water ratio, visceral level, body
 * score, body age, shape and the control values. BMI and waist feed getBoneWeight, and protein is
 * what remains of weight after fat, bone and water. Range methods return ascending band
 * boundaries, usually starting at 0.0. All callers share one instance, so its inputs must hold the
 * current person's values before any getter runs.
 */
package body.composition;

import com.quanolin.vtble.ByteUtil;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.VTLogger;

public class ScaleBodyMetrics extends BodyCompositionCalculator2 {
    /**
     * Holds the single shared calculator; getInstance fills it on first use, and every caller then
     * reads and writes the same inherited inputs.
     */
    public static ScaleBodyMetrics instance9;

    /**
     * Creates the instance on the first call only and returns that same object afterwards.
     */
    public static ScaleBodyMetrics getInstance() {
        if (instance9 == null) {
            instance9 = new ScaleBodyMetrics();
        }
        return instance9;
    }

    /**
     * Maps BMI onto six bands whose upper bounds are inclusive, so a BMI of exactly 17.5 is
     * moderate malnutrition and 24.0 is still normal. The error state is reached only when the BMI
     * is NaN, because every comparison is then false.
     */
    @Override
    public ScaleInfo.NutritionState getDefaultNutritionState() {
        ScaleInfo.NutritionState errorState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_ERROR;
        double bmi = getBmi();
        if (bmi <= 16.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi > 16.0d && bmi <= 17.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi > 17.5d && bmi <= 18.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi > 18.5d && bmi <= 24.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (bmi > 24.0d && bmi <= 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        if (bmi > 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }


        return errorState;
    }

    /**
     * Converts height to metres and multiplies its square by the BMI limits 18.5 and 24. Height
     * 170 gives 2.89, so the bounds are about 53.5 and 69.4 kg, and index 3 is 1.5 times the upper
     * bound (about 104 kg), a top value for the scale.
     */
    @Override
    public double[] getIdealWeightRange() {
        double heightInMeters = height / 100.0d;
        double heightSquare = Math.pow(heightInMeters, 2.0d);

        double[] weightRange = new double[4];
        weightRange[0] = 0.0d;
        weightRange[1] = heightSquare * 18.5d;
        weightRange[2] = heightSquare * 24.0d;
        weightRange[3] = weightRange[2] * 1.5d;
        return weightRange;
    }

    /**
     * Fixed BMI boundaries 0, 18.5, 24, 28, 42; index 4 is assigned before index 3, but the
     * returned array is still ascending.
     */
    @Override
    public double[] getBmiRanges() {
        double[] bmiRangeArrays = new double[5];
        bmiRangeArrays[0] = 0.0;
        bmiRangeArrays[1] = 18.5;
        bmiRangeArrays[2] = 24.0;
        bmiRangeArrays[4] = 42.0;
        bmiRangeArrays[3] = 28.0;


        return bmiRangeArrays;

    }

    /**
     * Expresses weight as a percentage deviation from getUnsetDoubleG. A male of height 175 has
     * reference 70, so 84 kg gives +20%, which is overweight, and 59 kg gives about -15.7%, which
     * is light. Only a NaN deviation, such as zero weight over a zero reference, reaches INVALID.
     */
    @Override
    public ScaleInfo.ObesityLevel getObesityLevel() {
        double ult = (weight - getUnsetDoubleG()) / getUnsetDoubleG();
        double ult2 = ult * 100.0d;
        if (ult2 < -15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }
        if (ult2 <= 15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }
        if (ult2 <= 32.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (ult2 <= 52.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }
        if (ult2 <= 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        if (ult2 > 74.0d) {

            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;

        }
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    /**
     * Picks a factor by sex and an offset and age term by sex and age (under 18 or not), then
     * combines height, waist, weight and age into a raw value. Segments beyond 550 are
     * progressively compressed and join without jumps: 550 gives 55, 650 gives 60 and 750 gives
     * 64. A raw value above 1800, or NaN, is logged and gives 0. getBodyShape compares the result
     * with muscle bounds.
     */
    @Override
    public double getUnsetDouble() {
        boolean male = isMale();
        double d = age;
        double factor;
        double offset;
        double ageOffset;
        if (male) {
            factor = 233300.0d;
            if (d < 18.0d) {
                offset = 614200.0d;
                ageOffset = 232.0d;
            } else {
                offset = 514200.0d;
                ageOffset = 242.0d;
            }
        } else {
            factor = 230000.0d;
            if (d < 18.0d) {
                offset = 334000.0d;
                ageOffset = 220.0d;
            } else {
                offset = 166000.0d;
                ageOffset = 242.0d;
            }
        }
        double val = ((factor * Math.pow(height, 2.0d) / (waist * 10.0d + 800.0d) + offset) / (weight * 100.0d)
                + ageOffset - age * 1.5d) * 1.7999999523162842d;
        if (val > 0.0d && val <= 550.0d) {
            return val / 10.0d;
        }
        if (val <= 650.0d) {
            return (((val - 550.0d) * 0.5d) + 550.0d) / 10.0d;
        }
        if (val <= 750.0d) {
            return (((val - 650.0d) * 0.4000000059604645d) + 600.0d) / 10.0d;
        }
        if (val <= 1800.0d) {
            return (((val - 750.0d) * 0.30000001192092896d) + 640.0d) / 10.0d;
        }
        VTLogger.debug("1003Calc", "calcRatioOfMuscle: error:" + val);
        return 0.0d;
    }

    /**
     * Fat weight boundaries are fixed fractions of weight, chosen by sex and the age bands under
     * 16, under 31, under 61 and older. Each is passed through ByteUtil.round with 1, and the last
     * entry is 1.5 times the upper bound. A man of 25 at 80 kg gets raw bounds of about 14.7,
     * 19.2, 23.2 and 34.8.
     */
    @Override
    public double[] getFatRangeOrBody() {
        double low;
        double mid;
        double high;
        if (isMale()) {
            double d = age;
            if (d < 16.0d) {
                low = 0.18000000715255737d * weight;
                mid = 0.23000000417232513d * weight;
                high = weight * 0.2800000011920929d;
            } else if (d < 31.0d) {
                low = 0.18400000035762787d * weight;
                mid = 0.23999999463558197d * weight;
                high = weight * 0.28999999165534973d;
            } else if (d < 61.0d) {
                low = 0.1940000057220459d * weight;
                high = weight * 0.2939999997615814d;
                mid = 0.25d * weight;
            } else {
                low = 0.20000000298023224d * weight;
                mid = 0.2540000081062317d * weight;
                high = weight * 0.30000001192092896d;
            }
        } else {
            double d = age;
            double highFactor;
            if (d < 16.0d) {
                low = 0.20000000298023224d * weight;
                mid = 0.27000001072883606d * weight;
                highFactor = 0.3140000104904175d;
            } else if (d < 31.0d) {
                low = 0.20399999618530273d * weight;
                mid = weight * 0.2800000011920929d;
                highFactor = 0.3199999928474426d;
            } else if (d < 61.0d) {
                low = 0.21400000154972076d * weight;
                mid = weight * 0.28999999165534973d;
                highFactor = 0.33000001311302185d;
            } else {
                low = 0.2199999988079071d * weight;
                mid = 0.2939999997615814d * weight;
                highFactor = 0.33399999141693115d;
            }
            high = weight * highFactor;
        }
        return new double[]{0.0d, ByteUtil.round(low, 1), ByteUtil.round(mid, 1), ByteUtil.round(high, 1),
                ByteUtil.round(high * 1.5d, 1)};
    }

    /**
     * The negated test turns both negative and NaN products into 0.
     */
    @Override
    public double getFatWeight() {
        double fatWeight = weight * getFatRatio() / 100.0d;
        return !(fatWeight > 0.0d) ? 0.0d : fatWeight;
    }

    /**
     * Lower and upper fractions of weight, chosen by sex and by age under 19, are handed to
     * buildMuscleRange.
     */
    @Override
    public double[] getMuscleWeightRanges() {
        boolean male = isMale();
        double d = age;
        double[] ranges;
        if (male) {
            if (d < 19.0d) {
                ranges = buildMuscleRange(0.3d * weight, weight * 0.75d);
            } else {
                ranges = buildMuscleRange(0.25d * weight, weight * 0.55d);
            }
        } else if (d < 19.0d) {
            ranges = buildMuscleRange(0.25d * weight, weight * 0.65d);
        } else {
            ranges = buildMuscleRange(0.2d * weight, weight * 0.55d);
        }
        return ranges;
    }

    /**
     * Works on BMI times ten and picks one slope/intercept pair on each side of 320 (BMI 32). The
     * correction grows with the distance from 320 and shrinks as the waist grows. For bmi10
     * exactly 320 the correction is 0 and the last branch applies: at age 30 base is 7*30+4280 =
     * 4490. Then 70 kg gives about 376884, height 175 subtracts 900, and /10000-8 gives about
     * 29.6, which falls in the unchanged 20..30 band. A male result is therefore about 2.96.
     */
    @Override
    public double getBoneWeight() {
        double bmi10 = getBmi() * 10.0d;
        double slope;
        double intercept;
        double ageFactor;
        if (bmi10 <= 320.0d) {
            slope = 38.0d;
            intercept = 16390.0d;
            ageFactor = 7.0d;
        } else {
            slope = 9.0d;
            intercept = 7744.0d;
            ageFactor = 5.0d;
        }
        double distance = Math.abs(bmi10 - 320.0d);
        double product = slope * bmi10;
        double correction = distance * Math.abs(intercept - product) * 10.0d / waist;
        double result = 0.0d;
        double base;
        String message;
        // Uses the first form only while the correction stays below 4280; otherwise the second
        // branch, which subtracts 4280, may apply.
        if (bmi10 < 320.0d && intercept > product && 4280.0d > correction
                || bmi10 > 320.0d && intercept < product && 4280.0d > correction) {
            base = ageFactor * age + 4280.0d - correction;
        } else if (bmi10 < 320.0d && intercept > product
                || bmi10 > 320.0d && intercept < product && 4280.0d - correction < 0.0d) {
            base = ageFactor * age - 4280.0d - correction;
            // A negative base would give an invalid bone figure, so it is logged and 0 is
            // returned.
            if (base < 0.0d) {
                message = "calcWeightOfBone: error:" + base;
                VTLogger.debug("1003Calc", message);
                return 0.0d;
            }
        } else {
            base = ageFactor * age + 4280.0d + correction;
        }
        double boneValue = (weight * 93.0d * 100.0d * (1000.0d - (base / 10.0d - 40.0d)) / 1E06 + 3.0d) * 972.0d;
        // Heights in (160,200] lose 60 per centimetre above 160, and heights in (100,160] lose 30
        // per centimetre above 100, so at most one adjustment applies.
        if (height > 160.0d && height <= 200.0d) {
            boneValue -= (height - 160.0d) * 60.0d;
        }
        double scaled = (height > 100.0d && height <= 160.0d ? boneValue - (height - 100.0d) * 30.0d : boneValue)
                / 10000.0d - 8.0d;
        // Values below 20 or above 30 are pulled halfway toward the 20..30 band (10 becomes 15, 40
        // becomes 35). Women lose 2 before the final division by ten, and a negative value is
        // logged and gives 0.
        if (!(scaled < 0.0d)) {
            if (scaled < 20.0d) {
                result = 20.0d - (20.0d - scaled) / 2.0d;
            } else if (scaled <= 30.0d) {
                result = scaled;
            } else if (scaled > 30.0d) {
                result = (scaled - 30.0d) / 2.0d + 30.0d;
            }
            return (!isMale() ? result - 2.0d : result) / 10.0d;
        }
        message = "calcWeightOfBone: error:" + scaled;
        VTLogger.debug("1003Calc", message);
        return 0.0d;
    }

    /**
     * Returns the mean of a BMI score and a fat score, each measured by distance from a band
     * centre. Inside a band the centre scores base+span, and the edges score the base plus what is
     * left of the span. BMI 22 scores 100, while BMI 18.5 and BMI 25 each score 84. Far-out values
     * can fall below zero, so the total is capped at 100, floored at 10 and rounded up to an int.
     */
    @Override
    public int getBodyScore() {
        double bmi = getBmi();
        // Scoring segment for the BMI: center value, opposite bound, base score and span
        double center = 18.5d;
        double otherBound;
        double baseScore;
        double span;
        if (bmi <= 18.5d) {
            span = 34.0d;
            otherBound = 0.0d;
            baseScore = 50.0d;
        } else if (bmi < 25.0d) {
            baseScore = 84.0d;
            span = 16.0d;
            otherBound = 18.5d;
            center = 22.0d;
        } else {
            center = 25.0d;
            otherBound = 0.0d;
            baseScore = 30.0d;
            span = 54.0d;
        }
        // The divisor is the distance from the centre to the other bound: 18.5 for low BMIs, 3.5
        // in the normal band and 25 for high BMIs.
        double bmiScore = baseScore + (1.0d - Math.abs(center - bmi) / Math.abs(center - otherBound)) * span;
        double fatRatio = getFatRatio();
        boolean male = isMale();
        double maxScore = 100.0d;
        double d = age;
        // 1: below the normal fat range, 2: within it, 3: above it, 0: age out of range
        int fatLevel = 0;
        double fatCenter = 0.0d;
        double fatUpper = 0.0d;
        // Ages above 100 match no band, so fatLevel stays 0. In each normal band the centre is the
        // midpoint and the other bound is the band's upper limit.
        if (male) {
            if (d <= 15.0d) {
                if (fatRatio <= 18.0d) {
                    fatLevel = 1;
                    fatCenter = 18.0d;
                } else if (fatRatio < 23.0d) {
                    fatLevel = 2;
                    fatCenter = 20.5d;
                    fatUpper = 23.0d;
                } else {
                    fatLevel = 3;
                    fatCenter = 23.0d;
                }
            } else if (d <= 30.0d) {
                if (fatRatio <= 18.4d) {
                    fatLevel = 1;
                    fatCenter = 18.399999618530273d;
                } else if (fatRatio < 24.0d) {
                    fatLevel = 2;
                    fatCenter = 21.0d;
                    fatUpper = 24.0d;
                } else {
                    fatLevel = 3;
                    fatCenter = 24.0d;
                }
            } else if (d <= 60.0d) {
                if (fatRatio <= 19.4d) {
                    fatLevel = 1;
                    fatCenter = 19.399999618530273d;
                } else if (fatRatio < 25.0d) {
                    fatLevel = 2;
                    fatCenter = 22.0d;
                    fatUpper = 25.0d;
                } else {
                    fatLevel = 3;
                    fatCenter = 25.0d;
                }
            } else if (d <= 100.0d) {
                if (fatRatio <= 20.0d) {
                    fatLevel = 1;
                    fatCenter = 20.0d;
                } else if (fatRatio < 25.4d) {
                    fatLevel = 2;
                    fatCenter = 22.5d;
                    fatUpper = 25.399999618530273d;
                } else {
                    fatLevel = 3;
                    fatCenter = 25.399999618530273d;
                }
            }
        } else if (d <= 15.0d) {
            if (fatRatio <= 20.0d) {
                fatLevel = 1;
                fatCenter = 20.0d;
            } else if (fatRatio < 27.0d) {
                fatLevel = 2;
                fatCenter = 23.5d;
                fatUpper = 27.0d;
            } else {
                fatLevel = 3;
                fatCenter = 27.0d;
            }
        } else if (d <= 30.0d) {
            if (fatRatio <= 20.4d) {
                fatLevel = 1;
                fatCenter = 20.399999618530273d;
            } else if (fatRatio < 28.0d) {
                fatLevel = 2;
                fatCenter = 24.0d;
                fatUpper = 28.0d;
            } else {
                fatLevel = 3;
                fatCenter = 28.0d;
            }
        } else if (d <= 60.0d) {
            if (fatRatio <= 21.4d) {
                fatLevel = 1;
                fatCenter = 21.399999618530273d;
            } else if (fatRatio < 29.0d) {
                fatLevel = 2;
                fatCenter = 24.5d;
                fatUpper = 29.0d;
            } else {
                fatLevel = 3;
                fatCenter = 29.0d;
            }
        } else if (d <= 100.0d) {
            if (fatRatio <= 22.0d) {
                fatLevel = 1;
                fatCenter = 22.0d;
            } else if (fatRatio < 29.4d) {
                fatLevel = 2;
                fatCenter = 25.0d;
                fatUpper = 29.399999618530273d;
            } else {
                fatLevel = 3;
                fatCenter = 29.399999618530273d;
            }
        }
        // Out-of-range ages keep the BMI segment for the fat score
        if (fatLevel == 1) {
            center = fatCenter;
            otherBound = 0.0d;
            baseScore = 50.0d;
            span = 34.0d;
        } else if (fatLevel == 2) {
            center = fatCenter;
            otherBound = fatUpper;
            baseScore = 84.0d;
            span = 16.0d;
        } else if (fatLevel == 3) {
            center = fatCenter;
            otherBound = 0.0d;
            baseScore = 30.0d;
            span = 54.0d;
        }
        double total = bmiScore * 0.5d
                + (baseScore + (1.0d - Math.abs(center - fatRatio) / Math.abs(center - otherBound)) * span) * 0.5d;
        double score = maxScore;
        if (!(total > 100.0d)) {
            score = total;
        }
        return (int) Math.ceil(score < 10.0d ? 10.0d : score);
    }

    /**
     * Protein weight as a percentage of total weight.
     */
    @Override
    public double getProteinRatio() {
        return getProteinWeight() * 100.0d / weight;
    }

    /**
     * Takes 71% of the weight that is left after fat and bone are removed.
     */
    @Override
    public double getSkeletalMuscleWeight() {
        return (weight - getFatWeight() - getBoneWeight()) * 0.71d;
    }

    /**
     * Equals 70.8 minus 0.73 times the fat percentage, so 20% fat gives 56.2% water.
     */
    @Override
    public double getWaterRatio() {
        return (708.0d - getFatRatio() * 73.0d * 10.0d / 100.0d) / 10.0d;
    }

    /**
     * The initial low of 17 stays for men over 60 and women aged 16 to 30; every other group
     * overrides it. The last entry is 1.5 times the upper bound.
     */
    @Override
    public double[] getFatRatioRanges() {
        boolean male = isMale();
        double low = 17.0d;
        double d = age;
        double high;
        if (male) {
            if (d <= 15.0d) {
                low = 14.0d;
                high = 22.0d;
            } else if (d <= 30.0d) {
                high = 23.0d;
                low = 15.0d;
            } else if (d <= 60.0d) {
                high = 24.0d;
                low = 16.0d;
            } else {
                high = 25.0d;
            }
        } else if (d <= 15.0d) {
            high = 26.0d;
            low = 16.0d;
        } else if (d <= 30.0d) {
            high = 27.0d;
        } else if (d <= 60.0d) {
            low = 18.0d;
            high = 28.0d;
        } else {
            low = 19.0d;
            high = 29.0d;
        }
        double veryHigh = 1.5d * high;
        return new double[]{0.0d, low, high, veryHigh};
    }

    /**
     * Percentage bounds by sex and age band; getWaterWeightRanges uses the same figures as
     * fractions of weight.
     */
    @Override
    public double[] getWaterRatioRanges() {
        boolean male = isMale();
        double d = age;
        if (male) {
            if (d <= 15.0d) {
                return buildWaterRange(57.0d, 62.0d);
            }
            if (d <= 30.0d) {
                return buildWaterRange(56.0d, 61.0d);
            }
            if (d <= 60.0d) {
                return buildWaterRange(55.0d, 60.0d);
            }
            return buildWaterRange(54.0d, 59.0d);
        }
        if (d <= 15.0d) {
            return buildWaterRange(53.0d, 59.0d);
        }
        if (d <= 30.0d) {
            return buildWaterRange(52.0d, 58.0d);
        }
        if (d <= 60.0d) {
            return buildWaterRange(51.0d, 57.0d);
        }
        return buildWaterRange(50.0d, 56.0d);
    }

    /**
     * Men of 19 and over keep the initial low of 25, and women of 19 and over get 20; the upper
     * bound for both adult groups is 55.
     */
    @Override
    public double[] getMuscleRatioRanges() {
        boolean male = isMale();
        double low = 25.0d;
        double d = age;
        if (male) {
            if (d < 19.0d) {
                return buildMuscleRange(30.0d, 75.0d);
            }
        } else {
            if (d < 19.0d) {
                return buildMuscleRange(25.0d, 65.0d);
            }
            low = 20.0d;
        }
        return buildMuscleRange(low, 55.0d);
    }

    /**
     * The boundaries are the actual age and 1.5 times it.
     */
    @Override
    public double[] getBodyAgeRanges() {
        double d = age;
        return new double[]{0.0d, d, 1.5d * d};
    }

    /**
     * The initial high of 29.4 stays only for men aged 31 to 60. The other groups set all three
     * bounds, which match the fat bands in getBodyScore.
     */
    @Override
    public double[] getFatRatioLevelRanges() {
        boolean male = isMale();
        double high = 29.4d;
        double low;
        double normal;
        double d = age;
        if (male) {
            if (d < 16.0d) {
                low = 18.0d;
                normal = 23.0d;
                high = 28.0d;
            } else if (d < 31.0d) {
                low = 18.4d;
                normal = 24.0d;
                high = 29.0d;
            } else if (d < 61.0d) {
                low = 19.4d;
                normal = 25.0d;
            } else {
                normal = 25.4d;
                high = 30.0d;
                low = 20.0d;
            }
        } else if (d < 16.0d) {
            normal = 27.0d;
            high = 31.4d;
            low = 20.0d;
        } else if (d < 31.0d) {
            low = 20.4d;
            high = 32.0d;
            normal = 28.0d;
        } else if (d < 61.0d) {
            low = 21.4d;
            high = 33.0d;
            normal = 29.0d;
        } else {
            low = 22.0d;
            high = 33.4d;
            normal = 29.4d;
        }
        double veryHigh = 1.5d * high;
        return new double[]{0.0d, low, normal, high, veryHigh};
    }

    /**
     * Impedance outside 300..4000 reports error 4009 and gives 0. Inside that range, values up to
     * 400 stay unchanged, 400..550 is scaled by 2/3 (550 becomes 500), 550..700 is halved onto
     * 500..575, and anything above 700 is logged and zeroed. A raw 475 becomes 450, or 45.0%.
     * Negative results are clamped to 0.
     */
    @Override
    public double getFatRatio() {
        double d = impedance;
        if (!(d < 300.0d) && !(d > 4000.0d)) {
            double base;
            double numerator;
            double offset;
            double genderOffset;
            if (isMale()) {
                base = 1174.0d;
                numerator = 4.57E06;
                offset = 4142.0d;
                genderOffset = 80.0d;
            } else {
                base = 1160.0d;
                numerator = 4.95E06;
                offset = 4500.0d;
                genderOffset = 100.0d;
            }
            double value = numerator / (base - weight * 100.0d * impedance / Math.pow(height, 2.0d)) - offset
                    + Math.abs(age - 30.0d) + genderOffset;
            if (!(value <= 400.0d)) {
                if (value <= 550.0d) {
                    value = (value - 400.0d) * 2.0d / 3.0d + 400.0d;
                } else if (!(value <= 700.0d)) {
                    VTLogger.debug("1003Calc", "calcRatioOfFat: error::" + value);
                    value = 0.0d;
                } else {
                    value = (value - 550.0d) / 2.0d + 500.0d;
                }
            }
            double ratio = value / 10.0d;
            return ratio > 0.0d ? ratio : 0.0d;
        }
        ScaleErrorHandler.onError(4009);
        return 0.0d;
    }

    /**
     * Blends the actual age with the mean of two estimates, one from lean mass per body surface
     * and one from fat percentage. The estimates weigh 0.2 for men and 0.1 for women. The cast
     * truncates toward zero before 2 is subtracted.
     */
    @Override
    public int getBodyAge() {
        double bodySurface = Math.pow(weight, 0.4440000057220459d) * Math.pow(height, 0.6629999876022339d)
                * 88.83000183105469d / 10000.0d;
        double fatRatio = getFatRatio();
        double leanWeight = (1.0d - fatRatio / 100.0d) * weight;
        boolean male = isMale();
        double weightFactor = 0.10000000149011612d;
        double leanIndex = leanWeight / bodySurface;
        double leanAge;
        double fatAge;
        if (male) {
            leanAge = (34.667999267578125d - leanIndex) / 0.10000000149011612d;
            fatAge = (fatRatio - 10.739999771118164d) / 0.258899986743927d;
            weightFactor = 0.20000000298023224d;
        } else {
            leanAge = (28.746000289916992d - leanIndex) / 0.03200000151991844d;
            fatAge = (fatRatio - 21.989999771118164d) / 0.09700000286102295d;
        }
        return (int) ((1.0d - weightFactor) * age + weightFactor * (leanAge + fatAge) / 2.0d) - 2;
    }

    /**
     * Height 170 gives 63 for men and 56 for women.
     */
    @Override
    public double getReferenceWeight() {
        boolean male = isMale();
        return (height - 100.0d) * (male ? 0.9d : 0.8d);
    }

    /**
     * Removes a share of the fat percentage that grows with the visceral level. Level 5 gives
     * 1.5*0.12488, about 0.187, so 20% fat leaves about 16.25%.
     */
    @Override
    public double getSubcutaneousFatRatio() {
        double fatRatio = getFatRatio();
        return (1.0d - (getVisceralFatLevel() / 10.0F + 1.0F) * 0.12488d) * fatRatio;
    }

    @Override
    public double getWaterWeight() {
        return getWaterRatio() * weight / 100.0d;
    }

    /**
     * Reference weight used by getObesityLevel and getWeightControl. Height 170 gives 65 for men
     * and 62.5 for women.
     */
    @Override
    public double getUnsetDoubleG() {
        boolean male = isMale();
        double standard = height - 105.0d;
        if (male) {
            return standard;
        }
        return standard - 2.5d;
    }

    /**
     * Picks a coefficient by age band and sex, scales it by weight*1000 plus height, divides by
     * 100000 and truncates. A man of 30 (coefficient 2225) at 70 kg and height 175 gets
     * 70175*2225/100000 = 1561. An age of zero or below fails the first test and takes the 12–14
     * coefficient.
     */
    @Override
    public int getBasalMetabolicRate() {
        boolean male = isMale();
        double d = age;
        return (int) ((d > 0.0d && d <= 11.0d ? male ? 3725.0d : 3467.0d
                : d <= 14.0d ? male ? 3089.0d : 2951.0d
                : d <= 17.0d ? male ? 2692.0d : 2522.0d
                : d <= 29.0d ? male ? 2394.0d : 2203.0d
                : d <= 49.0d ? male ? 2225.0d : 2165.0d : male ? 2145.0d : 2065.0d) * (weight * 1000.0d + height)
                / 100000.0d);
    }

    /**
     * Allows 90%..110% of getUnsetDoubleG. Below the band it returns the negative shortfall,
     * inside it returns 0, and above it returns the excess. With a reference of 70 the band is
     * about 63..77, so 60 kg gives about -3 and 80 kg about +3.
     */
    @Override
    public double getWeightControl() {
        double lower = getUnsetDoubleG() * 0.8999999761581421d;
        double upper = getUnsetDoubleG() * 1.100000023841858d;
        double current = weight;
        return current < lower ? current - lower : current <= upper ? 0.0d : current - upper;
    }

    /**
     * Rates fat and the getUnsetDouble value as low, normal or high and maps the pair onto a 3x3
     * grid of shapes. Men and women under 10 fail the first age test and fall into the up-to-30
     * fat band.
     */
    @Override
    public ScaleInfo.BodyShape getBodyShape() {
        double fatRatio = getFatRatio();
        double muscleRatio = getUnsetDouble();
        boolean male = isMale();
        double d = age;
        // 1: low, 2: normal, 3: high
        int fatLevel;
        double fatLow;
        double fatHigh;
        if (male) {
            if (d >= 10.0d && d <= 15.0d) {
                fatLow = 18.1d;
                fatHigh = 23.0d;
            } else if (d <= 30.0d) {
                fatLow = 18.5d;
                fatHigh = 24.0d;
            } else if (d <= 60.0d) {
                fatLow = 19.5d;
                fatHigh = 25.0d;
            } else {
                fatLow = 20.1d;
                fatHigh = 25.4d;
            }
        } else if (d >= 10.0d && d <= 15.0d) {
            fatLow = 20.1d;
            fatHigh = 27.0d;
        } else if (d <= 30.0d) {
            fatLow = 20.5d;
            fatHigh = 28.0d;
        } else if (d <= 60.0d) {
            fatLow = 21.5d;
            fatHigh = 29.0d;
        } else {
            fatLow = 22.1d;
            fatHigh = 29.4d;
        }
        if (fatRatio < fatLow) {
            fatLevel = 1;
        } else if (fatRatio <= fatHigh) {
            fatLevel = 2;
        } else {
            fatLevel = 3;
        }
        boolean maleAgain = isMale();
        double ageAgain = age;
        int muscleLevel;
        double muscleLow;
        double muscleHigh;
        if (maleAgain) {
            if (ageAgain <= 18.0d) {
                muscleLow = 30.0d;
                muscleHigh = 75.0d;
            } else {
                muscleLow = 25.0d;
                muscleHigh = 55.0d;
            }
        } else if (ageAgain <= 18.0d) {
            muscleLow = 25.0d;
            muscleHigh = 65.0d;
        } else {
            muscleLow = 20.0d;
            muscleHigh = 55.0d;
        }
        // getBodyAge and getMuscleRatioRanges use these same bounds, but here the age split is at
        // 18 inclusive instead of under 19.
        if (muscleRatio < muscleLow) {
            muscleLevel = 1;
        } else if (muscleRatio >= muscleLow && muscleRatio <= muscleHigh) {
            muscleLevel = 2;
        } else {
            muscleLevel = 3;
        }
        if (fatLevel == 1 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (fatLevel == 1 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (fatLevel == 1 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (fatLevel == 2 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (fatLevel == 2 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (fatLevel == 2 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if (fatLevel == 3 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (fatLevel == 3 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (fatLevel == 3 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    /**
     * The target is 90% of an age- and sex-based share of weight. It returns the negative
     * shortfall when muscle weight is below the target and 0 otherwise. A man of 30 at 70 kg has
     * target 25.2, so 20 kg of muscle gives -5.2. Ages under 10 use the adult share.
     */
    @Override
    public double getMuscleControl() {
        boolean male = isMale();
        double d = age;
        double percent;
        if (male) {
            if (d >= 10.0d && d <= 17.0d) {
                percent = 45.0d;
            } else {
                percent = 40.0d;
            }
        } else if (d >= 10.0d && d <= 17.0d) {
            percent = 40.0d;
        } else {
            percent = 35.0d;
        }
        double target = percent * weight / 100.0d * 0.8999999761581421d;
        return getMuscleWeight() < target ? getMuscleWeight() - target : 0.0d;
    }

    /**
     * Fixed boundaries; the last one is 1.5 times the upper limit of 15.
     */
    @Override
    public double[] getVisceralFatRanges() {
        return new double[]{0.0d, 10.0d, 15.0d, 22.5d};
    }

    @Override
    public double[] getWaterWeightRanges() {
        boolean male = isMale();
        double d = age;
        if (male) {
            if (d <= 15.0d) {
                return buildWaterRange(0.57d * weight, weight * 0.62d);
            }
            if (d <= 30.0d) {
                return buildWaterRange(0.56d * weight, weight * 0.61d);
            }
            if (d <= 60.0d) {
                return buildWaterRange(0.55d * weight, weight * 0.6d);
            }
            return buildWaterRange(0.54d * weight, weight * 0.59d);
        }
        if (d <= 15.0d) {
            return buildWaterRange(0.53d * weight, weight * 0.59d);
        }
        if (d <= 30.0d) {
            return buildWaterRange(0.52d * weight, weight * 0.58d);
        }
        if (d <= 60.0d) {
            return buildWaterRange(0.51d * weight, weight * 0.57d);
        }
        return buildWaterRange(0.5d * weight, weight * 0.56d);
    }

    /**
     * Weight with fat removed; getFatWeight never returns a negative value here, so the result
     * never exceeds weight.
     */
    @Override
    public double getLeanBodyMass() {
        return weight - getFatWeight();
    }

    /**
     * Shifts the fat percentage times ten by +80 for men or -20 for women, then maps it onto
     * levels through linear pieces. A man with 20% fat gets 280, giving (280-180)/24+1 = 5.17,
     * which floors to level 5. The result never goes below 1.
     */
    @Override
    public int getVisceralFatLevel() {
        boolean male = isMale();
        double fat10 = getFatRatio() * 10.0d;
        double adjusted;
        if (male) {
            adjusted = fat10 + 80.0d;
        } else {
            adjusted = fat10 - 20.0d;
        }
        double level = 0.0d;
        if (!(adjusted <= 140.0d)) {
            if (adjusted <= 180.0d) {
                level = 1.0d;
            } else if (adjusted <= 350.0d) {
                level = (adjusted - 180.0d) / 24.0d + 1.0d;
            } else if (adjusted <= 600.0d) {
                level = (adjusted - 350.0d) / 32.0d + 8.0d;
            } else if (adjusted > 600.0d) {
                level = (adjusted - 600.0d) / 42.0d + 16.0d;
            }
        }
        int result = (int) Math.floor(level);
        return result < 1 ? 1 : result;
    }

    /**
     * Bands are chosen by body weight, not by age.
     */
    @Override
    public double[] getBoneWeightRanges() {
        boolean male = isMale();
        double d = weight;
        if (male) {
            if (d < 60.0d) {
                return buildBoneRange(0.5d, 4.5d);
            }
            if (d < 75.0d) {
                return buildBoneRange(2.0d, 6.0d);
            }
            return buildBoneRange(2.5d, 7.5d);
        }
        if (d < 45.0d) {
            return buildBoneRange(0.5d, 3.0d);
        }
        if (d < 60.0d) {
            return buildBoneRange(1.7999999523162842d, 4.199999809265137d);
        }
        return buildBoneRange(2.0d, 6.5d);
    }

    /**
     * Men of 19 and over keep the initial low of 15.625; the upper bound for adults is 34.375.
     */
    @Override
    public double[] getSkeletalMuscleRatioRanges() {
        boolean male = isMale();
        double low = 15.625d;
        double d = age;
        if (male) {
            if (d < 19.0d) {
                return buildMuscleRange(10.75d, 46.875d);
            }
        } else {
            if (d < 19.0d) {
                return buildMuscleRange(15.625d, 40.625d);
            }
            low = 12.5d;
        }
        return buildMuscleRange(low, 34.375d);
    }

    /**
     * The same ratios as getSkeletalMuscleRatioRanges, turned into fractions of weight.
     */
    @Override
    public double[] getSkeletalMuscleWeightRanges() {
        boolean male = isMale();
        double d = age;
        double[] ranges;
        if (male) {
            if (d < 19.0d) {
                ranges = buildMuscleRange(0.10750000178813934d * weight, weight * 0.46875d);
            } else {
                ranges = buildMuscleRange(0.15625d * weight, weight * 0.34375d);
            }
        } else if (d < 19.0d) {
            ranges = buildMuscleRange(0.15625d * weight, weight * 0.40625d);
        } else {
            ranges = buildMuscleRange(0.125d * weight, weight * 0.34375d);
        }
        return ranges;
    }

    /**
     * Whatever remains of weight after fat, bone and water.
     */
    @Override
    public double getProteinWeight() {
        return weight - getFatWeight() - getBoneWeight() - getWaterWeight();
    }

    /**
     * Compares fat weight with the healthy share of weight for the age band. It returns 0 inside
     * the band, the negative shortfall below it and the excess above it. A man of 30 at 80 kg has
     * a band of 14.8..19.2 kg, so 22 kg gives 2.8 and 12 kg gives -2.8. Ages above 100 leave both
     * limits at 0, so the whole fat weight is returned.
     */
    @Override
    public double getFatControl() {
        double fatWeight = getFatWeight();
        double[] limits = new double[2];
        if (isMale()) {
            double d = age;
            if (d >= 10.0d && d <= 15.0d) {
                limits[0] = 18.100000381469727d;
                limits[1] = 23.0d;
            } else if (d <= 30.0d) {
                limits[0] = 18.5d;
                limits[1] = 24.0d;
            } else if (d <= 60.0d) {
                limits[0] = 19.5d;
                limits[1] = 25.0d;
            } else if (d <= 100.0d) {
                limits[0] = 20.100000381469727d;
                limits[1] = 25.399999618530273d;
            }
        } else {
            double d = age;
            if (d >= 10.0d && d <= 15.0d) {
                limits[0] = 20.100000381469727d;
                limits[1] = 27.0d;
            } else if (d <= 30.0d) {
                limits[0] = 20.5d;
                limits[1] = 28.0d;
            } else if (d <= 60.0d) {
                limits[0] = 21.5d;
                limits[1] = 29.0d;
            } else if (d <= 100.0d) {
                limits[0] = 22.100000381469727d;
                limits[1] = 29.399999618530273d;
            }
        }
        double low = limits[0];
        double current = weight;
        return fatWeight >= low * current / 100.0d && fatWeight <= limits[1] * current / 100.0d ? 0.0d
                : fatWeight - (!(fatWeight < low * current / 100.0d) ? limits[1] : low) * current / 100.0d;
    }

    /**
     * Unlike getBasalMetabolicRate, an age of zero or below falls into the up-to-11 band here. The
     * high bound is 1.5 times the normal value.
     */
    @Override
    public double[] getBasalMetabolicRateRanges() {
        boolean male = isMale();
        double d = age;
        double normal = male
                ? d <= 11.0d ? 1240
                : d <= 14.0d ? 1388 : d <= 17.0d ? 1450 : d <= 29.0d ? 1410 : d <= 49.0d ? 1420 : d <= 60.0d ? 1300 : 1200
                : d <= 11.0d ? 1140
                : d <= 14.0d ? 1280 : d <= 17.0d ? 1220 : d <= 29.0d ? 1080 : d <= 49.0d ? 1100 : d <= 60.0d ? 1070 : 980;
        double high = 1.5d * normal;
        return new double[]{0.0d, normal, high};
    }
}
