package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.injectLinkHandler
import com.galravan.unreddit.R
import model.Comment
import ui.bottomsheet.ExpandedBottomSheetDialogFragment

/**
 * The comment menu (argument [KEY_COMMENT]): its rows run the CommentMenuAction of their position (0 author,
 * 1 post, 2 the comment back to the requester, 3 share the link, 4 open it in the browser).
 */
class CommentFragment : ExpandedBottomSheetDialogFragment() {
    /**
     * Resolved on first use, after the fragment is attached, rather than when it is constructed.
     */
    val linkHandler by lazy { injectLinkHandler() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_comment_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The two-argument getParcelable needs API 33; a missing argument throws
        // NullPointerException.
        val comment = requireArguments().getParcelable(KEY_COMMENT, Comment::class.java)!!
        // A row's index in this list is its action number, so reordering the ids changes what each
        // row does.
        listOf(R.id.comment_menu_author, R.id.comment_menu_post, R.id.comment_menu_select, R.id.comment_menu_share, R.id.comment_menu_browser)
            .forEachIndexed { action, id -> view.requireViewById<View>(id).setOnClickListener(CommentClickListener(this, comment, action)) }
    }

    /** Runs the chosen action while the menu is still attached (it needs the navigation host or the requester), then closes it. */
    fun runAction(action: () -> Any?) {
        action()
        dismiss()
    }

    companion object {
        const val KEY_COMMENT = "comment"
    }
}
