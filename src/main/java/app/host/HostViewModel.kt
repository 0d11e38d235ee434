/*
 * Holds no state; serves as HostMainFragment's view model type.
 */
package app.host

import app.viewmodel.BaseViewModel

internal class HostViewModel : BaseViewModel()
