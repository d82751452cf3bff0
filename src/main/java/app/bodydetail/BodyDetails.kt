/*
 * Holds one body-composition measurement as a single record: each measured value sits beside a
 * list of boundary values, with device, user and fat-burning heart-rate objects carried alongside.
 * Nothing here computes or classifies anything. Callers build it with every field and read the
 * values back, checking a value against its range list themselves. The overridden toString turns
 * every field into a labelled, multi-line dump.
 */
package app.bodydetail

/**
 * Every property is a constructor parameter with no default, so all of them must be supplied, and
 * equals, hashCode and copy cover all of them. The range fields are MutableList, so their contents
 * can change after construction, and that changes equals and hashCode. A copy shares the same list
 * instances, so editing a list in the copy also edits it in the source. Per the bmi comment, a bmi
 * of 22 lies between the boundaries 18.5 and 24, the second (healthy) segment. Codes such as
 * bodyShape, obesityLevel and stateOfNutrition are Doubles, so a check for standard body shape
 * compares with 5.0. A subcutaneous fat value of -10000 marks a device without support and is not
 * a percentage.
 */
data class BodyDetails(
    // 身体年龄-ageOfBody
    val ageOfBody: Double,
    // 身体年龄区间，两段：【<实际，>=实际-ageOfBodyRange
    val ageOfBodyRange: MutableList<Double>,
    val bmi: Double,
    // bmi 区间，五个元素代表四个区间：0~18.5;18.5~24;24~28;28~42。四段：【偏瘦，健康，偏胖，肥胖】Range
    val bmiRange: MutableList<Double>,
    // bmi国际标准区间，四段：【偏瘦，健康，偏胖，肥胖】bmiWHORange
    val bmiWHORange: MutableList<Double>,
    // 基础代谢 bmr
    val bmr: Double,
    // 基础代谢区间，两段：【不⾜，标准】bmrRange
    val bmrRange: MutableList<Double>,
    // 体型 ，1-隐性胖，2-偏胖型，3-运动型偏胖，4-缺乏锻炼型，5-标准型，6-标准运动型，7-偏瘦型，8-偏瘦运动型，9-运动健美型bodyShape
    val bodyShape: Double,
    // 标准体重 kgdesirableWeight
    val desirableWeight: Double,
    val deviceInfo: DeviceInfo,
    // 去脂体重 kg fatFreeBodyWeight
    val fatFreeBodyWeight: Double,
    // 脂肪控制量 kgfatToControl
    val fatToControl: Double,
    // 心率heartRate
    val heartRate: Double,
    // 理想体重kg idealWeight
    val idealWeight: Double,
    // 内脏脂肪等级,根据区间判断值的含义 levelOfVisceralFat
    val levelOfVisceralFat: Double,
    // 内脏脂肪等级区间，3 段：【正常，偏⾼，严重偏⾼】levelOfVisceralFatRange
    val levelOfVisceralFatRange: MutableList<Double>,
    // 肌⾁控制量 kg muscleToControl
    val muscleToControl: Double,
    // 0-较轻， 1-正常；2-轻度肥胖；3-中度肥胖；4-重度肥胖；5-极度肥胖； obesityLevel
    val obesityLevel: Double,
    // [0,1,2,3,4,5]， 肥胖等级的枚举obesityLevelList
    val obesityLevelList: MutableList<Double>,
    val rValue: Double,
    // 燃脂⼼率 次数 rateOfBurnFat
    val rateOfBurnFat: FatBurnRate,
    // 体脂率 % ratioOfFat
    val ratioOfFat: Double,
    // 体脂率区间 %，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】 ratioOfFatRange
    val ratioOfFatRange: MutableList<Double>,
    val ratioOfHipRange: List<Any>,
    // 肌⾁率 % ratioOfMuscle
    val ratioOfMuscle: Double,
    // 肌⾁率区间 %，3 段：【不⾜，标准，优】 ratioOfMuscleRange
    val ratioOfMuscleRange: MutableList<Double>,
    // 蛋⽩质率 % ratioOfProtein
    val ratioOfProtein: Double,
    // 蛋⽩质率区间 %，3 段：【不⾜，标准，优】 ratioOfProteinRange
    val ratioOfProteinRange: MutableList<Double>,
    // ⾻骼肌率 % ratioOfSkeletalMuscle
    val ratioOfSkeletalMuscle: Double,
    // ⾻骼肌率区间 %，3 段：【不⾜，标准，优】 ratioOfSkeletalMuscleRange
    val ratioOfSkeletalMuscleRange: MutableList<Double>,
    // ⽪下脂肪 %，-10000 代表不⽀持 ratioOfSubcutaneousFat
    val ratioOfSubcutaneousFat: Double,
    // ⽪下脂肪率区间 %，-10000 代表不⽀持，3 段：【偏低，正常，偏⾼】 ratioOfSubcutaneousFatRange
    val ratioOfSubcutaneousFatRange: MutableList<Double>,
    // ⽔份 % ratioOfWater
    val ratioOfWater: Double,
    // ⽔份率区间 %，3 段：【缺失，标准，优】 ratioOfWaterRange
    val ratioOfWaterRange: MutableList<Double>,
    // 身体评分 score
    val score: Double,
    val sn: String,
    // 营养状态 1-严重营养不良，2-中度营养不良，3-营养不良，4-标准，5-营养过剩，6-营养严重过剩 stateOfNutrition
    val stateOfNutrition: Double,
    val user: UserProfile,
    // 体重 kg weight
    val weight: Double,
    // ⾻量 kg weightOfBone
    val weightOfBone: Double,
    // ⾻量区间 kg，3 段：【偏低，正常，优】weightOfBoneRange
    val weightOfBoneRange: MutableList<Double>,
    // 脂肪重量 kg weightOfFat
    val weightOfFat: Double,
    // 脂肪重量区间 kg，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】weightOfFatRange
    val weightOfFatRange: MutableList<Double>,
    // 肌⾁重量 kg weightOfMuscle
    val weightOfMuscle: Double,
    // 肌⾁重量区间 kg，3 段：【不⾜，标准，优】weightOfMuscleRange
    val weightOfMuscleRange: MutableList<Double>,
    // 蛋⽩质重量 kg weightOfProtein
    val weightOfProtein: Double,
    // 蛋⽩质重量区间 kg，3 段：【不⾜，标准，优】weightOfProteinRange
    val weightOfProteinRange: MutableList<Double>,
    // ⾻骼肌重量 kg weightOfSkeletalMuscle
    val weightOfSkeletalMuscle: Double,
    val weightOfSkeletalMuscleRange: MutableList<Double>,
    // ⽔份重量 kg weightOfWater
    val weightOfWater: Double,
    // ⽔份重量区间 kg，3 段：【缺失，标准，优】weightOfWaterRange
    val weightOfWaterRange: MutableList<Double>,
    // 体重区间 kg，5 段：【不⾜，过轻，标准，过重，肥胖】weightRange
    val weightRange: MutableList<Double>,
    // 体重控制量 kg weightToControl
    val weightToControl: Double,
    // 体重国际标准区间 kg，5 段：【不⾜，过轻，标准，过重，肥胖】weightWHORange
    val weightWHORange: MutableList<Double>
){
    // Replaces the generated toString, so the text starts with "Details(" rather than the class
    // name. Each value is preceded by the same Chinese label as its field comment, and "\n\n"
    // between entries puts a blank line between fields. sn is the only value wrapped in single
    // quotes. deviceInfo, rateOfBurnFat and user print through their own toString. Lists print in
    // the standard bracketed form, for example [0.0, 18.5, 24.0]. The string is rebuilt on every
    // call, so logging it in a tight loop repeats the work of joining more than fifty fields.
    override fun toString() = "Details(身体年龄-ageOfBody=$ageOfBody," +
            "\n\n身体年龄区间，两段：【<实际，>=实际-ageOfBodyRange=$ageOfBodyRange, " +
            "\n\nbmi=$bmi, " +
            "\n\nbmi区间，五个元素代表四个区间：0~18.5;18.5~24;24~28;28~42。四段：【偏瘦，健康，偏胖，肥胖】Range=$bmiRange, " +
            "\n\nbmi国际标准区间，四段：【偏瘦，健康，偏胖，肥胖】bmiWHORange=$bmiWHORange,\n\n基础代谢 bmr=$bmr, " +
            "\n\n基础代谢区间，两段：【不⾜，标准】bmrRange=$bmrRange, " +
            "\n\n体型 ，1-隐性胖，2-偏胖型，3-运动型偏胖，4-缺乏锻炼型，5-标准型，6-标准运动型，7-偏瘦型，8-偏瘦运动型，9-运动健美型bodyShape=$bodyShape, " +
            "\n\n标准体重 kgdesirableWeight=$desirableWeight,\n\n" +
            " deviceInfo=$deviceInfo,\n\n" +
            "去脂体重 kg fatFreeBodyWeight=$fatFreeBodyWeight, " +
            "\n\n脂肪控制量 kgfatToControl=$fatToControl,\n\n" +
            "心率heartRate=$heartRate,\n\n" +
            "理想体重kg idealWeight=$idealWeight,\n\n" +
            "内脏脂肪等级,根据区间判断值的含义 levelOfVisceralFat=$levelOfVisceralFat, " +
            "\n\n内脏脂肪等级区间，3 段：【正常，偏⾼，严重偏⾼】levelOfVisceralFatRange=$levelOfVisceralFatRange,\n\n" +
            "肌⾁控制量 kg muscleToControl=$muscleToControl,\n\n" +
            "0-较轻， 1-正常；2-轻度肥胖；3-中度肥胖；4-重度肥胖；5-极度肥胖； obesityLevel=$obesityLevel, " +
            "\n\n[0,1,2,3,4,5]， 肥胖等级的枚举obesityLevelList=$obesityLevelList,\n\n" +
            " rValue=$rValue, " +
            "\n\n燃脂⼼率 次数 rateOfBurnFat=$rateOfBurnFat,\n\n" +
            "体脂率 % ratioOfFat=$ratioOfFat,\n\n" +
            "体脂率区间 %，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】 ratioOfFatRange=$ratioOfFatRange, " +
            "\n\nratioOfHipRange=$ratioOfHipRange,\n\n" +
            "肌⾁率 % ratioOfMuscle=$ratioOfMuscle,\n\n" +
            "肌⾁率区间 %，3 段：【不⾜，标准，优】 ratioOfMuscleRange=$ratioOfMuscleRange,\n\n" +
            "蛋⽩质率 % ratioOfProtein=$ratioOfProtein,\n\n" +
            "蛋⽩质率区间 %，3 段：【不⾜，标准，优】 ratioOfProteinRange=$ratioOfProteinRange,\n\n" +
            "⻣骼肌率 % ratioOfSkeletalMuscle=$ratioOfSkeletalMuscle,\n\n" +
            "⻣骼肌率区间 %，3 段：【不⾜，标准，优】 ratioOfSkeletalMuscleRange=$ratioOfSkeletalMuscleRange,\n\n" +
            "⽪下脂肪 %，-10000 代表不⽀持 ratioOfSubcutaneousFat=$ratioOfSubcutaneousFat,\n\n" +
            "⽪下脂肪率区间 %，-10000 代表不⽀持，3 段：【偏低，正常，偏⾼】 ratioOfSubcutaneousFatRange=$ratioOfSubcutaneousFatRange,\n\n" +
            "⽔份 % ratioOfWater=$ratioOfWater,\n\n" +
            "⽔份率区间 %，3 段：【缺失，标准，优】 ratioOfWaterRange=$ratioOfWaterRange, " +
            "\n\n身体评分 score=$score,\n\n sn='$sn', " +
            "\n\n营养状态 1-严重营养不良，2-中度营养不良，3-营养不良，4-标准，5-营养过剩，6-营养严重过剩 stateOfNutrition=$stateOfNutrition,\n\n user=$user,\n\n" +
            "体重 kg weight=$weight,\n\n" +
            "⻣量 kg weightOfBone=$weightOfBone,\n\n" +
            "⻣量区间 kg，3 段：【偏低，正常，优】 weightOfBoneRange=$weightOfBoneRange, " +
            "\n\n脂肪重量 kg weightOfFat=$weightOfFat,\n\n" +
            "脂肪重量区间 kg，5 段：【偏瘦，健康，警戒，轻度肥胖，重度肥胖】 weightOfFatRange=$weightOfFatRange,\n\n" +
            "肌⾁重量 kg weightOfMuscle=$weightOfMuscle,\n\n" +
            "肌⾁重量区间 kg，3 段：【不⾜，标准，优】 weightOfMuscleRange=$weightOfMuscleRange,\n\n" +
            "蛋⽩质重量 kg weightOfProtein=$weightOfProtein,\n\n" +
            "蛋⽩质重量区间 kg，3 段：【不⾜，标准，优】 weightOfProteinRange=$weightOfProteinRange,\n\n" +
            "⻣骼肌重量 kg weightOfSkeletalMuscle=$weightOfSkeletalMuscle,\n\n" +
            " weightOfSkeletalMuscleRange=$weightOfSkeletalMuscleRange,\n\n" +
            "⽔份重量 kg weightOfWater=$weightOfWater,\n\n" +
            "⽔份重量区间 kg，3 段：【缺失，标准，优】 weightOfWaterRange=$weightOfWaterRange,\n\n" +
            "体重区间 kg，5 段：【不⾜，过轻，标准，过重，肥胖】 weightRange=$weightRange, " +
            "\n\n体重控制量 kg weightToControl=$weightToControl, " +
            "\n\n体重国际标准区间 kg，5 段：【不⾜，过轻，标准，过重，肥胖】 weightWHORange=$weightWHORange)"
}
