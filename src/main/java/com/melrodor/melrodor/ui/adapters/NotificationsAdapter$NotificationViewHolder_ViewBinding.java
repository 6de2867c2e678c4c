/*
 * Connects each view field of a NotificationsAdapter.NotificationViewHolder to a child of an
 * inflated cell view, looking each one up by resource id, and later clears those fields. The
 * constructor finds every view under source and writes it straight into the holder's
 * package-visible fields. unbind then nulls the same fields and drops its reference to the holder.
 * The calls must come in that order, and unbind can run only once. Each lookup passes a text
 * naming the field, so a failed lookup reports which field had no matching view.
 */
package com.melrodor.melrodor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.RoundedImageView;

public class NotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private NotificationsAdapter.NotificationViewHolder target;

  public NotificationsAdapter$NotificationViewHolder_ViewBinding(NotificationsAdapter.NotificationViewHolder target,
      View source) {
    // Stored before the lookups so that unbind can reach the same holder.
    this.target = target;

    // Each line finds a required child of source by id and casts it to the field's type. A missing
    // id ends the constructor with an error instead of leaving the field null.
    target.notificationCard = Utils.findRequiredViewAsType(source, R.id.card_notification, "field 'notificationCard'", CardView.class);
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_relative_layout, "field 'notificationLayout'", RelativeLayout.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'notificationText'", TextView.class);
    target.notificationAge = Utils.findRequiredViewAsType(source, R.id.notification_age, "field 'notificationAge'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", RelativeLayout.class);
    target.singleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", RoundedImageView.class);
    target.singleImageContainer = Utils.findRequiredViewAsType(source, R.id.single_image_container, "field 'singleImageContainer'", LinearLayout.class);
    // notificationDot is declared as a plain View, so it uses the untyped lookup with no cast.
    target.notificationDot = Utils.findRequiredView(source, R.id.dot, "field 'notificationDot'");
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.notification_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.notificationCommentText = Utils.findRequiredViewAsType(source, R.id.notification_comment, "field 'notificationCommentText'", TextView.class);
    target.imageAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'imageAttachmentContainer'", LinearLayout.class);
    // The five numbered triples (container, image, image container) fill the fixed five-slot
    // arrays that NotificationsAdapter.loadNotificationAttachments builds.
    target.container01 = Utils.findRequiredViewAsType(source, R.id.container_01, "field 'container01'", RelativeLayout.class);
    target.image01 = Utils.findRequiredViewAsType(source, R.id.image_01, "field 'image01'", RoundedImageView.class);
    target.imageContainer01 = Utils.findRequiredViewAsType(source, R.id.image_container_01, "field 'imageContainer01'", LinearLayout.class);
    target.container02 = Utils.findRequiredViewAsType(source, R.id.container_02, "field 'container02'", RelativeLayout.class);
    target.image02 = Utils.findRequiredViewAsType(source, R.id.image_02, "field 'image02'", RoundedImageView.class);
    target.imageContainer02 = Utils.findRequiredViewAsType(source, R.id.image_container_02, "field 'imageContainer02'", LinearLayout.class);
    target.container03 = Utils.findRequiredViewAsType(source, R.id.container_03, "field 'container03'", RelativeLayout.class);
    target.image03 = Utils.findRequiredViewAsType(source, R.id.image_03, "field 'image03'", RoundedImageView.class);
    target.imageContainer03 = Utils.findRequiredViewAsType(source, R.id.image_container_03, "field 'imageContainer03'", LinearLayout.class);
    target.container04 = Utils.findRequiredViewAsType(source, R.id.container_04, "field 'container04'", RelativeLayout.class);
    target.image04 = Utils.findRequiredViewAsType(source, R.id.image_04, "field 'image04'", RoundedImageView.class);
    target.imageContainer04 = Utils.findRequiredViewAsType(source, R.id.image_container_04, "field 'imageContainer04'", LinearLayout.class);
    target.container05 = Utils.findRequiredViewAsType(source, R.id.container_05, "field 'container05'", RelativeLayout.class);
    target.image05 = Utils.findRequiredViewAsType(source, R.id.image_05, "field 'image05'", RoundedImageView.class);
    target.imageContainer05 = Utils.findRequiredViewAsType(source, R.id.image_container_05, "field 'imageContainer05'", LinearLayout.class);
    target.cookbookOverflowCount = Utils.findRequiredViewAsType(source, R.id.cookbook_overflow_count, "field 'cookbookOverflowCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the holder's fields are cleared.
    NotificationsAdapter.NotificationViewHolder target = this.target;
    // A second unbind call reaches this line because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here so the holder no longer refers to the views.
    // Keep this list in step with the constructor's list whenever a binding is added or removed.
    target.notificationCard = null;
    target.notificationLayout = null;
    target.notificationText = null;
    target.notificationAge = null;
    target.profileImage = null;
    target.imageContainer = null;
    target.singleImage = null;
    target.singleImageContainer = null;
    target.notificationDot = null;
    target.ratingBar = null;
    target.notificationCommentText = null;
    target.imageAttachmentContainer = null;
    target.container01 = null;
    target.image01 = null;
    target.imageContainer01 = null;
    target.container02 = null;
    target.image02 = null;
    target.imageContainer02 = null;
    target.container03 = null;
    target.image03 = null;
    target.imageContainer03 = null;
    target.container04 = null;
    target.image04 = null;
    target.imageContainer04 = null;
    target.container05 = null;
    target.image05 = null;
    target.imageContainer05 = null;
    target.cookbookOverflowCount = null;
  }
}
