/*
 * Holds one body-fat scale measurement as an immutable Kotlin data class. Most readings are Double
 * values in kg, percent, or coded levels. Many readings have a matching List<Double> of boundary
 * values that splits that reading's scale into named segments, as the field comments describe.
 * Device, user and fat-burn heart-rate data sit in the nested DeviceInfo, User and RateOfBurnFat
 * objects. The only hand-written behaviour is a toString override that prints every property with
 * a descriptive label. The field comments say -10000 means unsupported for the subcutaneous-fat
 * fields, but this class never checks for that value.
 */
package com.example.androidthirdpartypartnerlib.model.bodyfatscale

/**
 * Every property is a non-null val, so a caller must supply all of them when constructing an
 * instance and none can be changed later; copy() is the way to get an altered instance. The
 * compiler generates equals, hashCode, copy and componentN from this constructor, so adding,
 * removing or reordering a parameter changes componentN positions and equality for every caller. A
 * range list with n boundaries describes n-1 segments. For example, bmiRange as the comment gives
 * it, [0, 18.5, 24, 28, 42], has four segments, and a bmi of 22 falls in the second one. Nothing
 * here checks that a list's length matches the segment count its comment states. ratioOfHipRange
 * is typed List<Any>, unlike the other ranges, so its elements carry no numeric type.
 */
data class Details(
    val ageOfBody: Double,//身体年龄-ageOfBody

    val ageOfBodyRange: List<Double>,//身体年龄区间，两段：【<实际，>=实际】-ageOfBodyRange,

    val bmi: Double,

    val bmiRange: List<Double>,//bmi区间，五个元素代表四个区间：0~18.5;18.5~24;24~28;28~42。四段：【偏瘦，健康，偏胖，肥胖】-Range,

    val bmiWHORange: List<Double>,//bmi国际标准区间，四段：【偏瘦，健康，偏胖，肥胖】bmiWHORange,

    val bmr: Double,//基础代谢 bmr,

    val bmrRange: List<Double>,//基础代谢区间，两段：【不足，标准】bmrRange,

    val bodyShape: Double,// 体型 ，1-隐性胖，2-偏胖型，3-运动型偏胖，4-缺乏锻炼型，5-标准型，6-标准运动型，7-偏瘦型，8-偏瘦运动型，9-运动健美型bodyShape,

    val desirableWeight: Double,// 标准体重 kgdesirableWeight,

    val deviceInfo: DeviceInfo,

    val fatFreeBodyWeight: Double,//去脂体重 kg fatFreeBodyWeight,

    val fatToControl: Double,//脂肪控制量 kgfatToControl,

    val heartRate: Double,//心率heartRate,

    val idealWeight: Double,//理想体重kg idealWeight,

    val levelOfVisceralFat: Double,//内脏脂肪等级,根据区间判断值的含义 levelOfVisceralFat,

    val levelOfVisceralFatRange: List<Double>,//内脏脂肪等级区间，3 段：【正常，偏高，严重偏高】levelOfVisceralFatRange,

    val muscleToControl: Double,//肌肉控制量 kg muscleToControl,

    val obesityLevel: Double,//0-较轻， 1-正常；2-轻度肥胖；3-中度肥胖；4-重度肥胖；5-极度肥胖； obesityLevel,

    val obesityLevelList: List<Double>,//[0,1,2,3,4,5]， 肥胖等级的枚举obesityLevelList,

    val rValue: Double,

    val rateOfBurnFat: RateOfBurnFat,//燃脂心率 次数 rateOfBurnFat,

    val ratioOfFat: Double,//体脂率 % ratioOfFat,

    val ratioOfFatRange: List<Double>,//体脂率区间 %，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】ratioOfFatRange,

    val ratioOfHipRange: List<Any>,

    val ratioOfMuscle: Double,//肌肉率 % ratioOfMuscle,

    val ratioOfMuscleRange: List<Double>,//肌肉率区间 %，3 段：【不足，标准，优】ratioOfMuscleRange,

    val ratioOfProtein: Double,//蛋白质率 %ratioOfProtein,

    val ratioOfProteinRange: List<Double>,//蛋白质率区间 %，3 段：【不足，标准，优】ratioOfProteinRange,

    val ratioOfSkeletalMuscle: Double,//骨骼肌率 % ratioOfSkeletalMuscle,

    val ratioOfSkeletalMuscleRange: List<Double>,//骨骼肌率区间 %，3 段：【不足，标准，优】ratioOfSkeletalMuscleRange,

    val ratioOfSubcutaneousFat: Double,//皮下脂肪 %，-10000 代表不支持ratioOfSubcutaneousFat,

    val ratioOfSubcutaneousFatRange: List<Double>,//皮下脂肪率区间 %，-10000 代表不支持，3 段：【偏低，正常，偏高】ratioOfSubcutaneousFatRange,

    val ratioOfWater: Double,//水份 %ratioOfWater,

    val ratioOfWaterRange: List<Double>,//水份率区间 %，3 段：【缺失，标准，优】ratioOfWaterRange,

    val score: Double,//身体评分 score,

    val sn: String,

    val stateOfNutrition: Double,//营养状态 1-严重营养不良，2-中度营养不良，3-营养不良，4-标准，5-营养过剩，6-营养严重过剩 stateOfNutrition,

    val user: User,

    val weight: Double,//体重 kg weight,

    val weightOfBone: Double,//骨量 kg weightOfBone,

    val weightOfBoneRange: List<Double>,//骨量区间 kg，3 段：【偏低，正常，优】weightOfBoneRange,

    val weightOfFat: Double,//脂肪重量 kg weightOfFat,

    val weightOfFatRange: List<Double>,//脂肪重量区间 kg，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】weightOfFatRange,

    val weightOfMuscle: Double,//肌肉重量 kg weightOfMuscle,

    val weightOfMuscleRange: List<Double>,//肌肉重量区间 kg，3 段：【不足，标准，优】weightOfMuscleRange,

    val weightOfProtein: Double,//蛋白质重量 kg weightOfProtein,

    val weightOfProteinRange: List<Double>,//蛋白质重量区间 kg，3 段：【不足，标准，优】weightOfProteinRange,

    val weightOfSkeletalMuscle: Double,//骨骼肌重量 kg weightOfSkeletalMuscle,

    val weightOfSkeletalMuscleRange: List<Double>,

    val weightOfWater: Double,//水份重量 kg weightOfWater,

    val weightOfWaterRange: List<Double>,//水份重量区间 kg，3 段：【缺失，标准，优】weightOfWaterRange,

    val weightRange: List<Double>,//体重区间 kg，5 段：【不足，过轻，标准，过重，肥胖】weightRange,

    val weightToControl: Double,//体重控制量 kg weightToControl,

    val weightWHORange: List<Double>,//体重国际标准区间 kg，5 段：【不足，过轻，标准，过重，肥胖】weightWHORange
){
    // Replaces the generated data-class toString but leaves equals, hashCode and copy as
    // generated. Because it is written by hand, a new constructor property will not appear in the
    // output until someone adds it here. The output currently lists every property in the same
    // order as the constructor. Keep that order when editing, so log output still lines up with
    // the declaration.
    override fun toString(): String {
        // The result is built by joining string templates with +, and each entry is followed by
        // "\n\n" so that a blank line separates every field in the output. The labels are free
        // text and may differ from the field comments. For example, the ageOfBodyRange label has
        // no closing bracket before its field name. Double values print in Kotlin's default form,
        // so a weight of 60 appears as 60.0. Lists print with their own toString, so bmiRange
        // shows as [0.0, 18.5, 24.0, 28.0, 42.0]. deviceInfo, user and rateOfBurnFat print through
        // their own toString methods. sn is concatenated between single quotes, so an empty serial
        // shows as sn=''.
        return "Details(身体年龄-ageOfBody=$ageOfBody,\n" +
                "\n" +
                "身体年龄区间，两段：【<实际，>=实际-ageOfBodyRange=$ageOfBodyRange, \n" +
                "\n" +
                "bmi=$bmi, \n" +
                "\n" +
                "bmi区间，五个元素代表四个区间：0~18.5;18.5~24;24~28;28~42。四段：【偏瘦，健康，偏胖，肥胖】Range=$bmiRange, \n" +
                "\n" +
                "bmi国际标准区间，四段：【偏瘦，健康，偏胖，肥胖】bmiWHORange=$bmiWHORange,\n" +
                "\n" +
                "基础代谢 bmr=$bmr, \n" +
                "\n" +
                "基础代谢区间，两段：【不\u2f9c，标准】bmrRange=$bmrRange, \n" +
                "\n" +
                "体型 ，1-隐性胖，2-偏胖型，3-运动型偏胖，4-缺乏锻炼型，5-标准型，6-标准运动型，7-偏瘦型，8-偏瘦运动型，9-运动健美型bodyShape=$bodyShape, \n" +
                "\n" +
                "标准体重 kgdesirableWeight=$desirableWeight,\n" +
                "\n" +
                " deviceInfo=$deviceInfo,\n" +
                "\n" +
                "去脂体重 kg fatFreeBodyWeight=$fatFreeBodyWeight, \n" +
                "\n" +
                "脂肪控制量 kgfatToControl=$fatToControl,\n" +
                "\n" +
                "心率heartRate=$heartRate,\n" +
                "\n" +
                "理想体重kg idealWeight=$idealWeight,\n" +
                "\n" +
                "内脏脂肪等级,根据区间判断值的含义 levelOfVisceralFat=$levelOfVisceralFat, \n" +
                "\n" +
                "内脏脂肪等级区间，3 段：【正常，偏\u2fbc，严重偏\u2fbc】levelOfVisceralFatRange=$levelOfVisceralFatRange,\n" +
                "\n" +
                "肌\u2f81控制量 kg muscleToControl=$muscleToControl,\n" +
                "\n" +
                "0-较轻， 1-正常；2-轻度肥胖；3-中度肥胖；4-重度肥胖；5-极度肥胖； obesityLevel=$obesityLevel, \n" +
                "\n" +
                "[0,1,2,3,4,5]， 肥胖等级的枚举obesityLevelList=$obesityLevelList,\n" +
                "\n" +
                " rValue=$rValue, \n" +
                "\n" +
                "燃脂\u2f3c率 次数 rateOfBurnFat=$rateOfBurnFat,\n" +
                "\n" +
                "体脂率 % ratioOfFat=$ratioOfFat,\n" +
                "\n" +
                "体脂率区间 %，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】 ratioOfFatRange=$ratioOfFatRange, \n" +
                "\n" +
                "ratioOfHipRange=$ratioOfHipRange,\n" +
                "\n" +
                "肌\u2f81率 % ratioOfMuscle=$ratioOfMuscle,\n" +
                "\n" +
                "肌\u2f81率区间 %，3 段：【不\u2f9c，标准，优】 ratioOfMuscleRange=$ratioOfMuscleRange,\n" +
                "\n" +
                "蛋\u2f69质率 % ratioOfProtein=$ratioOfProtein,\n" +
                "\n" +
                "蛋\u2f69质率区间 %，3 段：【不\u2f9c，标准，优】 ratioOfProteinRange=$ratioOfProteinRange,\n" +
                "\n" +
                "\u2ee3骼肌率 % ratioOfSkeletalMuscle=$ratioOfSkeletalMuscle,\n" +
                "\n" +
                "\u2ee3骼肌率区间 %，3 段：【不\u2f9c，标准，优】 ratioOfSkeletalMuscleRange=$ratioOfSkeletalMuscleRange,\n" +
                "\n" +
                "\u2f6a下脂肪 %，-10000 代表不\u2f40持 ratioOfSubcutaneousFat=$ratioOfSubcutaneousFat,\n" +
                "\n" +
                "\u2f6a下脂肪率区间 %，-10000 代表不\u2f40持，3 段：【偏低，正常，偏\u2fbc】 ratioOfSubcutaneousFatRange=$ratioOfSubcutaneousFatRange,\n" +
                "\n" +
                "\u2f54份 % ratioOfWater=$ratioOfWater,\n" +
                "\n" +
                "\u2f54份率区间 %，3 段：【缺失，标准，优】 ratioOfWaterRange=$ratioOfWaterRange, \n" +
                "\n" +
                "身体评分 score=$score,\n" +
                "\n" +
                " sn='" + sn + '\'' +
                ", \n" +
                "\n" +
                "营养状态 1-严重营养不良，2-中度营养不良，3-营养不良，4-标准，5-营养过剩，6-营养严重过剩 stateOfNutrition=$stateOfNutrition,\n" +
                "\n" +
                " user=$user,\n" +
                "\n" +
                "体重 kg weight=$weight,\n" +
                "\n" +
                "\u2ee3量 kg weightOfBone=$weightOfBone,\n" +
                "\n" +
                "\u2ee3量区间 kg，3 段：【偏低，正常，优】 weightOfBoneRange=$weightOfBoneRange, \n" +
                "\n" +
                "脂肪重量 kg weightOfFat=$weightOfFat,\n" +
                "\n" +
                "脂肪重量区间 kg，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】 weightOfFatRange=$weightOfFatRange,\n" +
                "\n" +
                "肌\u2f81重量 kg weightOfMuscle=$weightOfMuscle,\n" +
                "\n" +
                "肌\u2f81重量区间 kg，3 段：【不\u2f9c，标准，优】 weightOfMuscleRange=$weightOfMuscleRange,\n" +
                "\n" +
                "蛋\u2f69质重量 kg weightOfProtein=$weightOfProtein,\n" +
                "\n" +
                "蛋\u2f69质重量区间 kg，3 段：【不\u2f9c，标准，优】 weightOfProteinRange=$weightOfProteinRange,\n" +
                "\n" +
                "\u2ee3骼肌重量 kg weightOfSkeletalMuscle=$weightOfSkeletalMuscle,\n" +
                "\n" +
                " weightOfSkeletalMuscleRange=$weightOfSkeletalMuscleRange,\n" +
                "\n" +
                "\u2f54份重量 kg weightOfWater=$weightOfWater,\n" +
                "\n" +
                "\u2f54份重量区间 kg，3 段：【缺失，标准，优】 weightOfWaterRange=$weightOfWaterRange,\n" +
                "\n" +
                "体重区间 kg，5 段：【不\u2f9c，过轻，标准，过重，肥胖】 weightRange=$weightRange, \n" +
                "\n" +
                "体重控制量 kg weightToControl=$weightToControl, \n" +
                "\n" +
                "体重国际标准区间 kg，5 段：【不\u2f9c，过轻，标准，过重，肥胖】 weightWHORange=$weightWHORange)"
    }
}
