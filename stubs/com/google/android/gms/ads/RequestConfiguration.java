// Stand-in for play-services-ads (com.google.android.gms.ads): there is no ad service here, so no ad is
// ever served; only the members the app calls.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;
    private final String maxAdContentRating;

    private RequestConfiguration(int child, int underAge, String rating) {
        tagForChildDirectedTreatment = child;
        tagForUnderAgeOfConsent = underAge;
        maxAdContentRating = rating;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public static class Builder {
        private int child = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int underAge = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        private String rating = "";

        /**
         * This stub's setters keep any value they are given, even one outside the constants above,
         * while the library's builder ignores such a value and logs a warning.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            child = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            underAge = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            rating = maxAdContentRating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(child, underAge, rating);
        }
    }
}
