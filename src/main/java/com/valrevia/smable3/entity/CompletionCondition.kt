/*
 * Three completion conditions, each mapped to a fixed integer from 0 to 2.
 */
package com.valrevia.smable3.entity

enum class CompletionCondition(val condition: Int) {
    DURATION(0), MANUAL(1), DURATION_IN_HR_ZONE(2)
}
