/*
 * Outcome case that wraps exactly one value of type T, read through value.
 */
package com.talmedex.fulltimecover.outcome

class Value<out T>(val value: T) : Outcome<T>()
