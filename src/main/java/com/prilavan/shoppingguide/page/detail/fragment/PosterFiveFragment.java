/*
 * Builds one product share poster: a large image, four smaller ones, a price and coupon block, a
 * title with an indented first line, a validity date and an optional QR code. newInstance packs
 * the product bean, the image URL list and the QR flag into the fragment arguments. initView sizes
 * the image views, reads those arguments back, loads the images and fills the text. Callers then
 * drive the QR area through setQrVisible, showQrCode or showErrorQr, or draw into the view
 * returned by getImgQrShare.
 */
package com.prilavan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.prilavan.shoppingguide.util.picload.QrCodeGenerator;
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
 * 分享生成图片5
 */
public class PosterFiveFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Product data read from the arguments in initView. It stays null before that, or when there
     * are no arguments.
     */
    private GoodsShareBean shareBean;
    /**
     * Starts as an empty list, but initView replaces it with whatever the arguments hold. That is
     * null when the "pics" key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The "pics" and "show" keys written here must match the keys initView reads back. The bean
     * goes in through putSerializable.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean showQr) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main image is forced to 260 dp square, whatever the layout declares. The other four
        // views are each half of that width minus 20 dp, also square.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = DimenUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // This uses integer division. If dp2px returned 520 for 260 dp and 40 for 20 dp, the width
        // would be 520 / 2 - 40 = 220 px; an odd first value is rounded down before the
        // subtraction.
        layoutParams2.width = (DimenUtil.dp2px(260.0) / 2) - DimenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = (DimenUtil.dp2px(260.0) / 2) - DimenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = (DimenUtil.dp2px(260.0) / 2) - DimenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = (DimenUtil.dp2px(260.0) / 2) - DimenUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Images load only when at least five URLs are present. With four or fewer, none of
            // the five views gets an image, and URLs past the fifth are ignored. Each image is
            // drawn with a corner radius of 5.
            if (picUrls != null && picUrls.size() > 4) {
                DraweeImageLoader.loadRoundImage(picUrls.get(0), posterPic1, 5f);
                DraweeImageLoader.loadRoundImage(picUrls.get(1), posterPic2, 5f);
                DraweeImageLoader.loadRoundImage(picUrls.get(2), posterPic3, 5f);
                DraweeImageLoader.loadRoundImage(picUrls.get(3), posterPic4, 5f);
                DraweeImageLoader.loadRoundImage(picUrls.get(4), posterPic5, 5f);
            }
            // The QR area defaults to hidden when the "show" key is missing. When there are no
            // arguments at all, this whole block is skipped and every text view keeps its layout
            // default.
            setQrVisible(bundle.getBoolean("show", false));
            showGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * 展示商品详情
     */
    private void showGoodsInfo(GoodsShareBean goodsShareBean) {
        //商品信息展示
        if (goodsShareBean != null) {
            // A positive coupon amount selects the coupon layout: the coupon block and a
            // struck-through original price are shown, and the price prefix comes from
            // getGoods_price_text. Otherwise the coupon block becomes INVISIBLE but keeps its
            // space, and the prefix comes from getGoods_price_type.
            boolean hasQuan = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0.0;
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all existing paint flags, so only strike-through and
                // anti-aliasing remain on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                // If formatPrice gives "10", the coupon label reads 10元券.
                String quan = String.format(Locale.CHINESE, "%s元券"
                        , NumberUtil.formatPrice(goodsShareBean.getQuan_price()));
                tvCoupon.setText(quan);
                String limit = String.format(Locale.CHINESE, "%s前有效"
                        , goodsShareBean.getGoods_end_time());
                tvLimitDate.setText(limit);
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            //商品渠道
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            // Only the value 1 picks the first channel tag. Any other value, including 0, gets the
            // second tag.
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // An empty or null title leaves the name view unchanged. Otherwise the whole title
                // carries a leading-margin span that indents the first line of each paragraph by
                // 23 dp and the following lines by nothing.
                SpannableString text = new SpannableString(title);
                //首行缩进
                LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                text.setSpan(indentSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(text);
            }
            //有效期
            long goodsEndTime = shareBean.getGoods_end_time() * 1000L;
            // The end time is multiplied by 1000L into a long before month and day are extracted,
            // so 90 becomes 90000. This label is set after the coupon branch above, so it is the
            // final text of the limit view in both cases.
            String limitDate = DateFormatUtil.getMonth(goodsEndTime) + "月" + DateFormatUtil.getDay(goodsEndTime) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * 获取二维码view
     */
    public AppCompatImageView getImgQrShare() {
        // Returns the bound QR view, or null once the views have been unbound.
        return imgQrShare;
    }

    public void showErrorQr() {
        // getResources needs the fragment to be attached. The error drawable replaces whatever QR
        // image was showing.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setQrVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the space of the tip and the QR view, so hiding them
        // does not shift the rest of the poster.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showQrCode(String picUrl, boolean show) {
        // For a non-empty URL, a QR bitmap is generated from the URL string itself, and its
        // visibility follows show. An empty or null URL changes only the visibility and leaves the
        // current image in place.
        if (TextUtils.isEmpty(picUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeGenerator.createQrCode(picUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }
}
