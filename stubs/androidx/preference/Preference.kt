// Stand-in for androidx.preference (not served): a setting shown as a row (title and summary), a switch, a list and a text.
package androidx.preference

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

open class Preference(val context: Context) {
    fun interface OnPreferenceChangeListener {
        fun onPreferenceChange(preference: Preference, newValue: Any): Boolean
    }

    var key: String? = null
    var title: CharSequence? = null
        set(value) { field = value; bind() }
    var summary: CharSequence? = null
        set(value) { field = value; bind() }
    var onPreferenceChangeListener: OnPreferenceChangeListener? = null

    fun interface OnPreferenceClickListener {
        fun onPreferenceClick(preference: Preference): Boolean
    }

    var onPreferenceClickListener: OnPreferenceClickListener? = null

    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    var view: View? = null
        private set

    /** Asks the listener whether [newValue] may be taken; true when there is none. */
    fun callChangeListener(newValue: Any): Boolean =
        onPreferenceChangeListener?.onPreferenceChange(this, newValue) ?: true

    open fun performClick() {}

    open fun displayedSummary(): CharSequence? = summary

    open fun createWidget(): View? = null

    fun createView(parent: ViewGroup): View {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(context).also { texts.addView(it) }
        summaryView = TextView(context).also { texts.addView(it) }
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        createWidget()?.let { row.addView(it) }
        row.setOnClickListener { if (onPreferenceClickListener?.onPreferenceClick(this) != true) performClick() }
        view = row
        bind()
        return row
    }

    open fun bind() {
        titleView?.text = title
        summaryView?.text = displayedSummary()
    }
}

open class TwoStatePreference(context: Context) : Preference(context) {
    var isChecked: Boolean = false
        set(value) { field = value; bind() }

    override fun performClick() {
        val newValue = !isChecked
        // The new state stays only in this object, unlike the library, which also reads the
        // initial state from and writes each accepted change to the default SharedPreferences
        // under key.
        if (callChangeListener(newValue)) isChecked = newValue
    }
}

class SwitchPreferenceCompat(context: Context) : TwoStatePreference(context) {
    private var switchView: Switch? = null

    override fun createWidget(): View = Switch(context).also {
        it.isClickable = false
        it.isFocusable = false
        switchView = it
    }

    override fun bind() {
        super.bind()
        switchView?.isChecked = isChecked
    }
}

/**
 * This stub shows the chosen entry when no summary is set, while the library leaves the summary
 * empty unless a summary provider is set.
 */
class ListPreference(context: Context) : Preference(context) {
    var entries: Array<CharSequence> = emptyArray()
    var entryValues: Array<CharSequence> = emptyArray()
    var value: String? = null
        set(value) { field = value; bind() }

    val entry: CharSequence? get() = findIndexOfValue(value).let { if (it >= 0) entries[it] else null }

    fun findIndexOfValue(value: String?): Int = entryValues.indexOfFirst { it.toString() == value }

    /** The row shows the chosen entry when no summary is set. */
    override fun displayedSummary(): CharSequence? = summary ?: entry

    /** Takes the entry at [index] if the listener accepts its value. */
    fun selectEntry(index: Int) {
        val newValue = entryValues[index].toString()
        if (callChangeListener(newValue)) value = newValue
    }

    override fun performClick() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(entries, findIndexOfValue(value)) { dialog, which ->
                dialog.dismiss()
                selectEntry(which)
            }
            .show()
    }
}

class EditTextPreference(context: Context) : Preference(context) {
    var text: String? = null
        set(value) { field = value; bind() }

    /** The row shows the text when no summary is set. */
    override fun displayedSummary(): CharSequence? = summary ?: text

    /** Takes [newText] if the listener accepts it. */
    fun enterText(newText: String) {
        if (callChangeListener(newText)) text = newText
    }

    override fun performClick() {
        val input = EditText(context).apply { setText(text) }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> enterText(input.text.toString()) }
            .show()
    }
}
