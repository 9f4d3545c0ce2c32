/*
 * Shows a business record's header, a recommendation gallery and the logged-in user's family
 * member list, and lets the user add a member by phone number. onCreate reads the business from
 * the intent and builds the views with the content frame hidden. Once a user is logged in,
 * bindBusinessInfo fills the header, reveals and loads recommendations, and requests the member
 * list. The list request and the add request both hand their responses to handler11.
 * onMembersResult copies a list into members, and showMembers then rebuilds one FamilyShowItem row
 * per member. Adding runs through submitAddMember, which checks the typed number before
 * requestAddMember sends it.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.broadband.bean.FamilyMember;
import com.lanvovia.qhmcc.ui.activity.broadband.handler.FamilyAddResponseHandler;
import com.lanvovia.qhmcc.ui.activity.broadband.handler.FamilyListResponseHandler;
import com.lanvovia.qhmcc.ui.activity.broadband.table.FamilyShowItem;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.MaxGridView;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

//亲情号码
public class FamilyActivity
  extends BaseActivity
  implements View.OnClickListener
{
  private TextView introduceText;
  private TextView recommendTitle;
  private LinearLayout recommendLayout;
  private AlignLeftGallery recommendGallery;
  Dialog dialog;
  ScrollView scrollView;
  Dialog messageDialog;
  private TitleWidget titleWidget;
  private ImageButton leftButton;
  private ImageButton rightButton;
  private View headerView;
  private TextView nameText;
  private TextView descText;
  UiLoadingLayout loadingLayout8;
  private ImageView bannerImage;
  private RadioGroup tabGroup;
  private FrameLayout contentFrame;
  View mainView;
  View detailView;
  private View gridContainer;
  private MaxGridView gridView;
  private Button addMemberButton;
  LinearLayout emptyLayout;
  private Button submitButton;
  private AutoCompleteTextView phoneInput;
  private LinearLayout memberListLayout;
  private FamilyShowItem memberItem;
  private BusinessInfo businessInfo = null;
  /**
   * Every FamilyShowItem built by showMembers is appended here; showMembers does not clear it, so
   * rows from earlier calls stay in it.
   */
  private List itemViews = new ArrayList();
  /**
   * Latest member list from the server; onMembersResult clears it on each non-null result and
   * refills it before showMembers renders it.
   */
  List members = new ArrayList();
  /**
   * Created in initViews and filled by loadRecommendList; null until initViews runs.
   */
  SingleBusinessGalleryAdapter galleryAdapter = null;
  
  /**
   * Passed to both FamilyListResponseHandler and FamilyAddResponseHandler, so list and add
   * responses come back through this one handler bound to the activity.
   */
  Handler handler11 = new FamilyHandler(this);
  
  private void requestAddMember(String number)
  {
    // The request body is a JSON template whose mobile field holds the @1 marker; formatParams
    // receives the template and the typed number together. This is reached only through
    // submitAddMember, which has already turned away empty numbers and ones shorter than 11
    // characters.
    RequestSender.sendRequest(this, NetworkUtils.formatParams("jsonParam=[{\"dynamicURI\":\"/familyNet\",\"dynamicParameter\":{\"method\":\"addFamilyMember\",\"mobile\":\"@1\"},\"dynamicDataNodeName\":\"addFamilySortCode_node\"}] ", number), new FamilyAddResponseHandler(this.handler11));
  }
  
  private void showMembers(List<FamilyMember> list)
  {
      if ((list != null) || (list.size() > 0))
      {
        // Old rows are dropped first, so a repeated result replaces the on-screen list instead of
        // adding to it.
        memberListLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++)
        {
          memberItem = new FamilyShowItem(this, null);
          
          // Each row's exit listener gets the row and its index i, so the index matches the
          // member's position in the list as rendered.
          ExitMemberClickListener exitListener = new ExitMemberClickListener(this, memberItem, i);
          memberItem.getBtnExit().setOnClickListener(exitListener); 
          // Row fields are filled in this order: mobile, short code, role code, then start and end
          // dates, each read straight from the FamilyMember.
          memberItem.setFamilyPhoneNumberText(((FamilyMember)list.get(i)).getMobile());
          memberItem.setFamilyNumberText(((FamilyMember)list.get(i)).getShortCode());
          memberItem.setFamilyCategoryText(((FamilyMember)list.get(i)).getRoleCode());
          memberItem.setFamilyStartTimeText(((FamilyMember)list.get(i)).getStartDate());
          memberItem.setFamilyEndTimeText(((FamilyMember)list.get(i)).getEndDate());
          this.itemViews.add(memberItem);
          memberListLayout.addView(memberItem);
        }
      }
  }
  
  final void showMessageDialog(Object messageText)
  {
    // A new Dialog is built on each call and stored in messageDialog, replacing any earlier
    // reference.
    messageDialog = new Dialog(this, R.style.alert);
    messageDialog.setContentView(R.layout.activity_jidi_qingjiao);
    TextView titleText = (TextView)messageDialog.findViewById(R.id.title);
    LinearLayout buttonRow = (LinearLayout)messageDialog.findViewById(R.id.buttonGroup);
    LinearLayout okButtonRow = (LinearLayout)messageDialog.findViewById(R.id.okButtonRow);
    Button okButton = (Button)messageDialog.findViewById(R.id.okButton);
    TextView messageTextView = (TextView)messageDialog.findViewById(R.id.message);
    Window window = messageDialog.getWindow();
    window.setWindowAnimations(R.style.dialog_animstyle_buttom_slide);
    WindowManager.LayoutParams params = window.getAttributes();
    Display display = getWindowManager().getDefaultDisplay();
    // Height becomes 56% of the display and width 75%, each truncated to int: a 1920 by 1080
    // display gives 1075 by 810.
    params.height = (int)display.getHeight();
    params.height = ((int)(params.height * 0.56D));
    params.width = (int)display.getWidth();
    params.width = ((int)(params.width * 0.75D));
    window.setAttributes(params);
    window.setGravity(Gravity.CENTER);
    titleText.setText(R.string.jidi_qingjiao);
    // The text goes through String.format with no arguments, so a literal percent sign in it must
    // be written as %%; the cast also requires a String.
    messageTextView.setText(String.format((String)messageText));
    // Only the single OK row is shown; the other button row is hidden.
    buttonRow.setVisibility(View.GONE);
    okButtonRow.setVisibility(View.VISIBLE);
    okButton.setOnClickListener(new DialogConfirmListener(this));
    messageDialog.show();
  }
  
  private void readIntentExtras()
  {
    Intent intent = getIntent();
    // A serialized BusinessInfo under the simpleId extra wins, and only when it is absent is the
    // sid extra looked up in the local database. If neither gives a record, businessInfo stays
    // null and the title and header keep their layout defaults.
    businessInfo = ((BusinessInfo)intent.getSerializableExtra("simpleId"));
    if (businessInfo == null)
    {
      String sid = intent.getStringExtra("sid");
      if (!TextUtils.isEmpty(sid)) {
        businessInfo = DatabaseManager.getInstance().getBusinessBySid(sid);
      }
    }
  }
  
  /**
   * initViews reads businessInfo's name for the title when readIntentExtras has found a record.
   */
  private void initViews()
  {
    titleWidget = ((TitleWidget)findViewById(R.id.business_title));
    if (businessInfo != null) {
      titleWidget.setTitle(businessInfo.getBName());
    }
    titleWidget.setTitleButtonEvents(new FamilyTitleEvents(this));
    
    leftButton = ((ImageButton)findViewById(R.id.ui_title_btn_left));
    rightButton = ((ImageButton)findViewById(R.id.ui_title_btn_right));
    // Both side buttons of the title bar are hidden on this screen.
    leftButton.setVisibility(View.GONE);
    rightButton.setVisibility(View.GONE);
    
    loadingLayout8 = ((UiLoadingLayout)findViewById(R.id.business_loading));
    loadingLayout8.setOnClickListener(null, new FamilyRetryListener(this), null);
    
    scrollView = ((ScrollView)findViewById(R.id.scroll_view));
    headerView = findViewById(R.id.header_view);
    nameText = ((TextView)headerView.findViewById(R.id.business_name));
    descText = ((TextView)headerView.findViewById(R.id.business_desc));
    bannerImage = ((ImageView)headerView.findViewById(R.id.business_banner));
    
    tabGroup = ((RadioGroup)findViewById(R.id.tab_group));
    tabGroup.setOnCheckedChangeListener(new FamilyTabChangeListener(this));
    
    // Must run before hideRecommendViews, which uses contentFrame, and contentFrame is only
    // assigned inside initContentViews.
    initContentViews();
    
    recommendTitle = ((TextView)findViewById(R.id.recommend_title));
    recommendLayout = ((LinearLayout)findViewById(R.id.recommend_layout));
    recommendGallery = ((AlignLeftGallery)findViewById(R.id.recommend_gallery));
    this.galleryAdapter = new SingleBusinessGalleryAdapter(this);
    recommendGallery.setAdapter(galleryAdapter);
    recommendGallery.setOnItemClickListener(new RecommendItemClickListener(this));
    
    // The content frame and recommend section start hidden; showRecommendViews reveals them when
    // bindBusinessInfo runs after login.
    hideRecommendViews();
  }
  
  @SuppressLint({"InflateParams"})
  private void initContentViews()
  {
    contentFrame = ((FrameLayout)findViewById(R.id.content_frames));
    
    mainView = getLayoutInflater().inflate(R.layout.activity_family_del_back, null);
    detailView = getLayoutInflater().inflate(R.layout.include_business_detail, null);
    
    // The frame is emptied before both pages are added; detailView sits on top but starts hidden,
    // so mainView is what shows first.
    contentFrame.removeAllViews();
    contentFrame.addView(mainView);
    contentFrame.addView(detailView);
    
    detailView.setVisibility(View.GONE);
    
    // gridContainer is looked up through the whole activity layout, not through either inflated
    // page.
    gridContainer = findViewById(R.id.business_grid_container);
    gridView = ((MaxGridView)gridContainer.findViewById(R.id.tariff_grid));
    gridView.setVisibility(View.GONE);
    
    addMemberButton = ((Button)mainView.findViewById(R.id.add_button));
    addMemberButton.setOnClickListener(new AddMemberClickListener(this));
    
    introduceText = ((TextView)detailView.findViewById(R.id.introduce));
    
    emptyLayout = ((LinearLayout)mainView.findViewById(R.id.empty_layout));
    emptyLayout.setVisibility(View.GONE);
    
    submitButton = ((Button)mainView.findViewById(R.id.submit_Button));
    // The submit button gets its own AddMemberClickListener, just as add_button does.
    submitButton.setOnClickListener(new AddMemberClickListener(this));
    
    // This activity-level lookup can reach views inside the inflated pages only because they were
    // attached to contentFrame above.
    phoneInput = ((AutoCompleteTextView)findViewById(R.id.deltel2));
    memberListLayout = ((LinearLayout)mainView.findViewById(R.id.familynumber_list));
    // The member list stays hidden until onMembersResult receives a non-empty list.
    memberListLayout.setVisibility(View.GONE);
  }
  
  private void bindBusinessInfo()
  {
    if (businessInfo != null)
    {
      // Each header field is set only when its source value is non-empty; an empty description
      // hides descText instead of leaving a blank line.
      if (!TextUtils.isEmpty(businessInfo.getBIntroduce())) {
        introduceText.setText(DeviceUtils.formatText(businessInfo.getBIntroduce()));
      }
      String bannerImageUrl = businessInfo.getBImage();
      if (!TextUtils.isEmpty(bannerImageUrl)) {
        // Universal Image Loader's singleton loads the banner and fills bannerImage
        // asynchronously.
        ImageLoader.getInstance().displayImage(bannerImageUrl, bannerImage);
      }
      nameText.setText(businessInfo.getBName());
      if ((businessInfo.getBDes() != null) && (!"".equals(businessInfo.getBDes()))) {
        descText.setText(businessInfo.getBDes());
      } else {
        descText.setVisibility(View.GONE);
      }
    }
    // These run even when businessInfo is null: the frame and recommend section are shown and the
    // member list is still requested.
    showRecommendViews();
    loadMemberList();
    
  }
  
  final void loadMemberList()
  {
    // The loading layout is set to LOADING before the request; this method never resets it.
    loadingLayout8.setLoadingState(LoadingState.LOADING);
    // Unlike the add request, this template has no @1 marker and is sent without formatting.
    RequestSender.sendRequest(this, "jsonParam=[{\"dynamicURI\":\"/familyNet\",\"dynamicParameter\":{\"method\":\"getFamilyMemberList\"},\"dynamicDataNodeName\":\"getFamilyMemberList_node\"}] ", new FamilyListResponseHandler(this.handler11));
  }
  
  private void loadRecommendList()
  {
    if (businessInfo != null)
    {
      String bid = businessInfo.getSid();
      List reference = DatabaseManager.getInstance().getRecommendIds(bid);
      // When the business has no recommendation ids of its own, the ids stored under key 9999 are
      // used instead.
      if ((reference == null) || (reference.size() == 0)) {
        reference = DatabaseManager.getInstance().getRecommendIds("9999");
      }
      if ((reference != null) && (reference.size() != 0))
      {
        // If the business lookup returns null, the adapter keeps its previous list and the section
        // stays visible.
        List referrenceList = DatabaseManager.getInstance().getBusinessList(reference);
        if (referrenceList != null) {
          galleryAdapter.setList_bis(referrenceList);
        }
      }
      else
      {
        // The section is hidden only when both id lookups come back empty. With businessInfo null
        // this method does nothing, so the section stays as showRecommendViews left it.
        recommendTitle.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
      }
    }
  }
  
  final void submitAddMember()
  {
      String phoneNumber = phoneInput.getText().toString();
      // Checks run in order. Empty input gives the hint toast, and fewer than 11 characters gives
      // the length toast; for example, 1381234 (7 characters) fails the second check. Input of 11
      // or more characters is sent.
      if (TextUtils.isEmpty(phoneNumber)) {
        showToast(R.string.business_family_phone_number_hint);
      } else if (phoneNumber.length() < 11) {
        showToast(R.string.hint_phone_number_count_not_enough_11);
      } else {
        requestAddMember(phoneNumber);
      }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
      default: 
        break;
    }
  }
  
  protected void hideRecommendViews()
  {
    // contentFrame is assigned in initContentViews, so this must not run before it.
    contentFrame.setVisibility(View.GONE);
    recommendTitle.setVisibility(View.GONE);
    recommendLayout.setVisibility(View.GONE);
  }
  
  protected void showRecommendViews()
  {
    contentFrame.setVisibility(View.VISIBLE);
    // isShown is false when the view or any ancestor is hidden, so this may set VISIBLE on a view
    // that is already visible itself, which has no effect.
    if (!recommendTitle.isShown()) {
      recommendTitle.setVisibility(View.VISIBLE);
    }
    if (!recommendLayout.isShown()) {
      recommendLayout.setVisibility(View.VISIBLE);
    }
    // Recommendations load last, so loadRecommendList can hide the section again when no ids are
    // found.
    loadRecommendList();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The login check flag is set before super.onCreate runs.
    setNeedLoginCheck(true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_business_detail);
    readIntentExtras();
    initViews();
    // When nobody is logged in yet, loading waits for onUserLoggedIn, which calls bindBusinessInfo
    // once a non-null user arrives.
    if (MainApplication.getInstance().isLoggedIn()) {
      bindBusinessInfo();
    }
  }
  
  protected void onMembersResult(Object result)
  {
    if (result != null)
    {
      // members is cleared for any non-null result, even one that is not a List; in that case the
      // rows already on screen are left as they are.
      members.clear();
      if ((result instanceof List))
      {
        List list = (List)result;
        if (list.size() == 0) {
          // An empty list hides the rows layout but does not remove old rows from it.
          memberListLayout.setVisibility(View.GONE);
        } else {
          memberListLayout.setVisibility(View.VISIBLE);
          members.addAll(list);
          showMembers(members);
        }
      }
    }
  }
  
  @Override
  protected void onUserLoggedIn(LoginUserBean user)
  {
    super.onUserLoggedIn(user);
    // A null user leaves the screen unbound.
    if (user != null) {
      bindBusinessInfo();
    }
  }
}
