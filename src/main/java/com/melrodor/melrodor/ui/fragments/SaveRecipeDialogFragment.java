/*
 * Shows a dialog in which the user picks a cookbook to save a recipe into, or types a name to
 * create a new cookbook. The recipe id travels in the fragment arguments set by build. The
 * injected SaveRecipePresenter feeds cookbooks in batches through setCookbooks, toggles loading
 * through showLoading and reports created cookbooks through appendCookbook. The fragment asks the
 * presenter for more batches as the list nears its end. A selection goes to the listener set with
 * setListener and then closes the dialog, and the name field also filters the listed cookbooks.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.adapters.CookbookNameAdapter;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.CrashlyticsManager;

import java.util.List;

import javax.inject.Inject;

public class SaveRecipeDialogFragment extends BaseDialogFragment implements SaveRecipePresenter.UI {
    public static final String TAG = "save_recipe";

    @BindView(R.id.edt_cookbook_name)
    EditText mCookbookNameEditText;

    @BindView(R.id.list)
    ListView mList;

    @BindView(android.R.id.empty)
    View mEmptyView;

    @BindView(R.id.loading)
    View mLoading;

    @BindView(R.id.btn_add_cookbook)
    Button mCreateButton;

    @Inject
    SaveRecipePresenter mPresenter;

    private OnCookbookSelectedListener mListener;
    private CookbookNameAdapter mAdapter;
    /**
     * Holds the sum of first visible row and visible row count at the last batch request. It
     * starts at 0, so an empty list (0 + 0 >= -4) gives lastItem 0, matches, and requests nothing.
     */
    private int mPreLastItem;
    private Unbinder unbinder;

    /**
     * Stores recipeId in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onCookbookSelected reads it back for the save event.
     */
    public static SaveRecipeDialogFragment build(int recipeId) {
        CrashlyticsManager.log("Creating new instance of SaveRecipeDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putInt("recipeId", recipeId);

        SaveRecipeDialogFragment dialog = new SaveRecipeDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        View view = inflater.inflate(R.layout.dialog_save_recipe, container, false);
        unbinder = ButterKnife.bind(this, view);

        // While the adapter is empty the list shows the loading view in its place, until
        // setCookbooks or showLoading(false) swaps in the real empty view.
        mList.setEmptyView(mLoading);
        mAdapter = new CookbookNameAdapter(getActivity());
        mList.setAdapter(mAdapter);

        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Detect when scrolled close to the bottom.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 4) {
                    // The check fires once the visible range ends within four rows of the end.
                    // For example, first 10 and count 6 against total 20 gives 16 >= 16.
                    int lastItem = firstVisibleItem + visibleItemCount;
                    if (mPreLastItem != lastItem) { //to avoid multiple calls for last item
                        mPreLastItem = lastItem;

                        mPresenter.requestNextCookbookBatch();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the dialog opens; the dialog
        // window can be null, hence the check.
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (null != getDialog().getWindow()) {
            // Sets the slide animation, and ADJUST_RESIZE lets the dialog content resize to fit
            // above the keyboard once it opens.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomAnimation;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Injection needs the BaseActivity component, so the presenter is set only under that
        // host. It is attached here with false, then again with true in onStart and onResume.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
            mPresenter.attachUI(this, false);
        }
    }

    /**
     * Attach and detach come in pairs, onStart with onStop and onResume with onPause, and
     * onDestroyView detaches once more, so the presenter gets repeated attachUI and detachUI calls
     * for the same UI.
     */
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onStop() {
        mPresenter.detachUI(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        mPresenter.detachUI(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachUI(this);
        super.onDestroyView();
        // unbind nulls the bound view fields and removes the text, item and click listeners set up
        // by the view binding.
        unbinder.unbind();
    }

    /**
     * Appends the batch instead of replacing the list, then swaps the empty view from loading to
     * the real empty view and reapplies the typed filter so the new rows match the current text.
     */
    @Override
    public void setCookbooks(List<Cookbook> cookbooks) {
        mAdapter.addCookbooks(cookbooks);
        mAdapter.notifyDataSetChanged();
        mList.setEmptyView(mEmptyView);
        updateFilter();
    }

    @Override
    public void showLoading(boolean shouldShow) {
        mLoading.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            mList.setEmptyView(mLoading);
        } else {
            mList.setEmptyView(mEmptyView);
        }
    }

    /**
     * Re-enables the create button that onAddCookbookRequested disabled. A non-local cookbook is
     * added to the list, the name field cleared and the empty view shown again. The scroll is
     * posted so it runs after the list has taken the new row. A local cookbook is treated as
     * chosen: it goes to the listener and the dialog closes.
     */
    @Override
    public void appendCookbook(Cookbook cookbook) {
        mCreateButton.setEnabled(true);

        if (!cookbook.isLocal()) {
            final int position = mAdapter.addItem(cookbook);

            // Clearing the text also fires the text watcher, which refilters with empty text.
            mCookbookNameEditText.setText(null);
            mEmptyView.setVisibility(View.VISIBLE);

            mList.post(new Runnable() {
                public void run() {
                    mList.smoothScrollToPosition(position);
                }
            });

            AnalyticsManager.tagEventCookbookCreated(getActivity(), cookbook.getTitle());

        } else {
            if (mListener != null) {
                mListener.onCookbookSelected(cookbook);
            }
            dismissedByWidget();
        }
    }

    /**
     * Editable.toString does not return null, so only an empty name takes the else branch and
     * shakes the field; a name of spaces is still sent. The button stays disabled and the empty
     * view hidden until appendCookbook runs.
     */
    @OnClick(R.id.btn_add_cookbook)
    public void onAddCookbookRequested() {
        String name = mCookbookNameEditText.getText().toString();
        if (!Strings.isNullOrEmpty(name)) {
            mCreateButton.setEnabled(false);
            mEmptyView.setVisibility(View.INVISIBLE);
            mPresenter.addNewCookbook(name);
            AmplitudeManager.instance().sendUIaCookbookCreate(
                getActivity(),
                new AmplitudeObject.Builder().origin(getAmplitudeModalName()).type("click").build()
            );
            AmplitudeManager.instance().sendActionCookbookCreate(getActivity(), name);
        } else {
            AnimationUtils.nope(mCookbookNameEditText).start();
        }
    }

    /**
     * The save event and the listener call happen only when a listener is set, but the dialog
     * closes either way. recipeId falls back to 0 when the arguments lack it.
     */
    @OnItemClick(R.id.list)
    public void onCookbookSelected(AdapterView<?> parent, int pos) {
        Cookbook cookbook = ((Cookbook) parent.getItemAtPosition(pos));
        if (mListener != null) {
            AmplitudeManager.instance().sendActionRecipeSave(getActivity(), getArguments().getInt("recipeId", 0), cookbook);
            mListener.onCookbookSelected(cookbook);
        }
        dismissedByWidget();
    }


    public void onSearchTermChanged() {
        updateFilter();
    }

    /**
     * Guards calls that arrive before onCreateView creates the adapter.
     */
    private void updateFilter() {
        if (mAdapter != null) {
            mAdapter.getFilter().filter(mCookbookNameEditText.getText());
        }
    }


    public interface OnCookbookSelectedListener {
        void onCookbookSelected(Cookbook cookbook);
    }

    /**
     * Returns this so build(id).setListener(l) can be chained. The listener is a plain field, not
     * an argument, so a recreated fragment starts without one.
     */
    public SaveRecipeDialogFragment setListener(OnCookbookSelectedListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public String getAmplitudeModalName() {
        return getActivity().getString(R.string.modal_recipe_save);
    }

    // Doesn't need to send back extra properties so just return `null` here
    @Override
    protected List<Object> getAmplitudeProperties() {
        return null;
    }

}
