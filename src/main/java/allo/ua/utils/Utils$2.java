package allo.ua.utils;

import allo.ua.R;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.andexert.expandablelayout.library.ExpandableLayout;

/**
 * Records the ACTION_DOWN position and treats an ACTION_UP within the 5-unit slop as a tap. A tap
 * on the header updates the arrow icon and fires the shared listener. Returning false leaves the
 * events to the view.
 */
class Utils$2 implements View.OnTouchListener
{
        private float downX;
        private float downY;

        FrameLayout headerFrame;

        ExpandableLayout expandableLayout;

        Utils.ELClickListener clickListener;

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            int action = event.getAction();
            // 0 is ACTION_DOWN and 1 is ACTION_UP. Every other action is ignored.
            if (action != 0)
            {
                if (action != 1) {
                    return false;
                }
                float upX = event.getX();
                float upY = event.getY();
                boolean isTap = Utils.isTapWithin(this.downX, upX, this.downY, upY);
                if (isTap)
                {
                    if (view == this.headerFrame) {
                        if (this.expandableLayout.isOpened()) {
                            ((ImageView)this.expandableLayout.getHeaderLayout().findViewById(R.id.img_arrow)).setImageResource(R.drawable.icon_angle_up);
                        } else {
                            ((ImageView)this.expandableLayout.getHeaderLayout().findViewById(R.id.img_arrow)).setImageResource(R.drawable.icon_angle_down);
                        }
                    }
                    if (this.clickListener != null) {
                        Utils.notifyClickListener();
                    }
                }
                return false;
            }
            this.downX = event.getX();
            this.downY = event.getY();
            return false;
        }
}
