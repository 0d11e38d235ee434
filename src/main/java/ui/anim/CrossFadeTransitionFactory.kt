/*
 * Gives Glide one shared cross-fade transition for drawables: build returns the same 500 ms
 * DrawableCrossFadeTransition for every request, whatever the data source.
 */
package ui.anim

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * 交叉淡入淡出效果工厂
 */
class CrossFadeTransitionFactory(
    private val size: Int
) : TransitionFactory<Drawable> {
    
    private val transition = DrawableCrossFadeTransition(500, true)
    
    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<Drawable> {
        return transition
    }
}
