/*
 * Adapts cookbooks into single-line list rows showing only the title, with the same
 * case-insensitive title filter as the other cookbook adapter. The master list is a plain
 * ArrayList guarded by synchronizing on the list itself; once a filter run publishes, its result
 * replaces the master list for display until the next run.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;

import java.util.List;

public class CookbookNameAdapter extends BaseListViewItemAdapter<Cookbook> implements Filterable {
    /**
     * Every writer and the filter snapshot lock on this list object.
     */
    private List<Cookbook> mCookbooks;

    /**
     * Null until the first filter publishes.
     */
    private List<Cookbook> mFilteredCookbooks;

    public CookbookNameAdapter(Context context) {
        super(context);
        mCookbooks = Lists.newArrayList();
    }

    public CookbookNameAdapter(Context context, List<Cookbook> list) {
        super(context);
        mCookbooks = Lists.newArrayList(list);
    }

    /**
     * Duplicates by equals() are skipped; no notify follows, so the caller must refresh.
     */
    public void addCookbooks(List<Cookbook> cookbooks) {
        synchronized (mCookbooks) {
            for (Cookbook c : cookbooks) {
                if (!mCookbooks.contains(c)) {
                    mCookbooks.add(c);
                }
            }
        }
    }

    private List<Cookbook> getCookbooks() {
        return MoreObjects.firstNonNull(mFilteredCookbooks, mCookbooks);
    }

    @Override
    public int getCount() {
        return getCookbooks().size();
    }

    @Override
    public Cookbook getItem(int position) {
        // Out-of-range positions end in IndexOutOfBoundsException, including position == size
        // which the check lets through.
        return getCookbooks().get(Preconditions.checkPositionIndex(position, getCookbooks().size()));
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getCookbookId();
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(R.layout.row_cookbook_name, parent, false);
    }

    @Override
    public void bindView(Cookbook item, int position, View view) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // Copying under the lock lets the worker-thread filter iterate without holding it
                // while additions continue.
                final List<Cookbook> snapshot;
                synchronized (mCookbooks) {
                    snapshot = Lists.newArrayList(mCookbooks);
                }
                List<Cookbook> filtered = Lists.newArrayList(Iterables.filter(snapshot, new Predicate<Cookbook>() {
                    @Override
                    public boolean apply(final Cookbook input) {
                        // Empty constraint keeps every cookbook; otherwise lower-cased substring
                        // matching on the title.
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
                mFilteredCookbooks = (List<Cookbook>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Appends even duplicates and returns the first equal item's index in the master list.
     */
    public int addItem(Cookbook item) {
        synchronized (mCookbooks) {
            mCookbooks.add(item);
        }
        notifyDataSetChanged();
        return mCookbooks.indexOf(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
