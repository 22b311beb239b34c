package app.preferences.jobs

import app.data.putPreference
import app.util.CursorUtil
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.SaveIntPreference(
    value: Int,
) {
    // Stored under CursorUtil.intKey, separate from the index written by
    // SaveIntAndStringPreference.
    repository.dataStore.putPreference(CursorUtil.intKey, value)
}
