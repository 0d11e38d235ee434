/*
 * Shows a searchable list of cities, with the typed text in bold inside each name. The inner
 * filter builds the list of cities whose localized name starts with the typed text and stores the
 * lowered query in the shared query field. On publishing, it swaps the list that getItem, getCount
 * and getView read, redraws, and tells the loading listener whether nothing matched.
 */
package app.adapter;

import allo.ua.R;
import allo.ua.data.models.City;
import allo.ua.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

import app.map.SelectCityFragment;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends ArrayAdapter<City> {
	/**
	 * Receives true from publishResults when the filter matched no city, and false otherwise.
	 */
	SelectCityFragment.LoadingListener listener;
	/**
	 * The full source list, copied once at construction and only read afterwards.
	 */
	private List<City> allCities;
	/**
	 * The list currently shown. It starts as all cities and is replaced by every published filter
	 * result.
	 */
	private List<City> filteredCities;
	/**
	 * Written by performFiltering and read by getView to place the bold span.
	 */
	private String query;
	private LayoutInflater inflater;
	private CityFilter filter;
	private Context context;
	private boolean highlight = false;

	public CitySearchAdapter(
	  Context context, List<City> objects,
	  SelectCityFragment.LoadingListener listener
	) {
		super(context, R.layout.layout_search_item, objects);
		this.allCities = new ArrayList<>(objects);
		this.filteredCities = new ArrayList<>(objects);
		this.listener = listener;
		this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.filter = new CityFilter();
		this.context = context;
	}

	@Override public City getItem(int position) {
		return filteredCities.get(position);
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	@Override public int getCount() {
		return filteredCities.size();
	}

	@Override public Filter getFilter() {
		return filter;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		City product = getItem(position);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.layout_search_item, parent, false);
		AppCompatTextView tvResult = convertView.findViewById(R.id.tvResult);
		SpannableString spannableString =
		  new SpannableString(Utils.pickLocalizedText(context, product.getNameUA(), product.getName()));
		int start = 0, end = 0;
		// With no query, start and end stay 0, so the span covers nothing. For the name "Kyiv" and
		// the query "ky", start is 0 and end is 2, so "Ky" turns bold. The search ignores case.
		if (!TextUtils.isEmpty(query)) {
			start = TextUtils.indexOf(spannableString.toString().toLowerCase(), query.toLowerCase());
			end = start + query.length();
			if (start < 0) start = 0;
			if (end > spannableString.length()) end = spannableString.length();
		}
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvResult.setText(spannableString);
		return convertView;
	}

	public class CityFilter extends android.widget.Filter {
		@Override protected FilterResults performFiltering(final CharSequence constraint) {
			final String query = constraint.toString().toLowerCase();
			CitySearchAdapter.this.query = query;
			final FilterResults filterResults = new FilterResults();
			List<City> filteredData = new ArrayList<>();
			// Empty input shows every city by handing back the source list itself.
			if (TextUtils.isEmpty(constraint)) {
				filteredData = allCities;
			} else {
				for (int i = 0; i < allCities.size(); i++) {
					final City currentCity = allCities.get(i);
					String fullName = Utils.pickLocalizedText(context, currentCity.getNameUA(), currentCity.getName());
					// The name is lowered and trimmed and then compared as a prefix. For example,
					// the query "lv" matches "Lviv" but not "Pavlivka".
					if (fullName.length() >= query.length()) {
						fullName = fullName.toLowerCase().trim();
						if (fullName.startsWith(query.toLowerCase().trim())) {
							filteredData.add(currentCity);
						}
					}
				}
			}
			filterResults.values = filteredData;
			filterResults.count = filteredData.size();
			return filterResults;
		}

		@Override protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter delivers this on the UI thread, so the shown list is swapped and redrawn in
			// one step before the listener hears the count.
			filteredCities = (List<City>) results.values;
			notifyDataSetChanged();
			listener.onLoadingChanged(results.count == 0);
		}
	}
}
