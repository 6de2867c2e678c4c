package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base ListView adapter: rows are created by newView only when no recycled view is given, and are
 * filled by bindView on every call.
 */
public abstract class BaseListViewItemAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;

    public BaseListViewItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public abstract T getItem(int position);

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup parent);

    public abstract void bindView(T item, int position, View view);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = convertView != null ? convertView : newView(mInflater, position, parent);
        bindView(getItem(position), position, view);
        return view;
    }
}
