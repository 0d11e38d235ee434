/*
 * Deprecated description of one selected filter: its category name, its type string and the chosen
 * integer values. RequestFilter reads these fields and, for non-range types, asks
 * getRequestParameter for the key under which each value is sent.
 */
package allo.ua.data.models.filter.old;

import java.util.ArrayList;

@Deprecated
public class RequestFilterParam {
    public static final String FILTERS = "filters";
    public static final String BRACKET_OPEN = "[";
    public static final String BRACKET_CLOSE = "]";

    private String categoryName;//имя фильтра
    private String categoryType;
    private ArrayList<Integer> values;//отобранные значения (для checkbox фильтра)

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        // A null type is reported as check_box. getRequestParameter, however, tests the raw field,
        // so a null type never takes the radiobutton path.
        return categoryType == null ? FilterItem.SORT_TYPE_CHECKBOX : categoryType;
    }

    public String getRequestParameter(int index){ //получить текст параметра для запроса
        StringBuilder parameter = new StringBuilder();
        parameter.append(FILTERS);
        parameter.append(BRACKET_OPEN);
        parameter.append(categoryName);
        parameter.append(BRACKET_CLOSE);

        // With two or more values the key gets the value's position, such as filters[color][1]. An
        // empty or single-value list takes the else branch. A null values list throws a
        // NullPointerException here.
        if(values.size() > 1){
            parameter.append(BRACKET_OPEN);
            parameter.append(index);
            parameter.append(BRACKET_CLOSE);
        }
        else{
            // A radiobutton with one value uses the bare key filters[name] with no second
            // brackets.
            if(categoryType != null && categoryType.equals(FilterItem.SORT_TYPE_RADIOBUTTON_PROMO))  //для типа RadioSort тут нужно 1 значение в listValues !!!
                return parameter.toString();

            // Other single-value types get empty brackets, as in filters[name][].
            parameter.append(BRACKET_OPEN);
            parameter.append(BRACKET_CLOSE);
        }
        return parameter.toString();
    }

    public ArrayList<Integer> getValues() {
        return values;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setValues(ArrayList<Integer> values) {
        this.values = values;
    }
}
