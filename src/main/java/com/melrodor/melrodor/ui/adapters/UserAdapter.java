/*
 * Shows User objects as rows inflated from row_user and sends card taps and follow-button taps to
 * an optional listener. Item storage, lookup and the diffing callbacks come from
 * BaseRecyclerViewItemAdapter. This class supplies the two comparisons that check whether two
 * users are the same item and whether their content is the same. The login flag is fixed at
 * construction and passed to every row when it is configured.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Objects;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.viewholders.UserViewHolder;

public class UserAdapter extends BaseRecyclerViewItemAdapter<User, UserViewHolder> {
    private final Context context;
    private Boolean isLoggedIn;
    private OnUserClickListener listener;

    public UserAdapter(Context context, Boolean isLoggedIn) {
        super(context, User.class);
        this.context = context;
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View userRow = LayoutInflater.from(context).inflate(R.layout.row_user, parent, false);
        return new UserViewHolder(userRow);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final User user = getItem(position);
        holder.configure(context, user, isLoggedIn);
        holder.getCardLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up again when the tap happens. A user that is no longer
                // in the list gives a negative position and the tap is ignored. Taps are also
                // ignored until setOnItemClickListener has set a listener.
                final int currentPosition = getPositionForItem(user);
                if (listener != null && currentPosition >= 0) {
                    listener.onItemClick(user.getUserId());
                }
            }
        });
        holder.getFollowButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentPosition = getPositionForItem(user);
                if (listener != null && currentPosition >= 0) {
                    listener.onFollowUser(holder, user, currentPosition);
                }
            }
        });
    }

    public void setOnItemClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    boolean areContentsTheSame(User oldItem, User newItem) {
        return Objects.equal(oldItem.getUserId(), newItem.getUserId()) && Objects.equal(oldItem.getUserName(), newItem.getUserName());
    }

    @Override
    boolean areItemsTheSame(User item1, User item2) {
        // Rows with the same id are the same item, even if the name changed. In that case
        // areContentsTheSame decides whether to redraw.
        return item1.getUserId() == item2.getUserId();
    }

    public interface OnUserClickListener {
        void onItemClick(int userId);

        void onFollowUser(UserViewHolder holder, User user, int position);
    }

}
