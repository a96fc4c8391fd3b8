/*
 * Address picker screen whose behaviour is chosen by the hint string passed through newIntent. For
 * start or end addresses, typed text triggers AMap input-tip queries for the current city, the
 * results fill an autocomplete dropdown, and the chosen tip is returned to the caller as a
 * UserAddrInfo. For home or company addresses the same flow runs, but the choice is saved to the
 * server first, and the result is returned only when the save succeeds. In the picking mode, a
 * card offers saved home and company shortcuts: onResume reloads them from the server, tapping one
 * returns it directly, and an empty one launches this activity again in setting mode, whose result
 * refreshes the label.
 */
package com.welvaza.yaoba.user.taxi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;

import app.util.ToastUtil;

import app.session.UserSession;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.zhy.autolayout.AutoRelativeLayout;

import location.LocationManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener{

    /**
     * Request codes for launching this same activity in home- or company-setting mode, matched in
     * onActivityResult.
     */
    public static final int HOME_REQUEST_CODE = 10;
    public static final int COMPANY_REQUEST_CODE = 11;
    @BindView(R.id.search_btn_cancel)
    Button searchBtnCancel;
    @BindView(R.id.search_layout_home)
    AutoRelativeLayout searchLayoutHome;
    @BindView(R.id.search_layout_company)
    AutoRelativeLayout searchLayoutCompany;
    @BindView(R.id.search_tv_location)
    TextView searchTvLocation;
    @BindView(R.id.search_et_start_addr)
    AutoCompleteTextView searchEtAddr;

    @BindView(R.id.search_btn_home)
    AutoRelativeLayout searchEditHome;
    @BindView(R.id.search_btn_company)
    AutoRelativeLayout searchEditCompany;
    @BindView(R.id.set_home_addr)
    TextView setHomeAddr;
    @BindView(R.id.set_company_addr)
    TextView setCompanyAddr;
    @BindView(R.id.search_cardview)
    CardView searchCardView;

    /**
     * addressNames and tips are parallel lists, where index i of one describes index i of the
     * other; onGetInputtips always rebuilds both together, and item selection relies on that
     * pairing.
     */
    List<String> addressNames = new ArrayList<>();
    List<Tip> tips = new ArrayList<>();
    ArrayAdapter<String> adapter = null;
    /**
     * Selects the screen's mode; it is compared by string equality against the address resource
     * strings in isAddressSetting and getAddressType.
     */
    public String hint = "";

    /**
     * homeAddr and companyAddr are filled by the onResume query or by a child setting screen's
     * result, and are returned when their shortcut row is tapped.
     */
    private UserAddrInfo homeAddr;
    private UserAddrInfo companyAddr;

    private MaterialDialog loadingDialog;
    private ApiManager apiManager;

    /**
     * The hint must equal one of the start, end, home or company resource strings for the mode to
     * be recognised; any other text behaves as a start address.
     */
    public static Intent newIntent(Context context, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("hint", hint);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void initViews() {
        // hint has to be read here before isAddressSetting is first called below.
        hint = getIntent().getStringExtra("hint");
        searchEtAddr.setHint(hint);
        searchEtAddr.addTextChangedListener(this);
        searchEtAddr.setDropDownAnchor(R.id.search_space);
        searchEtAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 下拉框按输入过滤后位置会变，按所点的同一对象找回它在提示列表中的位置
                Object item = parent.getItemAtPosition(position);
                // Identity comparison scans forward from the clicked position, which works because
                // a filtered position is never larger than the original index. For example, with
                // names [A, B, C] filtered to [B, C], a click on C at position 1 skips B at index
                // 1 and stops at index 2.
                while (addressNames.get(position) != item) {
                    position++;
                }
                // The tip's name goes into address and the tip's address into addressName;
                // coordinates come from the tip's point, which onGetInputtips guarantees is
                // non-null.
                UserAddrInfo adrInfo = new UserAddrInfo();
                adrInfo.setAddress(addressNames.get(position));
                adrInfo.setAddressName(tips.get(position).getAddress());
                adrInfo.setLatitude(tips.get(position).getPoint().getLatitude());
                adrInfo.setLongitude(tips.get(position).getPoint().getLongitude());

                // In setting mode the stored type is remapped so that 3 (home) becomes 1 and 4
                // (company) becomes 2, matching how onResume reads type 1 as home and anything
                // else as company.
                if(isAddressSetting()){
                    adrInfo.setType(getAddressType() == 3 ? 1 : 2);
                    saveAddress(adrInfo);
                } else {
                    adrInfo.setType(getAddressType());
                    Intent intent = new Intent();
                    intent.putExtra("addrInfo", adrInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The home/company shortcut card is hidden while setting an address, because there is
        // nothing to pick from there.
        if(isAddressSetting()) {
            searchCardView.setVisibility(View.GONE);
        }

        apiManager = ApiManager.getInstance();
        // Non-cancelable progress dialog, shown for the duration of saveAddress and dismissed in
        // its onComplete.
        loadingDialog = new MaterialDialog.Builder(this)
                .title(R.string.save_addr)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * Tapping a shortcut row returns its saved address if the label has text; otherwise it behaves
     * like tapping that row's edit button.
     */
    @OnClick({R.id.search_btn_cancel, R.id.search_layout_home, R.id.search_btn_home, R.id.search_layout_company, R.id.search_btn_company})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.search_btn_cancel:
                finish();
                break;
            case R.id.search_layout_home:
                if (TextUtils.isEmpty(setHomeAddr.getText().toString())) {
                    // Recursing with the edit view reuses the branch that launches the setter
                    // screen.
                    onViewClicked(searchEditHome);
                } else {
                    intent = new Intent();
                    intent.putExtra("addrInfo", homeAddr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search_btn_home:
                // Passing the home hint makes the child instance run in setting mode, and the
                // request code routes its result back to the home label.
                startActivityForResult(newIntent(SearchActivity.this, getResources().getString(R.string.please_home_address)), HOME_REQUEST_CODE);
                break;
            case R.id.search_layout_company:
                if (TextUtils.isEmpty(setCompanyAddr.getText().toString())) {
                    onViewClicked(searchEditCompany);
                } else {
                    intent = new Intent();
                    intent.putExtra("addrInfo", companyAddr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search_btn_company:
                startActivityForResult(newIntent(SearchActivity.this, getResources().getString(R.string.please_company_address)), COMPANY_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit hides the card; onTextChanged shows it again only once the text is empty
        // outside setting mode.
        searchCardView.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text is trimmed, so input that is only whitespace is treated like empty input and sends
        // no query.
        String newText = charSequence.toString().trim();

        if (!TextUtils.isEmpty(newText)) {
            // Every non-empty change starts a new asynchronous query limited to the city from
            // LocationManager, and its answer arrives in onGetInputtips.
            String city = LocationManager.getInstance().getCity();
            InputtipsQuery inputQuery = new InputtipsQuery(newText, city);
            Inputtips inputTips = new Inputtips(SearchActivity.this, inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            if(isAddressSetting()) {
                searchCardView.setVisibility(View.GONE);
            } else {
                searchCardView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // On success both lists are cleared and refilled in step; tips without a point are skipped
        // because a selection needs their coordinates.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            tips.clear();
            addressNames.clear();

            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).getPoint() != null) {
                    addressNames.add(list.get(i).getName());
                    tips.add(list.get(i));
                }
            }

            // The names list is handed to a new adapter each time, so the dropdown reflects only
            // the latest query.
            showSuggestions(addressNames);
        } else {
            // On failure only a toast is shown, and the previous suggestions and lists stay as
            // they were.
            ToastUtil.showShortToast(this, getResources().getString(R.string.address_not_found));
        }
    }

    public boolean isAddressSetting() {
        // True only when hint matches the home or company prompt string.
        return hint.equals(getResources().getString(R.string.please_home_address)) || hint.equals(getResources().getString(R.string.please_company_address));
    }

    /**
     * Maps the hint to 1 for start, 2 for end, 3 for home and 4 for company, with 1 as the
     * fallback when nothing matches.
     */
    public int getAddressType() {
        // 起点地址
        int addrType = 1;
        if(hint.equals(AppUtils.getStringById(this, R.string.start_address))){
            addrType = 1;
        } else if(hint.equals(AppUtils.getStringById(this, R.string.end_address))){
                addrType = 2;
        }else if(hint.equals(AppUtils.getStringById(this, R.string.please_home_address))){
            addrType = 3;
        } else if(hint.equals(AppUtils.getStringById(this, R.string.please_company_address))){
            addrType = 4;
        }
        return addrType;
    }

    /**
     * Only types 3 and 4 have a label, and other values are ignored.
     */
    public void setAddressText(int type, String address) {
        switch(type) {
            case 3:
                setHomeAddr.setText(address);
                break;
            case 4:
                setCompanyAddr.setText(address);
                break;
        }
    }

    /**
     * Shows the dialog, sends the address under the current user's id, and on success returns the
     * same addrInfo (type already remapped) to the caller and finishes; onComplete dismisses the
     * dialog.
     */
    public void saveAddress(UserAddrInfo addrInfo) {
        loadingDialog.show();
        String userId = UserSession.getInstance().getUser().getUserId();
        apiManager.saveUserAddr(userId, addrInfo, new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                handleSaved(data);
            }

            protected void handleSaved(String result) {
                Intent intent = new Intent();
                intent.putExtra("addrInfo", addrInfo);
                SearchActivity.this.setResult(RESULT_OK, intent);
                SearchActivity.this.finish();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 显示搜索框下方列表提示
     * @param suggests
     */
    public void showSuggestions(List<String> suggests){
        // A new adapter over the caller's list replaces the previous one on every call.
        adapter = new ArrayAdapter<String>(this,R.layout.search_autocomplete_item, R.id.search_tv_addr, suggests);
        searchEtAddr.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so leaving a child screen without a choice
        // keeps the labels unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HOME_REQUEST_CODE:
                    // The child in setting mode returns the saved UserAddrInfo under the same
                    // extra key that this screen uses for its own result.
                    homeAddr = data.getParcelableExtra("addrInfo");
                    setAddressText(3, homeAddr.getAddress());
                    break;
                case COMPANY_REQUEST_CODE:
                    companyAddr = data.getParcelableExtra("addrInfo");
                    setAddressText(4, companyAddr.getAddress());
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after a child setting screen closes, so the labels are
        // refreshed from the server; this is skipped in setting mode, where the card is hidden.
        if(!isAddressSetting()) {
            String userId = UserSession.getInstance().getUser().getUserId();
            // 直接查询最新的地址信息
            apiManager.queryUserAddrs(userId,3, new ResponseCallback<List<UserAddrInfo>>(this) {
                @Override
                protected void onSuccess(List<UserAddrInfo> addrs) {
                    if(addrs != null && addrs.size() != 0) {
                        for (UserAddrInfo addr : addrs) {
                            // Type 1 fills home and every other type fills company; when several
                            // entries share a type, the last one wins.
                            if(addr.getType() == 1) {
                                homeAddr = addr;
                                setHomeAddr.setText(addr.getAddress());
                            } else {
                                companyAddr = addr;
                                setCompanyAddr.setText(addr.getAddress());
                            }
                        }
                    }
                }
            });
        }
    }


}
