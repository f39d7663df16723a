package app.profile

/**
 * The details part of AppDependencies. It is handed to feature code as an opaque adapter;
 * nothing reads a member of it.
 */
class DetailsAdapter
