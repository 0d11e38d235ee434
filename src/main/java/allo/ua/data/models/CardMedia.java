/*
 * Describes one media item: an image URL with a thumbnail, a YouTube video id, an MP4 link or a 3D
 * view link. Each constructor fills only the fields it takes and leaves the rest null. The
 * isYoutubeFragment, isMp4Fragment and isThreeViewFragment checks tell kinds apart by whether the
 * matching field is non-null and non-empty, so an item built with both a youtubeId and an mp4link
 * passes both checks.
 */
package allo.ua.data.models;

import java.io.Serializable;

public class CardMedia implements Serializable {
    private String url;
    private String thumb;
    private String youtubeId;
    //3D view
    private String threeViewLink;
    private String mp4Link;


    public CardMedia(String url, String thumb, String youtubeId, String mp4link) {
        this.url = url;
        this.thumb = thumb;
        this.youtubeId = youtubeId;
        mp4Link = mp4link;
    }

    public CardMedia(String url, String thumb, String youtubeId) {
        this.url = url;
        this.thumb = thumb;
        this.youtubeId = youtubeId;
    }

    public CardMedia(String url, String youtubeId) {
        this.url = url;
        this.youtubeId = youtubeId;
    }

    /**
     * Sets url to an empty string, so getUrl on a 3D item built here gives "" rather than null,
     * while thumb and youtubeId stay null.
     */
    public CardMedia(String threeViewLink) {
        this.threeViewLink = threeViewLink;
        url = "";
    }

    public String getMp4Link() {
        return mp4Link;
    }

    public String getThreeViewLink() {
        return threeViewLink;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public boolean isMp4Fragment() {
        return mp4Link != null && !mp4Link.isEmpty();
    }

    public boolean isThreeViewFragment() {
        return threeViewLink != null && !threeViewLink.isEmpty();
    }

    public boolean isYoutubeFragment() {
        return youtubeId != null && !youtubeId.isEmpty();
    }

    public void setMp4Link(String mp4Link) {
        this.mp4Link = mp4Link;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
