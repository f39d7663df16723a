package presenter

/** The presenter that MiscModule hands to content screens. */
class ContentPresenter
