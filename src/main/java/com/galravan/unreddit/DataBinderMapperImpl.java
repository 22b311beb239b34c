/*
 * Maps layout resource ids to the generated data binding classes for this app's views. A static
 * table turns each of 24 layout ids into an index from 1 to 24. b looks up that index, checks that
 * the root view's tag equals the expected "layout/<name>_0" string, and constructs the matching
 * binding. Layouts missing from the table give null and are left to other mappers, such as the one
 * collectDependencies returns. For several views, c only checks the first view's tag and always
 * returns null.
 */
package com.galravan.unreddit;

import app.result.Utils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemCommentBindingImpl;
import app.databinding.ItemContributorBindingImpl;
import app.databinding.FragmentLinkMenuBindingImpl;
import app.databinding.ItemCreditBindingImpl;
import app.databinding.FragmentPostMenuBindingImpl;
import app.databinding.ItemMoreBindingImpl;
import app.databinding.FragmentPrivacyEnhancerServiceBindingImpl;
import app.databinding.ItemProfileBindingImpl;
import app.databinding.FragmentProfileBindingImpl;
import app.databinding.ItemProfileHomeBindingImpl;
import app.databinding.ItemSearchSubredditBindingImpl;
import app.databinding.FragmentSortBindingImpl;
import app.databinding.ItemSearchUserBindingImpl;
import app.databinding.FragmentSubredditBindingImpl;
import app.databinding.ItemSubscriptionBindingImpl;
import app.databinding.FragmentUserBindingImpl;
import app.databinding.ItemUserCommentBindingImpl;
import app.databinding.IncludePostFlairsBindingImpl;
import app.databinding.IncludePostInfoBindingImpl;
import app.databinding.LayoutSubredditAboutBindingImpl;
import app.databinding.IncludePostMetricsBindingImpl;
import app.databinding.LayoutSubredditContentBindingImpl;
import app.databinding.ItemBackupTypeBindingImpl;
import app.databinding.FragmentCommentMenuBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id with values 1 to 24. SparseIntArray.get returns 0 for a missing key, so
     * indices start at 1 and 0 means the layout is not handled here.
     */
    public static final SparseIntArray LAYOUT_ID_LOOKUP;

    static {
        // The capacity of 24 equals the number of entries put below, so the array never has to
        // grow.
        SparseIntArray sparseIntArray = new SparseIntArray(24);
        LAYOUT_ID_LOOKUP = sparseIntArray;
        // Each number here must match a case in b. Adding a layout means adding one put and one
        // case with the same number, and reusing a number would send two layouts to one binding
        // class.
        sparseIntArray.put(R.layout.fragment_comment_menu, 1);
        sparseIntArray.put(R.layout.fragment_link_menu, 2);
        sparseIntArray.put(R.layout.fragment_post_menu, 3);
        sparseIntArray.put(R.layout.fragment_privacy_enhancer_service, 4);
        sparseIntArray.put(R.layout.fragment_profile, 5);
        sparseIntArray.put(R.layout.fragment_sort, 6);
        sparseIntArray.put(R.layout.fragment_subreddit, 7);
        sparseIntArray.put(R.layout.fragment_user, 8);
        sparseIntArray.put(R.layout.include_post_flairs, 9);
        sparseIntArray.put(R.layout.include_post_info, 10);
        sparseIntArray.put(R.layout.include_post_metrics, 11);
        sparseIntArray.put(R.layout.item_backup_type, 12);
        sparseIntArray.put(R.layout.item_comment, 13);
        sparseIntArray.put(R.layout.item_contributor, 14);
        sparseIntArray.put(R.layout.item_credit, 15);
        sparseIntArray.put(R.layout.item_more, 16);
        sparseIntArray.put(R.layout.item_profile, 17);
        sparseIntArray.put(R.layout.item_profile_home, 18);
        sparseIntArray.put(R.layout.item_search_subreddit, 19);
        sparseIntArray.put(R.layout.item_search_user, 20);
        sparseIntArray.put(R.layout.item_subscription, 21);
        sparseIntArray.put(R.layout.item_user_comment, 22);
        sparseIntArray.put(R.layout.layout_subreddit_about, 23);
        sparseIntArray.put(R.layout.layout_subreddit_content, 24);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The androidx base adapters mapper is the only dependency, so layouts not in this table
        // can still be mapped there.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding b(View view, int layoutId) {
        // For example, R.layout.item_more gives 16 and reaches ItemMoreBindingImpl, while an id
        // not in the table gives 0.
        int layoutIndex = LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts return null before the tag is read, so views from other layouts are
        // never required to carry a tag.
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose view has no tag cannot be matched, so it fails with an exception
        // instead of quietly returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every case compares the tag with one fixed string and either constructs that layout's
        // binding or throws, so a known layout never falls through to null.
        switch (layoutIndex) {
            case 1:
                // Only the exact tag with the _0 suffix passes. For example,
                // "layout/fragment_comment_menu_1" or the tag of another layout throws below.
                if ("layout/fragment_comment_menu_0".equals(tag)) {
                    return new FragmentCommentMenuBindingImpl(view);
                }
                // The message names the expected layout and includes the tag that was actually
                // received, to help trace a view that was inflated from the wrong layout.
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_comment_menu is invalid. Received: ", tag));
            case 2:
                if ("layout/fragment_link_menu_0".equals(tag)) {
                    return new FragmentLinkMenuBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_link_menu is invalid. Received: ", tag));
            case 3:
                if ("layout/fragment_post_menu_0".equals(tag)) {
                    return new FragmentPostMenuBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_post_menu is invalid. Received: ", tag));
            // Same check as the cases before it. The string must match the layout file name
            // exactly, including its underscores.
            case 4:
                if ("layout/fragment_privacy_enhancer_service_0".equals(tag)) {
                    return new FragmentPrivacyEnhancerServiceBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_privacy_enhancer_service is invalid. Received: ", tag));
            case 5:
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_profile is invalid. Received: ", tag));
            case 6:
                if ("layout/fragment_sort_0".equals(tag)) {
                    return new FragmentSortBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_sort is invalid. Received: ", tag));
            case 7:
                if ("layout/fragment_subreddit_0".equals(tag)) {
                    return new FragmentSubredditBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_subreddit is invalid. Received: ", tag));
            case 8:
                if ("layout/fragment_user_0".equals(tag)) {
                    return new FragmentUserBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for fragment_user is invalid. Received: ", tag));
            // Cases 9 to 11 cover the include_ layouts, so their roots must carry their own layout
            // tag and not that of the layout that includes them.
            case 9:
                if ("layout/include_post_flairs_0".equals(tag)) {
                    return new IncludePostFlairsBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for include_post_flairs is invalid. Received: ", tag));
            case 10:
                if ("layout/include_post_info_0".equals(tag)) {
                    return new IncludePostInfoBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for include_post_info is invalid. Received: ", tag));
            case 11:
                if ("layout/include_post_metrics_0".equals(tag)) {
                    return new IncludePostMetricsBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for include_post_metrics is invalid. Received: ", tag));
            case 12:
                if ("layout/item_backup_type_0".equals(tag)) {
                    return new ItemBackupTypeBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_backup_type is invalid. Received: ", tag));
            // For example, a view tagged "layout/item_comment_0" with layout id
            // R.layout.item_comment gets index 13 and an ItemCommentBindingImpl.
            case 13:
                if ("layout/item_comment_0".equals(tag)) {
                    return new ItemCommentBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_comment is invalid. Received: ", tag));
            case 14:
                if ("layout/item_contributor_0".equals(tag)) {
                    return new ItemContributorBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_contributor is invalid. Received: ", tag));
            case 15:
                if ("layout/item_credit_0".equals(tag)) {
                    return new ItemCreditBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_credit is invalid. Received: ", tag));
            case 16:
                if ("layout/item_more_0".equals(tag)) {
                    return new ItemMoreBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_more is invalid. Received: ", tag));
            case 17:
                if ("layout/item_profile_0".equals(tag)) {
                    return new ItemProfileBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_profile is invalid. Received: ", tag));
            case 18:
                if ("layout/item_profile_home_0".equals(tag)) {
                    return new ItemProfileHomeBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_profile_home is invalid. Received: ", tag));
            case 19:
                if ("layout/item_search_subreddit_0".equals(tag)) {
                    return new ItemSearchSubredditBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_search_subreddit is invalid. Received: ", tag));
            case 20:
                // The tag is compared with equals on a String literal, so a tag object of another
                // type, even one that prints the same text, still fails.
                if ("layout/item_search_user_0".equals(tag)) {
                    return new ItemSearchUserBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_search_user is invalid. Received: ", tag));
            case 21:
                if ("layout/item_subscription_0".equals(tag)) {
                    return new ItemSubscriptionBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_subscription is invalid. Received: ", tag));
            case 22:
                if ("layout/item_user_comment_0".equals(tag)) {
                    return new ItemUserCommentBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for item_user_comment is invalid. Received: ", tag));
            case 23:
                if ("layout/layout_subreddit_about_0".equals(tag)) {
                    return new LayoutSubredditAboutBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for layout_subreddit_about is invalid. Received: ", tag));
            // 24 is the highest index the table assigns, so this is the last case that can be
            // reached through it.
            case 24:
                if ("layout/layout_subreddit_content_0".equals(tag)) {
                    return new LayoutSubredditContentBindingImpl(view);
                }
                throw new IllegalArgumentException(Utils.concatWithObject("The tag for layout_subreddit_content is invalid. Received: ", tag));
            // Reached only if the table ever holds an index with no case, and in that event the
            // view gets no binding here.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(View[] views, int layoutId) {
        // The checks short-circuit in order: an empty array or an unmapped layout skips the tag
        // read. Only views[0] is inspected, and a missing tag throws.
        if (views.length != 0 && LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every call that gets past the check returns null, so no layout here is bound from
        // several root views.
        return null;
    }
}
