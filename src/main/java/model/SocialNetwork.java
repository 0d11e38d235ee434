/*
 * Supported social login providers. For each constant, the Gson serialized name and the ID
 * returned by getSocialNetworkId are the same lowercase text.
 */
package model;

import com.google.gson.annotations.SerializedName;

public enum SocialNetwork {
    @SerializedName("facebook")
    Facebook("facebook"),
    @SerializedName("google")
    Google("google"),
    @SerializedName("apple")
    Apple("apple");

    private final String socialNetworkId;

    SocialNetwork(String socialNetworkId) {
        this.socialNetworkId = socialNetworkId;
    }

    public String getSocialNetworkId() {
        return socialNetworkId;
    }
}
