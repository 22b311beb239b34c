/*
 * Builds the about list by hand. items() turns four parallel string arrays into credit rows and
 * appends one link row. onViewCreated then inflates one row per item into a LinearLayout, and each
 * row's tap goes to onItemClick. onItemClick opens a dialog for a credit or hands a link to the
 * injected link handler.
 */
package com.galravan.unreddit.ui.about

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.injectLinkHandler
import com.galravan.unreddit.R
import credits.CreditDialogListener
import model.AboutItem
import model.CreditItem
import model.LinkItem

/** The about screen: the credits of the libraries the app uses, then the project's link. */
class AboutFragment : Fragment(R.layout.fragment_about) {
    /**
     * Resolved lazily, so the handler is first looked up at the first link tap.
     */
    val linkHandler by lazy { injectLinkHandler() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<LinearLayout>(R.id.about_items)
        // A link row's layout root must be a TextView, because the inflated view is cast to one.
        items().forEach { item ->
            val row = when (item) {
                is CreditItem -> layoutInflater.inflate(R.layout.item_credit, list, false).apply {
                    requireViewById<TextView>(R.id.credit_title).text = item.title
                    requireViewById<TextView>(R.id.credit_description).text = item.description
                }
                is LinkItem -> (layoutInflater.inflate(R.layout.item_contributor, list, false) as TextView).apply { text = item.url }
            }
            row.setOnClickListener { onItemClick(item) }
            list.addView(row)
        }
    }

    private fun items(): List<AboutItem> {
        val titles = resources.getStringArray(R.array.about_credit_titles)
        val descriptions = resources.getStringArray(R.array.about_credit_descriptions)
        val websites = resources.getStringArray(R.array.about_credit_websites)
        val licences = resources.getStringArray(R.array.about_credit_licences)
        // The title array sets the count, and each other array needs at least as many entries or
        // the index throws. Three titles give three credit rows followed by the link row, four
        // rows in all.
        return titles.indices.map { CreditItem(titles[it], descriptions[it], websites[it], licences[it]) } +
            LinkItem(getString(R.string.about_project_link))
    }

    /** A credit opens its dialog (dismissed by back or an outside tap), a link opens through the link handler. */
    fun onItemClick(item: AboutItem) {
        // Both buttons use the same listener type and differ only in the third argument: 0 for the
        // website button, 1 for the licence button.
        when (item) {
            is CreditItem -> AlertDialog.Builder(requireContext())
                .setTitle(item.title)
                .setMessage(item.description)
                .setPositiveButton(R.string.dialog_credit_show_website, CreditDialogListener(this, item, 0))
                .setNegativeButton(R.string.dialog_credit_show_license, CreditDialogListener(this, item, 1))
                .setCancelable(true)
                .show()
            is LinkItem -> linkHandler.openLink(item.url)
        }
    }
}
