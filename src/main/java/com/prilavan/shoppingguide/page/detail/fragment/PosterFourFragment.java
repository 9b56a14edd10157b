/*
 * Renders a goods poster: one large picture over three small ones, price and coupon lines, a store
 * tag, the title, an expiry date and a QR image. newInstance packs the goods bean, the picture
 * URLs and a tip flag into the fragment arguments. initView sizes the pictures, reads those
 * arguments back, loads the images, sets tip visibility and passes the bean to fillData.
 * showQrCode and showErrorQr set the QR image, and getImgQrShare exposes that view.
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

public class PosterFourFragment extends BaseMvpFragment {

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

  private GoodsShareBean shareBean;
  private ArrayList<String> pics = new ArrayList<>();

  /**
   * These keys are the ones initView reads back. show becomes the initial visibility of the tip
   * and QR view.
   */
  public static PosterFourFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pics, boolean show) {
    Bundle args = new Bundle();
    PosterFourFragment fragment = new PosterFourFragment();
    args.putSerializable(BaseConstants.KEY_BEAN, shareBean);
    args.putStringArrayList("pics", pics);
    args.putBoolean("show", show);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    // The layout must contain every id that PosterFourFragment$$ViewBinder looks up, or binding
    // fails.
    return R.layout.fragment_goods_share_poster_make4;
  }

  @Override
  protected void initView(View view) {
    /* one large picture and three small ones, sized from a 260dp poster width */
    ViewGroup.LayoutParams lp_pic_left = posterPic1.getLayoutParams();
    // The large picture is a square of 260dp minus 20dp. If dp2px maps 1dp to 2px, each side is
    // 520 - 40 = 480px.
    lp_pic_left.width = DimenUtil.dp2px(260.0) - DimenUtil.dp2px(20.0);
    lp_pic_left.height = lp_pic_left.width;
    posterPic1.setLayoutParams(lp_pic_left);

    ViewGroup.LayoutParams lp_pic_centre = posterPic2.getLayoutParams();
    // Each small picture is a third of 260dp minus 20dp, with the integer division done first. At
    // 2px per dp that is 520 / 3 = 173, and 173 - 40 = 133px square.
    lp_pic_centre.width = DimenUtil.dp2px(260.0) / 3 - DimenUtil.dp2px(20.0);
    lp_pic_centre.height = lp_pic_centre.width;
    posterPic2.setLayoutParams(lp_pic_centre);

    ViewGroup.LayoutParams lp_pic_right2 = posterPic3.getLayoutParams();
    lp_pic_right2.width = DimenUtil.dp2px(260.0) / 3 - DimenUtil.dp2px(20.0);
    lp_pic_right2.height = lp_pic_right2.width;
    posterPic3.setLayoutParams(lp_pic_right2);

    ViewGroup.LayoutParams lp_pic_right3 = posterPic4.getLayoutParams();
    lp_pic_right3.width = DimenUtil.dp2px(260.0) / 3 - DimenUtil.dp2px(20.0);
    lp_pic_right3.height = lp_pic_right3.width;
    posterPic4.setLayoutParams(lp_pic_right3);

    Bundle bundle = getArguments();
    // With no arguments, nothing is loaded or filled.
    if (bundle != null) {
      shareBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
      pics = bundle.getStringArrayList("pics");
      // Images load only when at least four URLs are present. With fewer, all four pictures stay
      // empty; URLs after the fourth are ignored.
      if (pics != null && pics.size() > 3) {
        DraweeImageLoader.loadRoundImage(pics.get(0), posterPic1, 5f);
        DraweeImageLoader.loadRoundImage(pics.get(1), posterPic2, 5f);
        DraweeImageLoader.loadRoundImage(pics.get(2), posterPic3, 5f);
        DraweeImageLoader.loadRoundImage(pics.get(3), posterPic4, 5f);
      }

      setTipVisible(bundle.getBoolean("show", false));
      fillData(shareBean);
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return new BasePresenter<>();
  }

  private void fillData(GoodsShareBean shareBean) {
    if (shareBean != null) {
      boolean showCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0.0;
      if (showCoupon) {
        layoutCoupon.setVisibility(View.VISIBLE);
        tvPriceOrigin.setVisibility(View.VISIBLE);
        String priceOrigin = "¥" + NumberUtil.formatPrice(shareBean.getOriginal_price());
        tvPriceOrigin.setText(priceOrigin);//原价
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPrice.setText(shareBean.getPrice());
        // In this branch the prefix comes from goods_price_text; the other branch uses
        // goods_price_type.
        tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareBean.getGoods_price_text()));
        tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(shareBean.getQuan_price())));
      } else {
        // INVISIBLE keeps the coupon row's space so the rest of the poster does not shift. This
        // branch leaves the original-price view's visibility unchanged.
        layoutCoupon.setVisibility(View.INVISIBLE);
        tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
        tvPrice.setText(shareBean.getPrice());
      }

      // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value shows the Taobao
      // tag.
      boolean isTmall = shareBean.getIs_tmall() == 1;
      if (isTmall) {
        imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
      } else {
        imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
      }

      String title = shareBean.getTitle();
      if (!TextUtils.isEmpty(title)) {
        SpannableString spannableString = new SpannableString(title);
        // The span indents the first line by 23dp and the later lines by 0. An empty or null title
        // leaves the layout's text in place.
        spannableString.setSpan(
          new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0),
          0,
          spannableString.length(),
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvGoodsName.setText(spannableString);
      }

      // The end time is multiplied by 1000L so the product stays in long arithmetic; for example,
      // 100,000 becomes 100,000,000 ms without int overflow. The line reads the field, which is
      // the same object initView passed in.
      long endTimeMills = this.shareBean.getGoods_end_time() * 1000L;
      String endTime = DateFormatUtil.getMonth(endTimeMills) + "月" +
        DateFormatUtil.getDay(endTimeMills) + "日前有效";

      tvLimitDate.setText(endTime);
    }
  }

  public void showErrorQr() {
    // Only the image changes; the visibility stays as it was last set.
    imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
  }

  public void setTipVisible(boolean visible) {
    tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * An empty URL only makes the QR view visible and keeps its current image. A non-empty URL is
   * encoded on every call, and the view is shown only when visible is true.
   */
  public void showQrCode(String url, boolean visible) {
    if (TextUtils.isEmpty(url)) {
      imgQrShare.setVisibility(View.VISIBLE);
    } else {
      imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
      Bitmap bitmap = QrCodeGenerator.createQrCode(url);
      imgQrShare.setImageBitmap(bitmap);
    }
  }

  /**
   * Returns null once the binder's unbind has run.
   */
  public AppCompatImageView getImgQrShare() {
    return imgQrShare;
  }
}
