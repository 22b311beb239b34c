package app.core

import androidx.fragment.app.Fragment

/** A fragment's view of the cached settings (the fragment component builds one per fragment). */
class PreferenceRepository(val fragment: Fragment, val cache: PreferenceCache)
