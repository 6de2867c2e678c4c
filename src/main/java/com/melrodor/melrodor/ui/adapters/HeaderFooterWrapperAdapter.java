/*
 * Wraps a BaseRecyclerViewItemAdapter so a RecyclerView shows header rows, then the wrapped items,
 * then footer rows, all in one position space. Headers get view types counting up from -1000 and
 * footers from -2000 by list index, so onCreateViewHolder and onBindViewHolder can tell them apart
 * from base items and find the Header or Footer record that describes them. An observer on the
 * base adapter shifts its change notifications past the headers, so the RecyclerView receives them
 * at wrapper positions. Header and footer heights are measured when they are added and applied at
 * bind time, which is how their visibility is toggled.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HeaderFooterWrapperAdapter<T extends BaseRecyclerViewItemAdapter> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final boolean LOG_ENABLED = true;

    /**
     * Header n has view type -1000 + n and footer n has -2000 + n; isHeader and isFooter bound
     * these ranges by the current list sizes, so base view types must fall outside them.
     */
    private static final int HEADER_VIEW_TYPE = -1000;
    private static final int FOOTER_VIEW_TYPE = -2000;

    private final T mBase;
    private final List<Header> mHeaders = new ArrayList<>();
    private final List<Footer> mFooters = new ArrayList<>();

    public HeaderFooterWrapperAdapter(T base) {
        mBase = base;

        // Registered once in the constructor so that every base notification is issued again at
        // wrapper positions.
        mBase.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change in the base needs no position translation.
                HeaderFooterWrapperAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // The base position moves past the headers plus whatever the base reports through
                // getPositionOffset; with two headers and offset 0, base position 3 becomes
                // wrapper position 5. The count is widened by getItemCountOffset.
                positionStart += mHeaders.size() + mBase.getPositionOffset(positionStart);
                itemCount += mBase.getItemCountOffset(itemCount);
                HeaderFooterWrapperAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Same translation as for changes, so inserted rows land after the headers.
                positionStart += mHeaders.size() + mBase.getPositionOffset(positionStart);
                itemCount += mBase.getItemCountOffset(itemCount);
                HeaderFooterWrapperAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                positionStart += mHeaders.size() + mBase.getPositionOffset(positionStart);
                itemCount += mBase.getItemCountOffset(itemCount);
                HeaderFooterWrapperAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
            }

            // Moves in the base adapter are forwarded to the RecyclerView in wrapper positions.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Both ends are translated on their own; notifyItemMoved moves one item, so
                // itemCount is not passed on.
                fromPosition += mHeaders.size() + mBase.getPositionOffset(fromPosition);
                toPosition += mHeaders.size() + mBase.getPositionOffset(toPosition);
                HeaderFooterWrapperAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * Acts only for a GridLayoutManager: headers and footers then take the full span count while
     * base items take the span the base adapter gives for their view type. The lookup is installed
     * on the layout manager the RecyclerView has at call time.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager =
                    (GridLayoutManager) recyclerView.getLayoutManager();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    int viewType = HeaderFooterWrapperAdapter.this.getItemViewType(position);
                    if (isFooter(viewType) || isHeader(viewType)) {

                        return gridLayoutManager.getSpanCount();
                    } else {

                        return mBase.getSpanSizeForViewType(viewType);
                    }
                }
            });
        }
    }

    public T getWrappedAdapter() {
        return mBase;
    }

    public void clearHeader() {
        mHeaders.clear();
        notifyDataSetChanged();
    }

    /**
     * The layout is inflated here only to set its text and measure its height; the header stores
     * the layout id, not this view, so onCreateViewHolder inflates it again and onBindViewHolder
     * sets the stored text.
     */
    public void addTextHeader(Context context, int layoutRes, int stringResId) {
        Header h = new Header(layoutRes);
        View v = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // The root must be a TextView or IllegalArgumentException is thrown; a stringResId of 0
        // leaves the header text null.
        if (v instanceof TextView) {
            if (stringResId != 0) {
                ((TextView) v).setText(stringResId);
                h.setHeaderText(context.getString(stringResId));
            }
        } else {
            throw new IllegalArgumentException("Header View must be a TextView");
        }
        // Height is measured at the screen width and applied to the row's layout params on each
        // bind.
        h.setHeight(MelroDorViewUtils.getViewHeight(v, MelroDorViewUtils.getScreenWidth(context)));
        // The new header goes at the end of the header list, whose index is also its wrapper
        // position.
        int index = mHeaders.size();
        mHeaders.add(h);
        notifyItemInserted(index);
    }

    public void addTextHeader(Context context, int layoutRes, String heading) {
        Header h = new Header(layoutRes);
        View v = LayoutInflater.from(context).inflate(layoutRes, null, false);
        if (v instanceof TextView) {
            // A null heading leaves the header text unset, so the bound TextView gets null text.
            if (heading != null) {
                ((TextView) v).setText(heading);
                h.setHeaderText(heading);
            }
        } else {
            throw new IllegalArgumentException("Header View must be a TextView");
        }
        h.setHeight(MelroDorViewUtils.getViewHeight(v, MelroDorViewUtils.getScreenWidth(context)));
        int index = mHeaders.size();
        mHeaders.add(h);
        notifyItemInserted(index);
    }


    /**
     * Like addTextHeader, but also stores fullText and subText so binding formats the TextView
     * through setColorTextView instead of setting plain text.
     */
    public void addStringHeader(Context context, int layoutRes, String fullText, String subText) {
        Timber.d("Subtext: %s", subText);

        Header h = new Header(layoutRes);
        View v = LayoutInflater.from(context).inflate(layoutRes, null, false);
        if (v instanceof TextView) {
            // An empty fullText stores no text at all, so binding falls back to the null header
            // text.
            if (fullText.length() != 0) {
                ((TextView) v).setText(fullText);

                setColorTextView((TextView) v, fullText, subText);

                h.setHeaderText(fullText);
                h.setmFullText(fullText);
                h.setmSubText(subText);
            }
        } else {
            throw new IllegalArgumentException("Header View must be a TextView");
        }

        h.setHeight(MelroDorViewUtils.getViewHeight(v, MelroDorViewUtils.getScreenWidth(context)));
        int index = mHeaders.size();
        mHeaders.add(h);
        notifyItemInserted(index);
    }

    /**
     * Static so that addStringHeader and binding share one formatting path, delegated to
     * UIHelper.recipeTitleGenerator.
     */
    public static void setColorTextView(TextView textView, String fullText, String subText) {
        Timber.d("Fulltext: %s", fullText);
        Timber.d("Subtext: %s", subText);

        UIHelper.recipeTitleGenerator(textView, fullText, subText);
    }

    /**
     * A header built from a ready view is used as the holder's item view, and binding leaves its
     * visibility, height and text alone, so setHeaderVisibility has no effect on it.
     */
    public void addHeaderView(Context context, View v) {
        Header h = new Header(v);
        h.setHeight(MelroDorViewUtils.getViewHeight(v, MelroDorViewUtils.getScreenWidth(context)));
        int index = mHeaders.size();
        mHeaders.add(h);
        notifyItemInserted(index);
    }

    /**
     * An index from 0 to the header count inserts there and shifts later headers and their view
     * types by one; any other index appends, so with two headers an index of 5 puts the header at
     * 2.
     */
    public void addHeaderView(Context context, View v, int index) {
        Header h = new Header(v);
        h.setHeight(MelroDorViewUtils.getViewHeight(v, MelroDorViewUtils.getScreenWidth(context)));
        int currentindex = mHeaders.size();
        if (mHeaders.size() >= index && index >= 0) {
            mHeaders.add(index, h);
            currentindex = index;
        } else {
            mHeaders.add(h);
        }
        notifyItemInserted(currentindex);
    }

    /**
     * Only headers whose state differs are changed, and a rebind of the whole header range is
     * requested only if at least one changed.
     */
    public void setHeaderVisibility(boolean visible) {
        boolean changed = false;
        for (Header h : mHeaders) {
            if (h.isVisible() == visible) {
                continue;
            }
            changed = true;
            h.setVisible(visible);
        }

        if (changed) {
            notifyItemRangeChanged(0, mHeaders.size());
        }
    }

    /**
     * Footers start hidden, so a new footer binds as GONE with height 0 until
     * setFooterVisibility(true). Its wrapper position is after all headers and base items, plus
     * its footer index.
     */
    public void addFooter(Context context, int layoutRes) {
        Footer f = new Footer(layoutRes);
        View v = LayoutInflater.from(context).inflate(layoutRes, null, false);

        f.setHeight(MelroDorViewUtils.getViewHeight(v, MelroDorViewUtils.getScreenWidth(context)));
        int index = mFooters.size();
        mFooters.add(f);

        notifyItemInserted(mHeaders.size() + getBaseItemCount() + index);
    }

    public void setFooterVisibility(boolean visible) {
        boolean changed = false;
        for (Footer f : mFooters) {
            if (f.isVisible() == visible) {
                continue;
            }
            changed = true;
            f.setVisible(visible);
        }

        if (changed) {
            // Rebinds the footer range, which starts right after the headers and base items.
            notifyItemRangeChanged(mHeaders.size() + getBaseItemCount(),
                    mFooters.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (isHeader(viewType)) {
            // Recovers the header's list index: view type -998 gives index 2.
            int headerIndex = Math.abs(viewType - HEADER_VIEW_TYPE);
            Header header = mHeaders.get(headerIndex);

            if (header.isAlreadyInflated()) {
                return new RecyclerView.ViewHolder(header.getView()) {
                    // Empty
                };
            }

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(header.getLayoutRes(), viewGroup, false);

            return new RecyclerView.ViewHolder(view) {
                // Empty
            };
        } else if (isFooter(viewType)) {
            // View type -1999 gives footer index 1.
            int footerIndex = Math.abs(viewType - FOOTER_VIEW_TYPE);
            Footer footer = mFooters.get(footerIndex);
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(footer.getLayoutRes(), viewGroup, false);
            return new RecyclerView.ViewHolder(view) {
                // Empty
            };
        }

        // Any view type outside the header and footer ranges belongs to the base adapter.
        return mBase.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions below the header count are headers, the next getItemCount() positions belong
        // to the base shifted down by the header count, and the rest are footers; with two headers
        // and ten items, position 13 is footer 1.
        if (position < mHeaders.size()) {
            Header header = mHeaders.get(position);

            // Hidden headers get both GONE and a height of 0; visible ones get the height measured
            // when they were added.
            if (!header.isAlreadyInflated()) {
                if (header.isVisible()) {
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    viewHolder.itemView.getLayoutParams().height = header.getHeight();
                } else {
                    viewHolder.itemView.setVisibility(View.GONE);
                    viewHolder.itemView.getLayoutParams().height = 0;
                }

                // A stored full text takes the formatted path; otherwise the plain header text is
                // set.
                if (!header.isAlreadyInflated() && viewHolder.itemView instanceof TextView) {
                    if (header.getmFullText() != null) {
                        setColorTextView((TextView) viewHolder.itemView,
                                header.getmFullText(),
                                header.getmSubText());
                    } else {
                        ((TextView) viewHolder.itemView).setText(header.getHeaderText());
                    }
                }
            }

            // In a StaggeredGridLayoutManager, headers and footers span all columns.
            setStaggeredHeaderFooterParams(viewHolder);
        } else if (position < (mHeaders.size() + mBase.getItemCount())) {
            mBase.onBindViewHolder(viewHolder, position - mHeaders.size());
        } else {
            int footerIndex = position - mHeaders.size() - getBaseItemCount();
            Footer footer = mFooters.get(footerIndex);

            if (footer.isVisible()) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.itemView.getLayoutParams().height = footer.getHeight();
            } else {
                viewHolder.itemView.setVisibility(View.GONE);
                viewHolder.itemView.getLayoutParams().height = 0;
            }

            setStaggeredHeaderFooterParams(viewHolder);
        }
    }

    private void setStaggeredHeaderFooterParams(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    public void clear() {
        clear(false);
    }

    /**
     * Only base items are cleared; keepHeaders is passed on to the base, and this wrapper's header
     * and footer lists stay as they are.
     */
    public void clear(boolean keepHeaders) {
        mBase.clear(keepHeaders);
    }

    @Override
    public int getItemCount() {
        // Hidden headers and footers still count, because they stay in their lists and are bound
        // with zero height.
        return mHeaders.size() + mBase.getItemCount() + mFooters.size();
    }

    protected int getBaseItemCount() {
        return mBase.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // The view type carries the header's index so onCreateViewHolder can look the header
            // up.
            return HEADER_VIEW_TYPE + position;
        } else if (position < (mHeaders.size() + mBase.getItemCount())) {
            return mBase.getItemViewType(position - mHeaders.size());
        } else {
            int footerIndex = position - mHeaders.size() - mBase.getItemCount();
            return FOOTER_VIEW_TYPE + footerIndex;
        }
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    private boolean isHeader(int viewType) {
        // The range follows the current header count; with three headers it is -1000 through -998.
        return viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + mHeaders.size();
    }

    private boolean isFooter(int viewType) {
        return viewType >= FOOTER_VIEW_TYPE && viewType < FOOTER_VIEW_TYPE + mFooters.size();
    }

    /**
     * Holds either a ready view or a layout id, and isAlreadyInflated tells which; headers start
     * visible.
     */
    private class Header {
        private boolean mVisible = true;
        private int mLayoutRes;
        private int mHeight;
        private View mView;
        private String mHeaderText;
        /**
         * Set only by addStringHeader; when non-null, binding formats the text through
         * setColorTextView.
         */
        private String mFullText;
        private String mSubText;

        public Header(View view) {
            this.mView = view;
        }

        public Header(int layoutRes) {
            mLayoutRes = layoutRes;
        }

        public void setHeaderText(String text) {
            mHeaderText = text;
        }

        public void setVisible(boolean visible) {
            mVisible = visible;
        }

        public String getmFullText() {
            return mFullText;
        }

        public void setmFullText(String mFullText) {
            this.mFullText = mFullText;
        }

        public String getmSubText() {
            return mSubText;
        }

        public void setmSubText(String mSubText) {
            this.mSubText = mSubText;
        }

        public boolean isVisible() {
            return mVisible;
        }

        public void setView(View view) {
            this.mView = view;
        }

        public int getLayoutRes() {
            return mLayoutRes;
        }

        public int getHeight() {
            return mHeight;
        }

        public void setHeight(int height) {
            mHeight = height;
        }

        public String getHeaderText() {
            return mHeaderText;
        }

        public View getView() {
            return mView;
        }

        public boolean isAlreadyInflated() {
            return mView != null;
        }
    }

    /**
     * Holds only a layout id, a measured height and visibility, which starts false.
     */
    private class Footer {
        private boolean mVisible = false;
        private int mLayoutRes;
        private int mHeight;

        public Footer(int layoutRes) {
            mLayoutRes = layoutRes;
        }

        public void setVisible(boolean visible) {
            mVisible = visible;
        }

        public boolean isVisible() {
            return mVisible;
        }

        public int getLayoutRes() {
            return mLayoutRes;
        }

        public int getHeight() {
            return mHeight;
        }

        public void setHeight(int height) {
            mHeight = height;
        }

    }

}
