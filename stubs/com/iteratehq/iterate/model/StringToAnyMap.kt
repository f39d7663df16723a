// Stand-in for the Iterate (in-app surveys) SDK, which no registry here serves: only the members this app calls.
package com.iteratehq.iterate.model

/** User traits: a map from name to value, made from pairs. */
class StringToAnyMap(vararg pairs: Pair<String, Any>) : HashMap<String, Any>(pairs.toMap())
