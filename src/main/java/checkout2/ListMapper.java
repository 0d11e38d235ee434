package checkout2;

import java.util.ArrayList;
import java.util.List;

public final class ListMapper {
    /*
    * This method applies a function to
    * every item in a list and returns the result as a list.
    * */
    public static ArrayList mapWith(Mapper mapper, List list) {
        ArrayList<Object> result = new ArrayList<>();
        for (Object entity : list) {
            // indexOf returns the first equal element's position, so duplicates share one index.
            // Each call scans the list.
            result.add(mapper.map(entity, list.indexOf(entity)));
        }
        return result;
    }
}
