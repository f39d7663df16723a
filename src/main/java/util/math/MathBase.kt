/*
 * Empty open base class, and MathUtils extends it.
 */
package util.math

open class MathBase
