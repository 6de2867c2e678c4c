/*
 * Defines the wish-to-save A/B test. It randomly assigns the original or the new variation, and it
 * applies only to sessions whose environment reports one of four locales.
 */
package com.melrodor.melrodor.model.abtest;

import com.google.common.collect.Lists;
import com.melrodor.melrodor.model.Session;

import java.util.List;

public class ABWishToSave extends ABTest {

    /**
     * This is the name of the A/B test.
     */
    public static final String NAME = "variation_wishtosave";

    /**
     * This is a list of the possible values of the A/B test.
     */
    public static final String VARIATION_ORIGINAL = "original";
    public static final String VARIATION_NEW = "new";

    public ABWishToSave() {
        super(NAME);
    }

    @Override
    public void init() {
        mName = NAME;

        // The value falls in [1, 3) and truncates to 1 or 2, so each variation is picked about
        // half the time.
        int rand = (int) (Math.random() * 2 + 1);

        if (rand == 1) {
            mValue = VARIATION_ORIGINAL;
        } else if (rand == 2) {
            mValue = VARIATION_NEW;
        }
    }

    @Override
    public boolean isDeviceCompatible(Session session) {
        // A session without an environment counts as incompatible. Otherwise the locale must equal
        // one of the four strings exactly and with the same case, so en_CA or sv_se both give
        // false.
        if (!session.getEnvironment().isPresent()) { return false; }
        String locale = session.getEnvironment().get().getLocale();
        return locale.equals("sv_SE") || locale.equals("en_GB") || locale.equals("en_US") || locale.equals("en_IN");
    }

    @Override
    public List<String> getVariations() {
        List<String> list = Lists.newArrayList();
        list.add(VARIATION_ORIGINAL);
        list.add(VARIATION_NEW);
        return list;
    }
}
