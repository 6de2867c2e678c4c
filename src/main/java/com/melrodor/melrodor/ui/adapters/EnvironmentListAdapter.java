/*
 * Supplies a fixed list of Environment entries to a list-view adapter, inflating row_environment
 * for each row and handing the item to EnvironmentRowView.configure.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.ui.views.EnvironmentRowView;

import java.util.List;

public class EnvironmentListAdapter extends BaseListViewItemAdapter<Environment> {

    /**
     * Held by reference and not copied; getCount and getItem read it directly.
     */
    private final List<Environment> mEnvironments;

    public EnvironmentListAdapter(Context context, List<Environment> environments) {
        super(context);

        mEnvironments = environments;
    }

    @Override
    public int getCount() {
        return mEnvironments.size();
    }

    @Override
    public Environment getItem(int i) {
        return mEnvironments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode, so two equal environments get the same id.
        return getItem(i).hashCode();
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.row_environment, container, false);
    }

    @Override
    public void bindView(Environment item, int position, View view) {
        // The cast requires the root of row_environment to be an EnvironmentRowView.
        final EnvironmentRowView rowView = (EnvironmentRowView) view;

        rowView.configure(item);
    }
}
