/*
 * Screen that reads recipe, user and site ids plus a site flag from its launching intent, then
 * hosts a UserBlogRecipesFragment built from the user id, site id and flag. The recipe id is not
 * passed to the fragment; it is kept on the activity and exposed through getRecipeId. The toolbar
 * uses a title-and-action layout whose middle text is set to the recipes string.
 */
package com.melrodor.melrodor.ui;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.fragments.UserBlogRecipesFragment;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class BlogRecipeActivity extends BaseActivity {

    public static final String ARG_RECIPE_ID = "recipeId";
    public static final String ARG_SITE_ID = "siteId";
    private int mRecipeId;
    private int mUserId;
    private int mSiteId;
    private boolean mIsSite;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection runs before the layout and fragment are set up, so injected fields are already
        // filled when the fragment is added.
        getComponent().inject(this);
        setContentView(R.layout.activity_saved_in_cookbooks);

        // Any missing extra falls back to 0, or to false for the site flag, and that default is
        // what reaches the fragment.
        mRecipeId = getIntent().getIntExtra(ARG_RECIPE_ID, 0);
        mUserId = getIntent().getIntExtra("arg:userId", 0);
        mSiteId = getIntent().getIntExtra(ARG_SITE_ID,0);
        mIsSite = getIntent().getBooleanExtra("isSite",false);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_saved_cookbooks, UserBlogRecipesFragment.build(mUserId,mSiteId,mIsSite))
                .commit();
    }

    @Override
    protected
    @LayoutRes
    int getCustomToolbarRes() {
        return R.layout.view_toolbar_title_action;
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar customTollbarView) {

        customTollbarView.getMiddleTextView().setText(R.string.recipes);
    }

    public int getRecipeId() {
        return mRecipeId;
    }

}
