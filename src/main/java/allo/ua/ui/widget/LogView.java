/*
 * Inflates a row showing one LogModel's url, message and request time. Tapping the url toggles the
 * message between visible and gone, and request times above 1000 are drawn in orange.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.utils.LogModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LogView extends LinearLayout {

    TextView titleView, detailView, valueView;

    private LogModel model;
    private Context context;

    /**
     * True means the next tap on the title shows the detail view; the first tap therefore makes it
     * visible.
     */
    boolean detailVisible = true;

    private LinearLayout contentLayout;

    public LogView(Context context, LogModel model) {
        super(context);
        this.model = model;
        // Kept for the color lookup applied to slow requests.
        this.context = context;
        setupViews();
    }

    /**
     * Inflates nothing and sets no model, so the child views and the model stay unset.
     */
    public LogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupViews() {
        View.inflate(getContext(), R.layout.view_log_missclick, this);

        contentLayout = (LinearLayout) findViewById(R.id.log_element_container);
        titleView = findViewById(R.id.log_element_url);
        detailView = findViewById(R.id.log_element_message);
        valueView = findViewById(R.id.log_element_time);

        titleView.setText(model.getUrl());
        detailView.setText(model.getMessage());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailVisible) {
                    detailView.setVisibility(VISIBLE);
                    detailVisible = false;
                } else {
                    detailView.setVisibility(GONE);
                    detailVisible = true;
                }
            }
        });

        // slow requests are highlighted
        if(model.getRequestTime() > 1000.0) {
            // The color is only ever set here; a time of exactly 1000 keeps the default color.
            valueView.setTextColor(context.getResources().getColor(R.color.orange));
        }

        valueView.setText(String.valueOf(model.getRequestTime()));
    }
}
