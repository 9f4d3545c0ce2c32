/*
 * Builds and holds the objects that fill the injected fields of the app's activity screens and of
 * ResidentNotificationHelper, using one AppComponent as its only outside source. The Builder takes
 * that AppComponent, and build() hands the Builder to the private constructor, which calls
 * initialize once to wire every provider and members injector into fields. initialize first wraps
 * AppComponent.getGsdxNetApi() in a provider, then passes it into each presenter factory, and
 * passes each presenter provider into the matching members injector. After construction no field
 * is reassigned; each inject overload only runs its stored injector on the given instance and
 * returns it.
 */
package com.lanvovia.qhmcc.ioc.Compontent;

import com.lanvovia.qhmcc.bean.login.LoginModel;
import com.lanvovia.qhmcc.bean.login.LoginModel_Factory;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.presenter.ChangePwdPresenter;
import com.lanvovia.qhmcc.mvp.presenter.ChangePwdPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.CommunicatePresenter;
import com.lanvovia.qhmcc.mvp.presenter.CommunicatePresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.ContactsDetailsPresenter;
import com.lanvovia.qhmcc.mvp.presenter.ContactsDetailsPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.EditCommunicatePresenter;
import com.lanvovia.qhmcc.mvp.presenter.EditCommunicatePresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.GroupDetailPresenter;
import com.lanvovia.qhmcc.mvp.presenter.GroupDetailPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.GroupListPresenter;
import com.lanvovia.qhmcc.mvp.presenter.GroupListPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.LoginPresenter;
import com.lanvovia.qhmcc.mvp.presenter.LoginPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.MainPresenter;
import com.lanvovia.qhmcc.mvp.presenter.MainPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.MsgCenterPresenter;
import com.lanvovia.qhmcc.mvp.presenter.MsgCenterPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.PayResultPresenter;
import com.lanvovia.qhmcc.mvp.presenter.PayResultPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.ResetPwdPresenter;
import com.lanvovia.qhmcc.mvp.presenter.ResetPwdPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.ScanResultPresenter;
import com.lanvovia.qhmcc.mvp.presenter.ScanResultPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.SelectUserGroupPresenter;
import com.lanvovia.qhmcc.mvp.presenter.SelectUserGroupPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.SetPwdPresenter;
import com.lanvovia.qhmcc.mvp.presenter.SetPwdPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.StartPagePresenter;
import com.lanvovia.qhmcc.mvp.presenter.StartPagePresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.WebPresenter;
import com.lanvovia.qhmcc.mvp.presenter.WebPresenter_Factory;
import com.lanvovia.qhmcc.ui.activity.ChangePassWordActivity;
import com.lanvovia.qhmcc.ui.activity.ChangePassWordActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.LoginActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.MainActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.MessageCenterActivity;
import com.lanvovia.qhmcc.ui.activity.MessageCenterActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.PayResultActivity;
import com.lanvovia.qhmcc.ui.activity.PayResultActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.ResetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.ResetPassWordActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.ScanResultActivity;
import com.lanvovia.qhmcc.ui.activity.ScanResultActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.SetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.SetPassWordActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.StartPageActivity;
import com.lanvovia.qhmcc.ui.activity.StartPageActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.communicate.ContactsDetailsActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.ContactsDetailsActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.communicate.EditCommunicateActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.EditCommunicateActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupDetailsActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupDetailsActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupListActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupListActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.activity.communicate.SelectUserGroupActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.SelectUserGroupActivity_MembersInjector;
import com.lanvovia.qhmcc.ui.notification.ResidentNotificationHelper;
import com.lanvovia.qhmcc.ui.notification.ResidentNotificationHelper_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private, and every field
 * below stays null until initialize has run inside that constructor.
 */
public final class DaggerCommonActivityComponent implements CommonActivityComponent {
  /**
   * Presenter providers are kept as fields only so initialize can hand them to the injectors; no
   * inject method reads a presenter provider directly.
   */
  private Provider<StartPagePresenter> startPagePresenterProvider;

  /**
   * Each MembersInjector field pairs with exactly one inject overload below and is the only thing
   * that overload calls.
   */
  private MembersInjector<StartPageActivity> startPageActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Made by LoginModel_Factory with just a no-op members injector, so unlike the presenters it is
   * given no GsdxNetApi provider.
   */
  private Provider<LoginModel> loginModelProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<WebPresenter> webPresenterProvider;

  private MembersInjector<WebActivity> webActivityMembersInjector;

  private Provider<CommunicatePresenter> communicatePresenterProvider;

  private MembersInjector<CommunicateActivity> communicateActivityMembersInjector;

  private Provider<GroupListPresenter> groupListPresenterProvider;

  private MembersInjector<GroupListActivity> groupListActivityMembersInjector;

  private Provider<GroupDetailPresenter> groupDetailPresenterProvider;

  private MembersInjector<GroupDetailsActivity> groupDetailsActivityMembersInjector;

  private Provider<EditCommunicatePresenter> editCommunicatePresenterProvider;

  private MembersInjector<EditCommunicateActivity> editCommunicateActivityMembersInjector;

  private Provider<ContactsDetailsPresenter> contactsDetailsPresenterProvider;

  private MembersInjector<ContactsDetailsActivity> contactsDetailsActivityMembersInjector;

  private Provider<SelectUserGroupPresenter> selectUserGroupPresenterProvider;

  private MembersInjector<SelectUserGroupActivity> selectUserGroupActivityMembersInjector;

  private Provider<ResetPwdPresenter> resetPwdPresenterProvider;

  private MembersInjector<ResetPassWordActivity> resetPassWordActivityMembersInjector;

  private Provider<SetPwdPresenter> setPwdPresenterProvider;

  private MembersInjector<SetPassWordActivity> setPassWordActivityMembersInjector;

  private Provider<ScanResultPresenter> scanResultPresenterProvider;

  private MembersInjector<ScanResultActivity> scanResultActivityMembersInjector;

  private Provider<MsgCenterPresenter> msgCenterPresenterProvider;

  private MembersInjector<MessageCenterActivity> messageCenterActivityMembersInjector;

  private Provider<ChangePwdPresenter> changePwdPresenterProvider;

  private MembersInjector<ChangePassWordActivity> changePassWordActivityMembersInjector;

  private Provider<PayResultPresenter> payResultPresenterProvider;

  private MembersInjector<PayResultActivity> payResultActivityMembersInjector;

  /**
   * Declared last but assigned first in initialize, because every presenter factory and three
   * injectors (StartPageActivity, MainActivity, ResidentNotificationHelper) read it while being
   * wired.
   */
  private Provider<GsdxNetApi> getGsdxNetApiProvider;

  private MembersInjector<ResidentNotificationHelper> residentNotificationHelperMembersInjector;

  private DaggerCommonActivityComponent(Builder builder) {
    // A Java assert, so it is checked only when assertions are enabled; build() calls this
    // constructor with itself, so it never passes null.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call; the caller must set appComponent before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters in this method: each create call receives the current value of the field it is
   * given, so a provider must be assigned before the line that passes it on; moving a presenter
   * line below its injector would hand that injector null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getGsdxNetApiProvider =
        new Factory<GsdxNetApi>() {
          // Copies the builder's AppComponent reference into a final field when this factory is
          // made, so setting a different AppComponent on the Builder afterwards does not reach
          // this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GsdxNetApi get() {
            return Preconditions.checkNotNull(
                appComponent.getGsdxNetApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.startPagePresenterProvider =
        StartPagePresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    // This injector takes the API provider as well as the presenter provider, so StartPageActivity
    // is given both; the arguments follow the create signature, API first here.
    this.startPageActivityMembersInjector =
        StartPageActivity_MembersInjector.create(getGsdxNetApiProvider, startPagePresenterProvider);

    this.mainPresenterProvider =
        MainPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    // Same two inputs as the StartPageActivity injector but presenter first, because that is the
    // order MainActivity_MembersInjector.create takes; a swap fails type checking since the
    // provider types differ.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mainPresenterProvider, getGsdxNetApiProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    // LoginModel is wired here with no API; the LoginActivity injector below pairs it with the
    // login presenter.
    this.loginModelProvider = LoginModel_Factory.create(MembersInjectors.noOp());

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider, loginModelProvider);

    this.webPresenterProvider =
        WebPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    // From here on each activity injector takes only its presenter provider, so in this component
    // those activities reach GsdxNetApi only through their presenters.
    this.webActivityMembersInjector = WebActivity_MembersInjector.create(webPresenterProvider);

    this.communicatePresenterProvider =
        CommunicatePresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.communicateActivityMembersInjector =
        CommunicateActivity_MembersInjector.create(communicatePresenterProvider);

    this.groupListPresenterProvider =
        GroupListPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.groupListActivityMembersInjector =
        GroupListActivity_MembersInjector.create(groupListPresenterProvider);

    this.groupDetailPresenterProvider =
        GroupDetailPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.groupDetailsActivityMembersInjector =
        GroupDetailsActivity_MembersInjector.create(groupDetailPresenterProvider);

    this.editCommunicatePresenterProvider =
        EditCommunicatePresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.editCommunicateActivityMembersInjector =
        EditCommunicateActivity_MembersInjector.create(editCommunicatePresenterProvider);

    this.contactsDetailsPresenterProvider =
        ContactsDetailsPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.contactsDetailsActivityMembersInjector =
        ContactsDetailsActivity_MembersInjector.create(contactsDetailsPresenterProvider);

    this.selectUserGroupPresenterProvider =
        SelectUserGroupPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.selectUserGroupActivityMembersInjector =
        SelectUserGroupActivity_MembersInjector.create(selectUserGroupPresenterProvider);

    this.resetPwdPresenterProvider =
        ResetPwdPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.resetPassWordActivityMembersInjector =
        ResetPassWordActivity_MembersInjector.create(resetPwdPresenterProvider);

    this.setPwdPresenterProvider =
        SetPwdPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.setPassWordActivityMembersInjector =
        SetPassWordActivity_MembersInjector.create(setPwdPresenterProvider);

    this.scanResultPresenterProvider =
        ScanResultPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.scanResultActivityMembersInjector =
        ScanResultActivity_MembersInjector.create(scanResultPresenterProvider);

    this.msgCenterPresenterProvider =
        MsgCenterPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.messageCenterActivityMembersInjector =
        MessageCenterActivity_MembersInjector.create(msgCenterPresenterProvider);

    this.changePwdPresenterProvider =
        ChangePwdPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.changePassWordActivityMembersInjector =
        ChangePassWordActivity_MembersInjector.create(changePwdPresenterProvider);

    this.payResultPresenterProvider =
        PayResultPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.payResultActivityMembersInjector =
        PayResultActivity_MembersInjector.create(payResultPresenterProvider);

    // ResidentNotificationHelper has no presenter; its injector takes only the API provider.
    this.residentNotificationHelperMembersInjector =
        ResidentNotificationHelper_MembersInjector.create(getGsdxNetApiProvider);
  }

  /**
   * Each inject overload fills the given instance's fields in place and returns that same instance
   * so the call can be chained; which overload runs is chosen by the argument's static type.
   */
  @Override
  public StartPageActivity inject(StartPageActivity activity) {
    startPageActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MainActivity inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public LoginActivity inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WebActivity inject(WebActivity activity) {
    webActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public CommunicateActivity inject(CommunicateActivity activity) {
    communicateActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public GroupListActivity inject(GroupListActivity activity) {
    groupListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public GroupDetailsActivity inject(GroupDetailsActivity activity) {
    groupDetailsActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public EditCommunicateActivity inject(EditCommunicateActivity activity) {
    editCommunicateActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ContactsDetailsActivity inject(ContactsDetailsActivity activity) {
    contactsDetailsActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SelectUserGroupActivity inject(SelectUserGroupActivity activity) {
    selectUserGroupActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ResetPassWordActivity inject(ResetPassWordActivity activity) {
    resetPassWordActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SetPassWordActivity inject(SetPassWordActivity activity) {
    setPassWordActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ScanResultActivity inject(ScanResultActivity activity) {
    scanResultActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MessageCenterActivity inject(MessageCenterActivity activity) {
    messageCenterActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ChangePassWordActivity inject(ChangePassWordActivity activity) {
    changePassWordActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public PayResultActivity inject(PayResultActivity activity) {
    payResultActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Takes a ResidentNotificationHelper rather than an activity but works the same way as the
   * overloads above.
   */
  @Override
  public ResidentNotificationHelper inject(ResidentNotificationHelper helper) {
    residentNotificationHelperMembersInjector.injectMembers(helper);
    return helper;
  }

  /**
   * Collects the one required dependency; its constructor is private, so builder() is the only way
   * to get one.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The check happens here, before any wiring: without an AppComponent the API provider would
     * have no source, so this throws IllegalStateException naming AppComponent.
     */
    public CommonActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonActivityComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException; calling again replaces the earlier
     * value, and the last one set before build() is used. Returns this so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
