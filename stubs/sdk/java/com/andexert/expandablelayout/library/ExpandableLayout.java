// Stand-in for andexert's ExpandableLayout (not served by Maven Central): a header that stays
// visible and a content part that opens and closes when the header is tapped. The layouts for
// both parts come from the el_headerLayout and el_contentLayout attributes.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    private final FrameLayout headerLayout;
    private final FrameLayout contentLayout;
    private boolean opened;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        headerLayout = new FrameLayout(context);
        contentLayout = new FrameLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int headerId = attributeResource(attrs, "el_headerLayout");
        int contentId = attributeResource(attrs, "el_contentLayout");
        LayoutInflater inflater = LayoutInflater.from(context);
        if (headerId != 0) {
            inflater.inflate(headerId, headerLayout, true);
        }
        if (contentId != 0) {
            inflater.inflate(contentId, contentLayout, true);
        }
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(v -> {
            if (opened) {
                hide();
            } else {
                show();
            }
        });
    }

    private static int attributeResource(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Shows the content part at once, and hide below closes it the same way, unlike the library,
     * which animates the content open and closed.
     */
    public void show() {
        opened = true;
        contentLayout.setVisibility(VISIBLE);
        requestLayout();
    }

    public void hide() {
        opened = false;
        contentLayout.setVisibility(GONE);
        requestLayout();
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /** Children declared in XML go into the content part. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            contentLayout.addView(child);
        }
    }
}
