/*
 * Lists search categories in a RecyclerView as two sections, recent searches and then popular
 * ones, each opened by a header row. Headers and items are all Category entries in one shared
 * list. Position 0 and position searchHistoryCount are drawn as headers, and every other position
 * as a clickable category name. addAll records the length of the history part, which sets where
 * the second header falls, and addAllCategories appends the popular part after it. Clicks go to an
 * optional OnCategoryClickListener.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Category;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<Category> searchHistoryList;

    /**
     * Size of the last list passed to addAll, with its header entry included; a value of 1 means
     * the history section holds only its header.
     */
    private int searchHistoryCount = 0;

    protected CategoriesAdapter.OnCategoryClickListener categoryClickListener;

    public CategoriesAdapter(Context context_, List<Category> searchHistoryList_) {
        context = context_;
        searchHistoryList = searchHistoryList_;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);

            return new SearchHistoryItemViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_search_header, parent, false);

            return new SearchHistoryTitleViewHolder(v);
        } else {
            // getItemViewType only returns TYPE_HEADER or TYPE_ITEM, so this branch is reached
            // only with some other view type.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header rows ignore this entry and take their title from their position.
        final Category categoryItem = searchHistoryList.get(position);

        if (viewHolder instanceof SearchHistoryTitleViewHolder) {
            // With searchHistoryCount 1, only position 0 is a header and it gets the popular
            // title. With 4, position 0 gets the recent-searches title and position 4 gets the
            // popular one.
            if (searchHistoryCount == 1) {
                // there are no recent searches
                if (position == 0) {
                    ((SearchHistoryTitleViewHolder) viewHolder).title.setText(context.getString(R.string.header_popular_searches_cased));
                }
            } else if (position == 0) {
                ((SearchHistoryTitleViewHolder) viewHolder).title.setText(context.getString(R.string.header_last_searches));
            } else if (position == searchHistoryCount) {
                ((SearchHistoryTitleViewHolder) viewHolder).title.setText(context.getString(R.string.header_popular_searches_cased));
            }

        } else if (viewHolder instanceof SearchHistoryItemViewHolder) {
            SearchHistoryItemViewHolder holder = (SearchHistoryItemViewHolder) viewHolder;

            holder.categoryName.setText(categoryItem.getPrettyName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryClickListener != null) {
                        // getAdapterPosition is read at click time, so the reported position
                        // reflects later insertions rather than the position bound here.
                        categoryClickListener.onCategoryClicked(viewHolder.getAdapterPosition(), categoryItem.getPrettyName());
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return searchHistoryList.size();
    }

    /**
     * Mirrors the header checks in onBindViewHolder. With searchHistoryCount 0, as before any
     * addAll, only position 0 qualifies.
     */
    private boolean isPositionHeader(int position) {
        if (searchHistoryCount == 1) {
            // there are no recent searches
            if (position == 0) {
                return true;
            }
        } else {
            if (position == 0) {
                return true;
            } else if (position == searchHistoryCount) {
                return true;
            }
        }
        return false;
    }

    static class SearchHistoryTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;

        SearchHistoryTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class SearchHistoryItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lbl_category)
        public TextView categoryName;

        SearchHistoryItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.categoryClickListener = onCategoryClickListener;
    }

    public void addAll(List<Category> categories) {

        // Used for the history section, so its size becomes the position of the popular header.
        // Entries are appended and do not replace what is already listed.
        searchHistoryCount = categories.size();

        searchHistoryList.addAll(categories);

        notifyDataSetChanged();
    }

    public void clear() {
        // searchHistoryCount is kept, so header positions stay those of the last addAll until it
        // is called again.
        searchHistoryList.clear();
        notifyDataSetChanged();
    }

    public void addAllCategories(List<Category> popularList) {
        searchHistoryList.addAll(popularList);
        notifyDataSetChanged();
    }

    public void addItem(Category category, int index) {
        // No notify call is made here. Later positions shift while searchHistoryCount does not, so
        // an insert before the second header changes which entry is drawn as that header.
        searchHistoryList.add(index, category);
    }

    public interface OnCategoryClickListener {
        void onCategoryClicked(int listPosition, String categoryName);
    }
}
