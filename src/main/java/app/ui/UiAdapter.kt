package app.ui

/**
 * The UI part of AppDependencies, held there privately; nothing reads a member of it.
 */
class UiAdapter
