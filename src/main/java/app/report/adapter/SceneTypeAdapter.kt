/*
 * Lists report scenes as tappable rows. Each SceneTypeItemData's desc becomes the label, and its
 * selected flag chooses between the shared selected and normal report item styles. A tap hands
 * item.type to onSelected when it isn't null. The selected flags are never changed here, so the
 * caller has to update them and rebind.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.report.model2.SceneTypeItemData
import app.zalrirel.binding.ReportSceneItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

/**
 * 举报场景的适配器
 */
class SceneTypeAdapter(val onSelected: ((type: Int) -> Unit)?) :
    MultiTypeItemBinder<SceneTypeItemData, BindingViewHolder<ReportSceneItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ReportSceneItemBinding>,
        item: SceneTypeItemData
    ) {
        // Reattached on each bind, so a recycled holder reports the scene it currently displays.
        holder.binding.view.setOnClickListener {
            onSelected?.invoke(item.type)
        }
        holder.binding.tvScene.text= item.desc

        // Color and background are set together in both branches, so reuse never mixes styles.
        if(item.selected){
            holder.binding.tvScene.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
            holder.binding.tvScene.setBackgroundResource(com.lanlatix.weparty.zalrirel.R.drawable.bg_report_item_selected)
        }else{
            holder.binding.tvScene.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
            holder.binding.tvScene.setBackgroundResource(com.lanlatix.weparty.zalrirel.R.drawable.bg_report_item_normal)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ReportSceneItemBinding> =
        BindingViewHolder(ReportSceneItemBinding.inflate(inflater, parent, false))
}
