/*
 * Binds each BankCard in the list to a row, showing the bank name and a masked card number built
 * from the card id.
 */
package com.welvaza.yaoba.user.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.wallet.bean.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {


    public BankCardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        bindCard(helper, item);
    }
    protected void bindCard(BaseViewHolder helper, BankCard item) {
        helper.setText(R.id.card_name, item.getBankName());
        // The id needs at least five characters or substring throws; for example
        // "1234567890123456" is shown as "12345 **** **** 3456".
        String cardNumber = item.getBankCardId();
        // show the first five and the last four digits only
        helper.setText(R.id.card_number,cardNumber.substring(0,5)+" **** **** "+cardNumber.substring(cardNumber.length() - 4,cardNumber.length()));
    }
}
