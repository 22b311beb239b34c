/*
 * Lists one row for each service named in a string array and rebuilds every row whenever the
 * stored redirects change. The flag switch shows the stored flag and writes the user's taps back
 * to it. A tapped row opens the redirect screen with the service name, its pattern and its current
 * redirect. The edited Redirect returns as a fragment result, which is handed to updateRedirect
 * and so reaches the redirects flow and redraws the list.
 */
package com.galravan.unreddit.ui.privacyenhancer

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Redirect
import kotlinx.coroutines.launch
import redirect.RedirectFragment
import util.launchRepeat

/**
 * The privacy enhancer: its flag, and each service with its redirect and mode; a row opens the redirect screen,
 * whose result is stored, and its remove button deletes the redirect.
 */
class PrivacyEnhancerFragment : Fragment(R.layout.fragment_privacy_enhancer) {
    val viewModel: PrivacyEnhancerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so back navigates up only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { findNavController().navigateUp() }
        // Registered on the parent manager with the view's lifecycle; the result must hold a
        // Redirect under KEY_REDIRECT, or the !! throws.
        parentFragmentManager.setFragmentResultListener(RedirectFragment.REQUEST_KEY_REDIRECT, viewLifecycleOwner) { _, result ->
            viewModel.updateRedirect(result.getSerializable(RedirectFragment.KEY_REDIRECT, Redirect::class.java)!!)
        }
        val flag = view.requireViewById<CompoundButton>(R.id.privacy_flag)
        // A click listener rather than a checked-change listener, so that setting isChecked from
        // the flow does not write the value back.
        flag.setOnClickListener { viewModel.setFlag(flag.isChecked) }
        val services = view.requireViewById<LinearLayout>(R.id.privacy_services)
        // Matched to names by index: patterns must follow the same order and be at least as long,
        // or patterns[index] throws.
        val names = resources.getStringArray(R.array.privacy_services)
        val patterns = resources.getStringArray(R.array.privacy_service_patterns)
        launchRepeat(Lifecycle.State.STARTED) {
            launch { viewModel.flag.collect { flag.isChecked = it } }
            // Each emission removes every row and inflates all of them again, so each row shows
            // the latest map.
            viewModel.redirects.collect { redirects ->
                services.removeAllViews()
                names.forEachIndexed { index, service ->
                    val row = layoutInflater.inflate(R.layout.fragment_privacy_enhancer_service, services, false)
                    // Keyed by the service's display name from the array; a name missing from the
                    // map shows the "no redirect" text.
                    val redirect = redirects[service]
                    row.requireViewById<TextView>(R.id.service_name).text = service
                    row.requireViewById<TextView>(R.id.service_redirect).text =
                        if (redirect == null) getString(R.string.privacy_no_redirect) else getString(R.string.privacy_redirect, redirect.redirect, redirect.mode)
                    val remove = row.requireViewById<View>(R.id.service_remove)
                    remove.visibility = if (redirect == null) View.GONE else View.VISIBLE
                    // The button is visible only when a redirect exists, so redirect is never null
                    // when a visible button is tapped.
                    remove.setOnClickListener { viewModel.removeRedirect(redirect!!) }
                    row.setOnClickListener {
                        findNavController().navigate(R.id.redirect, Bundle().apply {
                            putString(RedirectFragment.KEY_SERVICE, service)
                            putString(RedirectFragment.KEY_PATTERN, patterns[index])
                            // Passes null when the service has no redirect yet.
                            putSerializable(RedirectFragment.KEY_REDIRECT, redirect)
                        })
                    }
                    services.addView(row)
                }
            }
        }
    }
}
