/*
 * Holder for String items: it passes a null view to its base class, and its bind does nothing.
 */
package allo.ua.ui.review_and_questions.adapters;

import app.ui.list.BaseViewHolder;

import android.content.Context;

class ReviewAndRequestVH extends BaseViewHolder<String> {


    protected ReviewAndRequestVH() {
        super(null);
    }

    @Override
    public void bind(Context context, String item, int position) {

    }
}
