/*
 * Class with a private constructor and no members beyond those of MathBase.
 */
package util.math

class MathUtils private constructor() : MathBase()
