package com.valrevia.smable3.entity

/**
 * The blood-alcohol sensor's calibration. Sent by the app (UPDATE): value1 1 starts a calibration
 * of point value2 (1 or 2) at the concentration value3. Reported by the watch: on UPDATE value1 is
 * the stage (1 warming up, 2 sampling, 3 done, 4 failed); on READ value2/value3 are point 1's
 * concentration and voltage and value4/value5 point 2's.
 */
data class BleBacCalibration(
    var value1: Int = 0,
    var value2: Int = 0,
    var value3: Int = 0,
    var value4: Int = 0,
    var value5: Int = 0
)
