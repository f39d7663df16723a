package viewmodel

import androidx.lifecycle.ViewModel

/** The view model that MiscModule hands to content screens. */
class ContentViewModel : ViewModel()
