/*
 * A view model with no state or methods of its own.
 */
package com.oblera.pulse.unicorn.android.viewmodel

import androidx.lifecycle.ViewModel

class ViewModelEventDetails : ViewModel()
