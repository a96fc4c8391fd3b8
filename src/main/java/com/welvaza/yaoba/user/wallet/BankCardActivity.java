/*
 * Lists the signed-in user's bank cards in a vertical RecyclerView and reloads them every time the
 * screen resumes. It prefers the card list cached in the user session and asks the server only
 * when that cache is null. The toolbar menu opens CardAddActivity, which appends new cards to the
 * same cached list, so returning here shows them without a request. The adapter wraps the cards
 * list itself, so loadCards must mutate that list in place and then notify.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.wallet.adapter.BankCardAdapter;
import com.welvaza.yaoba.user.wallet.bean.BankCard;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.bank_card)
    RecyclerView recycle;

    /**
     * Replaced in initViews before the adapter is created. After that point, the adapter and this
     * field must share one list, so it must not be reassigned again.
     */
    private List<BankCard> cards = new ArrayList<>();
    private BankCardAdapter adapter;
    private ApiManager apiClient;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }


    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.money_bank_card));
        //添加银行卡菜单
        this.toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.to_add_card:
                        openActivity(CardAddActivity.class);
                        break;
                }
                // Returning false reports the item as not consumed, even after opening the
                // add-card screen.
                return false;
            }
        });

        apiClient = ApiManager.getInstance();
        cards = new ArrayList<>();
        adapter = new BankCardAdapter(R.layout.bankcard_lv_item,cards);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation( OrientationHelper.VERTICAL);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_card, menu);
        return super.onCreateOptionsMenu(menu);
    }



    /**
     * Clears the list first so repeated resumes do not duplicate entries, then fills it from cache
     * or network.
     */
    public void loadCards() {
        cards.clear();
        List<BankCard> cachedCards = UserSession.getInstance().getUser().getUserBalance().getUserBankCardList();//优先取缓存
        // Only null sends a request. An empty cached list counts as a cache hit and shows no
        // cards.
        if (cachedCards != null) {
            cards.addAll(cachedCards);
            adapter.notifyDataSetChanged();
        } else {
            apiClient.queryBankCards(UserSession.getInstance().getUser().getUserId(),
                    new ResponseCallback<List<BankCard>>(BankCardActivity.this) {
                        @Override
                        protected void onSuccess(List<BankCard> bankCard) {
                            // The server result is appended but not stored into the session cache.
                            cards.addAll(bankCard);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once at start lets cards added on CardAddActivity appear when
        // the user comes back.
        loadCards();
    }
}
