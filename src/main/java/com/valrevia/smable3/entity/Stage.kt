/*
 * Five stages, each mapped to a fixed integer from 0 to 4.
 */
package com.valrevia.smable3.entity

enum class Stage(val stage: Int) {
    WARM_UP(0), GO_FOR(1), RECOVERY(2), COOL_DOWN(3), OTHER(4)
}
