/*
 * Sealed result type, covariant in T, which Empty and Value extend.
 */
package com.talmedex.fulltimecover.outcome

sealed class Outcome<out T>
