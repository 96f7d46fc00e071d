// Stand-in for the ad SDK (see README): what an ad request asks for.
package com.google.ads;

public class AdRequest {
    public enum Gender {
        UNKNOWN
    }

    public enum ErrorCode {
    }

    private Gender gender;

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
