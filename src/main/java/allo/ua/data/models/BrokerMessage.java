/*
 * Holds a status and message from JSON plus two string maps read from bank_list_agreed and
 * bank_list_refused, each starting empty when its key is absent.
 */
package allo.ua.data.models;

import java.io.Serializable;
import java.util.HashMap;
import com.google.gson.annotations.SerializedName;

public class BrokerMessage implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("bank_list_agreed")
    private HashMap<String, String> mapAgreed = new HashMap<>();
    @SerializedName("bank_list_refused")
    private HashMap<String, String> mapRefused = new HashMap<>();

}
