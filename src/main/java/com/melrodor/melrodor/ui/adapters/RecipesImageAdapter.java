/*
 * Lists recipe images in a RecyclerView, reports taps to an OnRecipeImageClickListener and dims
 * cells to mark a selection. selectedIndex holds the chosen position (-1 for none), and isSelected
 * becomes true on the first setSelectedIndex call and is never cleared here. When binding, the
 * selected cell is fully opaque; once any selection has been made, every other cell is drawn at
 * half opacity.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.ui.viewholders.BaseViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeImageViewHolder;

public class RecipesImageAdapter extends
        BaseRecyclerViewItemAdapter<Image, BaseViewHolder<Image>> {

    public interface OnRecipeImageClickListener {

        void onRecipeImageClicked(Image image, int position);
    }

    private OnRecipeImageClickListener recipeImageClickListener;
    /**
     * -1 means no selection; isItemSelected reports true only for values above it.
     */
    private int selectedIndex = -1;
    /**
     * Switches the adapter into dimming mode and stays true from then on.
     */
    private boolean isSelected = false;

    public RecipesImageAdapter(Context context) {
        super(context, Image.class);
    }

    @Override
    public BaseViewHolder<Image> onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_recipe_image, parent, false);

        return new RecipeImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Image> abstractHolder, final int position) {

        final Image image = getItem(position);
        final RecipeImageViewHolder holder = (RecipeImageViewHolder) abstractHolder;
        holder.configure(image);
        holder.recipeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recipeImageClickListener != null) {
                    recipeImageClickListener
                            .onRecipeImageClicked(image,
                                    holder.getAdapterPosition());
                }
            }
        });

        if (position == selectedIndex || isSelected) {
            // With selectedIndex 2, position 2 gets 1.0 and position 0 gets 0.5. After
            // setSelectedIndex(-1), no position matches, so every cell is 0.5.
            holder.itemView.setAlpha(position == selectedIndex ? 1.0f : 0.5f);
        } else {
            holder.itemView.setAlpha(1.0f);
        }
    }

    /**
     * Does not refresh the list; callers must notify it for the new alpha values to appear.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        isSelected = true;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isItemSelected() {
        return selectedIndex > -1;
    }

    public void setOnRecipeImageClickListener(OnRecipeImageClickListener listener) {
        recipeImageClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an image's id changes if it moves.
        return position;
    }

    @Override
    boolean areContentsTheSame(Image oldItem, Image newItem) {
        // Contents match when path, width and height are all equal.
        return oldItem.getPath().equals(newItem.getPath())
                && oldItem.getWidth() == newItem.getWidth()
                && oldItem.getHeight() == newItem.getHeight();
    }

    @Override
    boolean areItemsTheSame(Image oldItem, Image newItem) {
        return oldItem.equals(newItem);
    }
}
