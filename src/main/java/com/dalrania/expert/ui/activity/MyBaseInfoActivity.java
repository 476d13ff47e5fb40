/*
 * Lets an expert fill in or edit a profile and sends it to a presenter for saving: name, gender,
 * city, car brands, area tags, start-of-work month and an introduction. On start it creates the
 * presenter, wires the gender sheet, the year-month picker and the three tag groups, and asks the
 * presenter for the current profile. onQuerySuccess copies that profile into the views and into
 * the brands, areaTags and workTime fields. City, brand and area choices come back from separate
 * pages through onActivityResult, which replaces the matching field and tag group. The toolbar
 * save button turns those fields into comma-joined strings and calls saveExpertInfo; saveSuccess
 * stores the new name locally and closes the page.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.event.RegisterCompleteEvent;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.pojo.response.PersonDetailInfo;
import com.dalrania.expert.presenter.IMyBaseInfoAtyPresenter;
import com.dalrania.expert.presenter.impl.MyBaseInfoAtyPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IBaseInfoAty;
import com.dalrania.expert.utils.C;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetStateReceiver;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.DateUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.ActionSheetDialog;
import com.dalrania.library.widgets.TagGroup;
import com.dalrania.library.widgets.pickerView.TimePopupWindow;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyBaseInfoActivity extends BaseSwipeBackActivity implements IBaseInfoAty {

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Bind(R.id.et_gender)
    TextView genderView;
    @Bind(R.id.et_address)
    TextView addressView;
    @Bind(R.id.tv_area)
    TextView areaView;
    @Bind(R.id.tv_brand)
    TextView brandView;
    @Bind(R.id.tv_time)
    TextView timeView;
    @Bind({R.id.city_tags, R.id.brand_tags, R.id.area_tags})
    List<TagGroup> tagGroups;

    @Bind(R.id.et_name)
    EditText nameEdit;
    @Bind(R.id.et_care_about)
    EditText careAboutEdit;
    /**
     * Built in initViewsAndEvents; onClick, onQuerySuccess and onBackPressed all use it.
     */
    TimePopupWindow timePopupWindow;

    /**
     * These values are both request codes for onActivityResult and indexes into tagGroups. They
     * must stay in step with the order of ids in the tagGroups binding.
     */
    public static final int CITY_SELECT = 0;
    public static final int BRAND_SELECT = 1;
    public static final int AREA_SELECT = 2;

    IMyBaseInfoAtyPresenter presenter;
    /**
     * The three selection fields hold what the save button sends. They stay null until a selection
     * page returns or the query fills them.
     */
    ArrayList<AreaTagItem> areaTags;
    CitySelectBean city;
    ArrayList<CarBrandBean> brands;
    /**
     * Start month in "yyyy-MM" form, sent as lifeTime on save; null or empty means no start month
     * is sent.
     */
    private String workTime;

    //来自注册交互这里需要携带以下字段
    private int expertId;
    /**
     * Bundle.getInt yields 0 when an extra is missing, and phone then stays null, so saveSuccess
     * posts no event.
     */
    private int validateCode;
    private String phone;

    /**
     * 根据 yyyy-MM 格式的入行时间计算从业年限
     */

    public String getLiftTime(String str) {
        String a = "";
        String b = "";
        Calendar ca = Calendar.getInstance();

        // Expects at least two dash-separated numbers. A string without a dash makes parts[1]
        // throw, and a non-numeric part makes Integer.valueOf throw.
        String[] parts = str.trim().split("-");
        int part1 = 0, part2 = 0;
        for (int i = 0; i < parts.length; i++) {
            part1 = Integer.valueOf(parts[0]);
            part2 = Integer.valueOf(parts[1]);
        }
        // Calendar.MONTH counts from zero, hence the +1. Year difference times 12 plus month
        // difference gives the months elapsed: a start eight months ago gives 8, one 25 months ago
        // gives 25.
        int months = (ca.get(Calendar.YEAR) - part1) * 12 + (ca.get(Calendar.MONTH) + 1 - part2);
        // Integer division drops the partial year, so 25 months gives "2" and 8 months gives "0".
        // A start up to eleven months in the future also gives "0", since Java truncates toward
        // zero.
        a = "" + (months / 12);

        // Zero full years is shown as one year, so 8 months yields "1年" and 25 months yields "2年".
        if ("0".equals(a)) {
            b = "1" + "年";
        } else {
            b = a + "年";
        }

        return b;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        expertId = extras.getInt("expertID");
        validateCode = extras.getInt("validateCode");
        phone = extras.getString("phone");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_base_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "基本信息";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return OnToolBarRightObject.getInstance("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before anything is checked, so it is also gone when the
                // name toast appears.
                SystemTool.hideKeyboardSafe(mContext);
                //集合数据拼接成字符串
                String city_auth_id = null;
                String myTags = null;
                String myBrands = null;
                StringBuilder tagBuilder = new StringBuilder();
                StringBuilder brandBuilder = new StringBuilder();
                // Entries with id -1 are skipped. onQuerySuccess creates its entries with id -1,
                // so tags loaded from the server and not picked again add nothing.
                if (areaTags != null) {
                    for (AreaTagItem item : areaTags) {
                        if (item.tagId != -1) {
                            tagBuilder.append(item.tagId + ",");
                        }
                    }
                    if (!TextUtils.isEmpty(tagBuilder.toString())) {
                        // Drops the trailing comma: ids 3 and 7 build "3,7," and send "3,7". If
                        // every entry was skipped, null is sent instead.
                        myTags = tagBuilder.toString().substring(0, tagBuilder.toString().length() - 1);
                    } else {
                        myTags = null;
                    }
                }
                // Brands follow the same rule as area tags: -1 ids are skipped, the trailing comma
                // is cut, and an empty result becomes null.
                if (brands != null) {
                    for (CarBrandBean bean : brands) {
                        if (bean.id != -1) { brandBuilder.append(bean.id + ","); }
                    }
                    if (!TextUtils.isEmpty(brandBuilder.toString())) {
                        myBrands = brandBuilder.toString().substring(0, brandBuilder.toString().length() - 1);
                    } else {
                        myBrands = null;
                    }
                }


                //城市id
                if (city != null) {
                    // No chosen city leaves city_auth_id null.
                    city_auth_id = city.id + "";
                }

                int sex = 0;
                String name =  nameEdit.getText().toString().trim();
                // A blank name passes. Otherwise its trimmed length must be 2 to 15 characters, or
                // a toast is shown and nothing is saved.
                if(!TextUtils.isEmpty(name) && (name.trim().length()<2 || name.trim().length()>15))
                {
                   showToastTop("姓名需在2-15个汉字之间");
                   return;
                }

                // sex stays 0 when no gender was chosen. It becomes 1 for "男" and 2 for any other
                // label text.
                if (!TextUtils.isEmpty(genderView.getText().toString()))
                    sex = "男".equals(genderView.getText().toString()) ? 1 : 2;

                String lifeTime = TextUtils.isEmpty(workTime) ? null : workTime;

                String expertIntro = careAboutEdit.getText().toString();

                presenter.saveExpertInfo(myBrands, city_auth_id, expertId, expertIntro, name, lifeTime, sex, myTags);
            }
        });
    }

    @OnClick({R.id.et_address, R.id.tv_time, R.id.tv_brand, R.id.tv_area})
    public void onClick(View view) {
        // Address, brand and area labels start their pickers without a bundle, unlike tag clicks,
        // which pass the current selection. The time label shows the year-month picker at the
        // bottom of the screen.
        switch (view.getId()) {
            case R.id.et_address:
                readyGoForResult(CitySelectActivity.class, CITY_SELECT);
                break;
            case R.id.tv_brand:
                readyGoForResult(BrandSelectActivity.class, BRAND_SELECT);
                break;
            case R.id.tv_area:
                readyGoForResult(AreaSelectActivity.class, AREA_SELECT);
                break;
            case R.id.tv_time:
                timePopupWindow.showAtLocation(timeView, Gravity.BOTTOM, 0, 0, new Date());
                break;
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        NetStateReceiver.registerNetworkStateReceiver(mContext);
        // The presenter must exist before presenter.init and queryExpertInfo run further down this
        // method.
        presenter = new MyBaseInfoAtyPresenter(this);
        genderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(MyBaseInfoActivity.this)

                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                genderView.setText("男");
                            }
                        })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                genderView.setText("女");
                            }
                        }).show();
            }
        });

        // Created before the query is sent, because onQuerySuccess sets its range and time.
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //时间选择限定器
                if (DateUtils.isAvailableTime(date)) {
                    workTime = DateUtils.dateToStrbyFormat(date, "yyyy-MM");
                    Hawk.put(C.WorkTime, workTime);
                    timeView.setText(getLiftTime(workTime));
                } else {
                    showToastTop("时间选择不正确");
                }
            }
        });
        // ButterKnife.apply passes each group's list index, which bindTagGroup treats as
        // CITY_SELECT, BRAND_SELECT or AREA_SELECT.
        ButterKnife.apply(tagGroups, (TagGroup view, int index) -> bindTagGroup(view, index));
        presenter.init();
        // expertId comes from the launching extras and is 0 if none was passed.
        presenter.queryExpertInfo(expertId);
    }

    /**
     * Adding or removing a tag animates the label of the same group, and clicking a tag reopens
     * that group's picker.
     */
    void bindTagGroup(final TagGroup tagGroup, final int position) {
        tagGroup.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup tg, String tag) {
                animateTagGroup(position, tagGroup);
            }

            @Override
            public void onDelete(TagGroup tg, String tag) {
                animateTagGroup(position, tagGroup);
            }
        });
        tagGroup.setOnTagClickListener(tag -> openSelectPage(position, tag));
    }

    /**
     * Brand and area pickers get the current lists under "brands" and "tags", the same keys
     * onActivityResult reads back. The city picker is started without the bundle.
     */
    void openSelectPage(int position, String tag) {
        Bundle bundle = new Bundle();
        switch (position) {
            case CITY_SELECT:
                readyGoForResult(CitySelectActivity.class, CITY_SELECT);
                break;
            case BRAND_SELECT:
                bundle.putSerializable("brands", brands);
                readyGoForResult(BrandSelectActivity.class, BRAND_SELECT, bundle);
                break;

            case AREA_SELECT:
                bundle.putSerializable("tags", areaTags);
                readyGoForResult(AreaSelectActivity.class, AREA_SELECT, bundle);
                break;
        }
    }

    /**
     * Maps a group index to its label: 0 to the address label, 1 to brand and 2 to area. Any other
     * value does nothing.
     */
    private void animateTagGroup(int position, TagGroup tagGroup) {
        switch (position) {
            case CITY_SELECT:
                animateTagView(addressView, tagGroup);
                break;
            case BRAND_SELECT:
                animateTagView(brandView, tagGroup);
                break;
            case AREA_SELECT:
                animateTagView(areaView, tagGroup);
                break;
        }
    }

    private void animateTagView(final TextView textView, final TagGroup tagGroup) {
        // codeFrom is 0 when the group holds no tags and 1 otherwise. Visibility is updated from
        // the callback handed to the animation, not right away.
        int codeFrom = tagGroup.getChildCount() == 0 ? 0 : 1;
        PropertiesAnimUtils.chatSendBtnAnim(textView, codeFrom, new Runnable() {
            @Override
            public void run() {
                updateTagGroupVisibility(tagGroup);
            }
        });
    }

    /**
     * GONE removes an empty group from the layout entirely; a group with at least one tag is
     * shown.
     */
    static void updateTagGroupVisibility(TagGroup group) {
        int visibility;
        if (group.getChildCount() == 0) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        group.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves every selection unchanged; resultCode itself is not
        // checked.
        if (data == null) {
            return;
        } else {
            // Despite its name, this list collects whichever names the current case needs: brand,
            // city or area.
            List<String> brandMessageList = new ArrayList<>();
            switch (requestCode) {
                case BRAND_SELECT:
                    // The whole brand list is replaced by the returned one, and its ids are what
                    // the save button sends. The tag group shows names only.
                    brands = (ArrayList<CarBrandBean>) data.getSerializableExtra("brands");
                    for (CarBrandBean brand : brands) {
                        brandMessageList.add(brand.name);
                    }
                    tagGroups.get(1).setTags(brandMessageList);
                    tagGroups.get(1).submitTag();
                    break;
                case CITY_SELECT:
                    city = (CitySelectBean) data.getSerializableExtra("city");
                    // A city result always yields exactly one tag.
                    Collections.addAll(brandMessageList, city.name);
                    tagGroups.get(0).setTags(brandMessageList);
                    tagGroups.get(0).submitTag();
                    break;
                case AREA_SELECT:
                    // Like brands, the returned area list replaces the old one, and its tagId
                    // values are sent on save.
                    areaTags = (ArrayList<AreaTagItem>) data.getSerializableExtra("tags");
                    for (AreaTagItem item : areaTags) {
                        brandMessageList.add(item.tagName);
                    }
                    tagGroups.get(2).setTags(brandMessageList);
                    tagGroups.get(2).submitTag();
                    break;
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open time picker and only leaves the page when none is showing.
        if (timePopupWindow != null && timePopupWindow.isShowing()) {
            timePopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onQuerySuccess(PersonDetailInfo data) {
        // A blank name leaves the field as it is. For a loaded name, the cursor is placed at its
        // end.
        if (!TextUtils.isEmpty(data.data.expertName)) {
            nameEdit.setText(data.data.expertName);
            nameEdit.setSelection(nameEdit.length());
        }
        // Whether the name can be edited follows the server's isCanEditName flag.
        nameEdit.setEnabled(data.data.isCanEditName);


        // These sex values match those sent on save, 1 and 2. Any other value leaves the label
        // unchanged.
        if (data.data.sex == 1) {
            genderView.setText("男");
        } else if (data.data.sex == 2) {
            genderView.setText("女");
        }
        if (!TextUtils.isEmpty(data.data.city)) {
            ArrayList<String> list=new ArrayList<String>();
            list.add(data.data.city);
            tagGroups.get(0).setTags(list);
            tagGroups.get(0).submitTag();
        }

        // lifeTime must be in the "yyyy-MM" form that getLiftTime parses. It is also stored under
        // C.WorkTime, as a picker selection is.
        if (!TextUtils.isEmpty(data.data.lifeTime)) {
            workTime = data.data.lifeTime;
            Hawk.put(C.WorkTime, workTime);
            timeView.setText(getLiftTime(data.data.lifeTime));
            Date time = DateUtils.getNowDateShort(data.data.lifeTime);
            if (time != null) {
                // The picker range and time are set only when the loaded month parses to a date.
                timePopupWindow.setRange(1949, Calendar.getInstance().get(Calendar.YEAR));
                timePopupWindow.setTime(time);
            }
        }
        if (!TextUtils.isEmpty(data.data.carBrandIds)) {

            // Each split string becomes both a bean name with id -1 and a tag text. For example,
            // "a,b" gives two beans and two tags, and neither is sent again on save.
            String[] carBrandIds = data.data.carBrandIds.split(",");
            ArrayList<CarBrandBean> itemsName = new ArrayList<>();
            for (String carBrandId : carBrandIds) {
                CarBrandBean bean = new CarBrandBean();
                bean.id = -1;
                bean.name = carBrandId;
                itemsName.add(bean);
                // brands is reassigned on each pass to the same list, so after the loop it holds
                // every entry.
                brands = itemsName;
            }
            tagGroups.get(1).setTags(carBrandIds);//用分出来的字符串更新标签数据
            tagGroups.get(1).submitTag();
        }
        if (!TextUtils.isEmpty(data.data.tagIds)) {
            String[] listTagId = data.data.tagIds.split(",");
            ArrayList<AreaTagItem> tags = new ArrayList<AreaTagItem>();
            for (String aListTagId : listTagId) {
                // Area tags are built the same way: id -1 with the split string as name, so save
                // skips them.
                tags.add(new AreaTagItem(-1, aListTagId));
                areaTags = tags;
            }
            tagGroups.get(2).setTags(listTagId);//用分出来的字符串更新标签数据
            tagGroups.get(2).submitTag();
        }

        careAboutEdit.setText(data.data.expertIntro);
    }

    @Override
    public void saveSuccess() {
        // The locally stored account takes the trimmed name from the field before the page closes.
        AccountBean bean = getAccount();
        bean.expertName = nameEdit.getText().toString().trim();
        Hawk.put(C.Account, bean);
        finish();

        // Only a launch that carried a phone extra posts RegisterCompleteEvent, with the
        // validation code turned into a string.
        if (!TextUtils.isEmpty(phone))
            BusProvider.getInstance().post(new RegisterCompleteEvent(phone, validateCode+""));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the page is destroyed before initViewsAndEvents ran, hence the
        // check before cancelling its requests.
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }
}
