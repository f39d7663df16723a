/*
 * Builds b_2 values by pairing a member of i_2.a with f_2.s applied to a name; each public
 * function simply forwards to a private builder. The builders differ only in which i_2.a member
 * they use, except nestedClassIdOf and unsignedArrayClassIdOf, which derive the name from other
 * values. invertMap is a standalone helper.
 */
package app.classid

import Dg.b_2
import Dg.f_2
import Dg.i_2

fun builtinAnyClassId(s: String): b_2 {
    return anyClassIdOf(s)
}

fun builtinNumberClassId(s: String): b_2 {
    return numberClassIdOf(s)
}

fun builtinCharClassId(s: String): b_2 {
    return charClassIdOf(s)
}

fun builtinBooleanClassId(s: String): b_2 {
    return booleanClassIdOf(s)
}

fun builtinStringClassId(s: String): b_2 {
    return stringClassIdOf(s)
}

/**
 * When two keys share a value, the later entry in iteration order overwrites the earlier, so the
 * result can be smaller; e.g. {a=1, b=1} becomes {1=b}.
 */
fun <K, V> invertMap(map: Map<K, V>): Map<V, K> {
    val result = mutableMapOf<V, K>()
    for (entry in map.entries) {
        result[entry.value] = entry.key
    }
    return result
}

fun nestedClassId(name: f_2): b_2 {
    return nestedClassIdOf(name)
}

fun builtinArrayClassId(s: String): b_2 {
    return arrayClassIdOf(s)
}

fun builtinPrimitiveClassId(s: String): b_2 {
    return primitiveClassIdOf(s)
}

fun unsignedArrayClassId(classId: b_2): b_2 {
    return unsignedArrayClassIdOf(classId)
}

private fun anyClassIdOf(s: String): b_2 {
    return b_2(i_2.a.b(), f_2.s(s))
}

private fun numberClassIdOf(s: String): b_2 {
    return b_2(i_2.a.f(), f_2.s(s))
}

private fun charClassIdOf(s: String): b_2 {
    return b_2(i_2.a.c(), f_2.s(s))
}

private fun booleanClassIdOf(s: String): b_2 {
    return b_2(i_2.a.d(), f_2.s(s))
}

private fun stringClassIdOf(s: String): b_2 {
    return b_2(i_2.a.e(), f_2.s(s))
}

// Appends the anchor class's short name to the given name, in the anchor's package
private fun nestedClassIdOf(name: f_2): b_2 {
    // i_2.a.a() is read twice: its f() gives the first argument, and its h().p() text is appended
    // after name.p().
    return b_2(i_2.a.a().f(), f_2.s(name.p() + i_2.a.a().h().p()))
}

private fun arrayClassIdOf(s: String): b_2 {
    return b_2(i_2.a.g(), f_2.s(s))
}

private fun primitiveClassIdOf(s: String): b_2 {
    return b_2(i_2.a.h(), f_2.s(s))
}

private fun unsignedArrayClassIdOf(classId: b_2): b_2 {
    // Uses the same i_2.a.f() as numberClassIdOf and prefixes "U" to the given id's h().p() text,
    // e.g. "IntArray" gives "UIntArray".
    return b_2(i_2.a.f(), f_2.s("U" + classId.h().p()))
}
