package com.quanolin.vtble;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Unit conversion helper class for weight units
 */
public class UnitConverter {
    /**
     * 1 kg = 2.204622622 lbs
     */
    private static final double LBS_INVERSE = 2.204622622;

    /**
     * Fixed point conversion of kilograms to pounds, truncated to two decimal places
     */
    public static double roundToFixed(double lbs) {
        BigDecimal b1 = new BigDecimal("" + lbs);
        BigDecimal b2 = new BigDecimal("100");

        // longValue truncates. 70 gives 7000 * 144480 / 65536 = 15432, so 154.32.
        long lgs = b1.multiply(b2).longValue();
        // 144480 / 65536 is about 2.2046
        lgs = lgs * 144480L / 0x10000;
        return lgs / 100.0;
    }

    public static double multiplyByTwoAndRound(double value, int scale) {
        BigDecimal result = new BigDecimal("" + (value * 2.0));
        return result.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getHalf(double value) {
        return value / 2.0;
    }

    public static double multiplyByTwo(double value) {
        return value * 2.0;
    }

    public static String formatKgToStonePound1(double valueKg) {
        // valueKg * 2204.6 is thousandths of a pound; adding 5 and dividing by 10 rounds to
        // hundredths. For 70 kg: 154322 + 5 becomes 15432.
        int lbs = (int) (((valueKg * 100) * 22046.0 / 1000.0 + 5) / 10);
        // Floors to a 0.05 lb step, and 1400 hundredths make one stone. For 70 kg the result is
        // "11:0.3".
        lbs = lbs / 5 * 5;
        int st = lbs / 1400;
        lbs -= 1400 * st;
        int pd = lbs / 10;
        return String.format("%d:%d.%d", st, pd / 10, pd % 10);
    }

    public static String formatKgToStonePound2(double valueKg) {
        int lbs = (int) (((valueKg * 100) * 22046.0 / 1000.0 + 5) / 10);
        lbs = lbs / 5 * 5;
        int st = lbs / 1400;
        lbs -= 1400 * st;
        int pd = lbs / 10;
        return String.format("%d:%d.%d", st, pd / 10, pd % 10);
    }

    /**
     * Converts kilograms to pounds in steps of 0.05 lb, then rounds to the given scale
     */
    public static double roundKgToLbs(double valueKg, int scale) {
        int lbs = (int) (((valueKg * 100) * 22046.0 / 1000.0 + 5) / 10);
        lbs = lbs / 5 * 5;
        BigDecimal result = new BigDecimal("" + (lbs / 100.0));
        return result.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Converts kilograms to pounds with one decimal place, rounded down to an even tenth
     */
    public static double round1000(double lbs) {
        // The cast covers only the sum, so it rounds to tenths and then clearing bit 0 makes the
        // tenth even. 70 becomes 1543 and then 1542, giving 154.2. The mask also keeps only the
        // low 16 bits.
        return ((int) ((lbs * 10) * 22046.0 / 1000.0 + 5) / 10 & 0xfffe) / 10d;
    }

    public static double stoneToKg(double stones) {
        return stones * 14.0 / LBS_INVERSE;
    }

    /**
     * Calculate lbs, keep 1 decimal place; if the tenths value is odd, add 1 to it, and then divide by 10
     */
    public static double roundToOneDecimal(double value) {
        double result = value * 2.204;
        // iroun truncates toward zero. An odd count moves up to the next tenth: 154.5004 has count
        // 1545 and becomes 154.6.
        int iroun = (int) (result * 10);
        if (iroun % 2 != 0)
            result = (iroun + 1) / 10.0;
        else
            result = iroun / 10.0;
        BigDecimal res = new BigDecimal(result).setScale(1, RoundingMode.HALF_UP);
        return res.doubleValue();
    }

    public static double lbToKg(double lbs) {
        return lbs / LBS_INVERSE;
    }

    public static double kgToStone(double kilograms) {
        return kilograms * LBS_INVERSE / 14.0;
    }

    public static double poundsToStone(double pounds) {
        return pounds / 14.0;
    }

    public static double roundToPrecision(double value, int scale) {
        BigDecimal bg = new BigDecimal("" + value);
        return bg.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getStoneJin(double poundValue) {
        // lib is in hundredths of a pound. 70 becomes 15432, which formats as "11:0.3".
        long lib = (int) (poundValue * 100);
        // fixed point multiply by 144480 / 65536
        lib = lib * 144480L / 0x10000;
        int kg = (int) (lib / 1400);
        int lbs = (int) ((lib % 1400) / 10);
        return String.format("%d:%d.%d", kg, lbs / 10, lbs % 10);
    }

    public static double stone2lb(double lbs) {
        return lbs * 14;
    }

    /**
     * Parses "stone:pound" and converts it to kilograms
     */
    public static double stone2kg(String s) {
        String[] parts = s.split(":");
        double st = Double.valueOf(parts[0]);
        double lb = Double.valueOf(parts[1]);
        double pound = st * 14.0;
        // A negative stone count also subtracts the pounds, so the sign covers the whole value.
        return (st >= 0.0 ? pound + lb : pound - lb) / LBS_INVERSE;
    }
}
