/*
 * Deprecated converter that turns a list of RequestFilterParam into a flat map of query keys to
 * string values. Range-type params give from/to keys built from their first two values; the others
 * get one key per selected value from RequestFilterParam.getRequestParameter. filteredData has to
 * be set before generateMapForRequestPromo will build anything.
 */
package allo.ua.data.models.filter.old;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class RequestFilter {

    private ArrayList<RequestFilterParam> requestFilterParams;

    private GetFiltersResponse filteredData; //признак того, что отработка фильтров была сделана.

    /**
     * Index 0 maps to "from" and any other index to "to". Example: a category named "Price" with
     * values [100, 500] gives filters[price][from]=100 and filters[price][to]=500.
     */
    private void fillMap(HashMap<String, String> map, RequestFilterParam fp, Integer index){
        String parameterNameWithIndex = RequestFilterParam.FILTERS + RequestFilterParam.BRACKET_OPEN + fp.getCategoryName().toLowerCase() +  RequestFilterParam.BRACKET_CLOSE + RequestFilterParam.BRACKET_OPEN + (index == 0 ? "from" : "to") + RequestFilterParam.BRACKET_CLOSE;
        String value = String.valueOf(fp.getValues().get(index));
        map.put(parameterNameWithIndex,value);
    }

    /**
     * Needs requestFilterParams to be non-null, and in the non-range branch each param's values
     * too. Otherwise the loop throws a NullPointerException.
     */
    public HashMap<String, String> generateMapForRequest(){
        HashMap<String, String> map = new HashMap<>();
        for (RequestFilterParam fp : requestFilterParams) {
            // getCategoryType never returns null, because it falls back to check_box. A param with
            // a null category name always takes the else branch, even if its type is a range type.
            if(fp.getCategoryName() != null && (fp.getCategoryType().equalsIgnoreCase(FilterItem.SORT_TYPE_RANGEBAR)
                    || fp.getCategoryType().equalsIgnoreCase(FilterItem.SORT_TYPE_RANGEBAR_PROMO) || fp.getCategoryType().equalsIgnoreCase(FilterItem.SORT_TYPE_DECIMAL))){
                //тип диапазона, сами себя обрабатываем
                if(fp.getValues() != null && fp.getValues().size() > 1){ //там будет просто min , max значения

                    fillMap(map, fp,0);
                    fillMap(map, fp, 1);

                }
            }
            else{
                int index = 0;
                // Example: name "brand" with values [3, 7] gives filters[brand][0]=3 and
                // filters[brand][1]=7. A single value [3] gives filters[brand][]=3, or
                // filters[brand]=3 for the radiobutton type. Equal keys from different params
                // overwrite each other in the map.
                for (Integer parameterID : fp.getValues()) {
                    String parameterNameWithIndex = fp.getRequestParameter(index);
                    String value = String.valueOf(parameterID);
                    map.put(parameterNameWithIndex,value);
                    index++;
                }
            }
        }
        return map;
    }

    public HashMap<String, String> generateMapForRequestPromo(){
        // Returns an empty map unless filteredData is set, has at least one filter, and params
        // exist; this check also keeps generateMapForRequest from hitting a null list.
        if(getFilteredData() != null && !getFilteredData().getFilters().isEmpty() && requestFilterParams != null){
            return generateMapForRequest();
        }
        else
            return new HashMap<>();

    }

    public GetFiltersResponse getFilteredData() {
        return filteredData;
    }

    public ArrayList<RequestFilterParam> getRequestFilterParams() {
        return requestFilterParams;
    }

    public void setFilteredData(GetFiltersResponse filteredData) {
        this.filteredData = filteredData;
    }

    public void setRequestFilterParams(ArrayList<RequestFilterParam> requestFilterParams) {
        this.requestFilterParams = requestFilterParams;
    }
}
