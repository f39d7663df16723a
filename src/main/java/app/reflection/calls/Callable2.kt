/*
 * Describes a reflective callable wrapping a Java Member, with its parameter types, its return
 * type and a call taking an argument array. The nested checker compares the arity reported by
 * CallableHelpers with the supplied array, so implementations can reject a wrong argument count
 * before invoking.
 */
package app.reflection.calls

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable2<M : Member?> {
    // Verifies that the number of arguments matches the callable's arity
    class ArgumentChecker private constructor() {
        /**
         * The private constructor leaves this companion function as the only way to use the
         * checker.
         */
        companion object {
            fun <M : Member?> checkArgumentCount(
                callable: Callable2<out M>,
                args: Array<Any?>
            ) {
                // For example, if argumentCount reports 2 and three args are passed, this throws
                // with "expects 2 arguments, but 3 were provided."
                if (CallableHelpers.argumentCount(callable) != args.size) {
                    throw IllegalArgumentException(
                        "Callable expects " + CallableHelpers.argumentCount(callable) + " arguments, but " + args.size + " were provided."
                    )
                }
            }
        }
    }

    val parameterTypes: List<Type?>?
    fun getReturnType(): Type?
    val member: M

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>?): Any?
}
