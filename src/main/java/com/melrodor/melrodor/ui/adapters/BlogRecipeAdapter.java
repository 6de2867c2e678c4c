/*
 * RecyclerView adapter that shows one image cell per recipe, loading each recipe's medium image
 * with Picasso into the holder's image view. The last position acts as a "more" cell: it gets no
 * loaded image and shows the more icon as its background. Taps on any image are forwarded, with
 * the holder, to a listener registered through setOnBlogRecipeClickListener.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.viewholders.BlogRecipeViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BlogRecipeAdapter extends RecyclerView.Adapter<BlogRecipeViewHolder> {

    protected OnBlogRecipeClickListener mBlogRecipeClickListener;

    Context context;
    List<Recipe> recipeList;

    public BlogRecipeAdapter(List<Recipe> recipeList, Context context) {

        this.recipeList = recipeList;
        this.context = context;
    }

    @Override
    public BlogRecipeViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_blog_recipe_holder, parent, false);
        BlogRecipeViewHolder vh = new BlogRecipeViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final BlogRecipeViewHolder holder, final int position) {

        Log.e("printSizeBlog", "size" + recipeList.size());

        int i = position % 3; //get the rest of original position by dividing it by 3.
       
        // Only positions before the last load an image; with four recipes, positions 0 to 2 load
        // or get the placeholder and position 3 is cleared.
        if (position < recipeList.size() - 1)
        {
            if (recipeList.get(position).getImage() != null) {

                Log.e("printBlogImage", "" + recipeList.get(position).getImage().getMediumImage().getPath());

                Picasso.with(context)
                        .load(recipeList.get(position).getImage().getMediumImage().getPath())
                        .placeholder(R.drawable.placeholder_recipe_small)
                        .into(holder.recipeImageView);
            } else {
                // Cancelling first keeps a pending load started for a recycled holder from
                // replacing the placeholder.
                Picasso.with(context).cancelRequest(holder.recipeImageView);
                holder.recipeImageView.setImageResource(R.drawable.placeholder_recipe_small);
            }
        } else {
            // The last cell's image is emptied so the more icon set as background below shows
            // through.
            Picasso.with(context).cancelRequest(holder.recipeImageView);
            holder.recipeImageView.setImageDrawable(null);
        }

        Log.e("checkIF", "" + position);
        Log.e("sizeIF", "" + recipeList.size());


        // A new listener is set on each bind so the callback carries the current holder; taps do
        // nothing until a listener is registered.
        holder.recipeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlogRecipeClickListener != null) {
                    mBlogRecipeClickListener.onBlogRecipeClicked(holder);
                }
            }
        });

        // This is the only place a background is set; other positions clear it.
        if (recipeList.size() == position + 1) {
            // With four recipes only position 3 matches, since size equals position plus one just
            // for the last index.
            holder.recipeImageView.setBackgroundResource(R.drawable.ic_more);
        } else {
            holder.recipeImageView.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    public void setOnBlogRecipeClickListener(OnBlogRecipeClickListener listener) {
        mBlogRecipeClickListener = listener;
    }

    /**
     * Callback for a tap on a recipe image, given the holder that was tapped.
     */
    public interface OnBlogRecipeClickListener {
        void onBlogRecipeClicked(BlogRecipeViewHolder viewHolder);
    }
}
