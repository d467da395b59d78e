/*
 * Singleton outcome that carries no value and, being Outcome<Nothing>, fits any Outcome type.
 */
package com.talmedex.fulltimecover.outcome

object Empty : Outcome<Nothing>()
