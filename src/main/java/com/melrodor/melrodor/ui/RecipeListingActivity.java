/*
 * Shows the recipes of one user by hosting a UserRecipesFragment for the user id from the launch
 * intent, and rebuilds that fragment after a successful login.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.fragments.UserRecipesFragment;

public class RecipeListingActivity extends BaseActivity
{
    public static final String EXTRA_USER_ID = "userId";

    private int mUserId;

    public static Intent buildLaunchIntent(final Context context, final int userId)
    {
        final Intent intent = new Intent(context, RecipeListingActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // -1 when the intent has no user id; the value is passed to the fragment unchanged.
        mUserId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        setContentView(R.layout.activity_user_profile);
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // already in R.id.content, and a new transaction would replace it.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, UserRecipesFragment.build(mUserId))
                    .commit();
        }
    }

    @Override
    public void onLoginCompleted(final boolean loggedIn)
    {
        // When loggedIn is false, the current fragment stays.
        if (loggedIn)
        {
            final UserRecipesFragment fragment = UserRecipesFragment.build(mUserId);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
