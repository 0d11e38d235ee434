package sorting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sort choices the server offers with a product list.
 */
public class SortResponse implements Serializable {

    @SerializedName("options")
    private ArrayList<SortOption> options = new ArrayList<>();

    public ArrayList<SortOption> getOptions() {
        return options;
    }
}
