// Stand-in for the Iterate (in-app surveys) SDK, which no registry here serves: only the members this app calls.
package com.iteratehq.iterate.model;

/** Survey data type; the app only names it. */
public class EmbedResults {
}
