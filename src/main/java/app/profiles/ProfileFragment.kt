package app.profiles

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.data.putPreference
import app.holder.AddProfileDialogHolder
import app.holder.PreferenceKeys
import app.lambda.ProfileService
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel
import com.google.android.material.textfield.TextInputLayout
import entity.ProfileEntity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The profile manager: the stored profiles (the current one without a delete icon) and a row that adds one. */
class ProfileFragment : HiltFragment() {
  val viewModel: ProfileManagerViewModel by viewModels()
  private val adapter = ProfileAdapter(this)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_profiles, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.requireViewById<RecyclerView>(R.id.profile_list).adapter = adapter
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops below STARTED and restarts on return, and it ends with the view, not the
      // fragment.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Emits whenever either flow changes. current is null when no profile has the stored id.
        combine(viewModel.profiles, viewModel.preferencesRepository.currentProfileId) { profiles, id ->
          profiles to profiles.find { it.id == id }
        }.collect { (profiles, current) ->
          adapter.currentProfile = current
          // currentProfile is not compared by DIFF_CALLBACK, so a change of current profile alone
          // doesn't rebind rows.
          adapter.submitList(profiles)
          // Rebinds every row so the hidden delete icon follows the current profile.
          adapter.notifyDataSetChanged()
        }
      }
    }
  }

  /** Null for a name that can be saved, else the message shown on the name field. */
  fun validateName(name: String): String? = if (name.isBlank()) getString(R.string.profile_name_empty) else null

  /** Stores the profile as the current one. */
  fun selectProfile(profile: ProfileEntity) {
    lifecycleScope.launch { viewModel.preferencesRepository.dataStore.putPreference(PreferenceKeys.currentProfileKey, profile.id) }
  }

  fun deleteProfile(profile: ProfileEntity) {
    lifecycleScope.launch { ProfileService(viewModel, profile, null, 1).execute(null) }
  }

  /** The name dialog of a new profile; a valid name saves it, another shows the error on the field. */
  fun showAddProfileDialog() {
    val binding = AddProfileDialogHolder.inflateAddProfileDialog(requireActivity().layoutInflater)
    val inputName = binding.inputName as TextInputLayout
    val dialog = AlertDialog.Builder(requireContext()).setView(binding.rootView)
      .setTitle(R.string.dialog_add_profile_title)
      .setPositiveButton(R.string.dialog_add_profile_button, null)
      .setNegativeButton(R.string.dialog_cancel, null)
      .show()
    // Set after show() to replace the builder's listener, which would dismiss on any click. This
    // way an invalid name keeps the dialog open.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
      val name = inputName.editText?.text.toString()
      val error = validateName(name)
      if (error == null) {
        lifecycleScope.launch { ProfileService(viewModel, null, name, 0).execute(null) }
        dialog.dismiss()
      } else {
        inputName.error = error
      }
    }
  }
}
