/*
 * Overrides five getters with fixed formulas that are linear in height, age, weight and impedance
 * / 1000, plus a term in 1 / BMI except in getUnsetIntC, using separate coefficients for each sex.
 * The methods do not call one another; each reads the inherited fields and getBmi directly, and a
 * single instance is shared through getInstance.
 */
package body.composition;

public class LegacyBodyMetricsCalculator extends BodyIndexCalculator {

    public static LegacyBodyMetricsCalculator instance;

    /**
     * Creates the calculator on first use and afterwards returns the same object, whose inherited
     * fields all callers share.
     */
    public static LegacyBodyMetricsCalculator getInstance() {
        if (instance == null) {
            instance = new LegacyBodyMetricsCalculator();
        }

        return instance;
    }

    @Override
    public double getUnsetDouble() {
        double bmi = this.getBmi();
        double calcResult;
        double height = (double) this.height;
        double age = (double) this.age;
        double weight = (double) this.weight;
        double impedance = (double) this.impedance;

        if (this.isMale()) {
            // The impedance term evaluates left to right as (0.0007 * impedance) / 1000. A BMI of
            // zero makes the reciprocal term infinite or NaN.
            calcResult = 49.7124 - 0.1129 * height - 0.1403 * age - 0.0112 * weight + 0.0007 * impedance /1000.0 + 439.5602 / bmi;
        } else {
            calcResult = 28.4579 + 0.0723 * height - 0.1798 * age - 0.0624 * weight - 0.0154 * impedance /1000.0 + 108.6855 / bmi;
        }

        return calcResult;
    }


    @Override
    public double getVisceralFat() {
        double bmi = this.getBmi();
        double calcResult;
        double height = (double) this.height;
        double age = (double) this.age;
        double weight = (double) this.weight;
        double impedance = (double) this.impedance;

        if (this.isMale()) {
            // For females the BMI reciprocal term is subtracted rather than added.
            calcResult = 1.5458 + 0.0245 * height - 0.0063 * age + 0.0644 * weight - 0.0002 * impedance /1000.0 + 1.2573 / bmi;
        } else {
            calcResult = 0.8935 + 0.0320 * height - 0.0064 * age + 0.0445 * weight - 0.0029 * impedance /1000.0 - 17.9950 / bmi;
        }

        return calcResult;
    }

    @Override
    public double getMetabolicRate() {
        double bmi = this.getBmi();
        double calcResult;
        double height = (double) this.height;
        double age = (double) this.age;
        double weight = (double) this.weight;
        double impedance = (double) this.impedance;

        if (this.isMale()) {
            // Not clamped, unlike getBodyFatPercent, so extreme inputs can return negative values.
            calcResult = 19.0424 + 0.0835 * height - 0.0888 * age - 0.0086 * weight - 0.0141 * impedance /1000.0 + 491.1694 / bmi;
        } else {
            calcResult = 8.6017 + 0.1492 * height - 0.1118 * age - 0.0045 * weight - 0.0170 * impedance /1000.0 + 406.9141 / bmi;
        }

        return calcResult;
    }

    @Override
    public double getBodyFatPercent() {
        double bmi = this.getBmi();
        double calcResult;
        double height = (double) this.height;
        double age = (double) this.age;
        double weight = (double) this.weight;
        double impedance = (double) this.impedance;

        if (this.isMale()) {
            calcResult = 74.2077 - 0.1130 * height + 0.1204 * age + 0.0113 * weight + 0.0191 * impedance /1000.0 - 664.2170 / bmi;
        } else {
            calcResult = 88.1858 - 0.2010 * height + 0.1515 * age + 0.0061 * weight + 0.0232 * impedance /1000.0 - 551.2267 / bmi;
        }

        // The negated test also turns NaN into 0, so the result is never negative or NaN.
        if (!(calcResult > 0.0)) calcResult = 0.0;
        return calcResult;
    }


    @Override
    public int getUnsetIntC() {
        double calcResult;
        double height = (double) this.height;
        double age = (double) this.age;
        double weight = (double) this.weight;

        if (this.isMale()) {
            // Uses no BMI or impedance, and the int cast truncates. Example: a male of 70 kg and
            // 170 cm aged 30 gives 75.02 + 976.82 - 234.75 + 1103.34 ≈ 1920.42, returned as 1920.
            calcResult = 75.0176 + 5.7460 * height - 7.8251 * age + 15.7620 * weight;
        }
        else {
            calcResult = 889.2632 + 2.3919 * height - 6.3097 * age + 12.9041 * weight;
        }

        return (int) calcResult;
    }


}
