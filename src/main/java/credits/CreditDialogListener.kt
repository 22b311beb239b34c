package credits

import android.content.DialogInterface
import com.galravan.unreddit.ui.about.AboutFragment
import model.CreditItem

/** A button of a credit's dialog: 0 opens the credit's website, 1 its licence, through the link handler. */
class CreditDialogListener(val fragment: AboutFragment, val credit: CreditItem, val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Every kind other than 0 opens the licence, not only 1.
     */
    override fun onClick(dialog: DialogInterface, which: Int) =
        fragment.linkHandler.openLink(if (kind == 0) credit.website else credit.licence)
}
