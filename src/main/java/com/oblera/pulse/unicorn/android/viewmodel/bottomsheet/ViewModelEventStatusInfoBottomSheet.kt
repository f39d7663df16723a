/*
 * Empty view model with no state or behaviour of its own.
 */
package com.oblera.pulse.unicorn.android.viewmodel.bottomsheet

import androidx.lifecycle.ViewModel

class ViewModelEventStatusInfoBottomSheet : ViewModel()
