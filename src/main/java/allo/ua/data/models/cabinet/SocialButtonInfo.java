/*
 * Describes one social-network button read from JSON: which network it is, the linked user name,
 * and whether that account is authorized.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import model.SocialNetwork;

import java.io.Serializable;

public class SocialButtonInfo implements Serializable {

    @SerializedName("type")
    private SocialNetwork socialNetwork;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("is_authorized")
    private boolean isAuthorized;

    public SocialNetwork getSocialNetwork() {
        return socialNetwork;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    /**
     * Only the network can be changed after parsing; the user name and authorization flag have no
     * setters and come from the JSON alone.
     */
    public void setSocialNetworks(SocialNetwork socialNetwork) {
        this.socialNetwork = socialNetwork;
    }
}
