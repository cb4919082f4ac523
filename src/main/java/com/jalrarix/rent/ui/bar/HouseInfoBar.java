/*
 * Renders one house listing as a clickable card. update fills the title, layout summary, price,
 * cover image, location, tag chips and online styling from a HouseInfoModel, and onClick turns the
 * same model into a HouseDetailData to open the detail screen. The two share mHouse: update stores
 * it and skips re-rendering when the identical instance is passed again, and onClick reads it
 * together with mIndex and mImageUrl captured during update. The global config read in initParams
 * supplies orientation labels and the special-tag dictionary. addHouseLables and addHouseTab are
 * static and take the target LinearLayout as a parameter, so they use no instance state.
 */
package com.jalrarix.rent.ui.bar;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.base.BaseAppBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HouseInfoBar extends BaseAppBar implements View.OnClickListener {

    @BindView(R.id.house_3d)
    ImageView house_3d;
    @BindView(R.id.house_info_type3)
    View house_info_type3;
    @BindView(R.id.iv_image)
    SimpleDraweeView iv_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.house_collection_tag_list)
    LinearLayout house_collection_tag_list;
    @BindView(R.id.tv_online)
    View tv_online;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;

    /**
     * The model currently shown. update compares it by reference to skip re-rendering, and onClick
     * reads it to build the detail request. It stays null until the first non-null setData.
     */
    private HouseInfoModel mHouse;
    /**
     * Position passed through setData(bean, index). onClick forwards it only when the page id is
     * "_index_new", and it stays 0 if only the one-argument setData is used.
     */
    private int mIndex;
    /**
     * Global config read in initParams. Its orientation list is indexed by orientation_id, and its
     * special list maps tag keys to labels.
     */
    private RentAllConfigBean myCollectionConfigBean;
    /**
     * URL of the image last requested for iv_image, or null when the model had none. It is handed
     * to the detail screen along with iv_image.
     */
    private String mImageUrl;

    public HouseInfoBar(Context context) {
        super(context);
    }

    public HouseInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bar_house_info;
    }

    @Override
    protected void initParams() {
        myCollectionConfigBean = AppRentFileConfig.getInstance().getGlobalConfig();
        setOnClickListener(this);
    }

    /**
     * The index is stored even when update then ignores the bean because it is null or already
     * shown.
     */
    public void setData(HouseInfoModel bean, int index) {
        this.mIndex = index;
        setData(bean);
    }

    public void setData(HouseInfoModel bean) {
        update(bean);
    }

    /**
     * A different instance with equal contents is still re-rendered. Nearly every step below sets
     * its view explicitly in each branch, so a recycled bar does not keep values from the previous
     * model.
     */
    private void update(HouseInfoModel bean) {
        if (bean == null) {
            return;
        }
        //避免重复刷新
        if (bean == mHouse) {
            return;
        }
        mHouse = bean;
        tv_title.setText(bean.getHouse_title());
        // Example: room "2", hall "1", acreage "89" and orientation_id "0" give 2室1厅 | 89m² |
        // followed by orientation entry 0 from the config. With an empty acreage, the middle
        // segment is dropped.
        StringBuffer sb = new StringBuffer();
        sb.append(bean.getRoom());
        sb.append("室");
        sb.append(bean.getHall());
        sb.append("厅 | ");
        if (!StringUtils.isEmpty(bean.getR_acreage())) {
            sb.append(bean.getR_acreage());
            sb.append("m² | ");
        }
        // orientation_id is parsed as an integer and used as a list index into the config
        // orientations. The step is skipped when the list is null or empty or the id is empty.
        if (myCollectionConfigBean.getOrientation() != null && myCollectionConfigBean.getOrientation().size() > 0 && !StringUtils.isEmpty(bean.getOrientation_id())) {
            String orientation = myCollectionConfigBean.getOrientation().get(Integer.parseInt(bean.getOrientation_id()));
            sb.append(orientation);
        }
        tv_info.setText(sb);
        String images = "";
        // Lease mode "1" takes rent, images and specials from the unprefixed fields, and any other
        // value uses the r_-prefixed fields. Both branches rebuild the tag row with the same
        // source, online and business values.
        if (bean.getLease_mode().equals("1")) {
            tv_price.setText(bean.getRent());
            images = bean.getList_images();
            addHouseLables(bean.getSpecial().split(","), bean.getHouse_comefrom(), bean.getOnline(), bean.getC_business(), house_collection_tag_list, myCollectionConfigBean.getSpecial());
        } else {
            tv_price.setText(bean.getR_rent());
            images = bean.getR_list_images();
            addHouseLables(bean.getR_special().split(","), bean.getHouse_comefrom(), bean.getOnline(), bean.getC_business(), house_collection_tag_list, myCollectionConfigBean.getSpecial());
        }
        // When images is empty, the picture and mImageUrl are cleared.
        if (!TextUtils.isEmpty(images)) {
            // ResizeOptions of 110x83 dp, converted to pixels, make Fresco downsample the decoded
            // bitmap to thumbnail size instead of holding the full image.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(
                            Uri.parse(images))
                    .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(110), SizeUtils.dp2px(83)))
                    .build();
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            iv_image.setLegacyVisibilityHandlingEnabled(true);
            iv_image.setController(draweeController);
            mImageUrl = images;
        } else {
            iv_image.setController(null);
            mImageUrl = null;
        }
        tv_price_type.setText(bean.getRent_intro());
        // Location falls back in this order: the model's own subway distance, then the xiaoqu
        // subway distance, then the xiaoqu district and street joined with trailing spaces. The
        // fixed placeholder appears only when there is no xiaoqu info at all. If district and
        // street are both empty, the text becomes empty rather than the placeholder.
        if (!StringUtils.isEmpty(bean.getDistance_subway())) {
            tv_location.setText(bean.getDistance_subway());
        } else if (bean.getXiaoqu_info() != null) {
            if (!StringUtils.isEmpty(bean.getXiaoqu_info().getDistance_subway())) {
                tv_location.setText(bean.getXiaoqu_info().getDistance_subway());
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                if (!StringUtils.isEmpty(bean.getXiaoqu_info().getXdistrict_name())) {
                    stringBuffer.append(bean.getXiaoqu_info().getXdistrict_name());
                    stringBuffer.append(" ");
                }
                if (!StringUtils.isEmpty(bean.getXiaoqu_info().getXstreet_name())) {
                    stringBuffer.append(bean.getXiaoqu_info().getXstreet_name());
                    stringBuffer.append(" ");
                }
                tv_location.setText(stringBuffer);
            }
        } else {
            tv_location.setText("暂无地址信息");
        }
        // Only hasYh exactly "0" hides house_info_type3; any other value shows it.
        if (bean.getHasYh().equals("0")) {
            house_info_type3.setVisibility(View.GONE);
        } else {
            house_info_type3.setVisibility(View.VISIBLE);
        }
        //是否有虚拟看房
        boolean hasVr = !TextUtils.isEmpty(bean.getHasPanorama()) && bean.getHasPanorama().equals("1");
        if (hasVr) {
            house_3d.setVisibility(View.VISIBLE);
        } else {
            house_3d.setVisibility(View.GONE);
        }
        // An empty online flag is written back into the model as "1", so the bean itself is
        // changed. The tag row built above did its own defaulting from the original value.
        if (StringUtils.isEmpty(bean.getOnline())) {
            bean.setOnline("1");
        }
        // Offline ("0") greys the texts, shows tv_online, hides the price block and makes the bar
        // unclickable. The else branch restores all of these, so a recycled bar does not stay
        // greyed.
        if (bean.getOnline().equals("0")) {
            tv_title.setTextColor(Color.parseColor("#bcbcbc"));
            tv_info.setTextColor(Color.parseColor("#bcbcbc"));
            tv_location.setTextColor(Color.parseColor("#bcbcbc"));
            tv_online.setVisibility(VISIBLE);
            ll_price.setVisibility(GONE);
            //房源已下架
            setClickable(false);
        } else {
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_info.setTextColor(Color.parseColor("#666666"));
            tv_location.setTextColor(Color.parseColor("#999999"));
            tv_online.setVisibility(GONE);
            ll_price.setVisibility(VISIBLE);
            setClickable(true);
        }
        // lineType picks the separator: 1 shows line1, 2 shows line2 and 0 hides both. Any other
        // value leaves both as they were.
        if (mHouse.lineType == 1) {
            line1.setVisibility(VISIBLE);
            line2.setVisibility(GONE);
        } else if (mHouse.lineType == 2) {
            line1.setVisibility(GONE);
            line2.setVisibility(VISIBLE);
        } else if (mHouse.lineType == 0) {
            line1.setVisibility(GONE);
            line2.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds ll from scratch. It first adds an apartment chip when houseComefrom is "1" (a
     * white-on-blue chip if online, the regular tab style otherwise), then the business tag if
     * present, then up to num special tags. num starts at 3, drops to 2 when a business tag is
     * added, and is capped by the number of specials. Example: specials {"5",""} with a business
     * tag give num 2, so key 5's label is looked up, and the empty entry adds the fixed fallback
     * label unless houseComefrom is "1".
     */
    public static void addHouseLables(String[] specials, String houseComefrom, String online, String c_business, LinearLayout ll, List<RentAllConfigBean.SpecialBean> spBeanList) {
        ll.removeAllViews();
        Context context = ll.getContext();
        if (TextUtils.isEmpty(online)) {
            online = "1";
        }
        int num = 3;
        if (houseComefrom.equals("1")) {
            if (online.equals("1")) {
                TextView tv_online = new TextView(context);
                tv_online.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tv_online.setTextColor(Color.parseColor("#ffffff"));
                tv_online.setBackgroundResource(R.drawable.shape_tag_stroke_blue);
                tv_online.setGravity(Gravity.CENTER);
                tv_online.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = SizeUtils.dp2px(8);
                layoutParams.height = SizeUtils.dp2px(16);
                tv_online.setLayoutParams(layoutParams);
                tv_online.setText("公寓");
                ll.addView(tv_online);
            } else {
                addHouseTab(context, online, "公寓", ll);
            }
        }
        if (!TextUtils.isEmpty(c_business)) {
            addHouseTab(context, online, c_business, ll);
            num = 2;
        }
        if (specials.length == 0) {
            num = 1;
        } else if (specials.length < num) {
            num = specials.length;
        }
        // Each special is parsed as an integer key and matched against the config list. The first
        // match adds its value and stops the search. A non-numeric entry is caught and skipped,
        // and a key with no match adds nothing.
        for (int i = 0; i < num; i++) {
            if (!TextUtils.isEmpty(specials[i])) {
                try {
                    for (RentAllConfigBean.SpecialBean guidanceBean : spBeanList) {
                        if (Integer.parseInt(specials[i]) == guidanceBean.getKey()) {
                            addHouseTab(context, online, guidanceBean.getValue(), ll);
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                if (!houseComefrom.equals("1")) {
                    addHouseTab(context, online, "个人好房", ll);
                }
            }
        }
    }

    /**
     * Shared chip builder. It skips empty tags and treats an empty online flag as online. Offline
     * ("0") chips get white text on shape_tag_stroke_grey, and others get #4B90FF on
     * shape_tag_stroke_new. Each chip is 16 dp tall, with 4 dp side padding and an 8 dp right
     * margin.
     */
    private static void addHouseTab(Context context, String online, String tag, LinearLayout ll) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        if (TextUtils.isEmpty(online)) {
            online = "1";
        }
        if (online.equals("0")) {
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.shape_tag_stroke_grey);
        } else {
            tv.setTextColor(Color.parseColor("#4B90FF"));
            tv.setBackgroundResource(R.drawable.shape_tag_stroke_new);
        }
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = SizeUtils.dp2px(8);
        layoutParams.height = SizeUtils.dp2px(16);
        tv.setLayoutParams(layoutParams);
        tv.setText(tag);
        ll.addView(tv);
    }

    /**
     * Returns without navigating when no model is bound or the model is in delete mode
     * (showDelete). Every path ends with onClickEventExit to pair with the enter call.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mHouse == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (mHouse.showDelete) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        HouseDetailData houseDetailData = new HouseDetailData();
        houseDetailData.setPageId(mHouse.pageIdExpand);
        // Source, house and room ids arrive as strings and are parsed to integers here; the lease
        // id is set only when present.
        houseDetailData.setHouse_comefrom(Integer.parseInt(mHouse.getHouse_comefrom()));
        houseDetailData.setHouse_id(Integer.parseInt(mHouse.getH_id()));
        houseDetailData.setRoom_id(Integer.parseInt(mHouse.getR_id()));
        if (!TextUtils.isEmpty(houseDetailData.getPageId()) && houseDetailData.getPageId().equals("_index_new")) {
            houseDetailData.setNewIndex(mIndex);
        }
        if (!TextUtils.isEmpty(mHouse.getL_id())) {
            houseDetailData.setL_id(Integer.parseInt(mHouse.getL_id()));
        }
        // The thumbnail view and the URL it was loaded from travel with the request, along with
        // need_translate, for the detail screen to use.
        houseDetailData.view = iv_image;
        houseDetailData.image_url = mImageUrl;
        houseDetailData.need_translate = true;
        AppInit.openDetailActivity(getContext(), houseDetailData);
        NBSEventTraceEngine.onClickEventExit();
    }

}
