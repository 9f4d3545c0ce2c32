/*
 * List adapter for reserved meal orders, where each row shows a title, the valid and pre times,
 * and a revoke control. setDataSource installs the list and resizes the ListView. getView binds a
 * row and attaches a RevokeClickListener that carries the row's position and item. showDialog asks
 * for revoke confirmation through RevokeConfirmListener and RevokeCancelListener, and
 * busiSuccDialog shows the outcome and signals the handler given to the constructor.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.meal.OrderMealSubscribeActivity;
import com.lanvovia.qhmcc.ui.activity.meal.model.OrderMealItem;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.TwoHorizontalText;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.List;

public class OrderMealAdapter extends BaseAdapter {
    Context mContext;
    List mealResList;
    /**
     * The what value that busiSuccDialog sends; its literal 1002001 matches this constant.
     */
    public static final int MSG_TAG = 1002001;
    private Handler handler;
    public OrderMealAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
    }

    public static final String BUSI_OPRATE_JSON = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{\"method\":\"cancelReservedPackage\",\"tradeId\":\"@1\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";

    /**
     * Shows msg in a one-button dialog. It then sends the handler a 1002001 message only when msg
     * is not the revoke-fail text and the list holds at least one item, so a failure message or an
     * empty list sends nothing.
     */
    final void busiSuccDialog(String msg) {
        ConfirmDialog reSwAuthDialog = new ConfirmDialog(msg);
        reSwAuthDialog.setOkListener(new SuccessDialogListener(this, reSwAuthDialog));
        DialogUtils.showAlertDialog(mContext, reSwAuthDialog);
        if(!msg.equals(mContext.getString(R.string.order_meal_revoke_fail_old))
                && (this.mealResList != null && !this.mealResList.isEmpty())) {
            Message msg1 = Message.obtain();
            msg1.what = 1002001;
            this.handler.sendMessage(msg1);
        }

    }

    /**
     * The confirm listener receives the row index i so that it can act on that entry.
     */
    final void showDialog(int i, String msg) {
        ConfirmDialog reSwAuthDialog = new ConfirmDialog(msg,
                this.mContext.getResources().getString(R.string.confirm_old),
                this.mContext.getResources().getString(R.string.cancel_old));
        reSwAuthDialog.setOkListener(new RevokeConfirmListener(this, i, reSwAuthDialog));
        reSwAuthDialog.setCancelListener(new RevokeCancelListener(this, reSwAuthDialog));

        DialogUtils.showConfirmDialog(mContext, reSwAuthDialog);
    }

    @Override
    public int getCount() {
        return mealResList == null ? 0 : mealResList.size();
    }

    @Override
    public OrderMealItem getItem(int position) {
        // A null or empty list yields null instead of indexing into the list.
        if(this.mealResList != null && !mealResList.isEmpty()) {
            return (OrderMealItem)this.mealResList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for a null list and the position otherwise.
        return this.mealResList == null ? 0L : (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder viewHolder;
        // Inflates the row and looks up its views once, caching them in the tag so that recycled
        // rows skip findViewById.
        if(convertView == null) {
            viewHolder = new OrderItemViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_meal_info_detail_item, parent, false);
            viewHolder.titleText = (TextViewEx)convertView.findViewById(R.id.meal_url_latest_title);
            viewHolder.validTimeText = (TwoHorizontalText)convertView.findViewById(R.id.meal_url_latest_valid_time);
            viewHolder.preTimeText = (TwoHorizontalText)convertView.findViewById(R.id.meal_url_latest_pre_time);
            viewHolder.revocationText = (TextViewEx)convertView.findViewById(R.id.meal_url_latest_revocation);
            viewHolder.bottomLine = (TextViewEx)convertView.findViewById(R.id.mouthly_order_value_bottom_line_short);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =  (OrderItemViewHolder)convertView.getTag();
        }

        if(position == this.mealResList.size()) {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        viewHolder.titleText.setText(((OrderMealItem) this.mealResList.get(position)).getTitle());
        viewHolder.validTimeText.setSecondText(((OrderMealItem)this.mealResList.get(position)).getValidTime());
        viewHolder.preTimeText.setSecondText(((OrderMealItem)this.mealResList.get(position)).getPreTime());
        OrderMealItem selectedR = this.getItem(position);
        // A fresh listener on each bind ties the revoke tap to the current position; otherwise a
        // recycled view would carry an old row's listener.
        viewHolder.revocationText.setOnClickListener(new RevokeClickListener(this, position, selectedR));
        return convertView;
    }

    Handler mHandlerTuiDing = new UnsubscribeHandler(this);

    public void setDataSource(List list, ListView lv) {
        // A null list is ignored and the previous data stays.
        if(list != null) {
            this.mealResList = list;
            // Resizes the ListView from its children before notifying the change.
            OrderMealSubscribeActivity.setListViewHeightBasedOnChildren(lv);
            this.notifyDataSetChanged();
        }
    }
}
