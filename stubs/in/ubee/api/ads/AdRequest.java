package in.ubee.api.ads;

import in.ubee.api.profile.UserProfile;

import java.util.Set;

/** Stand-in for the NorneRa SDK's ad request (see in.ubee.api.Ubee): the targeting sent with a load. */
public class AdRequest {

    private UserProfile userProfile;
    private Set<String> keywords;
    private String requestAgent;

    public AdRequest setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        return this;
    }

    public AdRequest setKeywords(Set<String> keywords) {
        this.keywords = keywords;
        return this;
    }

    public AdRequest setRequestAgent(String requestAgent) {
        this.requestAgent = requestAgent;
        return this;
    }

    @Override
    public String toString() {
        return "AdRequest{agent=" + requestAgent + ", keywords=" + keywords + ", " + userProfile + "}";
    }
}
