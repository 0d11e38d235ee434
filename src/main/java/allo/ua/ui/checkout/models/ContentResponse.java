/*
 * Wraps a content block in the shared BaseResponse envelope so Gson can parse title, heading and
 * body text for display. Only title and content have getters, and content is null when the JSON
 * lacks the block.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentResponse extends BaseResponse {

    @SerializedName("content")
    private ContentBlock content;

    public ContentBlock getContent() {
        return content;
    }

    public class ContentBlock implements Serializable {

        @SerializedName("title")
        private String title;
        @SerializedName("content_heading")
        private String contentHeading;
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
