// Stand-in for androidx.preference (not served): a fragment that inflates a preferences XML into rows.
package androidx.preference

import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment

abstract class PreferenceFragmentCompat : Fragment() {
    private val preferences = mutableListOf<Preference>()

    abstract fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreatePreferences(savedInstanceState, null)
    }

    /** Reads the rows (Preference, SwitchPreferenceCompat, ListPreference, EditTextPreference) with their android: attributes. */
    fun setPreferencesFromResource(preferencesResId: Int, rootKey: String?) {
        // rootKey is ignored here, while the library shows only the screen with that key. Tags
        // other than the four read below, such as categories, are skipped and their children
        // listed flat. android:defaultValue is not read.
        val context = requireContext()
        preferences.clear()
        val parser = context.resources.getXml(preferencesResId)
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType != XmlResourceParser.START_TAG) continue
            val preference = when (parser.name.substringAfterLast('.')) {
                "SwitchPreferenceCompat" -> SwitchPreferenceCompat(context)
                "ListPreference" -> ListPreference(context).apply {
                    entries = textArray(context, parser, "entries")
                    entryValues = textArray(context, parser, "entryValues")
                }
                "EditTextPreference" -> EditTextPreference(context)
                "Preference" -> Preference(context)
                else -> continue
            }
            preference.key = text(context, parser, "key")?.toString()
            preference.title = text(context, parser, "title")
            preference.summary = text(context, parser, "summary")
            preferences += preference
        }
        parser.close()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Preference> findPreference(key: CharSequence): T? =
        preferences.firstOrNull { it.key == key.toString() } as T?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        preferences.forEach { list.addView(it.createView(list)) }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    private fun text(context: Context, parser: XmlResourceParser, name: String): CharSequence? {
        val resId = parser.getAttributeResourceValue(ANDROID, name, 0)
        return if (resId != 0) context.getText(resId) else parser.getAttributeValue(ANDROID, name)
    }

    private fun textArray(context: Context, parser: XmlResourceParser, name: String): Array<CharSequence> {
        val resId = parser.getAttributeResourceValue(ANDROID, name, 0)
        return if (resId != 0) context.resources.getTextArray(resId) else emptyArray()
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
