package allo.ua.data.models;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Both bank maps start empty rather than null.
 */
public class BrokerMessage implements Serializable {
    @Pb.c_2("status")
    private String status;
    @Pb.c_2("message")
    private String message;
    @Pb.c_2("bank_list_agreed")
    private HashMap<String, String> mapAgreed = new HashMap<>();
    @Pb.c_2("bank_list_refused")
    private HashMap<String, String> mapRefused = new HashMap<>();

}
