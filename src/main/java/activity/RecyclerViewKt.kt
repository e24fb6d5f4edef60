package activity

import androidx.recyclerview.widget.RecyclerView

/**
 * 关闭RecyclerView的OverScroll效果
 */
fun RecyclerView.disableOverScroll() {
    //overscroll never的效果是当RecyclerView滑动到内容结束位置的时候，无论能不能继续滑动，都不显示任何边界指示或者leave-behind效果。
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}
