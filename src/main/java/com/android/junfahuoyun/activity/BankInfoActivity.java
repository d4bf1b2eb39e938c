/*
 * Shows the user's stored bank card, with the bank name and the last four digits of the card
 * number, and lets the user open AddBankActivity in edit mode. The card is fetched in onResume, so
 * it reloads each time the screen returns to the foreground, including after an edit. A progress
 * dialog covers the fetch; httpCallBack dismisses it and then parses the reply into mBankInfo.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.BankInfo;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;

import java.util.HashMap;
import java.util.Map;

public class BankInfoActivity extends BaseActivity {
    @BindView(R.id.bank_view)
    TextView bankView;
    @BindView(R.id.no_view)
    TextView noView;
    @BindView(R.id.add_view)
    TextView addView;
    @BindView(R.id.base_view)
    RelativeLayout baseView;

    /**
     * Null until the first successful reply; the tap handler relies on this to refuse opening the
     * editor too early.
     */
    private BankInfo mBankInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bank_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("银行卡管理");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);

        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBankInfo==null){
                    showToast("银行卡信息获取中，请稍后");
                    return;
                }
                startActivity(new Intent(BankInfoActivity.this,AddBankActivity.class).putExtra("title","编辑银行卡").putExtra("BankInfo",mBankInfo));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankInfo();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String resultStr) {
        super.httpCallBack(requestId, responseCode, returnStr, resultStr);
        // Dismissed for every request id, before the id is checked.
        cancelProgressDialog();
        if(requestId==Constant.BANK_INFO_REQUEST){
            if (responseCode == 900) {
                // If parsing yields null, the labels keep their previous text.
                mBankInfo= JsonUtil.fromJson(returnStr,new TypeReference<BankInfo>(){});
                if(mBankInfo==null){
                    return;
                }
                bankView.setText(mBankInfo.getBank_name());
                int len=mBankInfo.getBank_card_no().length();
                // Shows only the tail of the number. For example, a ten-digit number gives
                // substring(6, 10), the last four digits; a number of four or fewer digits is
                // shown whole.
                if(len>4){
                    noView.setText("尾号："+mBankInfo.getBank_card_no().substring(len-4,len));
                }else{
                    noView.setText("尾号："+mBankInfo.getBank_card_no());
                }
            } else {
                showToast(returnStr);
            }
        }
    }

    private void getBankInfo(){
        showProgressDialog("银行卡信息获取中，请稍后");
        // Empty body, because the request carries no parameters of its own.
        Map<String,String> map=new HashMap<>();
        post(Constant.BANK_INFO_REQUEST,"http://203.0.113.10/index.php/index/user/bank_card_show",map);
    }
}
