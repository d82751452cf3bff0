package functions

/**
 * A function of two arguments returning [R].
 */
typealias BiCallback<A, B, R> = (A, B) -> R
