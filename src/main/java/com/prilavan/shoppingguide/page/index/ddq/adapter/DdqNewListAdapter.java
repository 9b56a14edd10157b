/*
 * Lists a round's modules. Goods rows are delegated to a GoodsListAdapter, and modules without
 * goods get an empty-module holder. goodsCount lets callers count only real goods, as the floating
 * position counter needs.
 */
package com.prilavan.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.model.GoodsBean;
import com.prilavan.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.prilavan.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/** A round's modules: goods items through GoodsListAdapter, ModulesEmptyVH for a module without goods. */
public class DdqNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 marks a goods row and is the type GoodsListAdapter's onCreateViewHolder receives.
     */
    private static final int TYPE_EMPTY = 1;
    private final Activity activity;
    /**
     * Never set on a list; it only creates and binds goods rows for this adapter.
     */
    private final GoodsListAdapter goodsAdapter = new GoodsListAdapter();
    private final List<DdqNewListBean> modules = new ArrayList<>();
    private String startText;

    public DdqNewListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** startText, when not null, replaces each goods' sales. */
    public void setData(List<DdqNewListBean> list, String startText) {
        modules.clear();
        modules.addAll(list);
        // One entry per module, nulls included, so a position in modules is the same position in
        // goodsAdapter; skipping nulls would shift every goods row after an empty module.
        List<GoodsBean> goods = new ArrayList<>();
        for (DdqNewListBean module : list) {
            goods.add(module.getGoods());
        }
        goodsAdapter.setData(goods);
        this.startText = startText;
        notifyDataSetChanged();
    }

    /** How many of the first `end` modules have goods. */
    public int goodsCount(int end) {
        int count = 0;
        // end is capped at the list size, so a larger value counts all. Example: goods, none,
        // goods, goods with end 2 gives 1.
        for (int i = 0; i < Math.min(end, modules.size()); i++) {
            if (modules.get(i).getGoods() != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return modules.get(position).getGoods() == null ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_modules_empty, parent, false), activity);
        }
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ModulesEmptyVH)) {
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, position);
            // Set after the goods bind, so the start text overwrites the sales it wrote into
            // tv_goods_sales.
            if (startText != null) {
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_sales)).setText(startText);
            }
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }
}
