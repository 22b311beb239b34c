/*
 * A chip-group listener that, for kind 7, switches the search screen between its reddit and lemmy
 * services.
 */
package ui.callbacks

import app.model.InstanceType
import com.galravan.unreddit.ui.searchquery.SearchQueryFragment
import com.google.android.material.chip.ChipGroup

/** The chip branch of [CallbackDispatcher] (kind 7: the search's reddit/lemmy chips), moved out of its library code. */
class ChipsCallback(@JvmField val kind: Int, @JvmField val target: Any?) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) = onChipsChecked(group, ArrayList(checkedIds))

    fun onChipsChecked(group: ChipGroup, list: ArrayList<*>) {
        when (kind) {
            7 -> {
                val fragment = target as SearchQueryFragment
                // The cache is cleared before the id is checked, so even an unknown or empty
                // selection drops it.
                fragment.viewModel.cachedData = null
                // Only the first checked id counts; with none checked it is null, which matches
                // neither chip.
                val id = list.getOrNull(0) as Int?
                val service = when (id) {
                    fragment._binding!!.chipReddit.id -> InstanceType.reddit
                    fragment._binding!!.chipLemmy.id -> InstanceType.lemmy
                    else -> return
                }
                fragment.viewModel.service.value = service
            }
        }
    }
}
