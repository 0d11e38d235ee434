package fishka;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The loyalty card's transactions, newest first as the server sends them.
 */
public class FishkaTransactionsResponse extends BaseResponse {

    @SerializedName("transactions")
    private List<FishkaTransaction> transactions;

    public List<FishkaTransaction> getTransactions() {
        return transactions;
    }
}
