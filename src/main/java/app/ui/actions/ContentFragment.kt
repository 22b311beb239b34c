package app.ui.actions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.flow.InfoBinding
import app.holder.ContentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import util.launchRepeat

/**
 * A list screen whose pages come from [items]: while the view is started the list shows them, the info bar
 * offers a retry when their load fails, and each new list is shown from its top.
 */
abstract class ContentFragment(contentLayoutId: Int) : BaseContentFragment(contentLayoutId) {
    /** The pages the list shows. */
    abstract val items: Flow<PagingData<*>>

    /**
     * The cast of LoadContentCoroutine to a suspend lambda type cannot be checked at run time,
     * hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind first: the list, the retry button and the coroutines started below all reach the
        // views through binding.
        binding = ContentBinding.bind(view)
        (binding.listContent as RecyclerView).adapter = adapter
        (binding.info as InfoBinding).retry.setOnClickListener { FragmentActionRunner(this, 2).invoke() }
        // Per the class rule, loading runs only while the view is started.
        launchRepeat(Lifecycle.State.STARTED, LoadContentCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
