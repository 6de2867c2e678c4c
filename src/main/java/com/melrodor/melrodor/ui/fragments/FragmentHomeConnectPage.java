/*
 * Inflates one of four onboarding page layouts, chosen by the int argument "page".
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrodor.melrodor.R;

public class FragmentHomeConnectPage extends Fragment{

    private static final String TAG = FragmentHomeConnectPage.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The page is 0 when there are no arguments or no "page" key.
        int pageNumber = 0;
        ViewGroup view = null;

        Bundle args = getArguments();
        if(args != null) {
            pageNumber = args.getInt("page", 0);
        }

        // Pages 1 to 3 each pick their own layout. Any other value, such as 0, 4 or -1, leaves
        // view null. Example: page 2 inflates the full-control layout, and the fallback check
        // below is skipped.
        if(3 == pageNumber) {
            view = (ViewGroup) inflater.inflate(R.layout.fragment_hc_onboarding_find_your_oven, container, false);
        }

        if(2 == pageNumber) {
            view = (ViewGroup) inflater.inflate(R.layout.fragment_hc_onboarding_full_control, container, false);
        }

        if(1 == pageNumber) {
            view = (ViewGroup) inflater.inflate(R.layout.fragment_hc_onboarding_smart_recipes, container, false);
        }

        // The view == null test catches every value outside 1 to 3, so the page-0 layout is the
        // fallback.
        if(pageNumber == 0 || view == null) {
            view = (ViewGroup) inflater.inflate(R.layout.fragment_hc_onboarding_new, container, false);
        }

        return view;
    }
}
