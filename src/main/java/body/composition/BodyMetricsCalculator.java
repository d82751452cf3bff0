/*
 * Computes body composition estimates from the inherited age, height, weight and imp fields, using
 * getBmi() and isMale(). The formula getters chain together: visceral fat uses body fat and
 * metabolic rate, bone mass uses body fat and visceral fat, and body age uses BMI, fat and
 * metabolic rate. Ages outside 10 to 99 return a negative sentinel before any formula runs. The
 * range getters return ascending threshold arrays picked by sex and by a height, weight or age
 * band. Some ranges are scaled by weight to give masses instead of percentages.
 */
package body.composition;

/**
 * Calculates a wide range of body composition metrics from user inputs.
 * <p>
 * It exposes methods for computing various derived values such as BMR,
 * visceral fat, muscle mass, and body age based on physiological formulas.
 */
public class BodyMetricsCalculator extends TuyaKeyCache {
    /**
     * Shared instance for getInstance(); it is public and mutable, so code that reassigns it
     * changes what later callers get.
     */
    public static BodyMetricsCalculator instance5;

    /**
     * Retrieve the singleton instance.
     */
    public static BodyMetricsCalculator getInstance() {
        // The object is created on the first call with no locking, and later calls return that
        // same object while the field stays set.
        if (instance5 == null) {
            instance5 = new BodyMetricsCalculator();
        }
        return instance5;
    }

    @Override
    public double[] getBodyWaterRange() {
        // Turns each fat-percentage threshold into a mass, so the result has the same six entries
        // as getFatRange(); for example, a bound of 20 at 70 kg weight becomes 14.
        double[] fatRange = getFatRange();
        double[] waterRange = new double[fatRange.length];
        for (int i = 0; i < fatRange.length; i++) {
            waterRange[i] = fatRange[i] * weight / 100.0;
        }
        return waterRange;
    }

    @Override
    public double[] getMuscleRange() {
        double low;
        double normalLow;
        double normalHigh;
        double high;
        // Thresholds depend on sex and a height band, and a male exactly 170 cm tall falls in the
        // middle band because the test is <= 170.
        boolean male = isMale();
        if (male) {
            if (height < 160) {
                low = 21.2;
                normalLow = 26.599999999999998;
            } else if (height <= 170) {
                low = 24.799999999999997;
                normalLow = 34.6;
            } else {
                low = 29.599999999999998;
                normalLow = 43.199999999999996;
            }
        } else {
            if (height < 150) {
                low = 16.0;
                normalLow = 20.6;
            } else if (height <= 160) {
                low = 18.900000000000002;
                normalLow = 23.7;
            } else {
                low = 22.1;
                normalLow = 30.299999999999997;
            }
        }
        // The top bound is derived from the lower normal bound. For example, a 165 cm male has
        // normalLow 34.6, giving 51.9. normalHigh is not returned on its own because it equals
        // high.
        normalHigh = 1.5 * normalLow;
        high = normalHigh;
        return new double[]{0.0, low, normalLow, high};
    }

    @Override
    public double[] getProteinRange() {
        double low;
        double normalLow;
        double high;
        double normalHigh;
        boolean male = isMale();
        if (male) {
            // Unlike the muscle range, these bands use strict < 170, so a male exactly 170 cm tall
            // gets the top band here.
            if (height < 160) {
                low = 38.5;
                normalLow = 46.5;
            } else if (height < 170) {
                low = 44.0;
                normalLow = 52.4;
            } else {
                low = 49.4;
                normalLow = 59.4;
            }
        } else {
            if (height < 150) {
                low = 21.9;
                normalLow = 34.7;
            } else if (height < 160) {
                low = 32.9;
                normalLow = 37.5;
            } else {
                low = 36.5;
                normalLow = 42.5;
            }
        }
        // For example, a 155 cm female has normalLow 37.5 and high 56.25, returned as {0, 32.9,
        // 37.5, 56.25}.
        normalHigh = 1.5 * normalLow;
        high = normalHigh;
        return new double[]{0.0, low, normalLow, high};
    }


    /**
     * 骨量

     <10 -10000
     >99 -10000
     fat>=45，fat=10
     male,
     (weight * (100 - fat) / 100 - visceral_fat) > 70, 以70计算
     female,
     (weight * (100 - fat) / 100 - visceral_fat) > 70, 以70计算
     */
    @Override
    public double getBoneMass() {
        // Callers must check for the -10000 sentinel. Because age is already in range past this
        // point, the fat and visceral getters called below return real values, not their own
        // sentinels.
        if (age < 10 || age > 99) {
            return -10000;
        }
        double f = getBodyFatPercent();
        double v = getVisceralFat();
        boolean b = isMale();
        if (b) {
            // getBodyFatPercent clamps to at most 45, so this substitution fires only at that
            // ceiling. Example: 60 kg, fat 20, visceral 2 gives 60*80/100-2 = 46. The 100f literal
            // is widened to double, and both branches compute the same value.
            double x = f >= 45 ? 10 : f;
            double t = weight * (100 - x) / 100f - v;
            // Results above 70 are capped at 70. There is no lower bound, so a large visceral
            // value can make the result small or negative.
            if (t > 70) {
                t = 70;
            }
            return t;
        } else {
            double x = f >= 45 ? 10 : f;
            double t = weight * (100 - x) / 100f - v;
            if (t > 70) {
                t = 70;
            }
            return t;
        }
    }

    /**
     * 内脏脂肪
     <10 -10000
     >99 -10000

     male,
     visceral_fat=( -4.9235+height*0.0067+age*0.0131+weight*0.0324+imp*0.0033+metabolic*0.0419-fat*0.0008)
     female
     visceral_fat=(-6.2108+height*0.0308+age*0.0302+weight*0.0109+imp*0.0023+bmi*0.0832-w*age*0.0575/height-0.2696
     height*age/w/w)
     limited to [1, 4]
     */
    @Override
    public double getVisceralFat() {
        if (age < 10 || age > 99) {
            return -10000;
        }
        double bmi = getBmi();
        double fat = getBodyFatPercent();
        // The male formula uses the metabolic rate, while the female formula uses BMI plus
        // weight-times-age and height-times-age-over-weight-squared terms.
        double metabolic = getMetabolicRate();
        boolean b = isMale();
        double visceral_fat;
        if (b) {
            visceral_fat = -4.9235 + height * 0.0067 + age * 0.0131 + weight * 0.0324 + imp * 0.0033
                    + metabolic * 0.0419 - fat * 0.0008;
        } else {
            visceral_fat = -6.2108 + height * 0.0308 + age * 0.0302 + weight * 0.0109 + imp * 0.0023
                    + bmi * 0.0832 - weight * age * 0.0575 / height - 0.2696 * height * age / weight / weight;
        }
        // Clamps to [1, 4]; for example, 5.2 becomes 4 and 0.3 becomes 1.
        visceral_fat = visceral_fat < 1 ? 1 : visceral_fat > 4 ? 4 : visceral_fat;
        return visceral_fat;
    }

    @Override
    public double getBodyAge() {
        if (age < 10 || age > 99) {
            return -10000;
        }
        double bmi = getBmi();
        double fat = getBodyFatPercent();
        double metabolic = getMetabolicRate();
        boolean b = isMale();
        double x;
        if (b) {
            x = -101.0612 + height * 0.4110 - age * 0.0633 - weight * 0.2347 - imp * 0.0035 - bmi * 0.0845 + fat * 0.5728
                    + metabolic * 1.1204;
        } else {
            x = 40.2015 + height * 0.0366 - age * 0.0191 - weight * 0.0033 - imp * 0.0046 + bmi * 0.0856 - fat * 0.7080
                    - metabolic * 0.1548;
        }
        // A negative estimate becomes 0.5. Zero and positive values are kept unchanged, with no
        // upper bound.
        x = x < 0 ? 0.5 : x;
        return x;
    }

    /**
     * 基础代谢

     <10 -100_000_000
     >99 -100_000_000

     metabolic male:
     54.4588+height*0.1051-age*0.7050-weight*0.1254-imp*0.0090-bmi*0.1459+weight*age*0.9319/height+height*9.2069*age/weight/weight
     female
     metabolic = 42.3525+height*0.1220-age*0.4089-weight*0.1293-imp*0.0089-bmi*0.0484+weight*age*0.5081/height+height*5.7155*age/weight/weight
     */
    @Override
    public double getMetabolicRate() {
        // The sentinel here is -100_000_000, not the -10000 used by bone mass, visceral fat and
        // body age.
        if (age < 10 || age > 99) {
            return -100_000_000;
        }
        double bmi = getBmi();
        double metabolic;
        boolean b = isMale();
        if (b) {
            // The result is neither clamped nor rounded. The last two terms grow with age and
            // shrink as weight rises.
            metabolic = 54.4588 + height * 0.1051 - age * 0.7050 - weight * 0.1254 - imp * 0.0090 - bmi * 0.1459
                    + weight * age * 0.9319 / height + height * 9.2069 * age / weight / weight;
        } else {
            metabolic = 42.3525 + height * 0.1220 - age * 0.4089 - weight * 0.1293 - imp * 0.0089 - bmi * 0.0484
                    + weight * age * 0.5081 / height + height * 5.7155 * age / weight / weight;
        }
        return metabolic;
    }



    @Override
    public double[] getWaterRange() {
        double normalLow;
        double normalHigh;
        boolean male = isMale();
        if (male) {
            // These bounds are percentages of body weight. getBoneRatioRange converts them to
            // masses.
            normalLow = 55.0;
            normalHigh = 65.0;
        } else {
            normalLow = 45.0;
            normalHigh = 60.0;
        }
        // Returns {0, normalLow, normalHigh, 1.5*normalHigh}; a male gets {0, 55, 65, 97.5}.
        double high = 1.5 * normalHigh;
        double low = 0.0;
        return new double[]{low, normalLow, normalHigh, high};
    }

    @Override
    public double[] getFatRange() {
        double low;
        double normalLow;
        double normalHigh;
        double high;
        double ultimateHigh;
        boolean male = isMale();
        if (male) {
            // Age bands are up to 39, 40 to 59, and 60 and over. The first entry is 5 in every
            // band.
            if (age <= 39) {
                low = 5.0;
                normalLow = 10.0;
                normalHigh = 16.0;
                high = 21.0;
                ultimateHigh = 26.0;
            } else if (age <= 59) {
                low = 5.0;
                normalLow = 11.0;
                normalHigh = 17.0;
                high = 22.0;
                ultimateHigh = 27.0;
            } else {
                low = 5.0;
                normalLow = 13.0;
                normalHigh = 19.0;
                high = 24.0;
                ultimateHigh = 29.0;
            }
        } else {
            if (age <= 39) {
                low = 5.0;
                normalLow = 20.0;
                normalHigh = 27.0;
                high = 34.0;
                ultimateHigh = 39.0;
            } else if (age <= 59) {
                low = 5.0;
                normalLow = 21.0;
                normalHigh = 28.0;
                high = 35.0;
                ultimateHigh = 40.0;
            } else {
                low = 5.0;
                normalLow = 22.0;
                normalHigh = 29.0;
                high = 36.0;
                ultimateHigh = 41.0;
            }
        }
        // The sixth entry extends the last bound by half; for example, a 30-year-old male gets 26
        // -> 39.
        double highER = 1.5 * ultimateHigh;
        return new double[]{low, normalLow, normalHigh, high, ultimateHigh, highER};
    }





    /**
     <10 -100_000_000
     >99 -100_000_000

     isMale:
     fat = 68.922-0.4798*height+1.3667*age+0.3283*weight+imp*0.0115+bmi*0.1543-w*age*1.7205/height-18.3084*height*age/w/w

     female:
     fat = 63.3576-0.4900*height+0.9583*age+0.5159*weight+imp*0.0115+bmi*0.3558-w*age*1.5271/height-8.1461*height*age/w/w
     <5: 5
     >45: 45
     */
    @Override
    public double getBodyFatPercent() {
        if (age < 10 || age > 99) {
            return -100_000_000;
        }
        double bmi = getBmi();
        double fat;
        boolean b = isMale();
        if (b) {
            fat = 68.922 - 0.4798 * height + 1.3667 * age + 0.3283 * weight + imp * 0.0115 + bmi * 0.1543
                    - weight * age * 1.7205 / height - 18.3084 * height * age / weight / weight;
        } else {
            fat = 63.3576 - 0.4900 * height + 0.9583 * age + 0.5159 * weight + imp * 0.0115 + bmi * 0.3558
                    - weight * age * 1.5271 / height - 8.1461 * height * age / weight / weight;
        }
        // Clamps to [5, 45]. Bone mass relies on this ceiling for its fat >= 45 test.
        fat = fat < 5 ? 5 : fat > 45 ? 45 : fat;
        return fat;
    }

    @Override
    public double getUnsetDoubleE() {
        double fat = getBodyFatPercent();
        // Maps the fat sentinel to -1, so out-of-range ages never reach the polynomial.
        if (fat == -100_000_000) return -1;
        boolean ism = isMale();
        double hsb;
        if (ism) {
            // A cubic in body fat. Example: male, fat 20 gives 0.9515 + 15.24 + 3.68 - 1.6 =
            // 18.2715.
            hsb = 0.9515 + 0.762 * fat + 0.0092 * fat * fat - 0.0002 * fat * fat * fat;
        } else {
            hsb = -0.3412 + 1.0746 * fat - 0.0014 * fat * fat - 0.0001 * fat * fat * fat;
        }
        // Clamps the result to [3, 42].
        hsb = hsb < 3 ? 3 : hsb > 42 ? 42 : hsb;
        return hsb;
    }

    @Override
    public int getUnsetIntC() {
        int bmr;
        boolean b = isMale();
        if (b) {
            // There is no age check here. The cast truncates toward zero; for example, a 70 kg,
            // 175 cm, 30-year-old male gives 66+959+875-204 = 1696.
            bmr = (int) (66 + 13.7 * weight + 5.0 * height - 6.8 * age);
        } else {
            bmr = (int) (655 + 9.6 * weight + 1.8 * height - 4.7 * age);
        }
        return bmr;
    }

    /**
     * @return double[]
     */
    @Override
    public double[] getWeightRange() {
        // A fixed set of five thresholds that ignores every user field.
        return new double[]{1.0, 5.0, 10.0, 15.0, 22.5};
    }

    @Override
    public double[] getBoneRatioRange() {
        // Scales the water-percentage thresholds by weight; a 70 kg male gets {0, 38.5, 45.5,
        // 68.25}.
        double[] waterWeight = getWaterRange();
        double[] boneWeight = new double[waterWeight.length];
        for (int i = 0; i < waterWeight.length; i++) {
            boneWeight[i] = waterWeight[i] * weight / 100;
        }
        return boneWeight;
    }

    @Override
    public double[] getStandardRange() {
        // Returns a zero-length array, so there are no thresholds to read.
        return new double[0];
    }

    @Override
    public int getUnsetIntD() {
        // Returns the -10000 sentinel before the floor below, so this is the only result under 1.
        if (age < 10 || age > 99) {
            return -10000;
        }
        double bmi = getBmi();
        double fat = getBodyFatPercent();
        double score;
        boolean b = isMale();
        if (b) {
            // Only the male formula includes the height*age/weight^2 and fat terms with these
            // signs. The female formula is linear in its inputs.
            score = 66.1355 - 0.5525 * height - 0.2179 * age + 0.6154 * weight + imp * 0.0096 - bmi * 0.8246
                    + 0.0030 * weight * age + 4.5822 * height * age / weight / weight + 0.1546 * fat;
        } else {
            score = -8.6999 - 0.0401 * height + 0.0530 * age + 0.1280 * weight + imp * 0.0029 + 0.4721 * bmi
                    - 0.0707 * fat;
        }
        // Rounds half up, then floors at 1. For example, 0.4 -> 0 -> 1 and 7.5 -> 8.
        int rounded = (int) Math.round(score);
        return rounded < 1 ? 1 : rounded;
    }

    /**
     * @return double[] = {0, normalLow, normalHigh, high}
     */
    @Override
    public double[] getIdealBmiRanges() {
        double normalLow;
        double normalHigh;
        boolean male = isMale();
        if (male) {
            // Bands are chosen by body weight, not by BMI. The male cut-offs are under 60, 60 to
            // 75 and over 75 kg; the female cut-offs are under 45, 45 to 60 and over 60 kg.
            if (weight < 60) {
                normalLow = 2.3;
                normalHigh = 2.7;
            } else if (weight <= 75) {
                normalLow = 2.6999999999999997;
                normalHigh = 3.1;
            } else {
                normalLow = 3.0;
                normalHigh = 3.4000000000000004;
            }
        } else {
            if (weight < 45) {
                normalLow = 1.6;
                normalHigh = 2.0;
            } else if (weight <= 60) {
                normalLow = 2.0;
                normalHigh = 2.4000000000000004;
            } else {
                normalLow = 2.3;
                normalHigh = 2.7;
            }
        }
        // For example, a 70 kg male has normalHigh 3.1, giving high 4.65.
        double high = 1.5 * normalHigh;
        double low = 0.0;
        return new double[]{low, normalLow, normalHigh, high};
    }

    /**
     * @return double[] = {0, normalLow, normalHigh, high}
     */
    @Override
    public double[] getFatStandard() {
        // Fixed thresholds that are the same for every user.
        double low = 0.0;
        double normalLow = 16.0;
        double normalHigh = 20.0;
        double high = 30.0;
        return new double[]{low, normalLow, normalHigh, high};
    }

    /**
     * @return double[] = {0, normalLow, high}
     */
    @Override
    public double[] getScoreByAge() {
        double normalLow;
        boolean male = isMale();
        if (male) {
            // Age bands are up to 29, 30 to 49, 50 to 69, and 70 and over. Only three entries are
            // returned.
            if (age <= 29) {
                normalLow = 1550.0;
            } else if (age <= 49) {
                normalLow = 1500.0;
            } else if (age <= 69) {
                normalLow = 1350.0;
            } else {
                normalLow = 1220.0;
            }
        } else {
            if (age <= 29) {
                normalLow = 1210.0;
            } else if (age <= 49) {
                normalLow = 1170.0;
            } else if (age <= 69) {
                normalLow = 1110.0;
            } else {
                normalLow = 1010.0;
            }
        }
        // For example, a 35-year-old male has normalLow 1500, giving {0, 1500, 2250}.
        double high = normalLow * 1.5;
        double low = 0.0;
        return new double[]{low, normalLow, high};
    }
}
