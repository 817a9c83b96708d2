package in.ubee.api.profile;

import java.util.Date;

/** Stand-in for the NorneRa SDK's user profile (see in.ubee.api.Ubee). */
public class UserProfile {

    public enum Gender {
        MALE, FEMALE, UNDEFINED
    }

    private final Date birthdate;
    private final Gender gender;

    public UserProfile(Date birthdate, Gender gender) {
        this.birthdate = birthdate;
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "UserProfile{birthdate=" + (birthdate == null ? null : birthdate.getTime()) + ", gender=" + gender + "}";
    }
}
