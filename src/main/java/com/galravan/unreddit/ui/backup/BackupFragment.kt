/*
 * onViewCreated shows one data-bound row per entry of the backup_types array and wires the export
 * and import buttons through a local show helper. The view model gathers or restores the profiles,
 * and the settings repository writes or reads the backup file. The outcome, or an I/O error text,
 * lands in a single result TextView.
 */
package com.galravan.unreddit.ui.backup

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.TypeImageBinding
import app.model.ImageData
import app.model.TypeData
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import kotlinx.coroutines.launch
import repository.SettingsRepository
import java.io.IOException

/** The backup screen: the parts a backup holds, and export / import of the backup file in the app's storage. */
class BackupFragment : Fragment(R.layout.fragment_backup) {
    val viewModel: BackupViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The provider's value is cast to SettingsRepository, so a provider of any other type
        // throws here.
        val settings = (requireActivity().application as UnredditApplication).component.settingsRepositoryProvider.get()
            as SettingsRepository
        val types = view.requireViewById<LinearLayout>(R.id.backup_types)
        resources.getStringArray(R.array.backup_types).forEach { type ->
            val binding = DataBindingUtil.inflate<TypeImageBinding>(layoutInflater, R.layout.item_backup_type, types, true, null)
            binding.mTypeData = TypeData(ImageData(type))
            // invalidateAll makes the new binding re-evaluate its expressions with the TypeData
            // just set.
            binding.invalidateAll()
        }
        val result = view.requireViewById<TextView>(R.id.backup_result)
        // Launched in the view's lifecycle scope, so a job still running is cancelled along with
        // the view. Only IOException becomes the failure text; any other error is not caught here.
        fun show(job: suspend () -> String) = viewLifecycleOwner.lifecycleScope.launch {
            result.text = try {
                job()
            } catch (e: IOException) {
                getString(R.string.backup_failed, e.message)
            }
        }
        view.requireViewById<View>(R.id.backup_export).setOnClickListener {
            show {
                settings.exportBackup(viewModel.backup())
                getString(R.string.backup_exported, settings.backupFile().path)
            }
        }
        view.requireViewById<View>(R.id.backup_import).setOnClickListener {
            show {
                // A null from importBackup restores nothing and returns the refusal text with the
                // file path.
                val backup = settings.importBackup()
                    ?: return@show getString(R.string.backup_refused, settings.backupFile().path)
                viewModel.restore(backup)
                // The profile count picks the plural form and also fills the text, so 3 profiles
                // give the form for 3 with 3 in it.
                resources.getQuantityString(R.plurals.backup_imported, backup.profiles.size, backup.profiles.size)
            }
        }
    }
}
