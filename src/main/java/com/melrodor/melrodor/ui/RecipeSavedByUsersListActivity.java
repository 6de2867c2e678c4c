/*
 * Shows the users who saved one recipe. buildIntent puts the recipe id in the launching intent,
 * and onCreate reads it back and hands it to a UserFollowersFragment placed in the
 * view_saved_users container. The toolbar shows a fixed title.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.fragments.UserFollowersFragment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class RecipeSavedByUsersListActivity extends BaseActivity {

    public static final String ARG_RECIPE_ID = "recipeId";

    private int mRecipeId;

    /**
     * The id stored under ARG_RECIPE_ID here is the value onCreate reads back.
     */
    public static Intent buildIntent(Activity activity, int recipeId) {
        Intent i = new Intent(activity, RecipeSavedByUsersListActivity.class);
        i.putExtra(ARG_RECIPE_ID, recipeId);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);
        setContentView(R.layout.activity_recipe_saved_by_users_list);

        // A missing extra yields 0, and that 0 is passed to the fragment unchanged.
        mRecipeId = getIntent().getIntExtra(ARG_RECIPE_ID, 0);

        // replace swaps out whatever fragment the container already holds, such as one restored on
        // recreation, so fragments do not stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_saved_users, UserFollowersFragment.buildForSavedUsers(mRecipeId))
                .commit();
    }

    @Override
    protected void onToolbarCreated(Toolbar rawToolbar, MelroDorToolbar toolbar) {
        // Unchecked cast: any other MelroDorToolbar type throws ClassCastException here.
        DefaultToolbar defaultToolbar = (DefaultToolbar) toolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.recipe_saved_by_2));
    }

    /**
     * Returns 0 until onCreate has read the intent.
     */
    public int getRecipeId() {
        return mRecipeId;
    }
}
