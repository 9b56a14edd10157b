/*
 * Shows a single-picture share poster for one product. newInstance stores the product bean, the
 * picture URLs and a QR-tip flag as fragment arguments. initView reads them back, sizes and loads
 * the main picture, and passes the bean to bindGoods, which fills the price, coupon, channel tag,
 * title and expiry text. The host then drives the QR area through setTipVisible, showQrCode and
 * showErrorQr, or reaches the view itself through getQrShareView. All of these work on the bound
 * views, so they need binding done first.
 */
package com.prilavan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.prilavan.shoppingguide.util.date.DateFormatUtil;
import com.prilavan.shoppingguide.util.picload.QrCodeGenerator;
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 单图模板展示
 *
 */

public class PosterOneFragment extends BaseMvpFragment {

    /**
     * Each view field is set by the matching binder from its id. Package-private access is what
     * lets the binder write it.
     */
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * Set from the arguments in initView. bindGoods reads the end time through this field rather
     * than through its parameter.
     */
    private GoodsShareBean goodsBean;
    /**
     * Replaced in initView by the list from the arguments, which is null if the caller passed
     * null.
     */
    ArrayList<String> pics = new ArrayList<>();

    /**
     * The bundle keys "pics" and "show" and BaseConstants.KEY_BEAN must match the ones read in
     * initView. Arguments stay with the fragment when the system recreates it.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean showQrTip) {
        Bundle args = new Bundle();
        PosterOneFragment posterOneFragment = new PosterOneFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showQrTip);
        posterOneFragment.setArguments(args);
        return posterOneFragment;
    }

    @Override
    protected void initView(View view) {
        // The main picture is forced to a square of 260dp converted to pixels, whatever size the
        // layout gives it.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DimenUtil.dp2px(260d);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        Bundle args = getArguments();
        // Without arguments, nothing is loaded or bound, and the tip views keep their layout
        // visibility.
        if (args != null) {
            goodsBean = (GoodsShareBean) args.getSerializable(BaseConstants.KEY_BEAN);
            pics = args.getStringArrayList("pics");
            // Only the first URL is used, and a null or empty list leaves the picture unloaded.
            // Radius 5 goes to the first two of the four corner values and 0 to the other two.
            if (pics != null && pics.size() > 0) {
                DraweeImageLoader.loadCornerImage(pics.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            // A bundle without the key defaults to false, which hides both the tip text and the QR
            // image.
            boolean showTip = args.getBoolean("show", false);
            setTipVisible(showTip);
            bindGoods(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * A null bean leaves every view as the layout set it.
     */
    private void bindGoods(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // A coupon counts only when its amount converts to more than zero, so "0" or a
            // negative amount takes the no-coupon branch.
            boolean haveCoupon = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (haveCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                TextPaint tp = tvPriceOrigin.getPaint();
                // setFlags replaces the whole flag set, so anti-aliasing is set again together
                // with the strike-through on the original price.
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                // With a coupon, the prefix is the price text followed by ¥, and the coupon line
                // is the formatted amount followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout. In this branch the
                // original-price view keeps whatever visibility it already had.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon, the prefix comes from the price type instead of the price
                // text.
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }
            // Only the value 1 picks view_ic_tmall_tag_long. Every other value, 0 included, picks
            // view_ic_taobao_tag_long.
            boolean isTMall = goodsBean.getIs_tmall() == 1;
            if (isTMall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString text = new SpannableString(title);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line, by 23dp in
                // pixels; later lines get 0. A null or empty title leaves the layout's text.
                text.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(text);
            }

            // Multiplying by 1000L as a long turns seconds into milliseconds without int overflow;
            // for example, 10 becomes 10000. The month and day strings then form the text
            // month月day日前有效.
            long endDate = this.goodsBean.getGoods_end_time() * 1000L;
            String month = DateFormatUtil.getMonth(endDate);
            String day = DateFormatUtil.getDay(endDate);
            String limitDate = month + "月" + day + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * Shows or hides the tip text and the QR image together. INVISIBLE keeps their space in the
     * layout.
     */
    public void setTipVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a null or empty url, the QR view is made visible and keeps its current image, and the
     * flag is not read. Otherwise visibility follows the flag, and a bitmap built from the url
     * replaces the image.
     */
    public void showQrCode(String url, boolean visible) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrCodeGenerator.createQrCode(url);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    public void showErrorQr() {
        // Swaps in the view_error_qr drawable without changing visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Gives callers the QR view itself, for example to read or change it after showQrCode.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }
}
