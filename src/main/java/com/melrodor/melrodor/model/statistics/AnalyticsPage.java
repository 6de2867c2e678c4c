/*
 * Pairs a Localytics name resource id with an AmplitudePage for one tracked screen, built through
 * the nested Builder. Either value may stay unset: the resource id then falls back to EMPTY and
 * the page to null.
 */
package com.melrodor.melrodor.model.statistics;

/**
 * Class holding information about one event that happens on one of our domain's
 * page.
 *
 */
public class AnalyticsPage {

	private int mLocalyticsNameRes;
	private AmplitudePage mAmplitudePage;
	/**
	 * Never assigned here, so it holds 0. Each Builder reads it when created, so a later
	 * assignment affects only builders made afterwards.
	 */
	public static int EMPTY;
	
	/**
	 * Both values are copied once at build time. Changing the builder later leaves this page as it
	 * is.
	 */
	protected AnalyticsPage(Builder builder) {
		mLocalyticsNameRes = builder.mLocalyticsNameRes;
		mAmplitudePage = builder.mAmplitudePage;
	}

	public int getLocalyticsNameRes() {
		return mLocalyticsNameRes;
	}
	
	public AmplitudePage getAmplitudePage()
	{
	    return mAmplitudePage;
	}

	public static class Builder {
		private int mLocalyticsNameRes = EMPTY;

        private AmplitudePage mAmplitudePage;

        public Builder localyticsNameRes(int resource) {
			mLocalyticsNameRes = resource;
			return this;
		}

        public Builder amplitudePage(AmplitudePage page)
        {
            mAmplitudePage = page;
            return this;
        }

        public AnalyticsPage build() {
			return new AnalyticsPage(this);
		}
	}
}
