/*
 * Declares accessors for a row's item view, its review item and a byte rating.
 */
package app.models;

import allo.ua.data.models.reviews.ReviewItem;

import android.view.View;

public class ReviewRow {

    public View getItemView(){
        throw null;
    }

    public ReviewItem getReview(){
        throw null;
    }

    public byte getRating(){
        throw null;
    }
}
