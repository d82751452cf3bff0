package com.brinomex.baseble.util

enum class LogLevel {
    V, D, I, W, E
}
