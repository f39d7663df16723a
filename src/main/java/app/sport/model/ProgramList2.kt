package app.sport.model

// The names that the play start lists' paging source, state and screens use for the lorvavik models
typealias ProgramList2 = lorvavik.ProgramList
typealias Program2 = lorvavik.Program
typealias Review2 = lorvavik.Review
