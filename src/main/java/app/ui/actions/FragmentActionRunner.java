/*
 * A no-argument Kotlin callback whose action number decides what it does to a ContentFragment.
 * Action 0 scrolls the content list to the top and action 1 shows the retry info bar. Actions 2, 3
 * and any other value ask the fragment's adapter to retry. invoke runs the action and returns
 * Unit, so the runner fits wherever a () -> Unit is expected.
 */
package app.ui.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.flow.InfoBinding;
import app.holder.ContentBinding;

import com.galravan.unreddit.ui.common.widget.InfoBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentActionRunner extends Lambda implements Function0 {
    public final int action;
    public final ContentFragment target;

    public FragmentActionRunner(ContentFragment target, int action) {
        super(0);
        this.action = action;
        this.target = target;
    }

    /**
     * Reads target.binding when it runs, so actions 0 and 1 need the fragment's binding to exist
     * at that time, not when the runner was created.
     */
    public final void run() {
        switch (action) {
            case 0:
                {
                    ContentBinding binding = target.binding;
                    RecyclerView listContent = (RecyclerView) binding.listContent;
                    listContent.scrollToPosition(0);
                    return;
                }
            case 1:
                {
                    ContentBinding binding = target.binding;
                    View infoRetry = ((InfoBinding) binding.info).infoRetry;
                    // Only shows the retry bar when it is not already visible.
                    if (infoRetry.getVisibility() != View.VISIBLE) {
                        ((InfoBarView) infoRetry).show();
                    }
                    return;
                }
            case 2:
                // Actions 2 and 3 and the default all behave the same way.
                target.getAdapter().retry();
                return;
            case 3:
                target.getAdapter().retry();
                return;
            default:
                target.getAdapter().retry();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0:
                run();
                return unit;
            case 1:
                run();
                return unit;
            case 2:
                run();
                return unit;
            case 3:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}
