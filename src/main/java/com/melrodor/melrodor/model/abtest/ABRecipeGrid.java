/*
 * Defines the recipe grid A/B test. It assigns one of three layout variations at random when
 * initialized, and it lists all three for callers that need the full set of possible values.
 */
package com.melrodor.melrodor.model.abtest;

import com.google.common.collect.Lists;

import java.util.List;

public class ABRecipeGrid extends ABTest {
    /**
     * This is the name of the A/B test.
     */
    public static final String NAME = "variation_recipegrid";

    /**
     * This is a list of the possible values of the A/B test.
     */
    public static final String VARIATION_GRID = "grid";
    public static final String VARIATION_STAGGERED = "staggered";
    public static final String VARIATION_STAGGERED_NO_TITLES_HOME = "staggered_no_title_home";

    public ABRecipeGrid() {
        super(NAME);
    }

    @Override
    public void init() {
        mName = NAME;

        // Math.random() returns a value in [0, 1), so this expression lies in [1, 4) and the int
        // cast truncates it to 1, 2 or 3 with about equal odds. For example, 0.5 gives 2.5, which
        // becomes 2 and picks the staggered variation.
        int rand = (int) (Math.random() * 3 + 1);

        if (rand == 1) {
            mValue = VARIATION_GRID;
        } else if (rand == 2) {
            mValue = VARIATION_STAGGERED;
        } else if (rand == 3) {
            mValue = VARIATION_STAGGERED_NO_TITLES_HOME;
        }
    }

    @Override
    public List<String> getVariations() {
        List<String> list = Lists.newArrayList();
        list.add(VARIATION_GRID);
        list.add(VARIATION_STAGGERED);
        list.add(VARIATION_STAGGERED_NO_TITLES_HOME);
        return list;
    }
}
