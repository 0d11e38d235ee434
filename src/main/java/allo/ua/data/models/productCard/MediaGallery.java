/*
 * Holds one gallery item as a file string and a label, both defaulting to empty strings, plus
 * three public string constants built from the class name.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaGallery implements Serializable {

    public static final String THREE_VIEW_LABEL = "allo.ua.data.models.productCard.MediaGallery.THREE_VIEW_LABEL";
    public static final String VIDEO_LABEL = "allo.ua.data.models.productCard.MediaGallery.VIDEO_LABEL";
    public static final String VIDEO_MP4_LABEL = "allo.ua.data.models.productCard.MediaGallery.VIDEO_MP4_LABEL";

    @SerializedName("file")
    private String file = "";
    @SerializedName("label")
    private String label = "";


    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A case-sensitive suffix test: "clip.mp4" gives true and "clip.MP4" gives false. The empty
     * default keeps it from throwing when the file key was absent, but a null passed to setFile
     * makes it throw.
     */
    public boolean isMp4Video() {
        return file.endsWith(".mp4");
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
