/*
 * Aliases, not new types: each name is interchangeable with its programlists model.
 */
package app.sport.model

// The names that the play start lists' paging source, state and screens use for the programlists models
typealias ProgramList2 = programlists.ProgramList
typealias Program2 = programlists.Program
typealias Review2 = programlists.Review
