/*
 * Shows the log list fragment as a dialog on the given activity, under the fragment's logTag.
 */
package app.util2

import androidx.appcompat.app.AppCompatActivity
import app.logger.ui.LoggerListFragment

class AppDialogs {
    companion object {
        fun showUpdateDialog(activity: AppCompatActivity) {
            LoggerListFragment.newInstance().show(activity.supportFragmentManager, LoggerListFragment.logTag)
        }
    }
}
