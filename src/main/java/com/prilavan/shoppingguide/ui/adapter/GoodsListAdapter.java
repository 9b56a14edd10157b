/*
 * Holds the goods of a list and binds each one to an item view. Plain lists use setData and
 * addData; paged lists use setPage, which remembers the page number and the server total so
 * nextPage can tell the caller what to fetch next. An edit mode adds a check box to each item, and
 * its state lives in a set of goods ids, so checks survive scrolling and recycling. A picture
 * reloads only when the goods picture differs from the view's tag.
 */
package com.prilavan.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.prilavan.shoppingguide.model.GoodsBean;
import com.prilavan.shoppingguide.model.GoodsPageBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The goods item of every goods list: picture, title, price, coupon and sales. */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private final List<GoodsBean> goods = new ArrayList<>();
    /**
     * Keyed by id, not position, so checks stay with their goods when items are added.
     */
    private final Set<String> checked = new HashSet<>();
    private boolean editable;
    /**
     * Last page passed to setPage; 0 until then.
     */
    private int pageNo;
    /**
     * Server count of goods in the whole paged list, taken from the latest page answer.
     */
    private int total;

    public void setData(List<GoodsBean> list) {
        goods.clear();
        addData(list);
    }

    public void addData(List<GoodsBean> list) {
        goods.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must notify the adapter.
     */
    public List<GoodsBean> getData() {
        return goods;
    }

    /** Page `page` of a paged list: page 1 replaces the goods, a later page adds to them. */
    public void setPage(int page, GoodsPageBean data) {
        pageNo = page;
        // The total is refreshed with every page, so a changed server count moves where paging
        // ends.
        total = data.getTotal();
        if (page == 1) {
            setData(data.getList());
        } else {
            addData(data.getList());
        }
    }

    /** The page after the last one set; 0 when the list's total is there. */
    public int nextPage() {
        // Example: total 20 with 12 goods held after page 2 gives 3; with 20 held it gives 0, and
        // a total of 0 before any page also gives 0.
        return goods.size() < total ? pageNo + 1 : 0;
    }

    /** The total of the paged list. */
    public int getTotal() {
        return total;
    }

    /** Edit mode: each item shows a check box; leaving or entering it unchecks all. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        checked.clear();
        notifyDataSetChanged();
    }

    /** Ids of the checked goods; who changes them calls notifyDataSetChanged. */
    public Set<String> getChecked() {
        return checked;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + NumberUtil.formatPrice(bean.getPrice()));
        // The coupon view is hidden unless its value is above zero, though its text is still set
        // either way.
        boolean hasCoupon = NumberUtil.toDouble(bean.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(NumberUtil.formatPrice(bean.getQuan_price()) + "元券");
        holder.sales.setText("已售" + bean.getSales());
        holder.check.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checked.contains(bean.getId()));
        holder.check.setOnClickListener(v -> {
            // remove returns false when the id was not checked, so one tap toggles: a checked id
            // is removed and an unchecked one is added.
            if (!checked.remove(bean.getId())) {
                checked.add(bean.getId());
            }
            // getAdapterPosition gives the item's position at tap time, which may differ from the
            // position it was bound at.
            notifyItemChanged(holder.getAdapterPosition());
        });
        // Calls equals on the goods picture, so it must not be null; when it matches the view's
        // tag, the current image is kept.
        if (!bean.getPic().equals(holder.pic.getTag())) {
            // Cleared first so that a recycled view does not show the previous goods' picture
            // while the new one loads.
            holder.pic.setImageDrawable(null);
            DraweeImageLoader.loadRoundImage(bean.getPic(), holder.pic, 4f);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;
        final CheckBox check;

        GoodsViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.img_goods_pic);
            title = view.findViewById(R.id.tv_goods_title);
            price = view.findViewById(R.id.tv_goods_price);
            coupon = view.findViewById(R.id.tv_goods_coupon);
            sales = view.findViewById(R.id.tv_goods_sales);
            check = view.findViewById(R.id.cbx_goods_check);
        }
    }
}
