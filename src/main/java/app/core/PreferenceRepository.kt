package app.core

import androidx.fragment.app.Fragment

/** The cached preferences as one fragment sees them; the fragment component injects one per fragment. */
class PreferenceRepository(
    val fragment: Fragment,
    val preferenceCache: PreferenceCache,
)
