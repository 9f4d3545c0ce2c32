/*
 * Drop-down list of login phone numbers used before, loaded from the stored string list
 * "loginaccountlist" when the view is built. The host must call setDataBinding and setmLoginModel
 * before initLayout, and call initLayout only after layout, since it sizes and places the list
 * from the measured sizes of bound views. Touch listeners set up there open the list when the
 * phone field is touched and close it when the surrounding layout is touched, through the model's
 * history flag and setHistoricalRecordAnim. addHistory and the nested handler's select and delete
 * callbacks edit this one list and write it back to preferences.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.login.LoginModel;
import com.lanvovia.qhmcc.databinding.ActivityNewLoginBinding;
import com.lanvovia.qhmcc.ui.adapter.HistoryAdapter;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.util.List;

public class HistoryLayout extends RecyclerView{

    ActivityNewLoginBinding binding;
    Context context;
    HistoryAdapter adapter;
    LoginModel loginModel;
    private List<String> historyList = null;
    private boolean initialized = false;
    int maxHistorySize = 5;

    public HistoryLayout(Context context){
        this(context, null);
    }

    public HistoryLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // A null list is checked for in setmLoginModel, initAdapter, addHistory and the phone
        // field listener.
        historyList = PreferencesUtils.getStringList(DaggerApplication.getInstance().getAppContext(), "loginaccountlist");
    }

    public void setDataBinding(ActivityNewLoginBinding binding) {
        this.binding = binding;
    }

    /**
     * Pre-fills the phone number with index 0, which addHistory keeps as the most recent entry.
     */
    public void setmLoginModel(LoginModel loginModel){
        this.loginModel = loginModel;
        if (null == historyList){
            return;
        }

        if (historyList != null && historyList.size() > 0) {
            this.loginModel.setPhonenum(historyList.get(0));
        }
    }

    /**
     * The flag stops repeated calls from adding listeners or resetting the layout params again.
     */
    public void initLayout() {
        if (initialized) {
            return;
        }
        initialized = true;

        int dropViewWidth = binding.phoneEdit.getWidth();
        int dropViewHeight = binding.phoneLayout.getHeight();
        int imageWidth = binding.lineView.getHeight() ;
        int paddingLeftSize = binding.phoneIcon.getWidth();

        int paddingLeft = (int) binding.phoneEdit.getPaddingLeft();
        int paddingRight = (int) binding.phoneEdit.getPaddingRight();
        int cDPI = (int) binding.phoneEdit.getCompoundDrawablePadding();

        // Places the list under the phone text. The left margin is the icon width, the field's two
        // paddings, its compound drawable padding and lineView's height; the top margin is the
        // phone row's height, and the width matches the phone field.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(
                paddingLeftSize + paddingLeft + paddingRight + cDPI + imageWidth,
                dropViewHeight, 0, 0);
        params.width = dropViewWidth;
        setLayoutParams(params);

        setVisibility(GONE);

        loginModel.setHistory(false);

        // Both listeners return false, so the touch still reaches the views' normal handling, such
        // as focus and cursor placement in the phone field.
        binding.loginLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getVisibility() == View.VISIBLE) {
                    loginModel.setHistory(false);
                    setHistoricalRecordAnim();
                }
                return false;
            }
        });

        binding.phoneEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null == historyList){
                    return false;
                }
                if (historyList != null && historyList.size() > 0) {
                    loginModel.setHistory(true);
                    setHistoricalRecordAnim();
                }
                return false;
            }
        });
        initAdapter();
    }

    private void initAdapter(){
        if (null == historyList){
            return;
        }

        if (historyList.size() > 0) {
            setLayoutManager(new FullyLinearLayoutManager(context));
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setDividerHeight(1);

            if (adapter == null) {
                adapter = new HistoryAdapter(helper, new HistoryAdapterHandler());
            }

            setAdapter(adapter);
            adapter.setItems(historyList);
        }
    }

    /**
     * 历史记录的动画的执行和执行后数据的赋值
     */
    public void setHistoricalRecordAnim(){
        // When opening, the arrow image animation uses fillAfter, so it holds its end pose. When
        // closing, it returns early if the list is already hidden, so repeated outside touches do
        // not replay the closing animation.
        if (historyList.size() < 1) {
            return;
        }
        if (loginModel.isHistory()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.historicalrecord_top);
            animation.setFillAfter(true);
            binding.imgLow.startAnimation(animation);
            //设置历史记录的显示
            binding.historyList.setVisibility(View.VISIBLE);
        } else {
            if (binding.historyList.getVisibility() == View.GONE) {
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.historicalrecord_bottom);
            animation.setFillAfter(true);
            binding.imgLow.startAnimation(animation);
            binding.historyList.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps entries newest first, without duplicates and at most maxHistorySize long, then saves.
     * With [A,B,C,D,E], adding C gives [C,A,B,D,E] and adding F drops E to give [F,A,B,C,D]; with
     * [A,B], adding C gives [C,A,B].
     */
    public void addHistory(String phoneString){
        if (null == historyList){
            return;
        }
        int lenght = historyList.size();
        if (maxHistorySize == lenght){
            //检查是否有重复的记录
            //取出重复的一条，往最前面插一条，然后保存到Preference
            for (int i = 0; i < lenght; i ++){
                String temp = historyList.get(i);
                if (TextUtils.equals(temp, phoneString)){
                    historyList.remove(i);
                    historyList.add(0, phoneString);
                    break;
                }else{
                    //没有重复的？移除最后一个。然后顶上最前面插入一条
                    if (i == (lenght - 1)){
                        historyList.remove(lenght - 1);
                        historyList.add(0, phoneString);
                    }
                }
            }
        }else if (lenght == 0){
            historyList.add(0, phoneString);
        }else if (lenght > 0){
            for(int i = 0; i < lenght ; i ++){
                String temp = historyList.get(i);
                //有重复的记录，直接在最前面顶一条数据，删除已经重复了的数据
                if (TextUtils.equals(temp, phoneString)){
                    historyList.remove(i);
                    historyList.add(0, phoneString);
                    break;
                }else{
                    if (i == (lenght - 1)){
                        historyList.add(0, phoneString);
                    }
                }
            }
        }
        PreferencesUtils.putStringList(DaggerApplication.getInstance().getAppContext(), "loginaccountlist", historyList);
    }

    /**
     * 历史记录中的子Item点击监听
     */
    public class HistoryAdapterHandler{
        /**
         * A number equal to the stored "mobile" keeps the password and loads the stored service
         * password if one exists; any other number clears the password field. The model is bound
         * again so the fields show the chosen number before the list closes.
         */
        public void onAccountSelected(View view, String phoneNumber){
            Object phone = PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "mobile", "");
            if(!phoneNumber.equals(phone)) {
                binding.pwdEdit.setText("");
            }else{
                //服务密码
                String servicePass = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "password", "");
                if (!TextUtils.isEmpty(servicePass)) {
                    loginModel.setServicePwd(servicePass);
                }
            }
            loginModel.setPhonenum(phoneNumber);
            binding.setLoginModel(loginModel);
            loginModel.setHistory(false);
            setHistoricalRecordAnim();
        }

        /**
         * Removes the entry at position, saves the list and hands it to the adapter again; when
         * the last entry goes, the history flag is cleared.
         */
        public void onAccountDeleted(View view, int position){
            if (historyList != null && historyList.size() > 0){
                historyList.remove(position);
                PreferencesUtils.putStringList(DaggerApplication.getInstance().getAppContext(), "loginaccountlist", historyList);
                adapter.setItems(historyList);
            }
            if (historyList.size() == 0){
                loginModel.setHistory(false);
                setHistoricalRecordAnim();
            }
        }
    }
}
