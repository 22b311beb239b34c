/*
 * Provides a bottom-sheet dialog fragment whose sheet opens fully expanded and fills its parent.
 * onCreateDialog registers the fragment itself as the show listener, and onShow then resizes the
 * sheet container and sets its behavior. If the sheet view is not found, onShow changes nothing.
 */
package ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galravan.unreddit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ExpandedBottomSheetDialogFragment : BottomSheetDialogFragment(),
    DialogInterface.OnShowListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(this@ExpandedBottomSheetDialogFragment)
        }
    }

    override fun onShow(dialogInterface: DialogInterface) {
        dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the params back makes the view take the new size.
            this.layoutParams = layoutParams
        }
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it)
        }?.apply {
            // Expanded state opens the sheet at full height instead of a partial peek.
            state = BottomSheetBehavior.STATE_EXPANDED
            maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
