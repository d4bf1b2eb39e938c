/*
 * Shows a form for entering or editing a payout bank card and submits it to the server. The title
 * extra picks the mode: with the edit title, the BankInfo extra pre-fills each field. The bank
 * name is chosen from a fixed list in a full-screen dialog, while the branch, holder, card number
 * and phone are typed. Tapping confirm runs addBankPost, which validates and posts the form, and
 * httpCallBack closes the screen once the server reports success.
 */
package com.android.junfahuoyun.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.adapter.TypeAdapter;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.BankInfo;
import com.android.junfahuoyun.bean.TypeBean;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.choose_bank_view)
    TextView chooseBankView;
    @BindView(R.id.choose_tag_bank_view)
    EditText chooseTagBankView;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.card_view)
    EditText cardView;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.sure_view)
    TextView sureView;

    private String title="";
    /**
     * Only set in edit mode; it stays null when a card is being added.
     */
    private BankInfo mBankInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // May be null if the caller omits the extra. The equals check below is written so that a
        // null title simply means add mode.
        title=getIntent().getStringExtra("title");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle(title);
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.setTitleColor(R.color.black_normal);

        if("编辑银行卡".equals(title)){
            // The edit caller must supply this extra, because its getters are called without a
            // null check.
            mBankInfo= (BankInfo) getIntent().getSerializableExtra("BankInfo");
            chooseBankView.setText(mBankInfo.getBank_name());
            chooseTagBankView.setText(mBankInfo.getBank_branch_name());
            // Moves the cursor to the end of the pre-filled branch name so that typing appends to
            // it.
            chooseTagBankView.setSelection(chooseTagBankView.getText().toString().length());
            nameView.setText(mBankInfo.getBank_username());
            cardView.setText(mBankInfo.getBank_card_no());
            phoneView.setText(mBankInfo.getBank_card_mobile());
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 添加银行卡请求
     */
    public void addBankPost(){
        // Fields are checked in screen order and only the first empty one is reported. For
        // example, with every field filled except the card number, the user sees only the
        // card-number prompt. TextUtils.isEmpty does not trim, so a field of spaces passes.
        if(TextUtils.isEmpty(chooseBankView.getText().toString())){
            showToast("请选择开户行");
            return;
        }
        if(TextUtils.isEmpty(chooseTagBankView.getText().toString())){
            showToast("请输入开户支行");
            return;
        }
        if(TextUtils.isEmpty(nameView.getText().toString())){
            showToast("请输入开户姓名");
            return;
        }

        if(TextUtils.isEmpty(cardView.getText().toString())){
            showToast("请输入银行卡号");
            return;
        }
        if(TextUtils.isEmpty(phoneView.getText().toString())){
            showToast("请输入预留手机号");
            return;
        }
        // Keys are the server's field names. The same request id and endpoint are used in both add
        // and edit mode.
        Map<String,String> map=new HashMap<>();
        map.put("bank_name",chooseBankView.getText().toString());
        map.put("bank_branch_name",chooseTagBankView.getText().toString());
        map.put("bank_username",nameView.getText().toString());
        map.put("bank_card_no",cardView.getText().toString());
        map.put("bank_card_mobile",phoneView.getText().toString());
        post(Constant.ADD_CARD_REQUEST, "http://203.0.113.10/index.php/index/user/bank_edit",map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String resultStr) {
        super.httpCallBack(requestId, responseCode, returnStr, resultStr);
        // Replies with other request ids are left to the base-class handling called above.
        if(requestId==Constant.ADD_CARD_REQUEST){
            // 900 is the server's success code. On any other code, returnStr carries the message
            // shown to the user.
            if (responseCode == 900) {//成功
                showToast("添加银行卡成功");
                finish();
            } else {
                showToast(returnStr);
            }
        }
    }

    @OnClick({R.id.choose_bank_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_bank_view:
                chooseBankDialog();
                break;
            case R.id.sure_view:
                addBankPost();
                break;
        }
    }


    /**
     * A new dialog, list and adapter are built on each tap, so nothing is kept between openings.
     */
    private void chooseBankDialog() {
        final View popupView = getLayoutInflater().inflate(R.layout.layout_choose_bank, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Fullscreen);
        final AlertDialog mChooseBankDialog = builder.setView(popupView).create();
        ImageView closeView=popupView.findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseBankDialog.dismiss();
            }
        });
        String[] bankNameArray={"工商银行","招商银行","农业银行","建设银行","中国银行","民生银行","光大银行","中信银行","交通银行","兴业银行","中国人民银行","华夏银行","邮政储蓄银行"};
        // Declared final so the item listener can read it. Its order must match what the adapter
        // shows, because clicks are resolved by position.
        final List<TypeBean> mBeanList=new ArrayList<>();
        for (int i=0;i<bankNameArray.length;i++){
            TypeBean mTypeBean=new TypeBean();
            mTypeBean.setName(bankNameArray[i]);
            mBeanList.add(mTypeBean);
        }
        ListView mListView=popupView.findViewById(R.id.listview);
        TypeAdapter mTypeAdapter=new TypeAdapter(this);
        mListView.setAdapter(mTypeAdapter);
        mTypeAdapter.setInfoList(mBeanList);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mBeanList directly; for example, tapping the second row
                // writes the second bank name into the field.
                mChooseBankDialog.dismiss();
                chooseBankView.setText(mBeanList.get(i).getName());
            }
        });
        mChooseBankDialog.show();
    }
}
