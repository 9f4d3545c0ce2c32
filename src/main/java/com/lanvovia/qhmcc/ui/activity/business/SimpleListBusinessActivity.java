/*
 * Shows one business record and its list of sub-items, and lets a logged-in user order, end or
 * remove them through confirm dialogs. onCreate reads the business from the intent or the local
 * database and builds the title, header, item grid, description and related-business gallery. It
 * then binds the header and, if the user is logged in, posts a delayed query task for the business
 * sid. updateBusinessList takes a list of subscriptions, fills the grid, builds a row for each
 * open subscription, and shows and selects the first grid item. currentBusiness, selectedItem and
 * the shared dialog field are the state that the listener and task objects built here receive
 * through this activity.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGridAdapter;
import com.lanvovia.qhmcc.ui.activity.business.model.BusinessSubscription;
import com.lanvovia.qhmcc.ui.activity.business.widget.BisItem;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.MaxGridView;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DeviceUtils;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs either a serialized business under the key simple_list or a sid extra. With neither,
 * currentBusiness stays null, and the title, header and description are left unbound.
 */
public class SimpleListBusinessActivity extends BaseActivity {

    /**
     * Intent key for the business sid. It is read when no serialized business is passed, and
     * written next to the serialized business when opening a related one.
     */
    private final static String EXTRA_SID = "sid";

    private AlignLeftGallery relatedGallery;
    private TextView relatedTitle;
    private LinearLayout relatedContainer;
    private LinearLayout contentContainer;
    private View headerInfoView;
    private TextView businessNameText;
    private TextView businessDescText;
    private TextView businessExtraText;
    private ImageView businessImage;
    private LinearLayout itemsContainer;
    private LinearLayout bisItemsContainer;
    /**
     * Grid item the order dialog acts on. selectItem sets it, and it is cleared when a multi-order
     * result gives an empty grid list. showOrderConfirm returns at once while it is null.
     */
    BusinessInfo selectedItem;
    /**
     * 当前业务
     */
    private BusinessInfo currentBusiness = null;
    /**
     * 业务列表
     */

    List bisList = new ArrayList();
    private MaxGridView gridView;
    /**
     * Cleared before the rows for several orders are rebuilt.
     */
    private Map itemMap = new HashMap();

    SingleBusinessGalleryAdapter galleryAdapter = null;

    private TextView linkText;
    private TextView hintText;

    private Button actionButton;
    private View bottomDivider;

    private View listSection;

    private View listInner;

    /**
     * Holds whichever dialog was shown last. Each show method overwrites it, so only the most
     * recent dialog is reachable from this field.
     */
    Dialog dialog;
    private SingleBusinessGridAdapter gridAdapter;
    private TextView introText;

    protected UiLoadingLayout loadingLayout10;

    /**
     * Passed with every list to the grid adapter.
     */
    String listTag;

    private TitleWidget titleWidget;

    /**
     * Whether the last list result had any orders. When a null or non-list result comes in, the
     * list section takes its visibility from this earlier value.
     */
    private boolean hasData = false;

    private View descSection;
    private ImageView arrowView;
    private FrameLayout descFrame;
    private View expandedView;
    private View collapsedView;
    private TextView expandedText;
    private TextView collapsedText;
    private LinearLayout descToggle;

    /**
     * Builds a three-button dialog whose message is the first confirm string, the business name
     * and the second confirm string, each on its own line. Confirm goes to a listener holding this
     * activity and the business; cancel goes to one holding only the activity.
     */
    final void showConfirmDialog(BusinessInfo businessItem) {

        String bName = businessItem.getBName();

        String msg = getString(R.string.bs_term_confirm_1) + "\n" + bName + "\n" + getString(R.string.bs_term_confirm_2);
        ConfirmDialog dialog = new ConfirmDialog(msg, getString(R.string.bs_confirm_btn_text_enable), getString(R.string.bs_confirm_btn_text_disable), getString(R.string.common_back));
        dialog.setOnConfirmListener(new BusinessConfirmListener(this, businessItem));
        dialog.setOnCancelListener(new BusinessCancelListener(this));
        this.dialog = DialogUtils.showChoiceDialog(this, dialog);
    }

    /**
     * Does nothing while logged out. When logged in, the loading state is always set, but a query
     * is posted only if the business is non-null with a non-empty sid.
     */
    private void refreshBusiness(BusinessInfo business, boolean pressure) {
        if (MainApplication.getInstance().isLoggedIn()) {// 如果用户登录了选择视图进行相应的处理
            loadingLayout10.setLoadingState(LoadingState.LOADING);
            if (business != null && !TextUtils.isEmpty(business.getSid())) {
                requestBusinessData(business.getSid(), pressure);
            }
        }
    }

    /**
     * Built during construction on the main thread, so tasks posted here run on that thread.
     * Runnables posted with postDelayed run directly and never pass through the empty
     * handleMessage.
     */
    Handler loadHandler = new Handler() {
        public void handleMessage(Message message) {

        }
    };

    /**
     * Schedules a QueryBusinessTask for the sid on loadHandler, 3000 ms later.
     */
    private void requestBusinessData(String sid, boolean pressure) {

        loadHandler.postDelayed(new QueryBusinessTask(this, sid), 3000);
    }

    /**
     * Shows the introduction and the selected_info text of the item at idx, which must be inside
     * data or get throws IndexOutOfBoundsException. When the item has a c_url, the link text
     * becomes clickable, colored and underlined. Its click then goes to a listener holding the
     * list and index.
     */
    private void showItemDetail(List data, int idx) {
        String bisIntroduce = ((BusinessInfo) data.get(idx)).getBIntroduce();
        introText.setVisibility(View.VISIBLE);
        introText.setText(bisIntroduce);
        linkText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(((BusinessInfo) data.get(idx)).getC_url())) {
            linkText.setClickable(true);
            linkText.setTextColor((Color.parseColor("#FF1F69")));
            // setFlags replaces the paint's whole flag set with just the underline flag, rather
            // than adding the flag.
            linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            linkText.setOnClickListener(new DetailLinkClickListener(this, data, idx));
        } else {
            // Only clickability is reset here. Text color and paint flags keep whatever an earlier
            // item gave them.
            linkText.setClickable(false);
        }
        linkText.setText(((BusinessInfo) data.get(idx)).getSelected_info());
    }

    /**
     * Hides the content and shows the loading state before requesting, so stale content is not
     * visible while the delayed query is pending. With no current business or sid, nothing
     * changes.
     */
    private void reloadCurrent(boolean pressure) {
        if (currentBusiness != null && !TextUtils.isEmpty(currentBusiness.getSid())) {
            hideContent();
            loadingLayout10.setLoadingState(LoadingState.LOADING);
            requestBusinessData(currentBusiness.getSid(), pressure);
        }
    }

    /**
     * The progress dialog is shown in every case. A BusinessHandleTask is posted on delayHandler
     * 3000 ms later only if the business has a sid.
     */
    final void showWaitDialog(BusinessInfo business) {
        this.dialog = DialogUtils.showProgressDialog(this, R.string.bs_handling);
        if (business != null && !TextUtils.isEmpty(business.getSid())) {
            delayHandler.postDelayed(new BusinessHandleTask(this, business), 3000);
        }
    }
    
    /**
     * Stores the item at position as selectedItem. An empty list leaves the previous selection in
     * place, and a position past the end throws IndexOutOfBoundsException.
     */
    final void selectItem(List data, int position) {
        if (data.size() > 0) {
            if (data != null) {
                this.selectedItem = (BusinessInfo) data.get(position);
            }
        }
    }

    /**
     * Single-button alert whose confirmation is handled by a RemoveConfirmListener holding this
     * activity.
     */
    final void showRemoveDialog() {

        ConfirmDialog dialog = new ConfirmDialog(getString(R.string.bs_remove_business), getString(R.string.bs_confirm_btn_text_ok));
        dialog.setOnConfirmListener(new RemoveConfirmListener(this));
        this.dialog = DialogUtils.showAlertDialog(this, dialog);
    }

    /**
     * Same single-button alert as showRemoveDialog, but with the order text and an
     * AddConfirmListener.
     */
    final void showAddDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getString(R.string.bs_order_business), getString(R.string.bs_confirm_btn_text_ok));
        dialog.setOnConfirmListener(new AddConfirmListener(this));
        this.dialog = DialogUtils.showAlertDialog(this, dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 409 together with result code 204 triggers a reload. This is the only
        // call in this class that passes pressure as true.
        if (requestCode == 409) {
            if (resultCode == 204) {
                reloadCurrent(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_bis);

        // Order matters here. The extras must be read before initViews, because the title and
        // description are filled from currentBusiness while the views are built. refreshView then
        // binds the header and starts the query.
        readIntentExtras();
        initViews();
        refreshView();
    }

    private void readIntentExtras() {
        // The serialized object under simple_list is preferred. The sid lookup in the database
        // runs only when that extra is missing.
        this.currentBusiness = (BusinessInfo) getIntent().getSerializableExtra("simple_list");

        // 如果IntentEXTRA中没有拿到对象类型信息，从本地数据库恢复
        if (currentBusiness == null) {
            String sid = getIntent().getStringExtra(EXTRA_SID);
            if (!TextUtils.isEmpty(sid)) {
                currentBusiness = DatabaseManager.getInstance().getBusinessBySid(sid);
            }
        }
    }

    private void initViews() {
        contentContainer = (LinearLayout) findViewById(R.id.simple_list_bis_container);
        initTitle();
        initHeader();
        initListSection();
        initDescription();
        initGallery();
        // The content container starts hidden. Only showContent makes it visible, and that call
        // also loads the related businesses.
        hideContent();
    }

    private void initTitle() {
        titleWidget = (TitleWidget) findViewById(R.id.simple_list_bis_title);
        if (currentBusiness != null) {
            titleWidget.setTitle(currentBusiness.getBName());
        }
        titleWidget.setTitleButtonEvents(new com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener() {
            @Override
            public void doTitleBtnEvent(View v) {
                // The title button closes this screen.
                finish();
            }

        });

        loadingLayout10 = (UiLoadingLayout) findViewById(R.id.base_loading_layout);
        // Only the second of the three listener slots is set. Its click reloads the current
        // business.
        loadingLayout10.setOnClickListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCurrent(false);
            }
        }, null);
    }

    private void initHeader() {
        headerInfoView = findViewById(R.id.bis_base_header);

        businessNameText = (TextView) headerInfoView.findViewById(R.id.bis_base_some_bis_name);
        businessDescText = (TextView) headerInfoView.findViewById(R.id.bis_base_some_bis_text);
        businessExtraText = (TextView) headerInfoView.findViewById(R.id.bis_base_some_bis_extra);
        // This class hides the extra line and never makes it visible again.
        businessExtraText.setVisibility(View.GONE);
        businessImage = (ImageView) headerInfoView.findViewById(R.id.bis_base_some_bis_icon);
    }

    private void initListSection() {
        listSection = findViewById(R.id.simple_list_bis_list_section);
        listInner = listSection.findViewById(R.id.simple_list_bis_list);

        itemsContainer = (LinearLayout) listSection.findViewById(R.id.simple_list_bis_list_contents);
        bisItemsContainer = (LinearLayout) listInner.findViewById(R.id.simple_list_bis_items);
        bottomDivider = listSection.findViewById(R.id.simple_list_bis_bottom_divider);
        gridView = (MaxGridView) listSection.findViewById(R.id.simple_list_bis_grid);
        gridAdapter = new SingleBusinessGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the cell first, then shows its detail and stores the selection. Both
                // showItemDetail and selectItem index bisList, which must be the same list the
                // adapter was given.
                gridAdapter.setCurSelectPos(position);
                showItemDetail(bisList, position);
                selectItem(bisList, position);
            }
        });

        // Starts with the first cell highlighted, matching updateBusinessList, which shows and
        // selects index 0.
        gridAdapter.setCurSelectPos(0);
        linkText = (TextView) listSection.findViewById(R.id.simple_list_bis_bis_link);
        hintText = (TextView) listSection.findViewById(R.id.simple_list_bis_bis_note);
        introText = (TextView) listSection.findViewById(R.id.simple_list_bis_bis_introduce);
        actionButton = (Button) listSection.findViewById(R.id.simple_list_bis_order_btn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderConfirm();
            }
        });
    }

    private void initDescription() {
        descSection = findViewById(R.id.simple_list_bis_description_section);
        arrowView = (ImageView) descSection.findViewById(R.id.simple_list_bis_description_arrow);
        descFrame = (FrameLayout) descSection.findViewById(R.id.simple_list_bis_description_container);
        // Both description layouts are inflated once and stacked in the same frame. Toggling only
        // switches their visibility.
        expandedView = getLayoutInflater().inflate(R.layout.layout_expanded_bis_desciption, null);
        collapsedView = getLayoutInflater().inflate(R.layout.layout_collapsed_bis_desciption, null);
        expandedText = (TextView) expandedView.findViewById(R.id.simple_list_bis_details);
        collapsedText = (TextView) collapsedView.findViewById(R.id.simple_list_bis_description_text);
        descToggle = (LinearLayout) descSection.findViewById(R.id.simple_list_bis_description_toggle);
        descFrame.addView(expandedView);
        descFrame.addView(collapsedView);
        // The expanded view starts visible, matching the initial detailsExpanded value of true.
        collapsedView.setVisibility(View.GONE);

        if (currentBusiness != null && !TextUtils.isEmpty(currentBusiness.getBIntroduce())) {
            // The collapsed view gets the whole introduction.
            collapsedText.setText(DeviceUtils.formatText(currentBusiness.getBIntroduce()));

            String expandedTextString = currentBusiness.getBIntroduce();
            // The expanded view gets the text up to and including the first 。. For example,
            // "AB。CD。" gives "AB。". With no 。, indexOf returns -1, so substring(0, 0) gives an
            // empty string.
            expandedTextString = expandedTextString.substring(0, expandedTextString.indexOf("。") + 1);
            expandedText.setText(DeviceUtils.formatText(expandedTextString));
        }

        descToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDescription();
            }
        });

    }

    private void initGallery() {
        relatedTitle = (TextView) findViewById(R.id.simple_list_bis_related_title);
        relatedContainer = (LinearLayout) findViewById(R.id.simple_list_bis_related_container);
        relatedGallery = (AlignLeftGallery) findViewById(R.id.simple_list_bis_related);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        relatedGallery.setAdapter(galleryAdapter);
        relatedGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The new screen receives both the serialized business and its sid. This lets
                // readIntentExtras fall back to the database by sid whenever the object extra is
                // absent.
                BusinessInfo selectedBusiness = (BusinessInfo) parent.getAdapter().getItem(position);
                Intent intent = new Intent(SimpleListBusinessActivity.this, SimpleListBusinessActivity.class);
                intent.putExtra("simple_list", selectedBusiness);
                intent.putExtra(EXTRA_SID, selectedBusiness.getSid());
                // Opens another instance of this activity class for the related business.
                startActivity(intent);
            }
        });
    }

    /**
     * True while expandedView is showing. It starts true to match the visibility set in
     * initDescription.
     */
    private boolean detailsExpanded = true;

    /**
     * Flips the flag and swaps the two views. The arrow is selected while the collapsed view
     * shows.
     */
    final void toggleDescription() {
        detailsExpanded = !detailsExpanded;
        arrowView.setSelected(!detailsExpanded);
        if (detailsExpanded) {
            expandedView.setVisibility(View.VISIBLE);
            collapsedView.setVisibility(View.GONE);
        } else {
            expandedView.setVisibility(View.GONE);
            collapsedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the header from currentBusiness, then starts a query if the user is logged in.
     */
    private void refreshView() {
        bindBusinessInfo();
        refreshBusiness(currentBusiness, false);
    }

    /**
     * The image is loaded only for a non-empty URL. A null or empty description hides the
     * description line instead of showing blank text.
     */
    private void bindBusinessInfo() {
        if (currentBusiness != null) {
            String url = currentBusiness.getBImage();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, businessImage);
            }
            businessNameText.setText(currentBusiness.getBName());
            if (currentBusiness.getBDes() == null || "".equals(currentBusiness.getBDes())) {
                businessDescText.setVisibility(View.GONE);
            } else {
                businessDescText.setText(currentBusiness.getBDes());
            }
        }
    }

    /**
     * Looks up related sids for the current business. When none are found, it falls back to the
     * list stored under the key 99999. If that is also empty, the related title and container are
     * hidden. A null result from the business lookup leaves the gallery and its visibility
     * unchanged.
     */
    private void loadRelatedBis() {
        if (currentBusiness != null) {
            List elements = DatabaseManager.getInstance().getRelatedSids(currentBusiness.getSid());
            if (elements == null || elements.size() == 0) {
                elements = DatabaseManager.getInstance().getRelatedSids("99999");
            }
            if (elements != null && elements.size() != 0) {
                List relatedBis = DatabaseManager.getInstance().getBusinessesBySids(elements);
                if (relatedBis != null) {
                    galleryAdapter.setList_bis(relatedBis);
                }
            } else {
                relatedTitle.setVisibility(View.GONE);
                relatedContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The message lines are: order header, current business name, selected item name, an optional
     * effect line, and the order prompt. For example, effect code 2 puts the bis_effect_2 text
     * into the bis_effect_time format as its own line. A null or empty effect string leaves that
     * line out.
     */
    final void showOrderConfirm() {
        if (selectedItem == null) {
            return;
        }
        String bisName = currentBusiness.getBName();
        String effectString = buildEffectText();
        String content = "";
        if (effectString == null || "".equals(effectString)) {
            // selectedItem is non-null here. It is set by selectItem, which runs from grid
            // clicks and at the end of updateBusinessList.
            content = getResources().getString(R.string.bis_order_head) + "\n" + bisName + "\n" + selectedItem.getBName()
                    + "\n" + getResources().getString(R.string.bis_order_btn);
        } else {
            content = getResources().getString(R.string.bis_order_head) + "\n" + bisName + "\n" + selectedItem.getBName()
                    + "\n" + String.format(getResources().getString(R.string.bis_effect_time), effectString) + "\n"
                    + getResources().getString(R.string.bis_order_btn);
        }
        // Three buttons. Confirm goes to an OrderConfirmListener and cancel to an
        // OrderCancelListener, both holding this activity.
        ConfirmDialog dialog = new ConfirmDialog(content, getResources().getString(R.string.bis_info_order), getResources()
                .getString(R.string.bis_info_cancel_order), getResources().getString(R.string.bis_info_cancel_term));
        dialog.setOnConfirmListener(new OrderConfirmListener(this));
        dialog.setOnCancelListener(new OrderCancelListener(this));
        this.dialog = DialogUtils.showChoiceDialog(this, dialog);
    }

    /**
     * The progress dialog is shown first in every case. An OrderHandleTask is posted on
     * loadHandler 3000 ms later only if the selected item has a sid.
     */
    final void showSelectedProcessing() {
        this.dialog = DialogUtils.showProgressDialog(this, R.string.bs_handling);
        if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getSid())) {
            loadHandler.postDelayed(new OrderHandleTask(this), 3000);
        }
    }

    /**
     * handleMessage reloads the current business for any Message sent here. Runnables posted to
     * this handler, such as BusinessHandleTask, run directly and do not reach it.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            reloadCurrent(false);
        }
    };

    /**
     * Maps effect codes 0 to 4 to their string resources. It returns null without a current
     * business and an empty string for any other code. showOrderConfirm treats both results as
     * having no effect line.
     */
    private String buildEffectText() {
        String effectString = "";
        if (currentBusiness == null) {
            return null;
        }
        // getBEffect must be non-null here, because equals is called on it.
        if (currentBusiness.getBEffect().equals("0")) {
            effectString = getResources().getString(R.string.bis_effect_0);
        } else if (currentBusiness.getBEffect().equals("1")) {
            effectString = getResources().getString(R.string.bis_effect_1);
        } else if (currentBusiness.getBEffect().equals("2")) {
            effectString = getResources().getString(R.string.bis_effect_2);
        } else if (currentBusiness.getBEffect().equals("3")) {
            effectString = getResources().getString(R.string.bis_effect_3);
        } else if (currentBusiness.getBEffect().equals("4")) {
            effectString = getResources().getString(R.string.bis_effect_4);
        }
        return effectString;
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean user) {
        super.onUserLoggedIn(user);
        // Only a non-null user triggers rebinding and the query.
        if (user != null) {
            refreshView();
            refreshBusiness(currentBusiness, false);
        }
    }

    /**
     * Expects a List of BusinessSubscription. An empty list hides the list section, shows a toast
     * and returns early. A single order and several orders take separate branches; each fills the
     * grid and builds a BisItem row per open subscription. A null or non-list value only reapplies
     * the last hasData visibility. Except on early returns, the method ends by showing and
     * selecting the first grid item.
     */
    protected void updateBusinessList(Object data) {
        if (data != null && data instanceof List) {
            List orders = (List) data;

            hasData = orders.size() > 0;
            listSection.setVisibility(hasData ? View.VISIBLE : View.GONE);
            if (orders.size() == 0) {
                MainApplication.getInstance().showLongToast(getString(R.string.no_bizs_by_sids));
                return;
            }
            if (orders.size() == 1) {
                // Old rows are cleared before the single row is built.
                bisItemsContainer.removeAllViews();
                bisList = DatabaseManager.getInstance().getBusinessList(orders);
                gridAdapter.setList_data(bisList, listTag);
                gridAdapter.notifyDataSetChanged();
                DatabaseManager.getInstance().getBusinessBySid(((BusinessSubscription) orders.get(0)).getSid());
                String isOpenTag = ((BusinessSubscription) orders.get(0)).getIsOpen();
                // Only isOpen values 2 and 4 count as open, and they are compared untrimmed in
                // this branch. Any other value hides the row container and the divider.
                boolean isOpen = "2".equals(isOpenTag) || "4".equals(isOpenTag);
                if (!isOpen) {
                    itemsContainer.setVisibility(View.GONE);
                    bottomDivider.setVisibility(View.GONE);
                } else {
                    // Code 2 row: it gets the name and rate when present. When c_url is present,
                    // it also shows the enter button with a SingleItemEnterListener. The row
                    // itself gets a click listener too.
                    if ("2".equals(((BusinessSubscription) orders.get(0)).getIsOpen())) {
                        BisItem item = new BisItem(this);
                        // Every getBusinessByBid call here repeats the same lookup. The bid is
                        // trimmed and parsed with Integer.valueOf, which throws
                        // NumberFormatException for non-numeric text.
                        if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                .getBName())) {
                            item.setBisNameItem(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                    .getBName());
                        }
                        if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                .getBRate())) {
                            item.setBisCostItem(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                    .getBRate());
                        }
                        if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                .getC_url())) {
                            item.getBisButton().setVisibility(View.VISIBLE);
                            item.setOnEnterClickListener(new SingleItemEnterListener(this, orders));
                        }
                        bisItemsContainer.addView(item);
                        itemsContainer.setVisibility(View.VISIBLE);
                        bottomDivider.setVisibility(View.VISIBLE);
                        item.setOnClickListener(new SingleItemClickListener(this, orders));
                    } else if ("4".equals(((BusinessSubscription) orders.get(0)).getIsOpen())) {
                        // Code 4 row: the TD button is hidden and the row gets no click listener.
                        // Its enter button uses SingleNoTdEnterListener instead.
                        BisItem item = new BisItem(this);
                        item.getTDBisButton().setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                .getBName())) {
                            item.setBisNameItem(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                    .getBName());
                        }
                        if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                .getBRate())) {
                            item.setBisCostItem(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                    .getBRate());
                        }
                        if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(0)).getBid().trim()))
                                .getC_url())) {
                            item.getBisButton().setVisibility(View.VISIBLE);
                            item.setOnEnterClickListener(new SingleNoTdEnterListener(this, orders));
                        }
                        bisItemsContainer.addView(item);
                        itemsContainer.setVisibility(View.VISIBLE);
                        bottomDivider.setVisibility(View.VISIBLE);
                    }
                }
            } else if (orders.size() > 1) {
                // For sid GPRSJYB, the grid lists businesses by the current business's bid rather
                // than by the orders.
                if (currentBusiness.getSid().equals("GPRSJYB")) {
                    bisList = DatabaseManager.getInstance().getBusinessListByBid(Integer.valueOf(currentBusiness.getBid()));
                    gridAdapter.setList_data(bisList, listTag);
                    gridAdapter.notifyDataSetChanged();
                } else {
                    bisList = DatabaseManager.getInstance().getBusinessList(orders);
                    gridAdapter.setList_data(bisList, listTag);
                    gridAdapter.notifyDataSetChanged();
                }
                // When none of the orders are subscribed businesses, this returns after the grid
                // is filled. No item rows are built, but the first item is still shown and selected.
                if (DatabaseManager.getInstance().getSubscribedBusinesses(orders).size() == 0) {
                    if (bisList != null && bisList.size() > 0) {
                        showItemDetail(bisList, 0);
                        selectItem(bisList, 0);
                    }
                    return;
                }

                // An empty grid list hides the grid, clears the selection, and hides the link and
                // the header description.
                if (bisList.size() == 0) {
                    gridView.setVisibility(View.GONE);
                    selectedItem = null;
                    linkText.setVisibility(View.GONE);
                    businessDescText.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);

                }
                // Records whether the loop below added any row.
                boolean isOpen = false;
                itemMap.clear();
                bisItemsContainer.removeAllViews();
                for (int i = 0; i < orders.size(); i++) {
                    // isOpen is trimmed before comparing, so " 2 " still counts as open in this
                    // branch.
                    if (((BusinessSubscription) orders.get(i)).getIsOpen().trim().equals("2")
                            || ((BusinessSubscription) orders.get(i)).getIsOpen().trim().equals("4")) {
                        ((BusinessSubscription) orders.get(i)).getBid();
                        ((BusinessSubscription) orders.get(i)).getEffectTime();
                        ((BusinessSubscription) orders.get(i)).getCloseTime();
                        if (((BusinessSubscription) orders.get(i)).getIsOpen().trim().equals("2")) {

                            BisItem item = new BisItem(this);
                            if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                    .getBName())) {
                                item.setBisNameItem(DatabaseManager.getInstance()
                                        .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                        .getBName());
                            }
                            if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                    .getBRate())) {
                                item.setBisCostItem(DatabaseManager.getInstance()
                                        .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                        .getBRate());
                            }
                            if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                    .getC_url())) {
                                item.getBisButton().setVisibility(View.VISIBLE);
                                // The enter and row listeners both get the order list and the
                                // index i, so each row acts on its own subscription.
                                item.setOnEnterClickListener(new ListItemEnterListener(this, orders, i));
                            }
                            bisItemsContainer.addView(item);
                            itemsContainer.setVisibility(View.VISIBLE);
                            bottomDivider.setVisibility(View.VISIBLE);
                            item.setOnClickListener(new ListItemClickListener(this, orders, i));
                            isOpen = true;
                        } else if (((BusinessSubscription) orders.get(i)).getIsOpen().trim().equals("4")) {
                            // As in the single-order branch, code 4 rows hide the TD button and
                            // get no row click listener.
                            BisItem item = new BisItem(this);
                            item.getTDBisButton().setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                    .getBName())) {
                                item.setBisNameItem(DatabaseManager.getInstance()
                                        .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                        .getBName());
                            }
                            if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                    .getBRate())) {
                                item.setBisCostItem(DatabaseManager.getInstance()
                                        .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                        .getBRate());
                            }
                            if (!TextUtils.isEmpty(DatabaseManager.getInstance()
                                    .getBusinessByBid(Integer.valueOf(((BusinessSubscription) orders.get(i)).getBid().trim()))
                                    .getC_url())) {
                                item.getBisButton().setVisibility(View.VISIBLE);
                                item.setOnEnterClickListener(new ListNoTdEnterListener(this, orders, i));
                            }
                            bisItemsContainer.addView(item);
                            itemsContainer.setVisibility(View.VISIBLE);
                            bottomDivider.setVisibility(View.VISIBLE);
                            isOpen = true;
                        }
                    }
                }
                // The final visibility of the rows container follows isOpen, overriding the
                // per-row settings made in the loop.
                if (isOpen == false) {
                    itemsContainer.setVisibility(View.GONE);
                    bottomDivider.setVisibility(View.GONE);
                } else {
                    itemsContainer.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                }

            }

        } else {
            // A null or non-list value keeps the list section as the last list result left it.
            listSection.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        // Runs after both list branches and also for non-list data. In that case, a previously
        // loaded bisList is shown again and index 0 is reselected.
        if (bisList != null && bisList.size() > 0) {
            showItemDetail(bisList, 0);// 显示业务列表中第一个业务详情
            selectItem(bisList, 0);// 选中业务列表第一个业务点
        }
    }

    /**
     * Only hides the content; loading state and related businesses are untouched.
     */
    protected void hideContent() {
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Each call queries the related sids from the database again and resets the gallery list.
     */
    protected void showContent() {
        contentContainer.setVisibility(View.VISIBLE);
        loadRelatedBis();
    }
}
