/*
 * Lists the profiles followed by one extra add row. The item count is the list size plus one, and
 * any position past the list gets the NEW_PROFILE view type. Profile rows use a data-bound
 * item_profile holder, and the add row uses item_profile_new. Rows are matched by id and compared
 * with equals, and the holders read fragment and currentProfile.
 */
package app.profiles;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.unreddit.R;

import entity.ProfileEntity;

/**
 * The profile manager's list: a row per profile (PROFILE), then the row that adds one (NEW_PROFILE).
 */
public final class ProfileAdapter extends ListAdapter<ProfileEntity, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<ProfileEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProfileEntity>() {
        @Override
        public boolean areItemsTheSame(ProfileEntity oldItem, ProfileEntity newItem) {
            // A profile with the same id counts as the same row, so an edit shows as a change, not
            // as a remove and an add.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(ProfileEntity oldItem, ProfileEntity newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Fragment fragment;
    /** The current profile, whose row hides its delete icon. */
    public ProfileEntity currentProfile;

    public ProfileAdapter(Fragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // The +1 is the add row, so an empty list still shows one item.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 profiles, positions 0 to 2 are PROFILE and position 3 is NEW_PROFILE.
        return (position < getCurrentList().size() ? ProfileType.PROFILE : ProfileType.NEW_PROFILE).getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ProfileType.PROFILE.getValue()) {
            return new ProfileItemViewHolder(this, DataBindingUtil.inflate(inflater, R.layout.item_profile, parent, false, null));
        }
        return new ProfileViewHolder(this, inflater.inflate(R.layout.item_profile_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row shows no profile data, so it needs no binding.
        if (holder instanceof ProfileItemViewHolder) {
            ((ProfileItemViewHolder) holder).bind(getItem(position));
        }
    }
}
