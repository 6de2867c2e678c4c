/*
 * Lets the user pick one of their cookbooks, or create a new one, and saves a recipe into it. The
 * recipe id comes from the launch intent. The presenter delivers cookbook batches through
 * setCookbooks and newly created cookbooks through appendCookbook. The search field filters the
 * adapter as the user types, and scrolling near the end of the list asks the presenter for the
 * next batch. Choosing a cookbook saves the recipe, shows a toast and closes the screen straight
 * away.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.adapters.CookBookItemAdapter;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.RecipeCardRefreshHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * PRECONDITIONS:
 * This activity expects the following to be set when starting:
 * - ARG_RECIPE_ID extra: id of the recipe to be "saved to cookbook"
 */
public class SelectAndSaveToCookbookActivity extends BaseActivity implements SaveRecipePresenter.UI {

    /**
     * Intent extra key read in onCreate. Both buildLaunchIntent variants set it next to a "recipe"
     * extra, which this class itself does not read.
     */
    public static final String ARG_RECIPE_ID = "recipeId";
    @Inject
    SaveRecipePresenter mPresenter;

    @BindView(R.id.container)
    View mContainer;

    @BindView(R.id.et_search_cookbook)
    EditText mSearchField;

    @BindView(R.id.list)
    ListView mList;

    @BindView(android.R.id.empty)
    View mEmptyView;

    @BindView(R.id.loading)
    View mLoading;

    @BindView(R.id.btn_add_cookbook)
    ImageButton mCreateButton;

    private CookBookItemAdapter mAdapter;
    /**
     * Value of lastItem at the last batch request, so the scroll listener asks only once per
     * position. Starts at 0.
     */
    private int mPreLastItem;
    /**
     * Defaults to 0 when the launch intent carries no ARG_RECIPE_ID extra.
     */
    private int mRecipeId;

    public static Intent buildLaunchIntent(Context context, Recipe recipe) {
        return new Intent(context, SelectAndSaveToCookbookActivity.class).putExtra("recipe", recipe).putExtra(ARG_RECIPE_ID, recipe.getId());
    }

    public static Intent buildLaunchIntent(Context context, int recipeId) {
        // Wraps the bare id in a Recipe that has only its id set, so both variants put the same
        // two extras.
        return new Intent(context, SelectAndSaveToCookbookActivity.class).putExtra("recipe", new Recipe.Builder().id(recipeId).build()).putExtra(ARG_RECIPE_ID, recipeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before attachUI at the end of onCreate, because mPresenter is null
        // until then.
        getComponent().inject(this);

        setContentView(R.layout.activity_select_and_save_to_cookbook);
        ButterKnife.bind(this);

        //get params
        mRecipeId = getIntent().getIntExtra(ARG_RECIPE_ID, 0);

        //bind components
        mList.setEmptyView(mLoading);
        mAdapter = new CookBookItemAdapter(this);
        mList.setAdapter(mAdapter);

        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Index just past the last visible row. Example: the first visible row is 10 and 6
                // rows are visible, giving 16. With 20 items in total, 16 equals 20 - 4, so the
                // next batch is requested while four rows remain below.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount - 4) {
                    // onScroll fires repeatedly at the same position. The stored value keeps one
                    // position from triggering more than one request.
                    if (mPreLastItem != lastItem) {
                        mPreLastItem = lastItem;
                        mPresenter.requestNextCookbookBatch();
                    }
                }

            }
        });

        // Keeps the soft keyboard hidden on entry even though the search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Called last so the presenter's callbacks find the views and the adapter already set up.
        mPresenter.attachUI(this, false);
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.select_a_cookbook));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setCookbooks(List<Cookbook> cookbook) {
        // Adds to what the adapter already holds rather than replacing it, so batches requested by
        // the scroll listener accumulate.
        mAdapter.addCookbooks(cookbook);
        mAdapter.notifyDataSetChanged();
        // From the first delivered batch on, an empty list shows the empty view instead of the
        // loading view.
        mList.setEmptyView(mEmptyView);
        // Reapplies the current search text so newly added cookbooks are filtered the same way as
        // the existing ones.
        updateFilter();
    }

    @Override
    public void showLoading(boolean loading) {
        mLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            mList.setEmptyView(mLoading);
        } else {
            mList.setEmptyView(mEmptyView);
        }
    }


    @Override
    public void appendCookbook(final Cookbook cookbook) {
        // Undoes the disabling done in onAddCookbookRequested, whether or not the cookbook is then
        // added to the list.
        mCreateButton.setEnabled(true);
        // Cookbooks whose isLocal() is true are not added, scrolled to or tagged.
        if (!cookbook.isLocal()) {
            final int position = mAdapter.addItem(cookbook);
            // reset the text filter
            mSearchField.setText(null);
            // Restores the empty view that was hidden while creation was pending. Clearing the
            // search text just above fires onSearchTermChanged through the text watcher, so the
            // unfiltered list is shown again.
            mEmptyView.setVisibility(View.VISIBLE);
            // Posted to the list's queue, so the scroll runs after this call returns rather than
            // inside it.
            mList.post(new Runnable() {
                @Override
                public void run() {
                    mList.smoothScrollToPosition(position);
                }
            });
            AnalyticsManager.tagEventCookbookCreated(this, cookbook.getTitle());
        }
    }

    private void updateFilter() {
        // The text watcher is attached during ButterKnife.bind, before mAdapter is created, so a
        // text change in that window finds it null.
        if (mAdapter != null) {
            mAdapter.getFilter().filter(mSearchField.getText());
        }
    }

    @OnTextChanged(R.id.et_search_cookbook)
    public void onSearchTermChanged() {
        updateFilter();
    }

    @OnItemClick(R.id.list)
    public void onCookbookSelected(AdapterView<?> parent, int position) {
        // Read through the parent, so the position refers to the filtered rows the user actually
        // sees.
        Cookbook cookbook = (Cookbook) parent.getItemAtPosition(position);
        AmplitudeManager.instance().sendActionRecipeSave(this, mRecipeId, cookbook);
        // The recipe passed in is rebuilt from the id alone.
        mPresenter.saveRecipe(cookbook, new Recipe.Builder().id(mRecipeId).build());
        RecipeCardRefreshHelper.setSharedPref(this, true);

        // The toast and finish follow as soon as saveRecipe returns, with no check of its outcome.
        Toast.makeText(this, getString(R.string.recipe_saved), Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick(R.id.btn_add_cookbook)
    public void onAddCookbookRequested() {
        String name = mSearchField.getText().toString();
        // Only null or empty text is rejected. A name made only of spaces passes.
        if (!Strings.isNullOrEmpty(name)) {
            // Stays disabled until appendCookbook re-enables it, so repeated taps cannot start a
            // second creation in the meantime.
            mCreateButton.setEnabled(false);
            mEmptyView.setVisibility(View.INVISIBLE);
            mPresenter.addNewCookbook(name);

            //track events
            AmplitudeManager.instance().sendUIaCookbookCreate(this, new AmplitudeObject.Builder().origin(getResources().getString(R.string.modal_recipe_save)).type("click").build());
            AmplitudeManager.instance().sendActionCookbookCreate(this, name);
        } else {
            // An empty name only plays the nope animation on the search field, and no request is
            // made.
            AnimationUtils.nope(mSearchField).start();
        }
    }

}
