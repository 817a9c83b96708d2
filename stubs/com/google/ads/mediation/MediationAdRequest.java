package com.google.ads.mediation;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

/** Stand-in for AdMob's legacy mediation API (see com.google.ads.AdSize): the targeting that AdMob hands to an adapter. */
public class MediationAdRequest {

    private final Date birthday;
    private final AdRequest.Gender gender;
    private final Set<String> keywords;

    public MediationAdRequest(Date birthday, AdRequest.Gender gender, Set<String> keywords) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
    }

    public Date getBirthday() {
        return birthday;
    }

    public AdRequest.Gender getGender() {
        return gender;
    }

    public Set<String> getKeywords() {
        return keywords;
    }
}
