/*
 * A Kotlin Random that looks up ThreadLocalRandom.current() on every call instead of storing it.
 * One instance can therefore be shared across threads while each thread draws from its own
 * generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * The lower bound is inclusive and the upper bound exclusive. ThreadLocalRandom throws
     * IllegalArgumentException when from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextLong(from: Long, until: Long) : Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextLong(until: Long) : Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
