/*
 * Bundles a Pagination and an AmplitudePage, built through a Builder that can start from an
 * existing instance. The constructor is protected and the Builder is not final, so subclasses can
 * extend both.
 */
package com.melrodor.melrodor.model;

import com.melrodor.melrodor.model.statistics.AmplitudePage;

public class InteractorData {
    private Pagination mPagination;
    private AmplitudePage mAmplitudePage;

    protected InteractorData(Builder builder) {
        mPagination = builder.pagination;
        mAmplitudePage = builder.page;
    }

    public Pagination getPaginiation() {
        return mPagination;
    }

    public AmplitudePage getAmplitudePage() {
        return mAmplitudePage;
    }

    public static class Builder {

        private Pagination pagination;
        private AmplitudePage page;

        public Builder() {
        }

        /**
         * Takes the two references from an existing instance, so the new one shares its Pagination
         * and AmplitudePage objects; later calls to pagination or page replace them.
         */
        public Builder copy(InteractorData interactorData) {
            this.pagination = interactorData.getPaginiation();
            this.page = interactorData.getAmplitudePage();
            return this;
        }

        public Builder pagination(Pagination pagination) {
            this.pagination = pagination;
            return this;
        }

        public Builder page(AmplitudePage page) {
            this.page = page;
            return this;
        }

        public InteractorData build() {
            return new InteractorData(this);
        }
    }
}
