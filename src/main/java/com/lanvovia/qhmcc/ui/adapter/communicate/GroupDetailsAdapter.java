/*
 * Lists group members in a RecyclerView and routes each row click one of two ways. If the host is
 * a GroupDetailsActivity with communicateType set, a click toggles that member through
 * selectByMobile as the single choice, and rows show a select label. Otherwise the click goes to
 * the ItemClickListener, if one is set. Separately, the selectable flag from the constructor shows
 * a multiple-choice icon that reflects each member's checked flag.
 */
package com.lanvovia.qhmcc.ui.adapter.communicate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.databinding.ItemGroupDetailsBinding;
import com.lanvovia.qhmcc.mvp.view.CommunicateEventAdapter;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupDetailsActivity;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class GroupDetailsAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<GroupDetailsResponse.ListBean> items;
    CommunicateEventAdapter eventAdapter;
    /**
     * Passed to the binding as its flag and used to pick the choice icon; it stays fixed for the
     * life of the adapter.
     */
    boolean selectable;
    private String selectedMobile;
    private String selectedBookName;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public String getSelectedBookName() {
        return selectedBookName;
    }

    public String getSelectedMobile() {
        return selectedMobile;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * May be left unset, in which case clicks outside select mode do nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    public GroupDetailsAdapter(Context context, boolean selectable) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        eventAdapter = new CommunicateEventAdapter();
        this.selectable = selectable;
    }

    public void setItems(List<GroupDetailsResponse.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemGroupDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_group_details, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemGroupDetailsBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setListBean(items.get(position));
        binding.setEventAdapter(eventAdapter);
        // A new listener is set on each bind, so a row's click uses the position from its latest
        // bind.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check lets the adapter run under other hosts, and those hosts
                // take the listener path.
                if (context instanceof GroupDetailsActivity && ((GroupDetailsActivity) context).communicateType) {
                    selectByMobile(items.get(position).getBookMobile());
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(items.get(position), position);
                    }
                }
            }
        });
        GroupDetailsResponse.ListBean bean = items.get(position);
        if (context instanceof GroupDetailsActivity && ((GroupDetailsActivity) context).communicateType) {
            binding.rightImage.setVisibility(View.GONE);
            binding.selectView.setVisibility(View.VISIBLE);
            // This label and the choice icon below read the same checked flag, so when select mode
            // and selectable are both on they change together.
            if (bean.isChecked()) {
                binding.selectView.setBackgroundResource(R.drawable.shape_communicate_selector);
                binding.selectView.setText("已选中");
            } else {
                binding.selectView.setBackgroundResource(R.drawable.shape_communicate_no_selector);
                binding.selectView.setText("选择");
            }
        }
        if (selectable) {
            if (items.get(position).isChecked()) {
                binding.arrowView.setImageResource(R.mipmap.multiple_choice_pre);
            } else {
                binding.arrowView.setImageResource(R.mipmap.multiple_choice);
            }
        }
        binding.setFlag(selectable);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Same toggle as a single choice: the matching entry flips and all others are cleared. For
     * example, with X checked, clicking Y checks Y and clears X; clicking Y again leaves nothing
     * checked and empties selectedMobile and selectedBookName. Entries that share the mobile would
     * all flip together.
     */
    public void selectByMobile(String mobile) {
        if (items == null || items.size() == 0) {
            return;
        }
        Observable.from(items).subscribe(new Observer<GroupDetailsResponse.ListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupDetailsResponse.ListBean listBean) {
                updateSelection(listBean);
            }

            public void updateSelection(GroupDetailsResponse.ListBean listBean) {
                if (TextUtils.equals(listBean.getBookMobile(), mobile)) {
                    if (!listBean.isChecked()) {
                        selectedMobile = mobile;
                        selectedBookName = listBean.getBookName();
                    } else {
                        selectedBookName = "";
                        selectedMobile = "";
                    }
                    // The flip comes after the fields are set, so the branch above tests the state
                    // from before the click.
                    listBean.setChecked(!listBean.isChecked());
                } else {
                    listBean.setChecked(false);
                }
            }
        });
        // Refreshes every row, because the previously checked row may be anywhere in the list.
        notifyDataSetChanged();
    }

    /**
     * Callback for clicks outside select mode; it receives the tapped bean and its adapter
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(GroupDetailsResponse.ListBean listBean, int position);
    }
}
