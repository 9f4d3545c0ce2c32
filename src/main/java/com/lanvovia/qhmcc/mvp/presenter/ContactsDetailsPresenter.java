/*
 * Looks up the details of one contact by phone number. The number is escaped into a queryDetail
 * template, which is encrypted into jsonParam along with an md5sign field and fetched through
 * getContactsDetails on the io scheduler. On the main thread the response's retObj is handed to
 * showContactsDetails. Errors are only logged, so the view gets no callback when the request
 * fails. The view must be attached before queryDetail runs, since bindToLife is read from it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IContactsDetailsContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 类名: ContactsDetailsPresenter
 * 包名: com.lanvovia.qhmcc.mvp.presenter
 * 注释: 常联人详情的presenter
 */
public class ContactsDetailsPresenter extends BasePresenter<IContactsDetailsContract.IContactsDetailsView>
        implements IContactsDetailsContract.IContactsDetailsPresenter {

    public static String TAG = ContactsDetailsPresenter.class.getSimpleName();
    private GsdxNetApi gsdxNetApi;

    @Inject
    public ContactsDetailsPresenter(GsdxNetApi api) {
        gsdxNetApi = api;
    }

    public void queryDetail(String bookMobile) {
        // bookMobile sits inside a quoted JSON value; escaping keeps a quote or backslash in it
        // from ending that value early.
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"queryDetail\",\"bookMobile\":\"@1\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1"}, new String[]{escapeJson(bookMobile)});
        //参数
        Map<String, String> map = new HashMap<>();
        // Encryption covers the whole filled template, so the number never travels as plain form
        // text.
        map.put("jsonParam", EncryptUtil.encrypt(result.toString()));
        map.put("md5sign", Utils.getMd5Sign());
        // Unlike the submitAction calls elsewhere, this endpoint yields a typed
        // BaseResponse<ContactsDetailsResponse>, which is what lets handleResponse pass retObj on
        // directly.
        gsdxNetApi.getContactsDetails(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ContactsDetailsResponse>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is written to the log only; showContactsDetails is not
                        // called, so the screen keeps whatever it showed before.
                        Timber.d("HomePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<ContactsDetailsResponse> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    private void handleResponse(BaseResponse<ContactsDetailsResponse> baseResponse) {
                        // retObj is passed on without looking at the return code.
                        view.showContactsDetails(baseResponse.getRetObj());
                    }
                });
    }

}
