/*
 * Each row is inflated from row_environment and bound through an EnvironmentViewHolder, which
 * hands the item to the row's EnvironmentRowView. Row clicks go to an optional listener. The two
 * compare overrides give the base class its item rules: identity by equals, content by name only.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Objects;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.ui.viewholders.BaseViewHolder;
import com.melrodor.melrodor.ui.views.EnvironmentRowView;

/**
 * Recycler list of environments built from row_environment. The row of the current environment is
 * shown selected.
 */
public class EnvironmentAdapter extends BaseRecyclerViewItemAdapter<Environment, EnvironmentAdapter.EnvironmentViewHolder> {

    private final Environment mCurrentEnvironment;
    /**
     * Null until setOnItemClickListener is called; while null, row clicks do nothing.
     */
    private OnItemClickListener mListener;

    public EnvironmentAdapter(Context context, Environment currentEnvironment) {
        super(context, Environment.class);
        mCurrentEnvironment = currentEnvironment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public EnvironmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnvironmentViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_environment, parent, false));
    }

    @Override
    public void onBindViewHolder(final EnvironmentViewHolder holder, int position) {
        final Environment environment = getItem(position);
        holder.configure(environment);
        // Set on every bind because holders are recycled; without it a reused row could keep the
        // selected state of the item it showed before.
        holder.itemView.setSelected(environment.equals(mCurrentEnvironment));
        // A new listener per bind captures this row's environment, replacing the one left on a
        // recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after the rows were bound
                // still receives clicks.
                if (mListener != null) {
                    mListener.onEnvironmentClicked(environment);
                }
            }
        });
    }

    @Override
    boolean areContentsTheSame(Environment oldItem, Environment newItem) {
        // Objects.equal treats two null names as equal and a single null as different.
        return Objects.equal(oldItem.getName(), newItem.getName());
    }

    @Override
    boolean areItemsTheSame(Environment item1, Environment item2) {
        return item1.equals(item2);
    }

    public interface OnItemClickListener {
        void onEnvironmentClicked(Environment environment);
    }

    public static class EnvironmentViewHolder extends BaseViewHolder<Environment> {

        EnvironmentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast assumes the root view of row_environment is an EnvironmentRowView; any other
         * root throws ClassCastException on bind.
         */
        @Override
        public void configure(Environment item) {
            ((EnvironmentRowView) itemView).configure(item);
        }
    }
}
