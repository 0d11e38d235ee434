/*
 * Holds a product's media gallery list, a review link and two video fields. The review link starts
 * as an empty string, so its getter returns "" until a value is set. The gallery list and both
 * video fields start as null.
 */
package allo.ua.data.models;

import allo.ua.data.models.productCard.MediaGallery;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageGallery implements Serializable {

    private ArrayList<MediaGallery> mediaGallery;
    /**
     * The empty-string start value means callers reading the link before it is set get "" and not
     * null.
     */
    private String reviewThreeLink = "";
    private String youtubeId;
    private String youtubeLink;

    public ArrayList<MediaGallery> getMediaGallery() {
        return mediaGallery;
    }

    public String getReviewThreeLink() {
        return reviewThreeLink;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setMediaGallery(ArrayList<MediaGallery> mediaGallery) {
        this.mediaGallery = mediaGallery;
    }

    public void setReviewThreeLink(String reviewThreeLink) {
        this.reviewThreeLink = reviewThreeLink;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }
}
