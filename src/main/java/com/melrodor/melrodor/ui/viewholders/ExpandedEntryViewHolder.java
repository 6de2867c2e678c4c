package com.melrodor.melrodor.ui.viewholders;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.NotificationGroupExpandedEntry;
import com.melrodor.melrodor.model.Range;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.transformations.CircleTransformation;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.List;

/**
 * ViewHolder that controls an ExpandedEntryView.
 */
public final class ExpandedEntryViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout rootView;
    private final TextView title;
    public final Button followButton;
    public final ImageView avatar;

    /**
     * Set from the first actor in configure. The follow button listeners read it at click time, so
     * they act on the most recently configured entry.
     */
    private User user;

    public ExpandedEntryViewHolder(View itemView) {
        super(itemView);
        // The cast requires the item view itself to be a LinearLayout. The other lookups return
        // null if their ids are absent.
        this.rootView = (LinearLayout) itemView;
        this.title = (TextView) itemView.findViewById(R.id.expanded_entry_title);
        this.followButton = (Button) itemView.findViewById(R.id.follow_button);
        this.avatar = (ImageView) itemView.findViewById(R.id.user_avatar);
    }

    /**
     * Configures this viewholder's views from the given {@link NotificationGroupExpandedEntry}.
     * @param expandedEntry The {@link NotificationGroupExpandedEntry} configuring this viewholder.
     */
    public void configure(@Nullable com.melrodor.melrodor.model.NotificationGroupExpandedEntry expandedEntry) {
        // A null or empty entry leaves every view exactly as it was.
        if (expandedEntry != null && !expandedEntry.isEmpty()) {

            // Bold/spannable the text given from the title's/notification's ranges
            SpannableString spannableTitle = makeEntitiesInTextBold(expandedEntry.getTitle().getText(), expandedEntry.getTitle().getRanges());

            // Set spannable string as the title's text
            title.setText(spannableTitle);

            // Check that we have any actors to show in the expanded entry
            if (expandedEntry.hasActors()) {
                // Create or update internal 'User' object from the first actor
                this.user = expandedEntry.getActors().get(0).getEntryUser().asUser();
                // Must run after user is assigned, since it reads user.getMe().
                setupFollowButton();
                // Use the avatar from the first actor, if it has one of course
                if (expandedEntry.firstActorHasImage()) {
                    // Without an actor image the avatar keeps its current drawable.
                    showAvatar(expandedEntry.getFirstActorImage());
                }
            } else {
                // Missing actors are reported, not thrown. The title has already been set.
                final String message = "Cannot show actor in expanded notification entry view. "
                                     + "Actors in entry missing.\nEntry was: " + expandedEntry;
                final Exception cause = new IllegalArgumentException(message);
                ExceptionManager.handleException("ExpandedEntryViewHolder", message, cause);
            }
        }
    }

    /**
     * Given a {@link String} and a {@link List} of text ranges, applies the {@link android.text.style.StyleSpan}:bold
     * on the (sub)strings given by the text ranges generating a {@link SpannableString} as a result.
     * @param text The text to create bold entities from.
     * @param textRanges The text ranges containing the text that will be made bold.
     * @return A {@link SpannableString} with the entities specified by the text ranges made bold.
     */
    private SpannableString makeEntitiesInTextBold(String text, List<Range> textRanges) {

        final SpannableString spannableString = new SpannableString(text);

        // Go through each text range and make the span of text that the text range has specified bold.
        for (Range range : textRanges) {
            // Each range is applied on its own. For text "abcdef", offset 2 and length 3 bold
            // "cde" (end 5). A range ending past the text makes setSpan throw.
            makeTextInGivenRangeBold(spannableString, range);
        }

        return spannableString;
    }

    /**
     * Given a {@link SpannableString} and a text {@link Range} containing the extent of the Range, this
     * method applies the {@link android.text.style.StyleSpan}:bold to the given {@link SpannableString}
     * at the location the given {@link Range} specifies.
     * @param spannableString The SpannableString to apply the 'bold' span to at the given range.
     * @param textRange The text range giving the location in the spannableString to apply the 'bold'
     *                  span to.
     */
    private void makeTextInGivenRangeBold(SpannableString spannableString, Range textRange) {
        // Put it in a try-catch block since this might fail if the range is not valid.
        // No point crashing the app because the text entities cannot be made bold.
        try {
            // Span the given range in the text with a 'BOLD' style span
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                    textRange.getOffset(),
                                    textRange.getOffset() + textRange.getLength(),
                                    0);
        } catch (Exception e) {
            // Handle exception and continue with execution
            final String message = "Cannot style text \"" + spannableString + "\" bold on range: " + textRange
                                 + "\n" + e.getMessage();
            // The failed range is skipped. Spans already applied stay, and later ranges are still
            // tried.
            ExceptionManager.handleException("ExpandedEntryViewHolder", message, e);
        }
    }

    /**
     * A simple method that initially sets up the "follow"-button with either the "Follow"
     * or "Following"-state depending on whether the current user follows the actor in the
     * expanded entry view.
     */
    private void setupFollowButton() {
        // Both state setters replace the click listener, so each tap flips the button to the other
        // state.
        if (this.user.getMe().isFollowing()) {
            setFollowButtonToStateFollowing();
        } else {
            setFollowButtonToStateFollow();
        }
    }

    /**
     * A helper method that shows a user avatar provided through its image url.
     * @param imageUrl The url linking to the user avatar that will be used in this view.
     */
    private void showAvatar(@Nullable String imageUrl) {
        // Reported and skipped rather than thrown. The follow button is already set up by this
        // point.
        if (avatar == null || avatar.getContext() == null) {
            final String message = "Cannot show avatar image. Context was null.";
            final Exception cause = new NullPointerException(message);
            ExceptionManager.handleException("ExpandedEntryViewHolder", message, cause);
            return;
        }
        // Only do things if image url is not null
        if (imageUrl != null) {
            // The same placeholder shows while loading and on failure. The circle crop is sized
            // from expanded_entry_avatar_size.
            String cleanImageUrl = ImageUtils.cleanImageUrlForPicasso(imageUrl);
            ImageUtils.picassoWithReferer(avatar.getContext())
                      .load(cleanImageUrl)
                      .placeholder(R.drawable.placeholder_user)
                      .error(R.drawable.placeholder_user)
                      .transform(new CircleTransformation(avatar.getContext().getResources().getDimensionPixelSize(R.dimen.expanded_entry_avatar_size)))
                      .into(avatar);
        }
    }

    /**
     * Sets the follow button to the "Following"-state.
     */
    private void setFollowButtonToStateFollowing() {
        this.followButton.setText(followButton.getContext().getResources().getString(R.string.following));
        this.followButton.setTextColor(ContextCompat.getColor(followButton.getContext(), R.color.grey_light));
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label flips before followUser is called with false.
                setFollowButtonToStateFollow();
                followUser(user.getUserId(), false);
            }
        });
    }

    /**
     * Sets the follow button to the "Follow"-state.
     */
    private void setFollowButtonToStateFollow() {
        this.followButton.setText(followButton.getContext().getResources().getString(R.string.follow));
        this.followButton.setTextColor(ContextCompat.getColor(followButton.getContext(), R.color.black));
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label flips before followUser is called with true.
                setFollowButtonToStateFollowing();
                // Follow user!
                followUser(user.getUserId(), true);
            }
        });
    }

    // Not implemented yet.
    private void followUser(int userId, boolean shouldFollowUser) {

    }

}
