/*
 * Four test types with integer codes, where ENTER is 1 and EXIT is 0.
 */
package com.valrevia.smable3.entity

enum class FactoryTestType(val type: Int) {
    ENTER(1), EXIT(0), GSENSOR(2), HR_LEAK(3)
}
