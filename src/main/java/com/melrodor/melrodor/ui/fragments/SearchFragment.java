/*
 * Runs a three-tab search screen (recipes, cookbooks, users) with a suggestion list that overlays
 * the tabs and shows recent searches followed by categories from the server. makeSearch is the
 * central path: it stores the term, hides the list, records the term in history, passes it to each
 * tab fragment by its fixed pager position, and then rebuilds the list. History lives as JSON in a
 * private SharedPreferences file, capped at five terms. On resume, activity intent extras can
 * start a search. Those extras are removed after handling and on every pause, so the search does
 * not run again. The presenter is attached in onViewCreated and onResume, and detached in onPause
 * and onDestroy.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.model.Category;
import com.melrodor.melrodor.model.CategoryList;
import com.melrodor.melrodor.model.SearchHistory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.CategoriesAdapter;
import com.melrodor.melrodor.ui.presenters.SearchPresenter;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.ui.views.SearchToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.NotifyFragmentsListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends FragmentLifecycleBase implements SearchPresenter.UI, CategoriesAdapter.OnCategoryClickListener {

    public static final String ARG_SEARCH_TERM = "arg:search_term";

    /**
     * Used as the pager's offscreen page limit, so all three tab fragments keep their views
     * instead of only the neighbours of the current page.
     */
    private static int TAB_COUNT = 3;
    /**
     * Preference key under which the history list is stored as a JSON array, inside the
     * preferences file named below.
     */
    private static String KEY_SEARCH_HISTORY = "SearchHistory";
    private static String NAME_SEARCH_HISTORY = "MelrodorSearchHistory";

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.categories_recyclerview)
    RecyclerView categoriesRecyclerView;

    private Unbinder unbinder;

    @Inject
    MelroDorAPI melroDorAPI;
    @Inject
    Session session;

    private ViewPagerAdapter adapter;
    private CategoriesAdapter categoriesAdapter;
    private String searchTerm;
    private Gson gson = new Gson();
    /**
     * Oldest-first history, replaced from storage by each updatePreviousSearches call; while it is
     * still null, addToPreviousSearches records nothing.
     */
    private List<SearchHistory> searchHistoryList;
    private SharedPreferences sharedPreferences;

    @Inject SearchPresenter presenter;

    public static SearchFragment build() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so melroDorAPI and presenter are set before the view
        // callbacks below use them.
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager must run first, because it creates one tab per adapter page; the loop
        // then gives each tab an inflated TextView in the bold asset font.
        for (int i = 0; tabLayout.getTabCount() > i; i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tab_title, null);
            tab.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/ProximaNova-Bold.otf"));
            TabLayout.Tab tabWidget = tabLayout.getTabAt(i);
            if (tabWidget != null) {
                tabWidget.setCustomView(tab);
            }
        }

        viewPager.setOffscreenPageLimit(TAB_COUNT);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        categoriesRecyclerView.setLayoutManager(layoutManager);
        categoriesRecyclerView.setHasFixedSize(true);

        categoriesAdapter = new CategoriesAdapter(getContext(), new ArrayList<Category>());
        categoriesAdapter.setOnCategoryClickListener(this);
        categoriesRecyclerView.setAdapter(categoriesAdapter);

        final int dividerHeight = getActivity().getResources().getDimensionPixelOffset(R.dimen.divider_height);
        categoriesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row (the header at position 0) gets no top gap and each later row gets
                // dividerHeight; a view with no adapter position (-1) also gets 0.
                outRect.top = parent.getChildAdapterPosition(view) > 0 ? dividerHeight : 0;
            }
        });

        // Must be set before updatePreviousSearches, which reads the history from this file.
        sharedPreferences = getActivity().getSharedPreferences(NAME_SEARCH_HISTORY, Context.MODE_PRIVATE);

        updatePreviousSearches();

        viewPager.addOnPageChangeListener(new NotifyFragmentsListener(getFragmentManager(), viewPager.getId()) {

            @Override
            public void onPageSelected(int position) {
                // The analytics event is sent before the page change is passed on to
                // NotifyFragmentsListener.
                sendAmplitudeNavigationEvent(position);
                super.onPageSelected(position);
            }
        });

        presenter.attachUI(this, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachUI(this);
        // Removes the extras here so that returning to this screen later does not run the same
        // prefixed search again.
        clearIntentExtra();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachUI(this, true);

        // This local shadows the field; the toolbar call below reads this.searchTerm, which
        // onPrefixedSearch and its helpers have set. For example, after a push with toplist=week,
        // the field holds "Popular recipes this week".
        String searchTerm = getPreFixedSearchTerm();
        if (searchTerm != null) {
            onPrefixedSearch(searchTerm);

            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).switchToSearchToolbar(R.layout.view_toolbar_search, this.searchTerm);
            }

            hideSuggestionList();
            clearIntentExtra();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
        presenter.detachUI(this);
    }

    /**
     * Null or empty input only shows a message. Otherwise each tab is reached through
     * adapter.getItem at positions 0, 1 and 2, matching the order in setUpViewPager; the
     * instanceof checks skip a position that holds another type. The final rebuild puts the new
     * term at the top of the suggestions.
     */
    public void makeSearch(String searchTerm) {
        if (!Strings.isNullOrEmpty(searchTerm)) {
            this.searchTerm = searchTerm;

            hideSuggestionList();
            // The term is stored lowercased, so "Pasta" and "pasta" count as one history entry.
            addToPreviousSearches(searchTerm);

            Fragment fragment = adapter.getItem(0);
            if (fragment instanceof SearchRecipesFragment) {
                ((SearchRecipesFragment) fragment).searchForRecipes(searchTerm);
            }

            fragment = adapter.getItem(1);
            if (fragment instanceof SearchCookbooksFragment) {
                ((SearchCookbooksFragment) fragment).searchForCookbooks(searchTerm);
            }

            fragment = adapter.getItem(2);
            if (fragment instanceof SearchUsersFragment) {
                ((SearchUsersFragment) fragment).searchForUsers(searchTerm);
            }

            updatePreviousSearches();
        } else {
            showMessage("Search field can't be empty");
        }
    }

    /**
     * Queries only the recipes tab, passing the label together with "week"; nothing is added to
     * history.
     */
    private void makeTopListWeekSearch(String topListWeek) {
        this.searchTerm = topListWeek;

        Fragment fragment = adapter.getItem(0);
        if (fragment instanceof SearchRecipesFragment) {
            ((SearchRecipesFragment) fragment).searchForTopListWeek(topListWeek, "week");
        }
    }

    /**
     * Same as the weekly variant, but passes "all" to the recipes tab.
     */
    private void makeTopListAllSearch(String topListAll) {
        this.searchTerm = topListAll;

        Fragment fragment = adapter.getItem(0);
        if (fragment instanceof SearchRecipesFragment) {
            ((SearchRecipesFragment) fragment).searchForTopListAll(topListAll, "all");
        }
    }

    private void makePopularRecipesSearch() {
        // The fixed label itself is the query text; only the recipes tab searches, and the term is
        // not recorded in history.
        this.searchTerm = "Popular recipes";

        Fragment fragment = adapter.getItem(0);
        if (fragment instanceof SearchRecipesFragment) {
            ((SearchRecipesFragment) fragment).searchForRecipes(searchTerm);
        }
    }

    /**
     * Assumes the host is MainActivity. The clicked row's name goes into the toolbar, runs as a
     * full search and so enters history, and then the list is hidden.
     */
    @Override
    public void onCategoryClicked(int position, String categoryName) {
        MelroDorToolbar toolbar = ((MainActivity) getActivity()).getMelroDorToolbar();
        if (toolbar instanceof SearchToolbar) {
            ((SearchToolbar) toolbar).setSearchTerm(categoryName);
        }
        makeSearch(categoryName);
        categoriesRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Runs after every list rebuild. A failed call is ignored, which leaves only the history rows.
     * On a parsed response the popular-recipes label is put first. When the adapter already holds
     * more than the lone "last searches" header, a popular-searches header goes in front of it.
     * For example, with two history rows the count is 3 and the batch becomes [popular-searches
     * header, popular recipes, categories...]. With no history the count is 1 and no extra header
     * is added. The getActivity check keeps getString from running after the fragment has been
     * detached.
     */
    private void fetchSearchCategories() {
        melroDorAPI.getCategories().enqueue(new Callback<BaseServerResponse<CategoryList>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<CategoryList>> call, Response<BaseServerResponse<CategoryList>> response) {
                if (Interactor.isResponseParsed(response)) {
                    List<Category> categories = response.body().getData().getCategories();
                    if (getActivity() != null) {
                        String popularRecipes = getString(com.melrodor.melrodor.R.string.recipe_list_header_popular);
                        categories.add(0, new Category.Builder().name(popularRecipes).build());
                        if (categoriesAdapter.getItemCount() > 1) {
                            // show header in case that there are "prev searches"
                            String popularSearches = getString(com.melrodor.melrodor.R.string.header_popular_searches_cased);
                            categories.add(0, new Category.Builder().name(popularSearches).build());
                        }
                        categoriesAdapter.addAllCategories(categories);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<CategoryList>> call, Throwable t) {
            }
        });
    }

    /**
     * The newest term is appended at the end and the oldest are dropped from the front. For
     * example, [a,b,c,d,e] plus "C" becomes [a,b,d,e,c]; adding "f" then gives six entries and "a"
     * is removed. apply() writes the file asynchronously.
     */
    private void addToPreviousSearches(String searchText) {
        // add new search term to the SP file
        if (searchText != null && searchHistoryList != null) {
            SearchHistory searchHistory = new SearchHistory.Builder().searchTerm(searchText.toLowerCase()).build();
            // checking if search term exists. If them remove it. this will move it to the top of the list
            // NOTE: remember to override "equals" for comparing only the search terms
            if (searchHistoryList.contains(searchHistory)) {
                searchHistoryList.remove(searchHistory);
            }
            searchHistoryList.add(searchHistory);
            while (searchHistoryList.size() > 5) {
                searchHistoryList.remove(0);
            }
            // put the search terms to the SP file
            String json = gson.toJson(searchHistoryList);
            sharedPreferences.edit().putString(KEY_SEARCH_HISTORY, json).apply();
        }
    }

    /**
     * The stored list is oldest-first, so it is reversed to show the newest first. For example,
     * stored [a,b,c] becomes ids 0,1,2 and then [header, c, b, a]. The server categories are
     * appended after these rows by fetchSearchCategories.
     */
    private void updatePreviousSearches() {
        // get the search history from the SP file and put in a listview
        searchHistoryList = getSearchHistoryList();
        List<Category> categoryList = new ArrayList<>();

        for (int i = 0; searchHistoryList.size() > i; i++) {
            categoryList.add(i, new Category.Builder().id(i).imageUrl("").name(searchHistoryList.get(i).getSearchTerm()).build());
        }

        categoryList = Lists.reverse(categoryList);
        // add label with last searches
        String lastSearches = getString(com.melrodor.melrodor.R.string.header_last_searches);
        categoryList.add(0, new Category.Builder().name(lastSearches).build());

        // add to the listview
        categoriesAdapter.clear();
        categoriesAdapter.addAll(categoryList);

        fetchSearchCategories();
    }

    private List<SearchHistory> getSearchHistoryList() {
        // When nothing has been saved yet, getString returns null and Gson's fromJson returns null
        // for it, so the method falls back to a new empty list.
        String json = sharedPreferences.getString(KEY_SEARCH_HISTORY, null);
        Type type = new TypeToken<List<SearchHistory>>() {
        }.getType();
        List<SearchHistory> list = gson.fromJson(json, type);
        if (list != null) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * When the list is hidden, back reopens it and is consumed (true); otherwise false leaves the
     * back press to the caller.
     */
    @Override
    public boolean onBackNavigation() {
        if (categoriesRecyclerView.getVisibility() == View.GONE) {
            categoriesRecyclerView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    // Add Fragments to Tabs
    private void setUpViewPager(ViewPager viewPager) {
        // The order of insertion fixes the tab positions 0, 1 and 2 that makeSearch and
        // sendAmplitudeNavigationEvent rely on; the tabs are children of this fragment's own
        // FragmentManager.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new SearchRecipesFragment(), "Recipes");
        adapter.addFragment(new SearchCookbooksFragment(), "Cookbooks");
        adapter.addFragment(new SearchUsersFragment(), "Users");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and titles in two parallel lists that addFragment keeps index-aligned;
     * getItem returns the stored instance rather than creating a new one.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void showSuggestionList() {
        // The null check covers calls made before the views are bound or after they are unbound;
        // the list is shown only if it is currently hidden.
        if (categoriesRecyclerView != null && categoriesRecyclerView.getVisibility() == View.GONE) {
            categoriesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSuggestionList() {
        // Hidden only when currently visible, with the same null guard as showSuggestionList.
        if (categoriesRecyclerView != null && categoriesRecyclerView.getVisibility() == View.VISIBLE) {
            categoriesRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * When the SearchFragment is restored, if the intent holds any of these it will go into the search flow.
     */
    private void clearIntentExtra() {
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra(ARG_SEARCH_TERM)) {
            intent.removeExtra(ARG_SEARCH_TERM);
        }

        if (intent.hasExtra("toplist")) {
            intent.removeExtra("toplist");
        }

        if (intent.hasExtra("search")) {
            intent.removeExtra("search");
        }

        if (intent.hasExtra("popular")) {
            intent.removeExtra("popular");
        }
    }

    /**
     * The first key present wins, in this order: ARG_SEARCH_TERM, then "toplist", "search" and
     * "popular". The method returns null when none is present, and onResume then does nothing.
     */
    private String getPreFixedSearchTerm() {
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra(ARG_SEARCH_TERM)) {
            return intent.getStringExtra(ARG_SEARCH_TERM);
        } else if (intent.hasExtra("toplist")) {
            return intent.getStringExtra("toplist");
        } else if (intent.hasExtra("search")) {
            return intent.getStringExtra("search");
        } else if (intent.hasExtra("popular")) {
            return intent.getStringExtra("popular");
        }
        return null;
    }

    private void onPrefixedSearch(String searchTerm) {
        this.searchTerm = searchTerm;
        Intent intent = getActivity().getIntent();
        // The push branches run only when the activity reports a push start or the intent carries
        // startedByPush=true. Only "week" and "all" toplist values start a query; any other value
        // leaves the raw extra as the term.
        if (((BaseActivity) getActivity()).isStartedByPush() || intent.getBooleanExtra("startedByPush", false)) {
            if (intent.hasExtra("toplist")) {
                String topListSearch = intent.getStringExtra("toplist");
                if (!Strings.isNullOrEmpty(topListSearch)) {
                    if (topListSearch.equals("week")) {
                        searchTerm = "Popular recipes this week";
                        makeTopListWeekSearch("Popular recipes this week");
                    } else if (topListSearch.equals("all")) {
                        searchTerm = "Most popular recipes";
                        makeTopListAllSearch("Most popular recipes");
                    }
                }
            } else if (intent.hasExtra("search")) {
                // On this branch the local term becomes the popular-recipes label passed through
                // trimPushSearchTerm, and no tab query is started.
                final String popularRecipes = getString(com.melrodor.melrodor.R.string.recipe_list_header_popular);
                searchTerm = trimPushSearchTerm(popularRecipes);
            } else if (intent.hasExtra("popular")) {
                makePopularRecipesSearch();
            }
        }
        // A plain search-term extra always runs a full search, whether or not the screen was
        // started by a push.
        if (intent.hasExtra(ARG_SEARCH_TERM)) {
            makeSearch(intent.getStringExtra(ARG_SEARCH_TERM));
        }

        // The toolbar receives the local term: the raw extra, or the label substituted by a push
        // branch above.
        MelroDorToolbar toolbar = ((MainActivity) getActivity()).getMelroDorToolbar();
        if (toolbar instanceof SearchToolbar) {
            ((SearchToolbar) toolbar).setSearchTerm(searchTerm);
        }

        // Requests that the soft keyboard stay hidden for this window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * e.g. search_term: ORDERBY:recently_watched Popular recipes will return Popular recipes
     */
    private String trimPushSearchTerm(String searchTerm) {
        // The text after the first space that follows "ORDERBY:" is kept, and anything before the
        // marker is dropped. For example, "x ORDERBY:a b c" yields "b c". A marker with no later
        // space yields "", and input without the marker, or null or empty input, is returned
        // unchanged.
        if (!Strings.isNullOrEmpty(searchTerm)) {
            int firstPass = searchTerm.indexOf("ORDERBY:");
            if (firstPass > -1) {
                int secondPass = searchTerm.indexOf(" ", firstPass);
                if (secondPass > -1) {
                    searchTerm = searchTerm.substring(secondPass + 1);
                } else {
                    searchTerm = "";
                }
            }
        }
        return searchTerm;
    }

    private void sendAmplitudeNavigationEvent(int position) {
        AmplitudeManager amplitudeManager = AmplitudeManager.instance();
        // Positions follow the tab order set in setUpViewPager; any other position sends no event.
        switch (position) {
            case 0:
                amplitudeManager.sendNavigationRecipeSearch(getContext());
                amplitudeManager.sendPageRecipeSearch(getContext());
                break;
            case 1:
                amplitudeManager.sendNavigationCookbookSearch(getContext());
                amplitudeManager.sendPageCookbookSearch(getContext());
                break;
            case 2:
                amplitudeManager.sendNavigationUserSearch(getContext());
                amplitudeManager.sendPageUserSearch(getContext());
                break;
        }
    }

    /**
     * Cancelling a search re-shows the suggestion list without changing the tabs' current results.
     */
    public void cancel() {
        showSuggestionList();
    }
}
