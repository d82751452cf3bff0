/*
 * Adapts a body-composition result object to the parent calculator's interface and supplies the
 * reference ranges shown beside each value. configureMuscleMode must run first. It runs the parent
 * setup, builds a request from the user's age, height, sex, weight and impedance, fills result2,
 * and maps the returned status onto the parent's error code. The single-value getters then read
 * result2 fields, some scaled by 100 or cast to int. The range getters build threshold arrays from
 * gender, age, height or weight, and applyPercent turns percentage tables into weight amounts.
 */
package body.composition;

import com.senhe.fat.BodyResult;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.SdkLogger;

public class BodyScaleCalculator extends BodyCompositionCalculator2 {

    /**
     * Shared instance created lazily by getInstance; it stays null until the first call.
     */
    public static BodyScaleCalculator instance2;

    /**
     * Filled only by configureMuscleMode. Every getter that reads it needs that call to have
     * happened first, or it dereferences null.
     */
    public BodyResult result2;

    /**
     * The first call creates the instance and every later call returns that same object, so state
     * set by configureMuscleMode carries over between users of the singleton.
     */
    public static BodyScaleCalculator getInstance() {
        if (instance2 == null) {
            instance2 = new BodyScaleCalculator();
        }
        return instance2;
    }

    @Override
    public double getUnsetDouble() {
        // Multiplies the stored value by 100, so a stored 0.253 is returned as 25.3.
        return result2.oLoX * 100;
    }

    @Override
    public double getIdealWeight() {
        // Returns the same field that getUnsetDoubleG and getIdealWeightRange read.
        return result2.o11;
    }

    @Override
    public double getBMI(){

        return result2.IolIL;
    }

    @Override
    public double getFatPercent(){

        return result2.XXIlI1l * 100;
    }

    @Override
    public double getSubcutaneousFatM() {

        return result2.LI1o1XX;
    }

    @Override
    public double getVisceralFatLevel() {

        return result2.I11XI;
    }

    @Override
    public double getMetabolismRate() {

        return result2.LllXlXX * 100;
    }

    @Override
    public double getMuscle() {

        return result2.oo1I;
    }

    @Override
    public double getBone() {

        return result2.l1X;
    }

    @Override
    public double getBodyAge() {

        // Scaled by 100 like the other percentage-style getters: a stored 0.3 becomes 30.
        return result2.loXLo1X1 * 100;
    }

    @Override
    public double getWaterPercent() {

        return result2.IlooIll;
    }

    @Override
    public double[] getFatRange(){
        double[] fatRange;
        // Only gender codes 0 and 1 get a table. Any other code falls to default and yields six
        // zeros. Each age band is upper-inclusive: age 39 uses the 17~39 row and age 40 the next
        // one. The last entry is always 1.5 times the fifth. For a man aged 30 the result is {0,
        // 10.9, 16.9, 21.9, 26.9, 40.35}.
        switch (this.gender){
            case 0://man
                if(age <= 7.0){
                    fatRange = new double[]{0,6.9,15.9,24.9,29.9,29.9 * 1.5};// age <= 7.0
                }else if(age <= 11.0){
                    fatRange = new double[]{0,6.9,15.9,25.9,29.9,29.9 * 1.5};// 7~11
                }else if(age <= 13.0){
                    fatRange = new double[]{0,6.9,15.9,24.9,29.9,29.9 * 1.5};// 11~13
                }else if(age <= 14.0){
                    fatRange = new double[]{0,6.9,14.9,24.9,28.9,28.9 * 1.5};// 13~14
                }else if(age <= 15.0){
                    fatRange = new double[]{0,7.9,14.9,23.9,28.9,28.9 * 1.5};// 14~15
                }else if(age <= 16.0){
                    fatRange = new double[]{0,7.9,15.9,23.9,27.9,27.9 * 1.5};// 15~16
                }else if(age <= 17.0){
                    fatRange = new double[]{0,8.9,15.9,22.9,27.9,27.9 * 1.5};// 16~17
                }else if(age <= 39.0){
                    fatRange = new double[]{0,10.9,16.9,21.9,26.9,26.9 * 1.5};// 17~39
                }else if(age <= 59.0){
                    fatRange = new double[]{0,11.9,17.9,22.9,27.9,27.9 * 1.5};// 39~59
                }else {
                    fatRange = new double[]{0,13.9,19.9,24.9,29.9,29.9 * 1.5};
                }
                break;
            case 1://woman
                if(age <= 6.0){
                    fatRange = new double[]{0,7.9,15.9,24.9,28.9,28.9 * 1.5};// age <= 6.0
                }else if(age <= 7.0){
                    fatRange = new double[]{0,8.9,16.9,24.9,29.9,29.9 * 1.5};// age == 7
                }else if(age <= 8.0){
                    fatRange = new double[]{0,9.9,17.9,25.9,30.9,30.9 * 1.5};// age == 8
                }else if(age <= 9.0){
                    fatRange = new double[]{0,9.9,18.9,27.9,31.9,31.9 * 1.5};// age == 9
                }else if(age <= 10.0){
                    fatRange = new double[]{0,10.9,19.9,28.9,32.9,32.9 * 1.5};// age == 10
                }else if(age <= 11.0){
                    fatRange = new double[]{0,12.9,21.9,30.9,34.9,34.9 * 1.5};// age == 11
                }else if(age <= 12.0){
                    fatRange = new double[]{0,13.9,22.9,31.9,35.9,35.9 * 1.5};// age == 12
                }else if(age <= 13.0){
                    fatRange = new double[]{0,14.9,24.9,33.9,37.9,37.9 * 1.5};// age == 13
                }else if(age <= 14.0){
                    fatRange = new double[]{0,16.9,25.9,34.9,38.9,38.9 * 1.5};// age == 14
                }else if(age <= 15.0){
                    fatRange = new double[]{0,17.9,26.9,35.9,39.9,39.9 * 1.5};// age == 15
                }else if(age <= 16.0){
                    fatRange = new double[]{0,18.9,27.9,36.9,40.9,40.9 * 1.5};// age == 16
                }else if(age <= 17.0){
                    fatRange = new double[]{0,19.9,27.9,36.9,40.9,40.9 * 1.5};// age == 17
                }else if(age <= 39.0){
                    fatRange = new double[]{0,20.9,27.9,34.9,39.9,39.9 * 1.5};// 17 -39
                }else if(age <= 59.0){
                    fatRange = new double[]{0,21.9,28.9,35.9,40.9,40.9 * 1.5};// 39 -59
                }else{
                    fatRange = new double[]{0,22.9,29.9,36.9,41.9,41.9 * 1.5};// 59 +
                }
                break;
            default:
                fatRange = new double[]{0,0,0,0,0,0};
                break;
        }
        return fatRange;
    }

    @Override
    public double[] getBodyWaterRange(){

        // Reuses the fat percentage table and converts it to amounts of body weight. With weight
        // 70, the 16.9 entry becomes 11.83.
        double[] std = getFatRange();
        return applyPercent(std);
    }

    @Override
    public double getUnsetDoubleE(){
        return result2.lloL * 100;
    }

    @Override
    public double[] getProteinRange(){

        double[] std = null;
        // Height bands are upper-inclusive at 159 and 169. A man of height 165 gets {0, 43.9,
        // 52.3, 78.45}, the last entry being 1.5 times the third.
        if (isMale()) { //man
            if(height <= 159){
                std = new double[]{0,38.4,46.4,46.4 * 1.5};
            }else if(height <= 169){
                std = new double[]{0,43.9,52.3,52.3 * 1.5};
            }else {
                std = new double[]{0,49.4,59.3,59.3 * 1.5};
            }

        } else { // woman
            if(height <= 159){
                std = new double[]{0,29.0,34.6,34.6 * 1.5};
            }else if(height <= 169){
                std = new double[]{0,32.8,37.4,37.4 * 1.5};
            }else {
                std = new double[]{0,36.4,42.4,42.4 * 1.5};
            }

        }
        return std;
    }

    @Override
    public double[] getWeightRange(){

        // Fixed thresholds, independent of the user.
        return new double[]{0,5.0,10.0,15.0,60.0};
    }

    @Override
    public double[] getBoneRatioRange(){

        // Builds from the water percentage table, so a man weighing 70 gets {0, 38.5, 45.5,
        // 68.25}.
        double[] std = getWaterRange();
        return applyPercent(std);
    }

    @Override
    public double[] getStandardRange(){

        // A fresh array on each call, so overwriting entries for women does not affect later
        // calls. The top entry is 1.5 times the third: 90 for men, 75 for women.
        double mStandardSection[] = {0, 50, 60, 90};
        if (!isMale()) {
            mStandardSection[1] = 40;
            mStandardSection[2] = 50;
            mStandardSection[3] = 75;
        }
        return mStandardSection;
    }

    @Override
    public double[] getBmrRange(){
        // The top value stays 100 for both sexes; only the two middle thresholds differ.
        double std[] = {0,72,82,100};
        if(!isMale()){ //woman
            std[1] = 65;
            std[2] = 75;
            std[3] = 100;
        }
        return std;
    }

    @Override
    public double getUnsetDoubleK(){

        return result2.lllloIlXX;
    }

    @Override
    public int getUnsetIntB() {
        // The cast drops any fractional part of the stored value.
        return (int) result2.LlIoIL;
    }

    @Override
    public int getUnsetIntC() {
        return (int) result2.Xl;
    }

    @Override
    public double getUnsetDoubleF(){

        return result2.IoL1lLXoo;
    }

    @Override
    public int getUnsetIntD() {
        return (int) result2.lI;
    }

    @Override
    public double getUnsetDoubleH(){

        // Subtracts the same result2 value that getIdealWeight returns. With weight 70 and a
        // stored 65, it returns 5.
        return weight - getUnsetDoubleG();
    }

    @Override
    public double getUnsetDoubleI(){

        return result2.X1LX * 100;
    }

    @Override
    public double getUnsetDoubleG(){

        return result2.o11;
    }

    @Override
    public double getUnsetDoubleM(){

        return result2.L1lLoo1;
    }

    @Override
    public double getUnsetDoubleL(){

        return result2.LIo1IlL;
    }

    @Override
    public int getUnsetInt() {
        return (int) result2.Lol;
    }

    @Override
    public ScaleInfo.BodyShape getBodyShape() {
        ScaleInfo.BodyShape code = ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        // Stored codes 2 to 9 each pick a shape. Any other code, including 1 or 0, keeps the
        // initial hidden-fat value.
        switch (result2.L1I) {
            case 2:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
                break;
            case 3:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
                break;
            case 4:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
                break;
            case 5:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
                break;
            case 6:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
                break;
            case 7:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
                break;
            case 8:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
                break;
            case 9:
                code = ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
                break;
        }
        return code;
    }

    @Override
    public double[] getIdealBmiRanges() {

        double[] fs;
        double max = 1.5;
        if (isMale()) {
            // Thresholds are chosen by body weight, with upper-inclusive bands. A woman weighing
            // 50 lands in the middle band and gets {0, 2.1, 2.3, 3.45}.
            if (weight <= 60) {
                fs = new double[]{0, 2.4, 2.6, 2.6 * max};
            } else if (weight <= 75) {
                fs = new double[]{0, 2.8, 3.0, 3.0 * max};
            } else {
                fs = new double[]{0, 3.1, 3.3, 3.3 * max};
            }
        } else {
            if (weight <= 45) {
                fs = new double[]{0, 1.7, 1.9, 1.9 * max};
            } else if (weight <= 60) {
                fs = new double[]{0, 2.1, 2.3, 2.3 * max};
            } else {
                fs = new double[]{0, 2.4, 2.6, 2.6 * max};
            }
        }
        return fs;
    }

    @Override
    public double[] getScoreByAge() {

        double std;
        // Picks a per-kilogram factor by age band and sex, then scales it by weight. A man aged 25
        // weighing 70 gets factor 23, so the result is {0, 1610, 2415}.
        if (age <= 12) {
            if (isMale()) {
                std = 36;
            } else {
                std = 34;
            }
        } else if (age <= 15) {
            if (isMale()) {
                std = 30;
            } else {
                std = 29;
            }
        } else if (age <= 17) {
            if (isMale()) {
                std = 26;
            } else {
                std = 24;
            }
        } else if (age <= 29) {
            if (isMale()) {
                std = 23;
            } else {
                std = 22;
            }
        } else {
            if (isMale()) {
                if (age <= 49) {
                    std = 21;
                } else {
                    std = 20;
                }
            } else {
                if (age <= 49) {
                    std = 20;
                } else {
                    std = 19;
                }
            }
        }
        return new double[]{0, std * weight, 1.5 * (std * weight)};
    }

    @Override
    public double[] getFatStandard(){
        // The same table for every user. getFatStandardByWeight converts it to amounts.
        double fsFajiao_ls[] = {0, 15.9, 17.9, 17.9 * 1.5};
        return fsFajiao_ls;
    }

    @Override
    public double[] getFatStandardByWeight(){

        return applyPercent(getFatStandard());
    }

    @Override
    public double[] getBmiRanges() {

        // The last entry, 90, acts as a fixed upper bound rather than a 1.5 multiple.
        return new double[]{0, 18.4, 24.9, 29.9, 90};
    }

    @Override
    public int[] getScoreLevels() {

        // Boundaries of the score bands, from 0 to 100.
        return new int[]{0, 59, 69, 79, 89, 100};
    }

    @Override
    public double[] getIdealWeightRange() {
        // Builds bands at 80%, 90%, 110% and 120% of the stored value, capped at 1.5 times the
        // 120% figure. A stored 60 yields {0, 48, 54, 66, 72, 108}.
        double std = result2.o11;
        double[] fs = new double[]{0, std - 0.2 * std, std - 0.1 * std, 0.1 * std + std, std + 0.2 * std, 1.5 * (std + 0.2 * std)};
        return fs;
    }

    @Override
    public double[] getHipRange(){

        double min;
        double std;
        double max = 1.5;
        double[] fs;
        // Only age and sex choose the pair. A man aged 45 gets min 8.9 and std 25, so the result
        // is {0, 8.9, 25, 37.5}.
        if (isMale()) {
            if (age <= 39) {
                min = 6.9;
                std = 22;
            } else if (age <= 59) {
                min = 8.9;
                std = 25;
            } else {
                min = 10.9;
                std = 26;
            }
        } else {

            if (age <= 39) {
                min = 17.9;
                std = 34;
            } else if (age <= 59) {
                min = 19.9;
                std = 36;
            } else {
                min = 21.9;
                std = 38;
            }

        }
        fs = new double[]{0, min, std, max * std};
        return fs;
    }

    @Override
    public double[] getMuscleRange() {

        // Converts the standard percentage table into weight amounts. A man weighing 70 gets {0,
        // 35, 42, 63}.
        return applyPercent(getStandardRange());
    }

    @Override
    public double[] getWaterRange(){

        // A fresh array on each call. The top entry is 1.5 times the third: 97.5 for men, 90 for
        // women.
        double mWaterStandardSection[] = {0, 55, 65, 97.5};
        if (!isMale()) {
            mWaterStandardSection[1] = 45;
            mWaterStandardSection[2] = 60;
            mWaterStandardSection[3] = 90;
        }
        return mWaterStandardSection;
    }

    @Override
    public BodyScaleCalculator configureMuscleMode(ScaleUserInfo user, double weight, double impedance) {
        // The parent setup runs before anything else. When the user skips body composition, the
        // method returns before result2 is replaced, so result2 keeps whatever an earlier call
        // left (null on a new instance).
        super.configureMuscleMode(user, weight, impedance);
        if (user.skipBodyComposition()) {
            return this;
        }
        // Reduces the gender code to 0 or 1 by parity, so 2 maps to 0 and 3 maps to 1. Impedance
        // and height are truncated to int for the request.
        int mSex = user.getGender() % 2;

        BodyCalcRequest.Params dto = new BodyCalcRequest.Params(user.getAge(), weight, (int) user.getHeight(), (int) impedance, mSex);
        // A new result object is created on every call, so values from a previous measurement are
        // not mixed in.
        this.result2 = new BodyResult();
        int error = this.result2.I11XI(dto);
        SdkLogger.verbose("1019Calc", "execueSenhe:getError1 "+error);

        // Unknown errors leave the status untouched
        switch (error) {
            // Codes 1, 2 and 4 all map to 4006, code 3 maps to 4013, code 5 maps to 4008, and only
            // 0 clears the error code.
            case 1:
                result.setErrorCode(4006);
                break;
            case 2:
                result.setErrorCode(4006);
                break;
            case 3:
                result.setErrorCode(4013);
                break;
            case 4:
                result.setErrorCode(4006);
                break;
            case 5:
                result.setErrorCode(4008);
                break;
            case 0:
                result.setErrorCode(0);
                break;
            default:
                break;
        }
        return this;
    }

    // Converts percentages of the body weight into amounts
    private double[] applyPercent(double[] fs) {
        // Returns a new array of the same length and leaves the input untouched. An empty input
        // gives an empty result.
        double[] newfs = new double[fs.length];
        for (int i = 0; i < fs.length; i++) {
            newfs[i] = fs[i] * weight / 100;
        }
        return newfs;
    }

}
