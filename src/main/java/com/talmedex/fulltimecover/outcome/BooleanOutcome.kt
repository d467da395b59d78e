package com.talmedex.fulltimecover.outcome

/**
 * Runs block only when this is true, giving its result as a Value; false gives Empty.
 */
inline fun <T> Boolean.applyTrue(block: () -> T): Outcome<T> = if (this) Value(block()) else Empty

/**
 * The value of a Value, or the result of block for Empty.
 */
inline fun <T> Outcome<T>.otherwise(block: () -> T): T = when (this) {
    is Empty -> block()
    is Value -> value
}
