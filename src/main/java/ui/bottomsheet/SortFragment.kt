/*
 * A bottom sheet for choosing a sort order, plus a helper that opens it from a button. The sheet
 * binds its layout, gives the binding the SortType argument, and maps chips to Sort and TimeRange
 * values. Checking a chip either ends the sheet with a Sorting or, for top, first reveals the time
 * chips. The result travels through the parent's FragmentManager, where sortWith's listener on the
 * child manager receives it.
 */
package ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SortFilterBinding
import app.model.Sort
import app.model.TimeRange
import app.util.ResultCallbackListener
import com.galravan.unreddit.R
import model.Sorting
import sort.SortType

/**
 * The sort sheet (argument [KEY_SORT_TYPE]): a sort chip ends it at once, top first asks for a time; the chosen
 * [Sorting] goes back to the parent's fragment manager under [REQUEST_KEY_SORTING].
 */
class SortFragment : ExpandedBottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view that onCreateView already inflated, so the layout is inflated only once.
        val binding = DataBindingUtil.bind<SortFilterBinding>(null, view, R.layout.fragment_sort)!!
        binding.sortType = requireArguments().getSerializable(KEY_SORT_TYPE, SortType::class.java)
        binding.executePendingBindings()
        val sorts = with(binding) {
            // The second search chip and the post chip both map to Sort.comments; lookups take the
            // first checked chip in map order.
            mapOf(trendingChip to Sort.trending, newChip to Sort.new, topChip to Sort.top, firstSearchChip to Sort.relevance,
                secondSearchChip to Sort.comments, postChip to Sort.comments)
        }
        val times = with(binding) {
            mapOf(hourChip to TimeRange.hour, dayChip to TimeRange.day, weekChip to TimeRange.week,
                monthChip to TimeRange.month, yearChip to TimeRange.year, allChip to TimeRange.all)
        }
        binding.sortChipGroup.setOnCheckedStateChangeListener { _, _ ->
            val sort = sorts.entries.firstOrNull { it.key.isChecked }?.value ?: return@setOnCheckedStateChangeListener
            // Top needs a time range, so the sheet stays open until a time chip is checked.
            if (sort == Sort.top) {
                binding.timeGroup.visibility = View.VISIBLE
            } else {
                finish(Sorting(sort))
            }
        }
        binding.timeChipGroup.setOnCheckedStateChangeListener { _, _ ->
            times.entries.firstOrNull { it.key.isChecked }?.let { finish(Sorting(Sort.top, it.value)) }
        }
    }

    private fun finish(sorting: Sorting) {
        // The parent manager here is the host fragment's childFragmentManager, where sortWith
        // registered its listener.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_SORTING, Bundle().apply { putParcelable(BUNDLE_KEY_SORTING, sorting) })
        dismiss()
    }

    companion object {
        const val KEY_SORT_TYPE = "sort_type"
        const val REQUEST_KEY_SORTING = "REQUEST_KEY_SORTING"
        const val BUNDLE_KEY_SORTING = "BUNDLE_KEY_SORTING"
    }
}

/** Makes [button] open the sort sheet of [type] over this fragment; each sorting chosen there goes to [onSorting]. */
fun Fragment.sortWith(button: View, type: SortType, onSorting: (Sorting) -> Unit) {
    button.setOnClickListener {
        SortFragment().apply { arguments = Bundle().apply { putSerializable(SortFragment.KEY_SORT_TYPE, type) } }
            .show(childFragmentManager, null)
    }
    // The listener is tied to the view's lifecycle, so results arrive only while the view is
    // started and the listener goes with the view; a null result is ignored.
    childFragmentManager.setFragmentResultListener(SortFragment.REQUEST_KEY_SORTING, viewLifecycleOwner, ResultCallbackListener(1) {
        (it as Sorting?)?.let(onSorting)
    })
}
