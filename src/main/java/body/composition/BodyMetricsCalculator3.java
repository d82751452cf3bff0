/*
 * Computes body-composition figures from the inherited weight, height, age, impedance and sex,
 * with BMI taken from getBmi, and picks category constants from them. getBodyFatPercent is the
 * root of most chains. getMetabolicRate is derived from it, getUnsetDouble from both, and
 * getBoneMass, getBodyAge and getMuscleControl from getUnsetDouble. getUnsetIntD also feeds
 * getUnsetDoubleE. Nothing is cached, so each getter recomputes its chain from the inherited
 * fields when it is called, and those fields must be set before any getter is read. The only state
 * the class adds is the shared instance returned by getInstance.
 */
package body.composition;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyMetricsCalculator3 extends BodyCompositionCalculator2 {

    /**
     * Holds the object that getInstance hands out; it stays null until the first getInstance call.
     */
    public static BodyMetricsCalculator3 instance;

    /**
     * Creates the calculator on the first call and returns that same object on every later call,
     * so all callers share one set of inherited measurement fields.
     */
    public static BodyMetricsCalculator3 getInstance() {
        if (instance == null) {
            instance = new BodyMetricsCalculator3();
        }

        return instance;
    }

    @Override
    public ScaleInfo.b getDefaultNutritionState() {

        double bmi = this.getBmi();
        // Each upper bound is inclusive, so a BMI of exactly 18.5 gives the MALNUTRITION constant,
        // while 18.6 gives NORMAL.
        if (bmi <= 16.0D) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5D) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5D) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24.0D) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28.0D) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    public ScaleInfo.c getObesityLevel() {

        // Percent over the reference weight from getUnsetDoubleG, which never reaches zero.
        // Example: a male of 170 cm has a reference of 63, so at 80 kg the percent is (80 - 63) /
        // 63 * 100 ≈ 27 and the result is OVERWEIGHT.
        double overweightPercent = (this.weight - this.getUnsetDoubleG()) / this.getUnsetDoubleG() * 100.0D;
        if (overweightPercent < -15.0D) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        } else if (overweightPercent <= 15.0D) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_NORMAL;
        } else if (overweightPercent <= 32.0D) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (overweightPercent <= 52.0D) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
        } else if (overweightPercent <= (double) 74.0F) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
        } else {
            // Every finite percent above 74 gives SEVERE, so INVALID is reached only when the
            // percent is NaN, because each comparison above is then false.
            return overweightPercent > (double) 74.0F ? ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE : ScaleInfo.c.VT_OBESITY_LEVEL_INVALID;
        }
    }

    @Override
    public double getUnsetDouble() {
        // getBodyFatPercent clamps at 0, so this returns 0 whenever fat came out as zero.
        if (this.getBodyFatPercent() < 0.01) return 0.0;

        double metabolicRate = this.getMetabolicRate();
        double heightTerm = this.height * 130.0;
        double currentWeight = this.weight;
        // Example for a male of 170 cm and 70 kg at 20 % fat: the metabolic rate is 56.2, and
        // (22100 + 2800 - 14700) / 700 ≈ 14.57, so adjustedRate ≈ 41.63.
        double adjustedRate = metabolicRate - (heightTerm + 40.0 * currentWeight - 14700.0) / (currentWeight * 10.0);
        double factor = this.isMale() ? 0.18799999356269836 : 0.25;
        // Continuing the example: 41.63 / 1.05 ≈ 39.65, minus (100 - 56.2) * 0.188 ≈ 8.23, gives
        // about 31.4.
        return adjustedRate / 1.0499999523162842 - (100.0 - this.getMetabolicRate()) * factor;
    }

    @Override
    public double getFatMass() {
        // Example: 70 kg at 20 % fat gives 14.
        return  this.weight * this.getBodyFatPercent() / 100.0;
    }

    @Override
    public double getBoneMass() {
        // Applies getUnsetDouble as a percent of weight: 70 kg at 31.4 gives about 22.
        return this.weight * this.getUnsetDouble() / 100.0;
    }

    @Override
    public double getVisceralFat() {
        int ageFactor;
        int offset;
        if (this.isMale()) {
            ageFactor = 5;
            offset = 320000;
        } else {
            ageFactor = 8;
            offset = 290000;
        }
        // The age term shrinks symmetrically with distance from 30, so ages 20 and 40 give the
        // same value. Example: a male at BMI 24.2 and age 30 gives ((242 - 30) * 1445 + 18800000 -
        // 320000) / 40000 ≈ 469.7, and times 70 / 10000 ≈ 3.29.
        return ((this.getBmi() * 10.0 - 30.0) * 1445.0 + (1000.0 - Math.abs(this.age - 30.0) * ageFactor) * 18800.0 - offset) / 40000.0
                * this.weight / 10000.0;
    }

    @Override
    public int getUnsetInt() {
        double bmi = this.getBmi();
        double bmiCenter = 18.5;
        double bmiEdge;
        double bmiBase;
        double bmiSpan;
        // Picks a linear segment for the BMI sub-score. Up to 18.5 it rises from 50 at BMI 0 to
        // 84. Below 25 it peaks at 100 at BMI 22 and falls to 84 at 3.5 either side. From 25 on it
        // falls from 84, reaching 30 at BMI 50 and going lower after that.
        if (bmi <= 18.5D) {
            bmiSpan = 34.0;
            bmiEdge = 0.0;
            bmiBase = 50.0;
        } else if (bmi < 25.0) {
            bmiBase = 84.0;
            bmiSpan = 16.0;
            bmiEdge = 18.5;
            bmiCenter = 22.0;
        } else {
            bmiCenter = 25.0;
            bmiEdge = 0.0;
            bmiBase = 30.0;
            bmiSpan = 54.0;
        }

        // Score = base + (1 - distance from center / distance from center to edge) * span, so the
        // score equals base + span at the center and equals base at the edge.
        double bmiScore = bmiBase + (1.0 - Math.abs(bmiCenter - bmi) / Math.abs(bmiCenter - bmiEdge)) * bmiSpan;
        double fatPercent = this.getBodyFatPercent();
        boolean male = this.isMale();
        double age = this.age;

        // above the age table the fat score reuses the BMI parameters
        double fatCenter = bmiCenter;
        double fatEdge = bmiEdge;
        double fatBase = bmiBase;
        double fatSpan = bmiSpan;
        // 1: up to the low limit, 2: within the range, 3: from the high limit on
        int fatLevel = 0;
        // Sets the fat-percent limits for the sex and age band. In the middle level the center is
        // the midpoint of the low and high limits and the edge is the high limit. Ages below 0 use
        // the first band. For age above 100 or NaN, fatLevel stays 0.
        if (male) {
            if (age <= 15.0) {
                if (fatPercent <= 18.0) {
                    fatLevel = 1;
                    fatCenter = 18.0;
                } else if (fatPercent < 23.0) {
                    fatLevel = 2;
                    fatCenter = 20.5;
                    fatEdge = 23.0;
                } else {
                    fatLevel = 3;
                    fatCenter = 23.0;
                }
            } else if (age <= 30.0) {
                if (fatPercent <= 18.4) {
                    fatLevel = 1;
                    fatCenter = 18.399999618530273;
                } else if (fatPercent < 24.0) {
                    fatLevel = 2;
                    fatCenter = 21.0;
                    fatEdge = 24.0;
                } else {
                    fatLevel = 3;
                    fatCenter = 24.0;
                }
            } else if (age <= 60.0) {
                if (fatPercent <= 19.4) {
                    fatLevel = 1;
                    fatCenter = 19.399999618530273;
                } else if (fatPercent < 25.0) {
                    fatLevel = 2;
                    fatCenter = 22.0;
                    fatEdge = 25.0;
                } else {
                    fatLevel = 3;
                    fatCenter = 25.0;
                }
            } else if (age <= 100.0) {
                if (fatPercent <= 20.0) {
                    fatLevel = 1;
                    fatCenter = 20.0;
                } else if (fatPercent < 25.4) {
                    fatLevel = 2;
                    fatCenter = 22.5;
                    fatEdge = 25.399999618530273;
                } else {
                    fatLevel = 3;
                    fatCenter = 25.399999618530273;
                }
            }
        } else if (age <= 15.0) {
            if (fatPercent <= 20.0) {
                fatLevel = 1;
                fatCenter = 20.0;
            } else if (fatPercent < 27.0) {
                fatLevel = 2;
                fatCenter = 23.5;
                fatEdge = 27.0;
            } else {
                fatLevel = 3;
                fatCenter = 27.0;
            }
        } else if (age <= 30.0) {
            if (fatPercent <= 20.4) {
                fatLevel = 1;
                fatCenter = 20.399999618530273;
            } else if (fatPercent < 28.0) {
                fatLevel = 2;
                fatCenter = 24.0;
                fatEdge = 28.0;
            } else {
                fatLevel = 3;
                fatCenter = 28.0;
            }
        } else if (age <= 60.0) {
            if (fatPercent <= 21.4) {
                fatLevel = 1;
                fatCenter = 21.399999618530273;
            } else if (fatPercent < 29.0) {
                fatLevel = 2;
                fatCenter = 24.5;
                fatEdge = 29.0;
            } else {
                fatLevel = 3;
                fatCenter = 29.0;
            }
        } else if (age <= 100.0) {
            if (fatPercent <= 22.0) {
                fatLevel = 1;
                fatCenter = 22.0;
            } else if (fatPercent < 29.4) {
                fatLevel = 2;
                fatCenter = 25.0;
                fatEdge = 29.399999618530273;
            } else {
                fatLevel = 3;
                fatCenter = 29.399999618530273;
            }
        }

        // Applies the same three segment shapes as the BMI score, with the fat limit in place of
        // 18.5 or 25. Level 1 rises from 50 at 0 % to 84 at the low limit, level 2 peaks at 100 at
        // the midpoint, and level 3 falls from 84 at the high limit.
        if (fatLevel == 1) {
            fatEdge = 0.0;
            fatBase = 50.0;
            fatSpan = 34.0;
        } else if (fatLevel == 2) {
            fatBase = 84.0;
            fatSpan = 16.0;
        } else if (fatLevel == 3) {
            fatEdge = 0.0;
            fatBase = 30.0;
            fatSpan = 54.0;
        }

        // Equal-weight blend. Example: a male aged 25 with BMI 22 and 21 % fat scores 100 on both
        // halves, so the result is 100.
        double score = bmiScore * 0.5 + (fatBase + (1.0 - Math.abs(fatCenter - fatPercent) / Math.abs(fatCenter - fatEdge)) * fatSpan) * 0.5;
        double limitedScore = 100.0;
        if (!(score > 100.0)) {
            limitedScore = score;
        }

        // Clamps the result to 10 to 100 and then truncates. A NaN score passes both negated tests
        // unchanged, and the int cast turns it into 0.
        return (int) (!(limitedScore < 10.0) ? limitedScore : 10.0);
    }

    @Override
    public double getBodyAge() {

        // The float literal 0.65F widens to a double that is slightly off 0.65. Example: 31.4
        // gives about 20.4.
        return this.getUnsetDouble() * 0.65F;

    }

    @Override
    public double getMetabolicRate() {
        // Equals 70.8 - 0.73 * fat, so 0 % fat gives 70.8 and 20 % gives 56.2.
        return (708.0 - this.getBodyFatPercent() * 73.0 * 10.0 / 100.0) / 10.0;
    }

    @Override
    public double getBodyFatPercent() {
        double base;
        double numerator;
        double offset;
        double correction;
        if (this.isMale()) {
            base = 1174.0;
            numerator = 4.57E06;
            offset = 4142.0;
            correction = 80.0;
        } else {
            base = 1160.0;
            numerator = 4.95E06;
            offset = 4500.0;
            correction = 100.0;
        }

        // Example for a male of 70 kg and 170 cm at impedance 500, aged 25: 70 * 100 * 500 / 28900
        // ≈ 121.1, so 4.57e6 / 1052.9 ≈ 4340.4. Subtracting 4142 and adding 5 and 80 gives about
        // 283.4.
        double rawValue = numerator / (base - this.weight * 100.0 * this.impedance / Math.pow(this.height, 2.0)) - offset
                + Math.abs(this.age - 30.0) + correction;
        double minimum = 0.0;
        // Compresses raw values above 400. From 400 to 500 the excess is halved, e.g. 460 becomes
        // 430. From 500 to 700 the excess is divided by 3, e.g. 600 becomes 483.3. Above 700, and
        // for NaN, the value is reported and zeroed.
        if (!(rawValue <= 400.0)) {
            if (rawValue <= 500.0) {
                rawValue = (rawValue - 400.0) / 2.0 + 400.0;
            } else if (!(rawValue <= 700.0)) {
                com.quanolin.vtble.X1LX_2.I11XI("1005Calc", "calcRatioOfFat: error::" + rawValue);
                rawValue = 0.0;
            } else {
                rawValue = (rawValue - 500.0) / 3.0 + 450.0;
            }
        }
        // Continuing the example: 283.4 / 10 - 5 ≈ 23.3 %. Any raw value up to 50, including the
        // zeroed case, ends as 0.
        double fatPercent = rawValue / 10.0 - 5.0;
        return fatPercent > 0.0 ? fatPercent : minimum;

    }

    @Override
    public int getUnsetIntB() {
        // Power formula in weight and height. Example: 70 kg and 170 cm give about 1.76.
        double bodySurface = Math.pow(this.weight, 0.4440000057220459) * Math.pow(this.height, 0.6629999876022339) * 88.83000183105469 / 10000.0;
        double fatPercent = this.getBodyFatPercent();
        double leanMass = (1.0 - fatPercent / 100.0) * this.weight;
        boolean male = this.isMale();
        double scoreWeight = 0.10000000149011612;
        double leanIndex = leanMass / bodySurface;
        double leanScore;
        double fatScore;
        if (male) {
            leanScore = (34.667999267578125 - leanIndex) / 0.10000000149011612;
            fatScore = (fatPercent - 10.739999771118164) / 0.258899986743927;
            scoreWeight = 0.20000000298023224;
        } else {
            leanScore = (28.746000289916992 - leanIndex) / 0.03200000151991844;
            fatScore = (fatPercent - 21.989999771118164) / 0.09700000286102295;
        }

        // A weighted pull of age toward the mean of the two offset scores, truncated. Example for
        // a male aged 30 at 70 kg, 170 cm and 20 % fat: the lean score is about 29.2 and the fat
        // score about 35.8, so the result is 0.8 * 30 + 0.2 * 32.5 ≈ 30.5, which truncates to 30.
        return (int) ((1.0 - scoreWeight) * this.age + scoreWeight * (leanScore + fatScore) / 2.0);

    }

    @Override
    public double getUnsetDoubleE() {
        // getUnsetIntD is at least 1, so the factor is at most 1 - 1.1 * 0.12488 ≈ 0.863. The
        // division and the + 1 are done in float before being widened.
        return this.getBodyFatPercent() * (1.0 - (getUnsetIntD() / 10.0F + 1) * 0.12488);
    }

    @Override
    public double getUnsetDoubleF() {

        // Applies the metabolic rate as a percent of weight.
        return this.weight * this.getMetabolicRate() / 100.0;

    }

    @Override
    public double getUnsetDoubleG() {
        double currentHeight = this.height;
        // Height is floored at 143 for males and 150 for females. The result is therefore at least
        // 38.7 or 42.5, which keeps the division in getObesityLevel away from zero. Example: a
        // female of 160 cm gets 60 * 0.9 - 2.5 = 51.5.
        return this.isMale() ? ((currentHeight < 143.0 ? 143.0 : currentHeight) - 100.0) * 0.9
                : ((currentHeight < 150.0 ? 150.0 : currentHeight) - 100.0) * 0.9 - 2.5;
    }

    @Override
    public int getUnsetIntC() {
        if (this.isMale()) {
            // Linear in weight, height and age, truncated toward zero. Example: a male of 70 kg
            // and 170 cm aged 30 gives 962.5 + 850 - 202.8 + 66.47 ≈ 1676.
            return (int) ((double)this.weight * 13.75 + this.height * 5.0 - (double)this.age * 6.76 + 66.47);
        } else {
            return (int) ((double)this.weight *  9.56 + this.height * 1.85 - (double)this.age * 4.68 + 655.1);
        }


    }

    @Override
    public double getUnsetDoubleH() {

        // Positive above the getUnsetDoubleG reference and negative below it. Example: 80 kg
        // against 63 gives 17.
        return this.weight - getUnsetDoubleG();

    }

    @Override
    public double getUnsetDoubleI() {
        boolean male = this.isMale();
        double leanMass = this.weight * (1.0 - this.getBodyFatPercent() / 100.0);
        double remainder;
        double heightTerm;
        double factor;
        if (male) {
            remainder = leanMass - this.getVisceralFat();
            heightTerm = (this.height - 80.0) * 0.7;
            factor = 0.35;
        } else {
            remainder = leanMass - this.getVisceralFat();
            heightTerm = (this.height - 70.0) * 0.6;
            factor = 0.34;
        }
        // Lean mass minus getVisceralFat minus a sex-specific height term, expressed as a percent
        // of weight. Both branches compute the remainder the same way, so only the height term
        // differs.
        return (remainder - heightTerm * factor) / this.weight * 100.0;
    }

    @Override
    public ScaleInfo.a getBodyShape() {
        double fatPercent = this.getBodyFatPercent();
        double muscleRate = this.getUnsetDouble();
        boolean male = this.isMale();
        int fatLevel;

        // These limits differ slightly from the table in getUnsetInt, for example < 18.5 here
        // against <= 18.4 there. Ages below 10 fall into the up-to-30 band, any age above 60 uses
        // the last band, and NaN fat gives level 3.
        if (male) {
            if (this.age >= 10.0 && this.age <= 15.0) {
                if (fatPercent < 18.1) {
                    fatLevel = 1;
                } else if (fatPercent <= 23.0) {
                    fatLevel = 2;
                } else {
                    fatLevel = 3;
                }
            } else if (this.age <= 30.0) {
                if (fatPercent < 18.5) {
                    fatLevel = 1;
                } else if (fatPercent <= 24.0) {
                    fatLevel = 2;
                } else {
                    fatLevel = 3;
                }
            } else if (this.age <= 60.0) {
                if (fatPercent < 19.5) {
                    fatLevel = 1;
                } else if (fatPercent <= 25.0) {
                    fatLevel = 2;
                } else {
                    fatLevel = 3;
                }
            } else if (fatPercent < 20.1) {
                fatLevel = 1;
            } else if (fatPercent <= 25.4) {
                fatLevel = 2;
            } else {
                fatLevel = 3;
            }
        } else if (this.age >= 10.0 && this.age <= 15.0) {
            if (fatPercent < 20.1) {
                fatLevel = 1;
            } else if (fatPercent <= 27.0) {
                fatLevel = 2;
            } else {
                fatLevel = 3;
            }
        } else if (this.age <= 30.0) {
            if (fatPercent < 20.5) {
                fatLevel = 1;
            } else if (fatPercent <= 28.0) {
                fatLevel = 2;
            } else {
                fatLevel = 3;
            }
        } else if (this.age <= 60.0) {
            if (fatPercent < 21.5) {
                fatLevel = 1;
            } else if (fatPercent <= 29.0) {
                fatLevel = 2;
            } else {
                fatLevel = 3;
            }
        } else if (fatPercent < 22.1) {
            fatLevel = 1;
        } else if (fatPercent <= 29.4) {
            fatLevel = 2;
        } else {
            fatLevel = 3;
        }

        int muscleLevel;
        // Levels come from getUnsetDouble, with wider normal ranges for age 18 and under. A NaN
        // value gives level 3.
        if (this.isMale()) {
            if (this.age <= 18.0) {
                if (muscleRate < 30.0) {
                    muscleLevel = 1;
                } else if (muscleRate >= 30.0 && muscleRate <= 75.0) {
                    muscleLevel = 2;
                } else {
                    muscleLevel = 3;
                }
            } else if (muscleRate < 25.0) {
                muscleLevel = 1;
            } else if (muscleRate >= 25.0 && muscleRate <= 55.0) {
                muscleLevel = 2;
            } else {
                muscleLevel = 3;
            }
        } else if (this.age <= 18.0) {
            if (muscleRate < 25.0) {
                muscleLevel = 1;
            } else if (muscleRate >= 25.0 && muscleRate <= 65.0) {
                muscleLevel = 2;
            } else {
                muscleLevel = 3;
            }
        } else if (muscleRate < 20.0) {
            muscleLevel = 1;
        } else if (muscleRate >= 20.0 && muscleRate <= 55.0) {
            muscleLevel = 2;
        } else {
            muscleLevel = 3;
        }

        // A three-by-three grid: fat level picks the row (low, normal, high) and muscle level
        // picks the column.
        if (fatLevel == 1 && muscleLevel == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_SLENDER;
        } else if (fatLevel == 1 && muscleLevel == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_LEAN;
        } else if (fatLevel == 1 && muscleLevel == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_WELL_BUILT;
        } else if (fatLevel == 2 && muscleLevel == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_SLIM;
        } else if (fatLevel == 2 && muscleLevel == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_FIT;
        } else if (fatLevel == 2 && muscleLevel == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_ATHLETIC;
        } else if (fatLevel == 3 && muscleLevel == 1) {
            return ScaleInfo.a.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (fatLevel == 3 && muscleLevel == 2) {
            return ScaleInfo.a.VT_BODY_SHAPE_CHUBBY;
        } else if (fatLevel == 3 && muscleLevel == 3) {
            return ScaleInfo.a.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.a.VT_BODY_SHAPE_ERROR;
    }

    @Override
    public double getMuscleControl() {
        double numberTmp;
        if (this.isMale()) {
            numberTmp = 0.3499999940395355;
        } else {
            numberTmp = 0.30000001192092896;
        }

        // Capped at 0, so the result is zero or negative. Example for a male of 70 kg: at 31.4 the
        // value 24.5 - 22 is positive and becomes 0, while at 40 it is 24.5 - 28 = -3.5.
        double tempV2 = this.weight * numberTmp - this.getUnsetDouble() * this.weight / 100.0;
        if (tempV2 > 0.0) {
            tempV2 = 0.0;
        }
        return tempV2;

    }

    @Override
    public double getUnsetDoubleK() {

        // Lean mass, the same quantity that getUnsetDoubleI and getUnsetIntB compute inline.
        return this.weight * (100.0 - this.getBodyFatPercent()) / 100.0;

    }

    @Override
    public int getUnsetIntD() {
        double calcResult;
        int level;
        boolean male = this.isMale();
        double scaledFat = this.getBodyFatPercent() * (double)10.0F;
        scaledFat = male ? scaledFat + (double)80.0F : scaledFat - (double)20.0F;
        // Scales fat to tenths and shifts it by sex, then maps the result through piecewise-linear
        // segments. Example: a male at 23.34 % gives 313.4, then 1 + 133.4 / 20 ≈ 7.67. The last
        // else is reached only by NaN.
        if (scaledFat <= (double)140.0F) {
            calcResult = 0.0;
        } else if (scaledFat <= (double)180.0F) {
            calcResult = 1.0;
        } else if (scaledFat <= (double)340.0F) {
            calcResult = 1.0 + (scaledFat - (double)180.0F) / (double)20.0F;
        } else if (scaledFat <= (double)600.0F) {
            calcResult = (double)8.0F + (scaledFat - (double)340.0F) / (double)30.0F;
        } else if (scaledFat > (double)600.0F) {
            calcResult = (double)14.0F + (scaledFat - (double)600.0F) / (double)40.0F;
        } else {
            calcResult = 0.0;
        }
        // Flooring and then raising to 1 means the result is never below 1, so the example gives 7
        // and a NaN input gives 1.
        level = (int)Math.floor(calcResult);
        if (level < 1) {
            level = 1;
        }
        return level;

    }

    @Override
    public double getUnsetDoubleL() {

        // Equals weight * getUnsetDouble * 0.65 / 100, through getBodyAge.
        return this.weight * this.getBodyAge() / 100.0;
    }

    @Override
    public double getUnsetDoubleM() {
        double numberTmp;
        if (this.isMale()) {
            numberTmp = 0.1;
        } else {
            numberTmp = 0.2;
        }

        // Positive only when fat is below 10 % for males or 20 % for females, and otherwise 0.
        // Example: a female of 60 kg at 15 % gives 12 - 9 = 3.
        double tempV = this.weight * numberTmp - this.getBodyFatPercent() * this.weight / 100.0;
        if (tempV < 0.0) {
            tempV = 0.0;
        }
        return tempV;
    }

}
