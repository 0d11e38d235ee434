package allo.ua.data.models.review_and_questions;

import Mb.c_2;

import java.io.Serializable;

/**
 * Read-only vote counts. Both stay 0 unless something populates them, because nothing here sets
 * them.
 */
public class Votes implements Serializable {

    @c_2("like")
    private int like;

    @c_2("dislike")
    private int dislike;

    public int getDislike() {
        return dislike;
    }

    public int getLike() {
        return like;
    }

}
