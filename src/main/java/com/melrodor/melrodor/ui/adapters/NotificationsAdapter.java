/*
 * Fills recycled cell_notification cards in a RecyclerView from a list of Notification models.
 * onBindViewHolder fills one card in a fixed order: actor avatar, attachments, a title with bold
 * clickable ranges, age, unread dot, background, and finally a click target for the whole card.
 * Attachments go either into one large image or into a row of up to five tiles, and each cookbook
 * adds a row of small image views built at runtime. Each click path calls sendInteractedIds, which
 * reports the notification's uninteracted ids to the NotificationsFragment, empties that list and
 * fades the card background. recipeImagesList is adapter-level state that
 * loadNotificationAttachments fills and then clears within a single call.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Notification;
import com.melrodor.melrodor.model.NotificationAction;
import com.melrodor.melrodor.model.NotificationActor;
import com.melrodor.melrodor.model.NotificationEntity;
import com.melrodor.melrodor.model.NotificationTitleRanges;
import com.melrodor.melrodor.model.NotificationUser;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.ExpandNotificationGroupActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.fragments.NotificationsFragment;
import com.melrodor.melrodor.ui.transformations.CircleTransform;
import com.melrodor.melrodor.ui.views.RoundedImageView;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter over a list owned by the caller. getItemCount reads that list live, so the owner must
 * call the RecyclerView notify methods after changing it.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {
    /**
     * Attachment-count threshold. Exactly one attachment uses the large single image, and more
     * than one use the tile row. The same value also serves as the "more than one remaining" limit
     * in the overflow checks.
     */
    private static final int SINGLE_ATTACHMENT = 1;
    /**
     * Number of tile slots in the holder (container01 to container05). The slot arrays in
     * loadNotificationAttachments are sized by it.
     */
    private static final int MAX_IMAGES = 5;
    /**
     * Size of a cookbook preview: one large image plus up to three small ones. A cookbook with
     * fewer real images is padded with placeholders up to this count, and the value is also the
     * tile index where the overflow check runs.
     */
    private static final int MAX_COOKBOOK_IMAGES = 4;

    private final Context context;
    private final List<Notification> notificationsList;
    private final NotificationsFragment fragment;
    /**
     * Scratch queue of recipe image URLs. It is filled while walking the attachments and emptied
     * at the end of the same loadNotificationAttachments call.
     */
    private final List<String> recipeImagesList = new ArrayList<>();

    /**
     * The list is stored as given, not copied, so later changes made by the caller are visible
     * here.
     */
    public NotificationsAdapter(Context c, List<Notification> list, NotificationsFragment fragment) {
        this.context = c;
        this.notificationsList = list;
        this.fragment = fragment;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    /**
     * Several steps below set the card's click listener, and the last one set wins. So the order
     * is: reset, then attachments, then the group or user action.
     */
    @Override
    public void onBindViewHolder(final NotificationViewHolder viewHolder, int position) {
        // Setting the correct data
        final Notification notification = this.notificationsList.get(position);
        // An exception in any step is logged by the catch below and ends binding for this card.
        // Steps after the failing one do not run.
        try {
            loadProfileImageAndTarget(viewHolder, notification);
            // Clears the listener left over from the card's previous item, before the attachment
            // step may set a new one.
            viewHolder.notificationLayout.setOnClickListener(null);
            loadNotificationAttachments(viewHolder, notification);
            loadTitleAndTargets(viewHolder, notification);

            viewHolder.notificationAge.setText(notification.getNotificationTimestamp().getReadable());

            // The dot is made INVISIBLE rather than GONE, so it keeps its space and the text
            // around it does not shift.
            if (notification.isRead()) {
                viewHolder.notificationDot.setVisibility(View.INVISIBLE);
            } else if (!notification.isRead()) {
                viewHolder.notificationDot.setVisibility(View.VISIBLE);
            }
            // A card with uninteracted ids gets the same color that sendInteractedIds fades from.
            // The else branch uses the color it fades to, so a bind after a click looks the same
            // as the end of the fade.
            if(!notification.getUninteractedIdsList().isEmpty()){
                // View.setBackground exists only from API 16, so older devices use the resource
                // color instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewHolder.notificationLayout.setBackground(new ColorDrawable(Color.parseColor("#F5F5F5")));
                } else {
                    viewHolder.notificationLayout.setBackgroundColor(context.getResources().getColor(R.color.view_background));
                }
            }
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.notificationLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
                } else {
                    viewHolder.notificationLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
            // A group or user action replaces any listener that loadNotificationAttachments set.
            // Other action types keep that listener.
            final Object actionObject = notification.getNotificationAction().getActionAsObject();
            // A grouped notification opens the group screen, which receives the group serialized
            // as JSON.
            if(notification.hasGroup()) {
                viewHolder.notificationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(ExpandNotificationGroupActivity.buildIntent(context, notification.getNotificationAction().getGroup().toJson()));
                        sendInteractedIds(notification, viewHolder);
                    }
                });
            }
            else if (actionObject instanceof NotificationUser) {
                viewHolder.notificationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user id is read at click time from the action object captured when
                        // the card was bound.
                        int userId = ((NotificationUser) actionObject).getId();
                        context.startActivity(UserProfileActivity.buildLaunchIntent(context, userId));
                        sendInteractedIds(notification, viewHolder);
                    }
                });
            }

        } catch (Exception e) {
            Timber.e(e, "Error while trying build the notifications");
        }
    }

    /**
     * Only the first actor is used. At i == 0 the avatar is reset to the fallback drawable, given
     * a click that opens that actor's profile, and then loaded from the actor's URL if one exists.
     * If the actor list is empty, the avatar view and its listener are left untouched.
     */
    private void loadProfileImageAndTarget(final NotificationViewHolder viewHolder, final Notification notification) {
        final List<NotificationActor> notificationActorList = notification.getNotificationActorList();
        for (int i = 0; notificationActorList.size() > i; i++) {
            final NotificationActor notificationActor = notificationActorList.get(i);
            if(i==0) {
                // Reset first, so the previous item's avatar is not shown while loading or when
                // this actor has no image URL.
                viewHolder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_fallback_50x50));
                /* OnClick Listener Profile Picture */
                viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int userId = notificationActor.getNotificationUserItems().getId();
                        context.startActivity(UserProfileActivity.buildLaunchIntent(context, userId));
                        sendInteractedIds(notification, viewHolder);
                    }
                });

                String image;
                image = notificationActorList.get(i).getNotificationUserItems().getImage();
                // A null or empty URL skips loading, so the fallback set above stays visible.
                if (!Strings.isNullOrEmpty(image)) {
                    if (image.startsWith("http") && !image.startsWith("https")) {
                        image = image.replaceFirst("http", "https");
                    }
                    if (!image.startsWith("https")) {
                        image = "https:" + image;
                    }
                    // Loads through ImageUtils.picassoWithReferer, crops the image to a circle,
                    // and shows profile_fallback while it loads.
                    ImageUtils.picassoWithReferer(context).load(image)
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.profile_fallback)
                            .into(viewHolder.profileImage);
                }

            }
        }
    }

    /**
     * Lays out the attachment area in three passes. First it hides every optional view. Then it
     * walks the attachments: recipes queue their URLs, cookbooks fill their own tile at once, and
     * comments and ratings show their own views. Finally it places the queued recipe URLs. count
     * comes from getTotal() and is kept separate from the list size; it is used only in the
     * tile-range and overflow checks.
     */
    private void loadNotificationAttachments(final NotificationViewHolder viewHolder, final Notification notification) {
        Object obj;
        String imageUrl;
        int count = notification.getNotificationAttachments().getTotal();
        List<NotificationAction> imageAttachmentList = notification.getNotificationAttachments().getAttachmentList();


        // The three arrays let the loops address the five tiles by position. Slot i holds the
        // container, the large image and the small-image row of the i-th tile.
        RelativeLayout[] containers = new RelativeLayout[MAX_IMAGES];
        containers[0] = viewHolder.container01;
        containers[1] = viewHolder.container02;
        containers[2] = viewHolder.container03;
        containers[3] = viewHolder.container04;
        containers[4] = viewHolder.container05;

        RoundedImageView[] images = new RoundedImageView[MAX_IMAGES];
        images[0] = viewHolder.image01;
        images[1] = viewHolder.image02;
        images[2] = viewHolder.image03;
        images[3] = viewHolder.image04;
        images[4] = viewHolder.image05;

        LinearLayout[] imageContainers = new LinearLayout[MAX_IMAGES];
        imageContainers[0] = viewHolder.imageContainer01;
        imageContainers[1] = viewHolder.imageContainer02;
        imageContainers[2] = viewHolder.imageContainer03;
        imageContainers[3] = viewHolder.imageContainer04;
        imageContainers[4] = viewHolder.imageContainer05;

        // Everything starts hidden so a recycled card shows nothing from its previous item. Each
        // attachment below turns on only the views it needs.
        viewHolder.ratingBar.setVisibility(View.GONE);
        viewHolder.notificationCommentText.setVisibility(View.GONE);
        viewHolder.imageContainer.setVisibility(View.GONE);
        viewHolder.cookbookOverflowCount.setVisibility(View.GONE);
        for (int i = 0; containers.length > i; i++) {
            containers[i].setVisibility(View.GONE);
            images[i].setVisibility(View.GONE);
            imageContainers[i].setVisibility(View.GONE);
        }
        for (int i = 0; imageAttachmentList.size() > i; i++) {
            obj = imageAttachmentList.get(i).getActionAsObject();
            // Recipes are not drawn in this loop. Their URLs are queued because the final pass
            // needs the recipe count to choose between the single-image layout and the tiles.
            if(obj instanceof NotificationAction.NotificationActionRecipe) {
                imageUrl = imageAttachmentList.get(i).getRecipe().getImage();
                final int itemId = imageAttachmentList.get(i).getRecipe().getId();

                // A null URL skips the rewrite and is queued as null.
                if (imageUrl != null) {
                    // Force HTTPS image URLs.
                    if (imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
                        imageUrl = imageUrl.replaceFirst("http", "https");
                    } else if (!imageUrl.startsWith("https")) {
                        imageUrl = "https:" + imageUrl;
                    }
                }
                recipeImagesList.add(imageUrl);
                // Grouped notifications skip this listener because onBindViewHolder gives them the
                // group click instead.
                if(!notification.hasGroup()) {
                    viewHolder.notificationLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The shared view is whichever recipe image is on screen: the single
                            // image when it is visible, otherwise the first tile. The cast assumes
                            // its drawable is a BitmapDrawable, that is, an image that has already
                            // loaded.
                            RoundedImageView source = viewHolder.singleImage.getVisibility() == View.VISIBLE ? viewHolder.singleImage : viewHolder.image01;
                            Bitmap image = ((BitmapDrawable) source.getDrawable()).getBitmap();
                            fragment.goToRecipeDetail(source, itemId, image);
                            sendInteractedIds(notification, viewHolder);
                        }
                    });
                }
            }
            else if(obj instanceof NotificationAction.NotificationActionCookbook) {
                final int itemId = imageAttachmentList.get(i).getCookbook().getId();
                final String cookbookTitle = imageAttachmentList.get(i).getCookbook().getName();

                // A cookbook that is the only attachment uses the large single image with its
                // small-image row. When there are several attachments, this cookbook takes tile i
                // instead.
                if (imageAttachmentList.size() == SINGLE_ATTACHMENT) {
                    viewHolder.imageContainer.setVisibility(View.VISIBLE);
                    viewHolder.singleImage.setVisibility(View.VISIBLE);
                    viewHolder.singleImageContainer.setVisibility(View.VISIBLE);
                    // Removes small views left from a recycled card before this cookbook adds its
                    // own.
                    viewHolder.singleImageContainer.removeAllViews();

                    viewHolder.imageAttachmentContainer.setVisibility(View.GONE);
                } else if (imageAttachmentList.size() > SINGLE_ATTACHMENT) {
                    containers[i].setVisibility(View.VISIBLE);
                    images[i].setVisibility(View.VISIBLE);
                    imageContainers[i].setVisibility(View.VISIBLE);
                    // Same clearing for the tile's own small-image row.
                    imageContainers[i].removeAllViews();
                    viewHolder.imageAttachmentContainer.setVisibility(View.VISIBLE);

                    viewHolder.imageContainer.setVisibility(View.GONE);
                    viewHolder.singleImage.setVisibility(View.GONE);
                    viewHolder.singleImageContainer.setVisibility(View.GONE);
                }

                // k counts the small views added to this row, so only the first one gets no left
                // margin in createSmallImageView.
                List<NotificationAction.CookbookImages> cookbookImageList = imageAttachmentList.get(i).getCookbook().getImageList();
                int k = 0;
                // Loading the cookbook images: the first one large, the rest small.
                for (int j = 0; cookbookImageList.size() > j; j++) {

                    imageUrl = cookbookImageList.get(j).getUrl();
                    if (imageUrl != null) {
                        // Force HTTPS image URLs.
                        if (imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
                            imageUrl = imageUrl.replaceFirst("http", "https");
                        } else if (!imageUrl.startsWith("https")) {
                            // If it the url is relative.
                            imageUrl = "https:" + imageUrl;
                        }
                    }
                    // For each image j, j == 0 fills the large view at main_image_min_height, and
                    // every later image becomes a small weighted view in the row.
                    if (imageAttachmentList.size() == SINGLE_ATTACHMENT) {
                        if (j < 1) {
                            // Adding the first image
                            viewHolder.singleImage.requestLayout();
                            // The new height is written into the existing layout params. The
                            // requestLayout above schedules a layout pass that picks it up.
                            viewHolder.singleImage.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.main_image_min_height);

                            ImageUtils.picassoWithReferer(context).load(imageUrl)
                                    .placeholder(R.drawable.placeholder_recipe_small)
                                    .resizeDimen(R.dimen.image_attachment_width, R.dimen.main_image_min_height)
                                    .centerCrop()
                                    .into(viewHolder.singleImage);
                        }

                        if (j >= 1) {
                            // Create the small images
                            viewHolder.singleImageContainer.addView(createSmallImageView(imageUrl, k));
                            k++;
                        }

                    } else if (imageAttachmentList.size() > SINGLE_ATTACHMENT && (i < MAX_COOKBOOK_IMAGES || count - i <= SINGLE_ATTACHMENT)) {
                        if (j < 1) {
                            // Adding the first image
                            images[i].requestLayout();
                            images[i].getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.main_image_min_height);

                            ImageUtils.picassoWithReferer(context).load(imageUrl)
                                    .placeholder(R.drawable.placeholder_recipe_small)
                                    .resizeDimen(R.dimen.image_attachment_width, R.dimen.main_image_min_height)
                                    .centerCrop()
                                    .into(images[i]);
                        }

                        if (j >= 1) {
                            // Create the small images
                            imageContainers[i].addView(createSmallImageView(imageUrl, k));
                            k++;
                        }

                    }
                }

                // Adding placeholder image if cookbookImageList is < 4 images
                if (cookbookImageList.size() < MAX_COOKBOOK_IMAGES) {
                    int placeholderImages = MAX_COOKBOOK_IMAGES - cookbookImageList.size();
                    int cookbookCounter = 0;
                    if (imageAttachmentList.size() == SINGLE_ATTACHMENT) {
                        // placeholderImages equals four only when the cookbook has no images. In
                        // that case the large view also takes the placeholder and counts as one of
                        // the four.
                        if (placeholderImages == MAX_COOKBOOK_IMAGES) {
                            cookbookCounter = cookbookCounter + 1;
                            // Adding the first image with a placeholder background.
                            viewHolder.singleImage.requestLayout();
                            viewHolder.singleImage.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.main_image_min_height);

                            viewHolder.singleImage.setImageResource(R.drawable.placeholder_recipe_small);
                        }
                        // Adds the remaining small placeholder views, continuing k so that their
                        // margins follow on from any real small images already in the row.
                        while (placeholderImages > cookbookCounter) {
                            // Adding small images with placeholder background
                            viewHolder.singleImageContainer.setVisibility(View.VISIBLE);
                            viewHolder.singleImageContainer.addView(createSmallImageView(null, k));
                            cookbookCounter++;
                            k++;
                        }

                    } else if (imageAttachmentList.size() > SINGLE_ATTACHMENT) {

                        if (placeholderImages == MAX_COOKBOOK_IMAGES) {
                            cookbookCounter = cookbookCounter + 1;
                            // Adding the first image with a placeholder background.
                            images[i].requestLayout();
                            images[i].getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.main_image_min_height);

                            images[i].setImageResource(R.drawable.placeholder_recipe_small);
                        }
                        while (placeholderImages > cookbookCounter) {
                            // Adding small images with placeholder background
                            imageContainers[i].addView(createSmallImageView(null, k));
                            cookbookCounter++;
                            k++;
                        }
                    }
                }

                // The fifth tile (i == 4) becomes an overflow counter when more than one
                // attachment remains from that position. For example, count 7 gives counter 3, and
                // plus_number is formatted with 3.
                if (i==MAX_COOKBOOK_IMAGES) {
                    int counter = count - i;
                    if (counter > SINGLE_ATTACHMENT) {
                        addOverflowCounter(imageContainers[i], images[i]);

                        viewHolder.cookbookOverflowCount.setVisibility(View.VISIBLE);
                        viewHolder.cookbookOverflowCount.setText(context.getString(R.string.plus_number, counter));
                    }
                }

                // Only non-grouped cards open the cookbook detail; grouped cards get the group
                // screen from onBindViewHolder.
                if(!notification.hasGroup()) {
                    viewHolder.notificationLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = CookbookDetailActivity.buildLaunchIntent(context, itemId, cookbookTitle);
                            context.startActivity(intent);
                            sendInteractedIds(notification, viewHolder);
                        }
                    });
                }

            }
            else if(obj instanceof NotificationAction.NotificationActionRecipeComment) {
                // Shows the comment quoted and opens its recipe's comment screen. This listener is
                // set even for grouped notifications, and onBindViewHolder replaces it for those.
                final NotificationAction.NotificationActionRecipeComment recipeComment = (NotificationAction.NotificationActionRecipeComment) obj;
                viewHolder.notificationCommentText.setVisibility(View.VISIBLE);
                viewHolder.notificationCommentText.setText(context.getString(R.string.quote_comment, imageAttachmentList.get(i).getRecipeComment().getComment().getText()));

                viewHolder.notificationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.goToCommentDetailWithRecipeBackStack(recipeComment.getRecipeId());
                        sendInteractedIds(notification, viewHolder);
                    }
                });
            }
            else if(obj instanceof NotificationAction.NotificationActionRating) {
                // The rating attachment only fills the rating bar and sets no click target.
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                viewHolder.ratingBar.setRating(imageAttachmentList.get(i).getRating().getValue());
            }
        }

        // Final pass over the queued recipe URLs. A single URL fills the single image at
        // image_attachment_height. Two or more fill tiles 0 to 4 in order, and any URL past the
        // fifth is ignored.
        for (int x = 0; recipeImagesList.size() > x; x++) {
            if (recipeImagesList.size() == SINGLE_ATTACHMENT) {
                viewHolder.imageAttachmentContainer.setVisibility(View.GONE);
                viewHolder.imageContainer.setVisibility(View.VISIBLE);
                viewHolder.singleImage.setVisibility(View.VISIBLE);
                viewHolder.singleImageContainer.setVisibility(View.GONE);

                viewHolder.singleImage.requestLayout();
                viewHolder.singleImage.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.image_attachment_height);
                ImageUtils.picassoWithReferer(context).load(recipeImagesList.get(x))
                        .placeholder(R.drawable.placeholder_recipe_small)
                        .into(viewHolder.singleImage);

            } else if (recipeImagesList.size() > SINGLE_ATTACHMENT && x < MAX_IMAGES) {
                viewHolder.imageContainer.setVisibility(View.GONE);
                viewHolder.singleImage.setVisibility(View.GONE);
                viewHolder.imageAttachmentContainer.setVisibility(View.VISIBLE);

                containers[x].setVisibility(View.VISIBLE);
                images[x].setVisibility(View.VISIBLE);

                images[x].requestLayout();
                images[x].getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.image_attachment_height);
                imageContainers[x].setVisibility(View.VISIBLE);
                imageContainers[x].removeAllViews();

                // On the last tile, if count - 4 is more than 1, the tile shows the overflow color
                // and text instead of an image, and continue skips loading the image. For example,
                // count 8 gives counter 4.
                if (x==MAX_IMAGES-1) {
                    int counter = count - x;
                    if (counter > SINGLE_ATTACHMENT) {
                        addOverflowCounter(imageContainers[x], images[x]);

                        viewHolder.cookbookOverflowCount.setVisibility(View.VISIBLE);
                        viewHolder.cookbookOverflowCount.setText(context.getString(R.string.plus_number, counter));
                        continue;
                    }
                }

                ImageUtils.picassoWithReferer(context).load(recipeImagesList.get(x))
                        .placeholder(R.drawable.placeholder_recipe_small)
                        .into(images[x]);
            }
        }
        // Emptied so the next bind starts with an empty queue. Without this, URLs from earlier
        // cards would be added to later ones.
        recipeImagesList.clear();
    }

    /**
     * Turns a tile into the overflow background. It hides the tile's small-image row, fills the
     * image view with overflow_counter_color, and sets its height to image_attachment_height. The
     * count text itself goes into the holder's cookbookOverflowCount view, which the callers set.
     */
    private void addOverflowCounter(LinearLayout imageContainer, RoundedImageView image) {
        imageContainer.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.color.overflow_counter_color);
        image.requestLayout();
        image.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.image_attachment_height);
    }

    /**
     * Each title range marks the text from offset to offset + length with a ClickableSpanItem and
     * bold style. For example, offset 0 and length 5 cover characters 0 to 4. A range outside the
     * text makes setSpan throw, and the catch in onBindViewHolder logs it.
     */
    private void loadTitleAndTargets(NotificationViewHolder viewHolder, Notification notification) {
        final Notification clickNotification = notification;
        final NotificationViewHolder finalViewHolder = viewHolder;

        /* Each title range becomes a bold, clickable span for its entity. */
        SpannableString spannableString = new SpannableString(notification.getNotificationTitle().getText());
        int notificationTitleRangesListSize = notification.getNotificationTitle().getNotificationTitleRangesList().size();
        int offset;
        int lenght;
        int offsetPlusLength;
        NotificationTitleRanges notificationTitleRanges;
        NotificationEntity notificationEntity;
        for (int i = 0; notificationTitleRangesListSize > i; i++) {
            notificationTitleRanges = notification.getNotificationTitle().getNotificationTitleRangesList().get(i);
            offset = notificationTitleRanges.getOffset();
            lenght = notificationTitleRanges.getLength();
            notificationEntity = notificationTitleRanges.getNotificationEntity();
            offsetPlusLength = offset + lenght;
            // Each range gets its own ClickableSpanItem, which carries the range's entity so a tap
            // knows what to open.
            spannableString.setSpan(new ClickableSpanItem(clickNotification, finalViewHolder, notificationEntity), offset, offsetPlusLength, 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), offset, offsetPlusLength, 0);
        }
        // LinkMovementMethod sends taps on the text to the ClickableSpan under the touch point.
        // Without it, the spans would not respond to clicks.
        viewHolder.notificationText.setLinksClickable(true);
        viewHolder.notificationText.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.notificationText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    /**
     * Holds the views of one card. The fields are package-visible so that
     * NotificationsAdapter$NotificationViewHolder_ViewBinding can assign them directly.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_notification)
        CardView notificationCard;
        @BindView(R.id.notification_relative_layout)
        RelativeLayout notificationLayout;
        @BindView(R.id.notification_text)
        TextView notificationText;
        @BindView(R.id.notification_age)
        TextView notificationAge;
        @BindView(R.id.profile_image)
        ImageView profileImage;
        @BindView(R.id.image_container)
        RelativeLayout imageContainer;
        @BindView(R.id.single_image)
        RoundedImageView singleImage;
        @BindView(R.id.single_image_container)
        LinearLayout singleImageContainer;
        @BindView(R.id.dot)
        View notificationDot;
        @BindView(R.id.notification_rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.notification_comment)
        TextView notificationCommentText;
        @BindView(R.id.image_attachment_container)
        LinearLayout imageAttachmentContainer;
        @BindView(R.id.container_01)
        RelativeLayout container01;
        @BindView(R.id.image_01)
        RoundedImageView image01;
        @BindView(R.id.image_container_01)
        LinearLayout imageContainer01;
        @BindView(R.id.container_02)
        RelativeLayout container02;
        @BindView(R.id.image_02)
        RoundedImageView image02;
        @BindView(R.id.image_container_02)
        LinearLayout imageContainer02;
        @BindView(R.id.container_03)
        RelativeLayout container03;
        @BindView(R.id.image_03)
        RoundedImageView image03;
        @BindView(R.id.image_container_03)
        LinearLayout imageContainer03;
        @BindView(R.id.container_04)
        RelativeLayout container04;
        @BindView(R.id.image_04)
        RoundedImageView image04;
        @BindView(R.id.image_container_04)
        LinearLayout imageContainer04;
        @BindView(R.id.container_05)
        RelativeLayout container05;
        @BindView(R.id.image_05)
        RoundedImageView image05;
        @BindView(R.id.image_container_05)
        LinearLayout imageContainer05;
        @BindView(R.id.cookbook_overflow_count)
        TextView cookbookOverflowCount;

        NotificationViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. A layout that lacks any of these ids
            // fails here, when the view holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Span for one title range. On a tap it first reports the interaction, then opens the entity's
     * user profile and/or its recipe. Both checks run, so an entity with both a user and a recipe
     * starts both screens.
     */
    private class ClickableSpanItem extends ClickableSpan {
        final NotificationViewHolder viewHolder;
        final NotificationEntity notificationEntity;
        final Notification notification;

        private ClickableSpanItem(Notification notification, NotificationViewHolder viewHolder, NotificationEntity notificationEntity) {
            this.notification = notification;
            this.viewHolder = viewHolder;
            this.notificationEntity = notificationEntity;
        }
        @Override
        public void onClick(View widget) {
            sendInteractedIds(notification, viewHolder);
            if (notificationEntity.getNotificationUser() != null) {
                int userId = notificationEntity.getNotificationUser().getId();
                Intent intent = UserProfileActivity.buildLaunchIntent(context, userId);
                context.startActivity(intent);
            }
            if (notificationEntity.getNotificationRecipe() != null) {
                final int recipeId = notificationEntity.getNotificationRecipe().getId();
                Bitmap image;
                // The shared view is singleImage when it is shown or when any comment or
                // rating attachment is present. Otherwise it is image01, the first tile.
                boolean multiimageLayout = false;
                final List<NotificationAction> imageAttachmentList = notification.getNotificationAttachments().getAttachmentList();
                for(int i = 0; notification.getNotificationAttachments().getAttachmentList().size() > i; i++) {
                    if(imageAttachmentList.get(i).getActionAsObject() instanceof NotificationAction.NotificationActionRecipeComment ||
                            imageAttachmentList.get(i).getActionAsObject() instanceof NotificationAction.NotificationActionRating) {
                        multiimageLayout = true;
                    }
                }
                // Both branches cast the drawable to BitmapDrawable, which assumes the chosen view
                // already shows a loaded image.
                if(viewHolder.singleImage.getVisibility() == View.VISIBLE || multiimageLayout) {
                    image = ((BitmapDrawable) viewHolder.singleImage.getDrawable()).getBitmap();
                    fragment.goToRecipeDetail(viewHolder.singleImage, recipeId, image);
                }
                else {
                    image = ((BitmapDrawable) viewHolder.image01.getDrawable()).getBitmap();
                    fragment.goToRecipeDetail(viewHolder.image01, recipeId, image);
                }
            }
        }
        /**
         * Draws linked ranges in black with no underline. The bold weight comes from the separate
         * StyleSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLACK);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Does anything only while the notification has uninteracted ids, so only the first click
     * reports them. The ids are joined with commas, for example [12, 40] gives "12,40", and passed
     * to the fragment. The list is then cleared and the background faded.
     */
    private void sendInteractedIds (Notification notification, NotificationViewHolder viewHolder){
        if(!notification.getUninteractedIdsList().isEmpty()) {
            String ids = "";
            if (notification.getUninteractedIdsList().size() > 0) {
                StringBuilder knownUserNames = new StringBuilder();
                Iterator iter = notification.getUninteractedIdsList().iterator();
                while (iter.hasNext()) {
                    knownUserNames.append(iter.next());
                    knownUserNames.append(",");
                }
                // Removes the trailing comma that the loop leaves after the last id.
                ids = knownUserNames.delete(knownUserNames.length() - 1, knownUserNames.length()).toString();
            }
            fragment.sendInteractedIds(ids);
            // Clears the list that the getter returns. The check above reads that list to decide
            // whether to report, and so does onBindViewHolder to choose the background.
            notification.getUninteractedIdsList().clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                TransitionDrawable transitionDrawable;
                // Fades over 350 ms from the background used for cards with uninteracted ids to
                // the plain one that onBindViewHolder uses when there are none.
                transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.parseColor("#F5F5F5")), new ColorDrawable(Color.parseColor("#FFFFFF"))});
                viewHolder.notificationLayout.setBackground(transitionDrawable);
                transitionDrawable.startTransition(350);
            } else {
                viewHolder.notificationLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Builds one small image for a cookbook row. Width 0 with weight 1 makes every small view in
     * the row share its width equally, at full height. Each view has a top margin, and views with
     * index above 0 also get a left margin that separates them from the one before.
     */
    private ImageView createSmallImageView(String imageUrl, int index) {
        final int smallCookbookMargin = context.getResources().getDimensionPixelSize(R.dimen.small_cookbook_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        params.leftMargin = index > 0 ? smallCookbookMargin : 0;
        params.topMargin = smallCookbookMargin;

        final RoundedImageView smallCookbookImageView = new RoundedImageView(context);
        smallCookbookImageView.setLayoutParams(params);
        smallCookbookImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loading is done by ImageUtils.loadImageWithFit with the recipe placeholder. imageUrl is
        // null for the padding views added by loadNotificationAttachments.
        ImageUtils.loadImageWithFit(smallCookbookImageView, imageUrl, R.drawable.placeholder_recipe_small, false, null);
        return smallCookbookImageView;
    }

}
