package app.view.delegate

import com.drakeet.multitype.ItemViewDelegate

/** MultiType's item delegate under the name the delegates use. */
typealias BaseItemDelegate<T, VH> = ItemViewDelegate<T, VH>
