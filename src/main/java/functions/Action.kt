package functions

/**
 * A function of no arguments returning [R]: the callbacks that screens and dialogs hand on, and the
 * named objects that stand for such lambdas.
 */
typealias Action<R> = () -> R
