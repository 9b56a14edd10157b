/*
 * Shows a three-picture share poster for one product. newInstance stores the product bean, the
 * picture URLs and a QR-tip flag as fragment arguments. initView sizes one large and two small
 * square pictures, loads the first three URLs only when at least three are present, sets the tip
 * visibility and passes the bean to bindGoods. bindGoods fills the price, coupon, channel tag,
 * title and expiry text. The host later controls the QR area through setTipVisible, showQrCode and
 * showErrorQr, or takes the view from getQrShareView. All of these use bound views, so binding
 * must come first.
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
 * 多图模板展示
 *
 */

public class PosterThreeFragment extends BaseMvpFragment {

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
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    /**
     * Set from the arguments in initView. bindGoods reads the end time through this field rather
     * than through its parameter.
     */
    private GoodsShareBean goodsBean;
    /**
     * Overwritten in initView by the list from the arguments, which is null if the caller passed
     * null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here ("pics", "show" and BaseConstants.KEY_BEAN) must match the ones
     * initView reads. Arguments stay with the fragment across system recreation.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean showQrTip) {
        Bundle args = new Bundle();
        PosterThreeFragment posterThreeFragment = new PosterThreeFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showQrTip);
        posterThreeFragment.setArguments(args);
        return posterThreeFragment;
    }

    @Override
    protected void initView(View view) {
        // The large picture becomes a square of 260dp in pixels, whatever size the layout gives
        // it.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DimenUtil.dp2px(260d);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        // Each small picture is a square of half the main width less 20dp, computed in pixels.
        // With dp2px(260)=780 and dp2px(20)=60, that gives 390 − 60 = 330.
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DimenUtil.dp2px(260d) / 2 - DimenUtil.dp2px(20d);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        // This repeats the posterPic2 calculation exactly, so the two small pictures always share
        // one size.
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DimenUtil.dp2px(260d) / 2 - DimenUtil.dp2px(20d);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        Bundle args = getArguments();
        // Without arguments, no picture is loaded, the tip keeps its layout visibility and no
        // product data is shown.
        if (args != null) {
            goodsBean = (GoodsShareBean) args.getSerializable(BaseConstants.KEY_BEAN);
            pics = args.getStringArrayList("pics");
            // The pictures load only with at least three URLs. With one or two URLs, none loads,
            // not even the first; URLs past the third are ignored. Each gets radius 5 on every
            // corner.
            if (pics != null && pics.size() > 2) {
                DraweeImageLoader.loadRoundImage(pics.get(0), posterPic1, 5.0F);
                DraweeImageLoader.loadRoundImage(pics.get(1), posterPic2, 5.0F);
                DraweeImageLoader.loadRoundImage(pics.get(2), posterPic3, 5.0F);
            }
            // A bundle without the key defaults to false, hiding the tip text and the QR image.
            boolean showTip = args.getBoolean("show", false);
            setTipVisible(showTip);
            bindGoods(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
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
            // A coupon counts only when its amount converts to more than zero; "0" or a negative
            // amount goes to the no-coupon branch.
            boolean haveCoupon = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (haveCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                TextPaint tp = tvPriceOrigin.getPaint();
                // setFlags overwrites the whole flag set, so anti-aliasing is set again together
                // with the strike-through.
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                // With a coupon, the prefix is the price text followed by ¥, and the coupon line
                // is the formatted amount followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space. The original-price view keeps whatever
                // visibility it had, and here it gets no text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }
            // Only the value 1 picks view_ic_tmall_tag_long. Any other value picks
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
                // The span indents only the first line of the title, by 23dp in pixels; later
                // lines start at 0. A null or empty title keeps the layout's text.
                text.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(text);
            }
            // Multiplying by 1000L in long arithmetic turns seconds into milliseconds without int
            // overflow; 10 becomes 10000. The text then reads month月day日前有效.
            long endDate = this.goodsBean.getGoods_end_time() * 1000L;
            String month = DateFormatUtil.getMonth(endDate);
            String day = DateFormatUtil.getDay(endDate);
            String limitDate = month + "月" + day + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * Swaps in the view_error_qr drawable and leaves visibility unchanged.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Keeps the tip text and the QR image in step. INVISIBLE keeps their space, so hiding them
     * does not shift the poster.
     */
    public void setTipVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a null or empty url, the QR view becomes visible with its current image, whatever the
     * flag says. Otherwise the flag sets visibility, and a bitmap built from the url replaces the
     * image.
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

    /**
     * Gives callers the QR view itself, so they can work with it after showQrCode or showErrorQr.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }
}
