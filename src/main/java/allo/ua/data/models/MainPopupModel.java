/*
 * Describes a popup read from JSON by Gson: timing and id fields, an optional mini banner, a
 * result flag and the same content in two variants under "ua" and "ru". MiniBanner and
 * LocalizedContent are non-static inner classes, so each instance holds a reference to an
 * enclosing MainPopupModel. All three classes implement Serializable, so a banner or content
 * object serialized on its own also writes its enclosing popup.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainPopupModel implements Serializable {
    /**
     * Stored as read, with no unit or range check; LocalizedContent has its own delay field that
     * is separate from this one.
     */
    @SerializedName("delay")
    private int delay;
    @SerializedName("id")
    private int id;
    /**
     * The start and end dates are kept as raw strings, and nothing in this class parses or
     * compares them.
     */
    @SerializedName("date_end")
    private String dateEnd;


    @SerializedName("date_start")
    private String dateStart;

    @SerializedName("minibanner")
    private MiniBanner miniBanner;


    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public int getDelay() {
        return delay;
    }

    public int getId() {
        return id;
    }

    public MiniBanner getMiniBanner() {
        return miniBanner;
    }


    /**
     * Defaults to true, so a popup whose JSON omits "result" still reads as true. Gson keeps this
     * initializer because the implicit no-arg constructor runs before the fields are filled.
     */
    @SerializedName("result")
    private boolean result = true;

    public boolean isResult() {
        return result;
    }

    /**
     * These are the "ua" and "ru" variants of the popup content. Callers pick one through getUa or
     * getRu, because nothing in this class chooses between them, and either may be null if its key
     * is absent.
     */
    @SerializedName("ua")
    private LocalizedContent ua;

    @SerializedName("ru")
    private LocalizedContent ru;

    public LocalizedContent getRu() {
        return ru;
    }

    public LocalizedContent getUa() {
        return ua;
    }

    public void setDateEnd(String dateEnd) {

        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRu(LocalizedContent ru) {
        this.ru = ru;
    }

    public void setUa(LocalizedContent ua) {
        this.ua = ua;
    }

    /**
     * A link and an image for each variant, plus the banner's own date range, which is independent
     * of the outer popup's dates and is also kept as raw strings.
     */
    public class MiniBanner implements Serializable {
        @SerializedName("link_ru")
        private String linkRu;
        @SerializedName("link_ua")
        private String linkUa;
        @SerializedName("img_ru")
        private String imgRu;
        @SerializedName("img_ua")
        private String imgUa;
        @SerializedName("date_start")
        private String dateStart;
        @SerializedName("date_end")
        private String dateEnd;
        private boolean isUA;

        public String getDateEnd() {
            return dateEnd;
        }

        public String getDateStart() {
            return dateStart;
        }

        public String getImgRu() {
            return imgRu;
        }

        public String getImgUa() {
            return imgUa;
        }

        public String getLinkRu() {
            return linkRu;
        }

        public String getLinkUa() {
            return linkUa;
        }

        public boolean isUA() {
            return isUA;
        }

        public void setUA(boolean UA) {
            isUA = UA;
        }
    }

    /**
     * Button text, description, image, title and redirect target for one variant of the popup.
     */
    public class LocalizedContent implements Serializable {
        @SerializedName("button")
        private String button;
        @SerializedName("description")
        private String description;
        @SerializedName("img")
        private String img;
        @SerializedName("title")
        private String title;
        @SerializedName("url_redirect")
        private String urlRedirect;
        private int delay;
        private int id;

        public String getButton() {
            return button;
        }

        public int getDelay() {
            return delay;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrlRedirect() {
            return urlRedirect;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrlRedirect(String urlRedirect) {
            this.urlRedirect = urlRedirect;
        }
    }
}
