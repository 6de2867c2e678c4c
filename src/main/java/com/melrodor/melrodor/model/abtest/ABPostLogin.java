package com.melrodor.melrodor.model.abtest;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A/B test that assigns one of two post-login variations at random; the values set in init must
 * match those listed in getVariations.
 */
public class ABPostLogin extends ABTest {
    /**
     * This is the name of the A/B test.
     */
    public static final String NAME = "variation_post_login";

    /**
     * This is a list of the possible values of the A/B test.
     */
    public static final String VARIATION_ORIGINAL = "original";
    public static final String VARIATION_PROFILE = "profile";

    public ABPostLogin() {
        super(NAME);
    }

    @Override
    public void init() {
        mName = NAME;

        // Math.random() is in [0,1), so this is in [1,3) and truncates to 1 or 2 with equal odds,
        // e.g. 0.7 gives 2.4, then 2.
        int rand = (int) (Math.random() * 2 + 1);

        if (rand == 1) {
            mValue = VARIATION_ORIGINAL;
        } else if (rand == 2) {
            mValue = VARIATION_PROFILE;
        }
    }

    @Override
    public List<String> getVariations() {
        List<String> list = Lists.newArrayList();
        list.add(VARIATION_ORIGINAL);
        list.add(VARIATION_PROFILE);
        return list;
    }
}
