/*
 * Fills the form from the arguments, with a stored redirect taking precedence over the default
 * pattern. Saving builds a Redirect from the fields, posts it to the parent fragment manager as a
 * fragment result, and then navigates up.
 */
package redirect

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Redirect
import com.galravan.unreddit.data.model.RedirectMode

/**
 * Edits one service's redirect (arguments [KEY_SERVICE], its default [KEY_PATTERN] and the stored [KEY_REDIRECT]);
 * saving hands the redirect back under [REQUEST_KEY_REDIRECT] and goes back.
 */
class RedirectFragment : Fragment(R.layout.fragment_redirect) {
    /**
     * Assigned only when save is pressed, so reading it earlier throws.
     */
    lateinit var redirect: Redirect

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The service name must be passed; if it is missing, this throws.
        val service = args.getString(KEY_SERVICE)!!
        val stored = args.getSerializable(KEY_REDIRECT, Redirect::class.java)
        view.requireViewById<TextView>(R.id.redirect_service).text = service
        val pattern = view.requireViewById<EditText>(R.id.redirect_pattern)
        // With no stored redirect, the default pattern fills the field and the target field stays
        // empty.
        pattern.setText(stored?.pattern ?: args.getString(KEY_PATTERN))
        val target = view.requireViewById<EditText>(R.id.redirect_target)
        target.setText(stored?.redirect)
        val mode = view.requireViewById<CompoundButton>(R.id.redirect_mode)
        // With no stored redirect, the mode is null, which is not OFF, so the switch starts
        // checked; only a stored OFF starts it unchecked.
        mode.isChecked = stored?.mode != RedirectMode.OFF
        view.requireViewById<View>(R.id.redirect_save).setOnClickListener {
            redirect = Redirect(pattern.text.toString(), target.text.toString(), service, if (mode.isChecked) RedirectMode.ON else RedirectMode.OFF)
            // Posted to the parent fragment manager, where a listener registered under
            // REQUEST_KEY_REDIRECT receives the Bundle and reads the redirect under KEY_REDIRECT.
            parentFragmentManager.setFragmentResult(REQUEST_KEY_REDIRECT, Bundle().apply { putSerializable(KEY_REDIRECT, redirect) })
            findNavController().navigateUp()
        }
    }

    companion object {
        const val REQUEST_KEY_REDIRECT = "REQUEST_KEY_REDIRECT"
        const val KEY_REDIRECT = "KEY_REDIRECT"
        const val KEY_SERVICE = "service"
        const val KEY_PATTERN = "pattern"
    }
}
