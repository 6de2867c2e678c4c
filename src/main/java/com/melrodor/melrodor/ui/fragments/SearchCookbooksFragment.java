/*
 * Shows cookbook search results in a paginated grid. searchForCookbooks resets the list and asks
 * the injected SearchCookbooksPresenter to search for a term taken from MainActivity's search
 * fragment. The presenter answers through addCookbooks, setHasMoreCookbooks and setTitleHeader. A
 * PaginatedWrapperAdapter wraps CookbooksAdapter and calls onMoreItemsNeeded, which requests the
 * next batch only while more results are flagged. Tapping a cookbook logs navigation and asks the
 * presenter to open it.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.CookbooksAdapter;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenter;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;

import java.util.List;

import javax.inject.Inject;

public class SearchCookbooksFragment extends FragmentLifecycleBase implements SearchCookbooksPresenter.UI, PaginatedWrapperAdapter.OnMoreItemsNeededListener, CookbooksAdapter.OnItemClickListener {

    @BindView(R.id.cookbook_recyclerview)
    AutofitGridRecyclerView cookbookRecyclerview;

    @BindView(R.id.progressbar)
    View progressbar;

    @Inject
    Session session;
    @Inject
    MelroDorAPI melroDorAPI;
    @Inject
    SearchCookbooksPresenter presenter;

    private Unbinder unbinder;
    private PaginatedWrapperAdapter<CookbooksAdapter> paginatedWrapperAdapter;
    private CookbooksAdapter cookbooksAdapter;

    public SearchCookbooksFragment() {
    }

    /**
     * The adapters are built here rather than in onCreateView, so they and their rows outlive a
     * recreated view; injection runs first so the presenter exists before any view callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        cookbooksAdapter = new CookbooksAdapter(getActivity());
        cookbooksAdapter.setOnItemClickListener(this);
        paginatedWrapperAdapter = new PaginatedWrapperAdapter<>(getActivity(), cookbooksAdapter);
        paginatedWrapperAdapter.setOnMoreNeededListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_cookbooks, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The wrapper is both set as the adapter and given the recycler view; the presenter is
        // attached with false here and with true in onResume.
        cookbookRecyclerview.setAdapter(paginatedWrapperAdapter);
        paginatedWrapperAdapter.setRecyclerView(cookbookRecyclerview);
        presenter.attachUI(this, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter detaches the long-lived adapter from the recycler view that is
        // going away. Nulling unbinder makes a repeated call skip this block instead of failing in
        // unbind.
        if (unbinder != null) {
            cookbookRecyclerview.setAdapter(null);
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The presenter is detached in onPause and again here, so destroying a paused fragment calls
     * detachUI twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachUI(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachUI(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
        // A search runs on resume only when the host intent carries any of three extras:
        // arg:search_term, toplist or search.
        if (hasIntentExtra()) {
            searchForCookbooks(getSearchTerm());
        }
    }

    /**
     * Turning hasMore off first stops onMoreItemsNeeded from asking for another page of the old
     * search while the list empties. The header is cleared before the presenter can set a new one.
     */
    public void searchForCookbooks(String term) {
        if (presenter != null) {
            showProgressBar();
            setHasMoreCookbooks(false);
            paginatedWrapperAdapter.clear();
            cookbooksAdapter.notifyDataSetChanged();
            paginatedWrapperAdapter.clearHeader();
            presenter.searchForCookbook(term);
        } else {
            CrashlyticsManager.log("ERROR - Presenter is null");
        }

    }

    @Override
    public void onMoreItemsNeeded(int currentSize) {
        // searchForCookbooks sets the flag to false, so no batch is requested until the presenter
        // reports more results.
        if (paginatedWrapperAdapter.getHasMoreItems()) {
            presenter.requestNextRecipeBatch();
        }
    }

    @Override
    public void setHasMoreCookbooks(boolean hasMoreItems) {
        paginatedWrapperAdapter.setHasMoreItems(hasMoreItems);
    }

    @Override
    public String getSearchTerm() {
        // The host must be MainActivity; without a search fragment the term is the empty string.
        if (((MainActivity) getActivity()).getSearchFragment() != null) {
            return ((MainActivity) getActivity()).getSearchFragment().getSearchTerm();
        } else return "";

    }

    @Override
    public void addCookbooks(List<Cookbook> cookbooks) {
        // Appends, so successive batches accumulate until the next search clears them; the
        // progress bar hides after every batch.
        cookbooksAdapter.addAll(cookbooks);
        cookbooksAdapter.notifyDataSetChanged();
        hideProgressBar();
    }

    @Override
    public void onItemClick(CookbookViewHolder cookbookViewHolder, Cookbook cookbook) {
        AmplitudeManager.instance().sendNavigationUserCookbookRecipes(getActivity(), "cookbook_search");
        presenter.openCookbook(cookbook.getCookbookId());
    }

    @Override
    public AmplitudePage getAmplitudePageInfo(String section, int position) {
        // A null section becomes empty: a null section and position 3 give a page with "" and 3
        // under the cookbook search view name.
        final String _section = section == null ? "" : section;
        return new AmplitudePage(getString(R.string.view_cookbook_search_amplitude), String.valueOf(_section), position);
    }


    @Override
    public void setTitleHeader(int stringRessource, String arg) {
        // Clearing first makes each call replace the header instead of stacking; stringRessource
        // is a format string filled with arg.
        paginatedWrapperAdapter.clearHeader();
        paginatedWrapperAdapter.addTextHeader(getActivity(), R.layout.view_section_header, getString(stringRessource, arg));
    }

    private void hideProgressBar() {
        // progressbar is null after unbind, so presenter callbacks arriving after onDestroyView
        // leave it alone.
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
    }

    private void showProgressBar() {
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasIntentExtra() {
        Intent intent = this.getActivity().getIntent();
        if (intent.hasExtra("arg:search_term")) return true;
        if (intent.hasExtra("toplist")) return true;
        if (intent.hasExtra("search")) return true;
        return false;
    }
}
