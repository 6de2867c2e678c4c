/*
 * Shows at most six avatars of users who saved a recipe, in a RecyclerView. Each user's image
 * loads through Picasso with a shared circle transformation, or a fallback drawable if the user
 * has none. The sixth cell, position 5, shows an overlay and a "+N" label for the users beyond
 * five, based on the count set with addTotal. Users are appended with addAllUsers and removed with
 * clearUsers, and each call refreshes the list.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.transformations.CircleTransformation;
import com.melrodor.melrodor.ui.viewholders.RecipeSaversViewHolder;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RecipeSaversAdapter extends RecyclerView.Adapter<RecipeSaversViewHolder> {

    private Context context;
    private List<User> userList;

    private OnUserClickListener userClickListener;
    /**
     * Static, so every instance shares the first one built, sized from the first context's normal
     * avatar width.
     */
    private static CircleTransformation circleTransformation = null;
    /**
     * Overall saver count, which can be larger than userList; only the position-5 label uses it.
     */
    private int total = 0;

    public RecipeSaversAdapter(Context context) {
        this.context = context;
        userList = new ArrayList<>();
    }

    private static CircleTransformation getTransformation(Context context) {
        if (circleTransformation == null) {
            circleTransformation = new CircleTransformation(
                    context.getResources().getDimensionPixelSize(R.dimen.avatar_width_normal));
        }
        return circleTransformation;
    }

    @Override
    public RecipeSaversViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_recipe_savers_holder, parent, false);
        return new RecipeSaversViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecipeSaversViewHolder holder, int position) {

        final User user = userList.get(position);

        if (user.hasImage()) {
            String url = user.getAppropriateImage(true);
            ImageUtils.picassoWithReferer(holder.userImageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.profile_fallback_30x30)
                    .error(R.drawable.profile_fallback_30x30)
                    .transform(getTransformation(holder.userImageView.getContext()))
                    .into(holder.userImageView);
        } else {
            // Cancelling any pending load stops a recycled view from later receiving the image of
            // the user it showed before.
            ImageUtils.picassoWithReferer(holder.userImageView.getContext()).cancelRequest(holder.userImageView);
            holder.userImageView.setImageResource(R.drawable.profile_fallback_30x30);
        }

        // Only the sixth cell carries the overlay and count; every other position hides them so
        // recycled views do not keep them.
        holder.overlayImageView.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        holder.userCountTextView.setVisibility(position == 5 ? View.VISIBLE : View.GONE);

        if (position == 5) {
            int usersLeft = total - 5;
            // Counts of 1000 or more are shown in thousands, truncated. Total 1250 leaves 1245,
            // which shows as 1 with "K"; total 300 leaves 295 with no suffix.
            int rounded = usersLeft < 1000 ? usersLeft : usersLeft / 1000;
            String label = context.getString(R.string.plus_number_thousand, rounded, usersLeft < 1000 ? "" : "K");
            holder.userCountTextView.setText(label);
        }

        holder.userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userClickListener != null) {
                    userClickListener.onUserClicked(holder, user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at six cells whatever the list size.
        return userList.size() <= 6 ? userList.size() : 6;
    }

    public interface OnUserClickListener {
        void onUserClicked(RecipeSaversViewHolder holder, User user);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        userClickListener = listener;
    }

    public void addAllUsers(List<User> allUsers) {
        // Appends rather than replaces, so call clearUsers first when reloading.
        userList.addAll(allUsers);
        notifyDataSetChanged();
    }

    public void addTotal(int total) {
        // Replaces the stored total and does not refresh, so set it before addAllUsers so that
        // binding sees the new value.
        this.total = total;
    }

    public void clearUsers() {
        userList.clear();
        notifyDataSetChanged();
    }
}
