/*
 * Wraps the given row view as is; there is no data to bind and no configure step.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
