/*
 * Delegates directly to the view model's refresh, adding no other work.
 */
package app.preferences.jobs

import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.refreshPreferences() {
    refresh()
}
