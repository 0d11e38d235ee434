/*
 * Shows a breadcrumb trail as a vertical list backed by a single adapter. setBreadcrumbs filters
 * and reorders the models on a computation thread, then hands the result to the adapter on the
 * main thread. setListener passes a click target through to that same adapter.
 */
package allo.ua.ui.widget.breadcrumbs

import adapters.Resource
import allo.ua.data.models.BreadcrumbsModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerFrameBinding2
import app.view.MainView
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class BreadcrumbsVerticalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding = RecyclerFrameBinding2.inflate(LayoutInflater.from(context), this, true)
        get() {
            return field
        }
    /**
     * Created once and attached in init; setBreadcrumbs replaces its items instead of creating a
     * new adapter.
     */
    private var adapter = Resource()

    init {
        binding.recycler.apply {
            this.adapter = this@BreadcrumbsVerticalView.adapter
            layoutManager = WrapContentLinearLayoutManager(this.context)
        }
    }

    @SuppressLint("CheckResult")
    fun setBreadcrumbs(list: List<BreadcrumbsModel>) {
        // Reversed order, without the first item and items lacking a deeplink
        val result = ArrayList<BreadcrumbsModel>()
        Completable.create { it ->

            for (i in list.size - 1 downTo 0) {
                if (i == 0) {
                } else {
                    if (list[i].deeplink!=null && !list[i].deeplink.isNullOrBlank())
                        result.add(list[i])
                }
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread only after onComplete, so the adapter receives the fully
                // built list.
                adapter.setItems(result)
            }, { it.printStackTrace() })
    }

    fun setListener(listener: MainView) {
        adapter.setListener(listener)
    }
}
