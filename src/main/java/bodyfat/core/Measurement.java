/*
 * Holds one person's inputs as public fields. The constructor sets gender, height, weight and age,
 * and the six extra ints stay zero until assigned.
 */
package bodyfat.core;

public class Measurement {


    public int extraA;

    public int extraB;

    public int extraC;

    public int extraD;

    public int extraE;

    public int extraF;

    /**
     * 性别
     */
    public int gender;


    /**
     * 年龄
     */
    public int age;


    /**
     * 体重
     */
    public double weight;


    /**
     * 身高
     */
    public double height;


    /**
     * Height arrives as an int and is widened into the double field, so a fractional height cannot
     * be passed here.
     */
    public Measurement(int gender, int height, double weight, int age) {

        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.age = age;

    }

}
