package fishka;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a loyalty-card sign-in: the token the later card calls send.
 */
public class FishkaTokenResponse extends BaseResponse {

    @SerializedName("fishka_token")
    private String fishkaToken;

    public String getFishkaToken() {
        return fishkaToken;
    }
}
