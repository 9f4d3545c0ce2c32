/*
 * Declares a contact-details screen that receives a ContactsDetailsResponse to display, and a
 * presenter typed to that screen; no failure callback is declared.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IContactsDetailsContract {

  interface IContactsDetailsView extends IBaseContact.IBaseView{
    void showContactsDetails(ContactsDetailsResponse contactsDetailsResponse);
  }

  interface IContactsDetailsPresenter extends IBaseContact.IBasePresenter<IContactsDetailsView>{

  }
}
