/*
 * Lets subclasses supply a RecyclerView item as a plain View: they create it and bind it, and
 * DelegateHolder wraps it. On each bind the holder is stored as a view tag. The View extension
 * properties read it back through getHolder to report adapter and layout positions, during
 * onBindView or later, for example in click handlers.
 */
package app.view.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.R

abstract class SimpleViewDelegate<T, V : View> : BaseItemDelegate<T, SimpleViewDelegate.DelegateHolder<V>>() {


    class DelegateHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)


    /**
     * Returns null when the tag is absent or holds something other than a DelegateHolder, so that
     * getHolder can throw instead.
     */
    private fun findHolder(view: View): DelegateHolder<V>? {
        val tag = view.getTag(R.id.tagViewHolder)
        if (tag == null || tag !is DelegateHolder<*>) return null
        @Suppress("UNCHECKED_CAST")
        return tag as DelegateHolder<V>
    }

    /**
     * view 的在列表中的位置
     */
    val View.bindingAdapterPosition: Int
        get() = getHolder(this).bindingAdapterPosition
    /**
     * view 的在列表中的位置
     */
    val View.absoluteAdapterPosition: Int
        get() = getHolder(this).absoluteAdapterPosition

    /**
     * view 对应 DelegateHolder
     */
    fun getHolder(view: View) =
        findHolder(view) ?: throw IllegalAccessException("The view holder property can only be called after onCreateView()!")

    /**
     * 从 当上 view 获取对应位置
     */
    val View.layoutPosition: Int
        get() = getHolder(this).layoutPosition

    /**
     * @return the [RecyclerView.LayoutParams] of the view.
     */
    val View.recyclerLayoutParams
        get() = layoutParams as RecyclerView.LayoutParams

    abstract fun onCreateView(context: Context): V

    abstract fun onBindView(view: V, item: T)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): DelegateHolder<V> {
        return DelegateHolder(onCreateView(context, parent))
    }

    /**
     * By default ignores the parent and calls the single-argument onCreateView; override this one
     * when the parent is needed.
     */
    open fun onCreateView(context: Context, parent: ViewGroup): V =
        onCreateView(context)

    override fun onBindViewHolder(holder: DelegateHolder<V>, item: T) {
        onBindView(holder, holder.view, item)
    }

    open fun onBindView(holder: DelegateHolder<V>, view: V, item: T) {
        // Tagging before the subclass bind lets onBindView(view, item) already use the position
        // extensions.
        view.setTag(R.id.tagViewHolder, holder)
        onBindView(view, item)
    }


}
