// Stand-in for Hilt's runtime (not served): the context a Hilt fragment's views get, tied to the fragment.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Has no getSystemService override, unlike Hilt's wrapper.
 */
public final class FragmentContextWrapper extends ContextWrapper {
    public final Fragment fragment;

    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        this(inflater.getContext(), fragment);
    }
}
