/*
 * Builds one page showing up to two cookbook cards from a list of cookbooks passed in through the
 * fragment arguments. build() copies the list into the argument bundle, and onCreateView reads it
 * back and fills the two card views bound by Butter Knife. loadItemsForCookbook fills one card:
 * its title, counts, one large recipe image, three small image slots, the owner's avatar and name,
 * and a click handler. Tapping a card, or calling onItemClick, opens CookbookDetailActivity for
 * that cookbook's id and title. The circular avatar transformation is held in a static field, so
 * every instance shares one object once it has been created.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.adapters.CookbooksAdapter;
import com.melrodor.melrodor.ui.transformations.CircleTransformation;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.views.SquareImageView;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BlogCookbookPageFragment extends Fragment implements CookbooksAdapter.OnItemClickListener {

    /**
     * Key under which build() stores the cookbook list and onCreateView reads it back.
     */
    private static final String ARG_COOKBOOKS = "cookbooks";
    /**
     * Number of small image slots on each card; they show recipe images 1 to 3, because image 0
     * goes to the large view.
     */
    private static final int SMALL_RECIPES_COUNT = 3;

    @BindView(R.id.cookbook_1)
    View mCookbook1;

    @BindView(R.id.cookbook_2)
    View mCookbook2;

    private View mLayoutView;

    private List<Cookbook> mCookbooks;

    private final RecyclerView.LayoutManager mCookbookLayoutManager = new GridLayoutManager(getActivity(), 2);

    /**
     * Shared by all instances and created on first use in getTransformation().
     */
    private static CircleTransformation mCircularTransformation;



    /**
     * The list is copied into an ArrayList because Bundle.putParcelableArrayList only accepts that
     * type.
     */
    public static BlogCookbookPageFragment build(List<Cookbook> cookbooks) {
        BlogCookbookPageFragment fragment = new BlogCookbookPageFragment();
        Bundle args = new Bundle();
        ArrayList<Cookbook> _cookbooks = new ArrayList<>();
        _cookbooks.addAll(cookbooks);
        args.putParcelableArrayList(ARG_COOKBOOKS, _cookbooks);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        mLayoutView = inflater.inflate(R.layout.view_cookbook_page, container, false);
        ButterKnife.bind(this, mLayoutView);
        mCookbooks = getArguments().getParcelableArrayList(ARG_COOKBOOKS);
        // With two or more cookbooks only the first two are shown; with fewer, the second card is
        // made INVISIBLE so it still keeps its space in the layout.
        if (mCookbooks != null) {
            if (mCookbooks.size() < 2) {
                loadItemsForCookbook(mCookbook1, mCookbooks.get(0));
                mCookbook2.setVisibility(View.INVISIBLE);
            } else {
                loadItemsForCookbook(mCookbook1, mCookbooks.get(0));
                loadItemsForCookbook(mCookbook2, mCookbooks.get(1));
            }
        }
        return mLayoutView;
    }

    @Override
    public void onItemClick(CookbookViewHolder holder, Cookbook cookbook) {
        getActivity().startActivity(
                CookbookDetailActivity.buildLaunchIntent(getActivity(), cookbook.getCookbookId(), cookbook.getTitle()));
    }

    /**
     * Fills every widget of one card view from the given cookbook and sets a click listener that
     * opens that cookbook's detail screen.
     */
    private void loadItemsForCookbook(View v, final Cookbook cookbook) {
        /**
         * Cache view objects.
         */
        TextView cookbookTitle = (TextView) v.findViewById(R.id.title);
        ImageView bigImage = (ImageView) v.findViewById(R.id.image_recipe_big);
        ImageView profileImage = (ImageView) v.findViewById(R.id.image_avatar);
        TextView username = (TextView) v.findViewById(R.id.username);
        LinearLayout smallImgs = (LinearLayout) v.findViewById(R.id.container_small_recipe_images);
        TextView numRecipes = (TextView) v.findViewById(R.id.recipe_count);
        TextView numFollowers = (TextView) v.findViewById(R.id.user_count);

        cookbookTitle.setText(cookbook.getTitle());
        // When stats are missing, the follower and recipe counts keep whatever text the layout
        // already had.
        if (cookbook.getStats() != null) {
            numFollowers.setText(String.valueOf(cookbook.getStats().getFollowers()));
            numRecipes.setText(String.valueOf(cookbook.getStats().getRecipes()));
        }
        // The old drawable is cleared first, so a card that is being reused does not show the
        // previous cookbook's picture while the new one loads.
        bigImage.setImageDrawable(null);

        List<Image> recipeImages = cookbook.getRecipeImages();

        // The first recipe image fills the large view; if there are no images, the placeholder
        // drawable is loaded instead.
        if (!recipeImages.isEmpty()) {
            ImageUtils.loadImageWithFit(bigImage, recipeImages.get(0).getPath(), R.drawable.placeholder_recipe_small,
                    true, null);
        } else {
            ImageUtils.loadImageWithFit(bigImage, R.drawable.placeholder_recipe_small, true, null);
        }

        // Old slots are removed so that filling the card again does not add three more image views
        // to the row.
        smallImgs.removeAllViews();
        for (int i = 1; i <= SMALL_RECIPES_COUNT; ++i) {
            final String smallPath;
            // Slot i takes recipe image i when it exists. For example, with two images, slot 1
            // gets image 1, and slots 2 and 3 get null, which createSmallImageView turns into
            // placeholders.
            if (i < recipeImages.size()) {
                smallPath = recipeImages.get(i).getPath();
            } else {
                smallPath = null;
            }
            smallImgs.addView(createSmallImageView(getActivity(), smallPath, i));
        }


        // findViewById returns null when a view is not in the card layout, so the avatar and the
        // name are each filled only when their view exists.
        if (profileImage != null) {
            User owner = cookbook.getOwner();

            // Owners with an image load it through Picasso, using the fallback drawable as
            // placeholder and error image and the shared circular transformation; owners without
            // one get the fallback drawable directly.
            if (owner.hasImage()) {
                String url = owner.getAppropriateImage(true);
                ImageUtils.picassoWithReferer(profileImage.getContext())
                        .load(url)
                        .placeholder(R.drawable.profile_fallback_30x30)
                        .error(R.drawable.profile_fallback_30x30)
                        .transform(getTransformation(profileImage.getContext()))
                        .into(profileImage);
            } else {
                profileImage.setImageResource(R.drawable.profile_fallback_30x30);
            }
        }

        if (username != null) {
            final User owner = cookbook.getOwner();

            // A display name that is null or only whitespace falls back to the owner's user name.
            if (owner.getName() != null && !owner.getName().trim().isEmpty()) {
                username.setText(owner.getName());
            } else {
                username.setText(owner.getUserName());
            }
        }

        v.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().startActivity(
                                CookbookDetailActivity.buildLaunchIntent(getActivity(), cookbook.getCookbookId(),
                                        cookbook.getTitle()));
                    }
                }
        );
    }

    /**
     * Creates one small square image for the row. Each image has width 0 and weight 1, so the
     * three slots share the row width equally. Only the first slot (count 1) gets no left margin;
     * count 2 and count 3 get widget_spacing_small, so spacing appears only between images.
     */
    private ImageView createSmallImageView(Context context, String url, int count) {

        final int spacing = context.getResources().getDimensionPixelSize(R.dimen.widget_spacing_small);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout
                .LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.leftMargin = count <= 1 ? 0 : spacing;


        SquareImageView imageView = new SquareImageView(context);
        imageView.setLayoutParams(params);

        // A null or empty url loads the placeholder; both branches apply the same transparent
        // border transformation of width cookbook_image_border1.
        if (!Strings.isNullOrEmpty(url)) {
            ImageUtils.loadImageWithFit(imageView, url, R.drawable.placeholder_recipe_small, true,
                    ImageUtils.getTransformation(context, ContextCompat.getColor(context, R.color.transparent),
                            context.getResources().getDimensionPixelSize(R.dimen.cookbook_image_border1)));
        } else {
            ImageUtils.loadImage(imageView, R.drawable.placeholder_recipe_small,
                    ImageUtils.getTransformation(context, ContextCompat.getColor(context, R.color.transparent),
                            context.getResources().getDimensionPixelSize(R.dimen.cookbook_image_border1)));
        }
        return imageView;
    }

    /**
     * Created lazily from the context of the first call and sized to avatar_width_normal; later
     * calls return the same instance whatever context they pass.
     */
    private static CircleTransformation getTransformation(Context context) {
        if (mCircularTransformation == null) {
            mCircularTransformation = new CircleTransformation(context.getResources().getDimensionPixelSize(R
                    .dimen.avatar_width_normal));
        }
        return mCircularTransformation;
    }
}
