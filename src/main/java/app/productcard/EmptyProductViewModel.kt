/*
 * Declares a view model that adds nothing to what it inherits from BaseViewModel.
 */
package app.productcard

import app.viewmodel.BaseViewModel

class EmptyProductViewModel : BaseViewModel()
