/*
 * Binds package balance rows. Each PkgBalanceDetail's string values are parsed to floats and shown
 * as total and free amounts with units, a usage percentage, and a progress bar whose colour
 * follows the used share. getView reuses a cached view holder and passes binding to intitView,
 * which uses getFormatStr for kilobyte conversion and setColor for the bar.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.meal.model.PkgBalanceDetail;

import java.text.DecimalFormat;
import java.util.List;

public class PkgRemainAdaper extends BaseAdapter {
    /**
     * Raw list of PkgBalanceDetail items; getCount treats null as empty.
     */
    private List PkgBalanceDetailEntity;
    private Context mContext;

    public PkgRemainAdaper(Context context, List list) {
        mContext = context;
        PkgBalanceDetailEntity = list;
    }

    /**
     * Formats to two decimals, so 2.5 becomes "2.50".
     */
    private String getFormatStr(float value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return "" + df.format(value);
    }

    /**
     * A total of "不限" is treated as unbounded (Float.MAX_VALUE), so the used rate rounds to zero;
     * for example, 500 used still shows "0.00%".
     */
    private void intitView(RemainViewHolder holder, int pos) {
        PkgBalanceDetail pkg = (PkgBalanceDetail) PkgBalanceDetailEntity.get(pos);
        float remain;
        if (pkg.getTotalValue().equals("不限")) {
            remain = Float.MAX_VALUE;
        } else {
            remain = Float.valueOf(pkg.getTotalValue());
        }
        float used = Float.valueOf(pkg.getUsedValue());
        float free = Float.valueOf(pkg.getFreeValue());

        holder.titleText.setText("" + pkg.getName());
        // Kilobyte values are divided by 1024 and shown as M, so a total of "2048" displays "2.00"
        // M.
        if (pkg.getUnit().equals("kb")) {
            float kb1 = Float.parseFloat("0");
            float kb2 = Float.parseFloat(pkg.getTotalValue());
            kb1 = kb2 / 1024;
            holder.totalText.setText(String.format(getFormatStr(kb1)));
            holder.totalUnitText.setText("M");

            kb1 = Float.parseFloat(pkg.getFreeValue());
            kb1 = kb1 / 1024;
            holder.freeText.setText(String.format(getFormatStr(kb1)));
            holder.freeUnitText.setText("M");
        } else {
            // Other units show the raw strings with the unit unchanged.
            holder.totalText.setText(String.format(pkg.getTotalValue()));
            holder.totalUnitText.setText(pkg.getUnit());
            holder.freeText.setText(pkg.getFreeValue());
            holder.freeUnitText.setText(pkg.getUnit());
        }

        // For 300 used out of a total of 1000, the rate is 0.3 and shows as "30.00%"; a rate of
        // zero or below keeps "0.00%".
        float rate = used / remain;
        DecimalFormat df = new DecimalFormat("0.00%");
        String usedRateStr = "0.00%";
        if (rate > 0) {
            usedRateStr = df.format(rate);
        }
        holder.rateText.setText(usedRateStr);

        // remain is already parsed and stands for "不限" as Float.MAX_VALUE
        float kb1 = remain;
        // Scaling by 1000 keeps three decimals within the integer bar range, so a total of 1.5
        // gives a max of 1500. For the unbounded total the product is infinity, which intValue
        // turns into Integer.MAX_VALUE.
        kb1 = kb1 * 1000;
        holder.progressBar.setMax(Float.valueOf(kb1).intValue());

        float kb2 = Float.parseFloat(pkg.getUsedValue());
        // Uses the same 1000 scale as the max, so progress over max equals used over total.
        kb2 = kb2 * 1000;
        holder.progressBar.setProgress(Float.valueOf(kb2).intValue());
        setColor(holder.progressBar, rate);
    }

    /**
     * Resets to the default drawable first so that a recycled bar loses its old colour. Rates in
     * (0, 0.5] turn green, rates in (0.5, 0.8] turn orange, and rates above 0.8 take the third
     * drawable; 0.65 is orange, and zero or below keeps the default.
     */
    private void setColor(ProgressBar progressbar, float rate) {
        progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_mini));
        if (0 < rate && rate <= 0.5) {
            progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_mini_dialog_list_green));
        } else if (0.5 < rate && rate <= 0.8) {
            progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_mini_dialog_list_orange));
        } else if (0.8 < rate) {
            progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_mini_dialog_list));
        }
    }

    @Override
    public int getCount() {
        return PkgBalanceDetailEntity == null ? 0 : PkgBalanceDetailEntity.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.PkgBalanceDetailEntity != null && !this.PkgBalanceDetailEntity.isEmpty()) {
            return (PkgBalanceDetail) this.PkgBalanceDetailEntity.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemainViewHolder viewHolder;
        // Inflates once per recycled view and caches the lookups in the tag.
        if (convertView == null) {
            viewHolder = new RemainViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pkg_new_remain_detail_item, parent, false);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.pkg_remain_title);
            // freeText is bound to sp_pkg_remain_total and totalText to sp_pkg_remain_free.
            viewHolder.freeText = (TextView) convertView.findViewById(R.id.sp_pkg_remain_total);
            viewHolder.totalText = (TextView) convertView.findViewById(R.id.sp_pkg_remain_free);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            viewHolder.rateText = (TextView) convertView.findViewById(R.id.sp_pkg_remain_free_deal_persent);
            viewHolder.totalUnitText = (TextView) convertView.findViewById(R.id.pkg_remain_value_use_item_right_bottom);
            viewHolder.freeUnitText = (TextView) convertView.findViewById(R.id.pkg_remain_value_free_item_right_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RemainViewHolder) convertView.getTag();
        }


        // A null entry shows a toast and skips binding, so a recycled row keeps the previous row's
        // content.
        if (null != PkgBalanceDetailEntity.get(position)) {
            intitView(viewHolder, position);
        } else {
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_LONG).show();
        }

        return convertView;
    }
}
