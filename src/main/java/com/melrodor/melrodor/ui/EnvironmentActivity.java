/*
 * Shows the supported country environments as a list and switches the app to the one picked.
 * onCreate builds the list with an animated slide-in, hands the session's current environment to
 * the adapter, and adds the name-sorted environments only once the container has laid out. A click
 * that picks a different environment logs out of Facebook login, clears the session and stores the
 * pick; every click then relaunches the application through the navigator.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.adapters.EnvironmentAdapter;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.animations.SlideInLeftDelayAnimator;
import com.melrodor.melrodor.utils.DividerItemDecoration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class EnvironmentActivity extends BaseActivity implements EnvironmentAdapter.OnItemClickListener {


    @BindView(R.id.container) View container;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, EnvironmentActivity.class);
    }

    /**
     * Session supplies the current environment and receives a new one on selection; AppState
     * supplies the list of supported environments.
     */
    @Inject Session session;
    @Inject AppState appState;
    @Inject Navigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_environment);
        ButterKnife.bind(this);


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // An overshoot tension of 2.0 makes each row slide slightly past its final position before
        // settling back.
        SlideInLeftDelayAnimator animator = new SlideInLeftDelayAnimator(75, new OvershootInterpolator(2.0f));

        final Optional<Environment> currentEnvironment = session.getEnvironment();

        final EnvironmentAdapter environmentAdapter = new EnvironmentAdapter(this, currentEnvironment.isPresent() ? currentEnvironment.get() : null);
        environmentAdapter.setOnItemClickListener(this);

        final PaginatedWrapperAdapter wrapperAdapter = new PaginatedWrapperAdapter<>(environmentAdapter);
        wrapperAdapter.addTextHeader(this, R.layout.view_section_header, R.string.select_your_country);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(animator);
        recyclerView.getItemAnimator().setAddDuration(300L);
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.bg_separator)));
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setRecyclerView(recyclerView);

        final List<Environment> environmentList = getSortedEnvironments();
        // Rows are added in the first global layout callback, after the list has been measured, so
        // they enter through the item animator; the listener removes itself so the rows are added
        // only once.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                environmentAdapter.addAll(environmentList);
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


    /**
     * Sorts the list returned by AppState in place and returns that same list. Names compare with
     * String.compareTo, which is case-sensitive: "Brazil" sorts before "argentina" because capital
     * letters order before lower case.
     */
    private List<Environment> getSortedEnvironments() {
        List<Environment> environments = appState.getSupportedEnvironments(getAssets());
        Collections.sort(environments, new Comparator<Environment>() {
            @Override
            public int compare(Environment lhs, Environment rhs) {
                if (lhs == null || rhs == null || lhs.getName() == null || rhs.getName() == null) {
                    return 1;
                }

                return lhs.getName().compareTo(rhs.getName());
            }
        });

        return environments;
    }

    @Override
    public void onEnvironmentClicked(Environment environment) {
        // The pick is stored unless it is the environment already stored.
        if (!session.getEnvironment().isPresent() || !environment.equals(session.getEnvironment().get())) {
            // Environment changed, so log out and clear the session to make sure we're
            // starting from scratch.
            LoginManager.getInstance().logOut();
            session.clear();
            session.setEnvironment(environment);

        }

        // Runs for every click, including a re-pick of the stored environment, which keeps the
        // existing session and login.
        navigator.relaunchApplication(false);
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        // Names this screen for analytics by a string resource.
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_environment_localytics)
                .build();
    }
}
