/*
 * Shows which cookbooks a recipe is saved in by hosting a UserSavedCookbooksFragment built from
 * the recipe id in the launch intent, under a toolbar titled recipe_saved_in.
 */
package com.melrodor.melrodor.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.fragments.UserSavedCookbooksFragment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class SavedInCookbooksActivity extends BaseActivity {

    /**
     * Public key for callers that start this activity; an absent extra reads as 0.
     */
    public static final String ARG_RECIPE_ID = "recipeId";
    private int mRecipeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_saved_in_cookbooks);

        Intent intent = getIntent();
        mRecipeId = intent.getIntExtra(ARG_RECIPE_ID, 0);

        // replace runs on every onCreate, including after recreation, so a fragment restored in
        // the container is swapped for a new one built from the same id.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_saved_cookbooks, UserSavedCookbooksFragment.buildForRecipeCookbooks(mRecipeId))
                .commit();
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.recipe_saved_in));
    }

    /**
     * Returns the id read in onCreate, which is 0 before onCreate runs or when the extra is
     * absent.
     */
    public int getRecipeId() {
        return mRecipeId;
    }
}
