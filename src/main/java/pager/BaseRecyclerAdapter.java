package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A ViewPager adapter written like a RecyclerView adapter: each page is a holder that
 * onCreateViewHolder makes and onBindViewHolder fills. notifyDataSetChanged rebuilds every page.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseViewHolder> extends PagerAdapter {

    /** One page: the view the pager shows. */
    public static class BaseViewHolder {
        @NonNull
        public final View itemView;

        public BaseViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract int getItemCount();

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(@NonNull VH holder, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object item) {
        return ((BaseViewHolder) item).itemView == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container, getItemViewType(position));
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object item) {
        container.removeView(((BaseViewHolder) item).itemView);
    }

    /** Pages are made again after a data change, so they show the new items. */
    @Override
    public int getItemPosition(@NonNull Object item) {
        return POSITION_NONE;
    }
}
