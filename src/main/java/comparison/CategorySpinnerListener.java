/*
 * Reacts to a choice in the comparison fragment's category spinner by storing the chosen
 * category's id in the fragment and reloading the comparison table for that category.
 */
package comparison;

import allo.ua.data.models.CategoryForComparison;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {

    final ComparisonFragment comparisonFragment;

    CategorySpinnerListener(ComparisonFragment comparisonFragment) {
        this.comparisonFragment = comparisonFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CategoryForComparison category = (CategoryForComparison) adapterView.getItemAtPosition(position);
        comparisonFragment.categoryId = category.getCategoryId();
        // A category holding one product or none only updates the id, and the table is not
        // reloaded.
        if (category.getCountOfProducts() > 1) {
            comparisonFragment.loadCompareProducts(category.getProductIdsList());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
