/*
 * Adapts cookbooks into list rows showing the title, a recipe count and a 2x2 grid of recipe
 * thumbnails, and filters them by title. The master list mCookbooks is a CopyOnWriteArrayList;
 * after a filter run publishes, getCookbooks() serves the filtered list instead, so later
 * addCookbooks or addItem calls change only the master list until filtering runs again. Item ids
 * are cookbook ids, declared stable.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.ui.views.MelroDorViewCornerConstants;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CookBookItemAdapter extends BaseListViewItemAdapter<Cookbook> implements Filterable {
    public static final int SMALL_RECIPES_COUNT = 4;
    /**
     * Copy-on-write lets the filter's worker thread iterate a snapshot while items are added on
     * the main thread.
     */
    private List<Cookbook> mCookbooks;

    /**
     * Null until a filter first publishes; from then on it replaces the master list for display.
     */
    private List<Cookbook> mFilteredCookbooks;
    private Context context;

    public CookBookItemAdapter(Context context) {
        super(context);
        mCookbooks = new CopyOnWriteArrayList<Cookbook>();
        this.context = context;
    }

    public CookBookItemAdapter(Context context, List<Cookbook> list) {
        super(context);
        mCookbooks = new CopyOnWriteArrayList<Cookbook>(list);
        this.context = context;
    }

    /**
     * Skips cookbooks already present by equals() and does not notify, so the caller must refresh
     * the view.
     */
    public void addCookbooks(List<Cookbook> cookbooks) {
        for (Cookbook c : cookbooks) {
            if (!mCookbooks.contains(c)) {
                mCookbooks.add(c);
            }
        }
    }

    private List<Cookbook> getCookbooks() {
        // Picks the filtered list once one exists, otherwise the master list, which the
        // constructors never leave null.
        return MoreObjects.firstNonNull(mFilteredCookbooks, mCookbooks);
    }

    @Override
    public int getCount() {
        return getCookbooks().size();
    }

    @Override
    public Cookbook getItem(int position) {
        // Guava lets position == size through, and get() then throws, so any out-of-range position
        // ends in IndexOutOfBoundsException.
        return getCookbooks().get(Preconditions.checkPositionIndex(position, getCookbooks().size()));
    }

    @Override
    public long getItemId(int position) {
        // Cookbook id as row id is what makes hasStableIds() true hold.
        return getItem(position).getCookbookId();
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(R.layout.row_cookbook_horizontal, parent, false);
    }

    @Override
    public void bindView(Cookbook item, int position, View view) {

        TextView tvCookBookName = (TextView) view.findViewById(R.id.tv_cookbook_name);
        tvCookBookName.setText(item.getTitle());

        TextView tvRecipesCount = (TextView) view.findViewById(R.id.tv_numof_recipes);
        // Only a count of exactly 1 uses the singular string; 0 and above 1 use the plural, e.g. 5
        // turns "%count%" into "5".
        String text = (item.getStats().getRecipes() == 1 ?
                context.getResources().getString(R.string.recipe_count_one) :
                context.getResources().getString(R.string.recipe_count_many));
        tvRecipesCount.setText(text.replace("%count%", String.valueOf(item.getStats().getRecipes())));

        List<Image> smallRecipesImages = item.getRecipeImages();

        // Array order matches getCorner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
        ImageView[] sImageViews = new ImageView[]{
                (ImageView) view.findViewById(R.id.iv_recipe_11),
                (ImageView) view.findViewById(R.id.iv_recipe_12),
                (ImageView) view.findViewById(R.id.iv_recipe_21),
                (ImageView) view.findViewById(R.id.iv_recipe_22)
        };

        // All four slots are reset to the rounded placeholder first, so a recycled row loses old
        // thumbnails and missing images still show a placeholder.
        for (int i = 0; i < sImageViews.length; i++) {

            MelroDorViewCornerConstants corner = getCorner(i);

            ImageUtils.loadImageFromDrawable(sImageViews[i],
                    R.drawable.placeholder_recipe_small,
                    true, ImageUtils.getRoundedDesiredTopTransformation(context, corner));
        }

        if (smallRecipesImages.size() > 0) {

            for (int i = 0; i < smallRecipesImages.size(); i++) {
                MelroDorViewCornerConstants corner = getCorner(i);

                // A null or empty path leaves that slot's placeholder in place.
                if (smallRecipesImages.get(i).getPath() != null && !smallRecipesImages.get(i).getPath().isEmpty()) {

                    ImageUtils.loadImageWithFit(sImageViews[i],
                            smallRecipesImages.get(i).getPath(),
                            R.drawable.placeholder_recipe_small,
                            true, ImageUtils.getRoundedDesiredTopTransformation(context, corner));
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; Android runs performFiltering on a worker thread
        // and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                List<Cookbook> filtered = Lists.newArrayList(Iterables.filter(mCookbooks, new Predicate<Cookbook>() {
                    @Override
                    public boolean apply(final Cookbook input) {
                        // An empty constraint keeps everything; otherwise a case-insensitive
                        // substring test on the title, e.g. "soup" matches "Winter Soups".
                        return constraint.toString().isEmpty() || input.getTitle().toLowerCase().contains(constraint.toString().toLowerCase());
                    }
                }));
                final FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the filtered list and notifying switches the displayed rows to the new
                // result.
                mFilteredCookbooks = (List<Cookbook>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Appends even when equal to an existing item, notifies, and returns the index of the first
     * equal item in the master list, which may differ from its index in the filtered view.
     */
    public int addItem(Cookbook item) {
        mCookbooks.add(item);
        notifyDataSetChanged();
        return mCookbooks.indexOf(item);
    }

    /**
     * Maps thumbnail slots 0 to 3 to the rounded corner each one gets; any other position falls
     * back to top-left.
     */
    private MelroDorViewCornerConstants getCorner(int position) {

        MelroDorViewCornerConstants corner = MelroDorViewCornerConstants.TopLeftRadius;

        switch (position) {
            case 0:
                corner = MelroDorViewCornerConstants.TopLeftRadius;
                break;
            case 1:
                corner = MelroDorViewCornerConstants.TopRightRadius;
                break;
            case 2:
                corner = MelroDorViewCornerConstants.BottomLeftRadius;
                break;
            case 3:
                corner = MelroDorViewCornerConstants.BottomRightRadius;
                break;
        }

        return corner;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
