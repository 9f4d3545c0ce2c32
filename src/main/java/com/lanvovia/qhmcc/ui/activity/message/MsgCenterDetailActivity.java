/*
 * Lists the messages of one type stored in the local database and lets the user select, mark read
 * and delete them. onCreate reads the type id from the intent, builds the action bar, shows the
 * loading state and posts a load runnable on a main-looper handler. loadMessages queries the
 * database into messages. refreshView then updates the action buttons, notifies the adapter and
 * switches between the list and the empty view. The title menu toggles the action bar and the
 * selection flags, and the bar's buttons show a progress dialog and then post the edit, delete or
 * mark-read runnables.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MessageDao;
import com.lanvovia.qhmcc.db.dao.localdb.MsgRecord;
import com.lanvovia.qhmcc.ui.activity.message.adapter.MsgCenterDetailAdapter;
import com.lanvovia.qhmcc.ui.activity.message.model.MsgDetailItem;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DialogUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息详情界面
 */
public class MsgCenterDetailActivity extends MsgBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, TitleButtonListener {

	private static final String TAG = MsgCenterDetailActivity.class
			.getSimpleName();

	// 未读删除等线性布局
	private LinearLayout topLayout;
	private ImageView expandIcon;
	private TextView editText;
	private TextView markAllText;
	private TextView deleteText;

	MsgCenterDetailAdapter detailAdapter;
	MsgDetailHandler handler;

	/**
	 * Messages of the current type.
	 */
	private List messages = new ArrayList();
	/**
	 * Message type shown by this screen.
	 */
	private String typeId = "";
	/**
	 * Whether the list is in editing mode.
	 */
	boolean editing = false;

	/**
	 * The three runnables are created once and reposted through handler each time, so they run on
	 * the main looper one at a time.
	 */
	private final Runnable loadTask = new LoadMessagesRunnable(this);

	private final Runnable deleteTask = new DeleteMessagesRunnable(this);

	private final Runnable markReadTask = new MarkReadRunnable(this);

	/**
	 * Inflates the action bar above the list into the given layout.
	 * 
	 * @param layout
	 */
	private void initTopLayout(LinearLayout layout) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_msg_detail_top_old, null);
		// Earlier contents are removed, so the container holds just this action bar.
		layout.removeAllViews();
		layout.addView(view);
		layout.requestLayout();

		expandIcon = (ImageView) view.findViewById(R.id.expand_icon);
		expandIcon.setOnClickListener(this);

		editText = (TextView) view.findViewById(R.id.edit);
		editText.setOnClickListener(this);
		markAllText = (TextView) view.findViewById(R.id.mark_all_unread);
		markAllText.setOnClickListener(this);
		deleteText = (TextView) view.findViewById(R.id.delete);
		deleteText.setOnClickListener(this);
	}

	/**
	 * @param isShowFlag
	 *            whether the adapter shows the selection flags
	 */
	private void setShowFlag(boolean isShowFlag) {
		// After the base onCreate, adapter and detailAdapter are the same object, because
		// createAdapter stores the adapter it returns in detailAdapter.
		if (adapter instanceof MsgCenterDetailAdapter) {
			detailAdapter.setIsShowFlag(isShowFlag);
			detailAdapter.notifyDataSetChanged();
			updateEmptyState();
		}
	}

	private void updateExpandIcon(boolean expanded) {
		ImageView img = (ImageView) findViewById(R.id.expand_icon);
		// false shows the collapse drawable and true the expand drawable. The view is looked up
		// again by id instead of using expandIcon.
		img.setImageDrawable(!expanded ? getResources().getDrawable(
				R.drawable.icon_msg_collapse_old) : getResources().getDrawable(
				R.drawable.icon_msg_expand_old));
	}

	final void reloadMessages() {
		handler.post(loadTask);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			String msgTitle = intent.getStringExtra("msg_title");

			TextView msgTitleView = (TextView) findViewById(R.id.txt_msg_title);
			msgTitleView.setText(msgTitle + "");

			// typeId comes from the msg_type_id extra put by MsgCenterActivity.onItemClick. It is
			// null if the extra is missing.
			typeId = intent.getStringExtra("msg_type_id");
		}
	}

	private void setupViews() {
		((TitleWidget) findViewById(R.id.activity_msg_list_title))
				.setMenuBtnDrawable(R.drawable.btn_msg_edit_old);
		((TitleWidget) findViewById(R.id.activity_msg_list_title)).setTitleButtonEvents(this);

		// Type 3 hides the edit menu icon; INVISIBLE keeps its space in the title.
		if ("3".equals(typeId))
			((TitleWidget) findViewById(R.id.activity_msg_list_title)).setMenuIconVisable(View.INVISIBLE);

		topLayout = (LinearLayout) findViewById(R.id.content_top);
		initTopLayout(topLayout);

		listView.setOnItemClickListener(this);

		// the list stays hidden until the messages are loaded
		listView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// LOADING stays until updateEmptyState switches to NO_RESULT or FINISH.
		loadingLayout.setLoadingState(LoadingState.LOADING);
	}

	private void updateEmptyState() {
		// Empty here means the adapter's count, not the size of messages.
		if (detailAdapter.getCount() == 0) {
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.setLoadingState(LoadingState.NO_RESULT);
		} else {
			listView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.FINISH);
		}

	}

	private void toggleTopLayout() {
		// Opening the bar also turns on selection flags in the list, and closing it turns them
		// off, so the flags show only while the bar is visible.
		if (topLayout.getVisibility() == View.GONE) {
			topLayout.setVisibility(View.VISIBLE);
			setShowFlag(true);
		} else {
			topLayout.setVisibility(View.GONE);
			setShowFlag(false);
		}
	}

	private void confirmDeleteAll() {
		// The dialog is stored in loadingDialog so refreshView can dismiss it later.
		loadingDialog = DialogUtils.createMessageDialog(this, R.string.msg_deleting_old);
		handler.post(deleteTask);
	}

	private void confirmMarkAllRead() {
		loadingDialog = DialogUtils.createMessageDialog(this, R.string.msg_marking_read_old);
		handler.post(markReadTask);
	}

	/**
	 * Shows a toast and returns false when no item is selected, so callers can stop before acting.
	 */
	final boolean ensureSelected() {
		if (!hasUnreadSelected()) {
			Toast.makeText(this, R.string.msg_none_selected_old,
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	// true if at least one message is selected
	private boolean hasUnreadSelected() {
		List msgDetailItems = detailAdapter.getMsgDetailMsg();

		boolean selected = false;

		for (Iterator it = msgDetailItems.iterator(); it.hasNext();) {
			MsgDetailItem item = (MsgDetailItem) it.next();
			if (item.isSelected()) {
				selected = true;
				break;
			}
		}

		return selected;
	}

	// loads the messages of the current type for the logged-in user from the local database
	final void loadMessages() {
		// messages is cleared even when no user is logged in, which leaves the list empty in that
		// case.
		messages.clear();

		synchronized (messages) {
			if (MainApplication.getInstance().isLoggedIn()) {
				String mobile = MainApplication.getInstance().getMobile2();

				List<MsgRecord> records = null;

				QueryBuilder builder = DaoManager.getInstance().getMessageDao()
						.queryBuilder();
				if (builder != null) {
					QueryBuilder builder2 = DaoManager.getInstance().getMessageDao()
							.queryBuilder();
					// Rows are ordered descending by PrimarySortKey, with ties broken by
					// descending SecondarySortKey.
					builder.orderDesc(MessageDao.Properties.PrimarySortKey).orderDesc(
							MessageDao.Properties.SecondarySortKey);
					// Keeps rows whose mobile is the user's number or empty and whose type is
					// typeId; builder2 only builds the condition. For example, with typeId "2", a
					// row with an empty mobile and type "2" is kept, while a row for another
					// number is not.
					builder.where(builder2.and(
							builder2.or(
									MessageDao.Properties.Mobile.eq(mobile),
									MessageDao.Properties.Mobile.eq("")),
							MessageDao.Properties.TypeId.eq(typeId)));
					records = builder.list();
				}

				for (MsgRecord msgRecord : records) {
					messages.add(new MsgDetailItem().fromRecord(msgRecord));
				}
			}
		}
	}

	// marks the selected unread messages as read
	final void markSelectedRead() {
		List selections = detailAdapter.getMsgDetailMsg();
		synchronized (selections) {
			for (Iterator it = selections.iterator(); it.hasNext();) {
				MsgDetailItem item = (MsgDetailItem) it.next();
				if (!item.isRead() && item.isSelected()) {
					// Read items and unselected items are skipped. Each match is written back
					// through the DAO as a copied record with read set to true.
					MsgRecord msgRecord = item.copyToRecord(item);
					msgRecord.setRead(true);
					DaoManager.getInstance().getMessageDao()
							.update(msgRecord);
				}
			}
		}
	}

	final void deleteSelected() {
		List selections = detailAdapter.getMsgDetailMsg();
		synchronized (selections) {
			for (Iterator it = selections.iterator(); it.hasNext();) {
				MsgDetailItem item = (MsgDetailItem) it.next();
				// Every selected item is deleted from the database whatever its read state. This
				// method does not change the in-memory lists.
				if (item.isSelected())
					DaoManager.getInstance().getMessageDao()
							.delete(item.copyToRecord(item));
			}
		}
	}

	final boolean allRead() {
		List list = detailAdapter.getMsgDetailMsg();

		// A null or empty list counts as true. Otherwise the result is true only when every item
		// is selected.
		if (list == null || list.size() <= 0)
			return true;

		for (Iterator it = list.iterator(); it.hasNext();) {
			MsgDetailItem it2 = (MsgDetailItem) it.next();
			if (!it2.isSelected())
				return false;
		}

		return true;
	}

	final void refreshView() {
		// Any progress dialog opened by edit, delete or mark-read is closed first.
		if (null != loadingDialog && loadingDialog.isShowing()) {
			DialogUtils.dismissDialog(loadingDialog);
		}

		boolean edit = editing;

		// With no messages, the four actions are enabled only when not editing, and all three
		// texts take the disabled color.
		if (messages.size() == 0) {
			expandIcon.setEnabled(!edit);
			editText.setEnabled(!edit);
			markAllText.setEnabled(!edit);
			deleteText.setEnabled(!edit);
		}

		if (messages.size() == 0) {
			int currentColor = getResources().getColor(R.color.msg_action_disabled_old);

			editText.setTextColor(currentColor);
			markAllText.setTextColor(currentColor);
			deleteText.setTextColor(currentColor);
			updateExpandIcon(false);
		} else {
			// With messages present, the edit and mark texts use the normal color, delete uses its
			// own color, and the expand icon follows the editing flag.
			int currentColor = getResources().getColor(
					R.color.msg_action_text_old);
			int nextColor = getResources().getColor(R.color.msg_action_next_old);

			expandIcon.setBackgroundColor(getResources().getColor(
					R.color.msg_expand_bg_old));
			editText.setTextColor(currentColor);
			markAllText.setTextColor(currentColor);
			deleteText.setTextColor(nextColor);

			updateExpandIcon(edit);
		}

		detailAdapter.notifyDataSetChanged();

		updateEmptyState();
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter("com.qhmcc.message_refresh");
		registerReceiver(refreshReceiver, filter);
	}

	private void unregisterRefreshReceiver() {
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean userBean) {
		super.onUserLoggedIn(userBean);
		if (MainApplication.getInstance().isLoggedIn())
			reloadMessages();
	}

	@Override
	protected BaseAdapter createAdapter() {
		detailAdapter = new MsgCenterDetailAdapter(this, android.R.layout.simple_list_item_1, messages);
		return detailAdapter;
	}

	@Override
	public void doTitleBtnEvent(View btn) {
		switch (btn.getId()) {
		// The menu button opens or closes the action bar; back finishes the activity.
		case R.id.title_btn_menu:
			toggleTopLayout();
			break;
		case R.id.title_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View btn) {
		switch (btn.getId()) {
		case R.id.expand_icon:
		case R.id.edit:
			// switches the editing mode on or off
			loadingDialog = DialogUtils.createMessageDialog(this,
					editing ? R.string.msg_edit_finishing_old
							: R.string.msg_edit_starting_old);
			// editing ? false : true asks the runnable to switch to the opposite mode. The dialog
			// text names the mode being left or entered.
			handler.post(new ToggleEditRunnable(this, editing ? false : true));
			break;
		case R.id.mark_all_unread:
			confirmMarkAllRead();
			break;
		case R.id.delete:
			confirmDeleteAll();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);

		// handler is created before reloadMessages, which posts loadTask to it.
		handler = new MsgDetailHandler(this, Looper.getMainLooper());

		this.messages.clear();

		readIntentExtras();
		setupViews();

		if (MainApplication.getInstance().isLoggedIn())
			this.reloadMessages();

		registerRefreshReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterRefreshReceiver();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MsgDetailItem item = (MsgDetailItem) ((MsgCenterDetailAdapter) adapter)
				.getItem(position);
		// The item is marked read in memory and in the database before the message is opened.
		item.setRead(true);
		MsgRecord msgRecord = item.toRecord(item);
		msgRecord.setRead(true);
		DaoManager.getInstance().getMessageDao()
				.update(msgRecord);
		String url = item.getUrl();
		if (url.startsWith("http://") && url.length() > 7) {
			WebViewLauncher.open(this, url, false);
		} else if (url.startsWith("qhmcc:")) {
			// qhmcc: URLs are sent as an implicit intent with a custom action and the URL as its
			// data.
			startActivity(new Intent("android.intent.action.qhmcc.VIEW", Uri
					.parse(url)));
		} else {
			Intent intent = new Intent(MsgCenterDetailActivity.this,
					MsgNoticeDetailActivity.class);

			Bundle bundle = new Bundle();

			// If the title, time or content is null or empty, the method returns here without
			// opening anything, which also skips the notification cancel below.
			if(msgRecord.getTitle() == null || msgRecord.getTitle().equals("") || msgRecord.getTime() == null
					|| msgRecord.getTime().equals("") || msgRecord.getContent() == null || msgRecord.getContent().equals("")){
				return;
			}
			
			bundle.putString("msg_title", msgRecord.getTitle());
			bundle.putString("msg_time", msgRecord.getTime());
			bundle.putString("msg_content", msgRecord.getContent());
			intent.putExtras(bundle);
			startActivity(intent);
		}

		if (!TextUtils.isEmpty(msgRecord.getMessageId())) {
			// The notification id cancelled is the hash code of the message id.
			int id2 = msgRecord.getMessageId().hashCode();
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			nm.cancel(id2); // removes the notification of this message
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refreshes the list and empty state on return, because onItemClick marks an item read
		// before another screen opens.
		if (detailAdapter != null) {
			detailAdapter.notifyDataSetChanged();
			updateEmptyState();
		}
	}

	/**
	 * Created at construction, so it exists when onCreate registers it for the
	 * com.qhmcc.message_refresh action; onDestroy unregisters it.
	 */
	private final BroadcastReceiver refreshReceiver = new MsgDetailRefreshReceiver(this);
}
