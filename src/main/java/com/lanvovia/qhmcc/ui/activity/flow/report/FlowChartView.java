/*
 * Draws a row of vertical bars, each with a label under it and a value label over it, on a
 * fixed-height band sized through MainApplication's scaling. Callers pass a list of BarItem
 * objects either to the constructor or to setListDrawDatas; both copy it into listDatas and, when
 * it is non-empty, run initParmers, which sizes the bars and spreads the leftover screen width
 * into equal gaps. onDraw then derives SCALE from the band height and calls drawRect once per item
 * with a 1-based index, which places the bar, its two labels and, when enabled, a base line. The
 * width, line paint and line visibility setters change fields that the next draw reads.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.qhmcc.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */
public class FlowChartView extends View {

    /**
     * Paint for the base line; drawRect passes it to drawLine whenever hasBottomLine is true, so
     * set it before calling setHasLine(true).
     */
    private Paint bottomLinePaint;
    List listDatas= new ArrayList();
    //柱状图的宽度和两个柱状图的间隙宽度
    private int CONST_ITEM_WIDTH=60;
    /**
     * Unscaled bar width; initParmers rescales this into CONST_ITEM_WIDTH, so a width given to
     * setItemWidth survives a later setListDrawDatas only in its scaled form.
     */
    private int baseItemWidth=60;
    private int  CONST_WIDTH=50;

    private int actualWidth;
    /**
     * Multiplier from a bar's value to its unscaled height; onDraw replaces the starting 10 when
     * its computed ratio lies strictly between 1 and 10.
     */
    private float SCALE=10;
    private boolean hasBottomLine;

    private int count;

    public FlowChartView(Context context) {
        super(context);
    }

    public FlowChartView(Context context, List list){
        super(context);
        listDatas.addAll(list);
         /*
        *  柱状图个数
         */
        count=listDatas.size();
        if(count!=0){
            initParmers(count);
        }
    }

    /*
     * 画矩形
     */
    private void drawRect(BarItem item,Canvas canvas,int index) {

        /*
         * (index - 1) * CONST_ITEM_WIDTH：刚开始没有左间隔
         * 项目之间有左间隔：CONST_WIDTH * index
         */
        float left = (index - 1) * CONST_ITEM_WIDTH + CONST_WIDTH * index;//rect左坐标

        BarStyle mstyle = item.getBarStyle();
        if (mstyle.hasCustomColor()) {
            mstyle.paint.setColor(mstyle.getColor());
        }
        // Bars grow upward from maxHeight and currentHeight is the bar's top, e.g. value 5 with
        // SCALE 9 takes 45 unscaled units off the 300-unit band; a result below 0 is clamped to 0.
        int maxHeight= MainApplication.getInstance().scaleHeightPx(300);
        float currentHeight=maxHeight-MainApplication.getInstance().scaleHeightPx((int)(Double.valueOf(mstyle.getValue())*SCALE));
        if(currentHeight<=0){
            currentHeight=0;
        }
        Rect rect;
        // When the top lies within two top offsets of the view's top edge, the bar is pushed down
        // by that amount so the value label above it still fits.
        if(currentHeight<=2*getTopOffset()){
            rect= new Rect((int)left, (int) (currentHeight+2*getTopOffset()), (int)left+CONST_ITEM_WIDTH, (int) maxHeight) ;//rect矩形
        }else{
            rect=new Rect((int)left, (int) currentHeight, (int)left+CONST_ITEM_WIDTH, (int) (maxHeight)) ;//rect矩形
        }
        canvas.drawRect(rect, mstyle.paint);

        //月份文本
        LabelStyle  bottomLabelStyle=item.getBottomLabel();
        canvas.drawText(bottomLabelStyle.getText(), obtainTxtLeft(bottomLabelStyle.getText(),rect,bottomLabelStyle.paint), getBottomOffset()+maxHeight, bottomLabelStyle.paint);

        //顶部流量值
        LabelStyle  topLabelStyle=item.getTopLabel();
        // The value label sits one top offset above the bar, or at a fixed 1.5 top offsets when
        // the bar reaches within one offset of the top.
        if(currentHeight<=getTopOffset()){
            canvas.drawText(topLabelStyle.getText(), obtainTxtLeft(topLabelStyle.getText(),rect,topLabelStyle.paint), 3*getTopOffset()/2, topLabelStyle.paint);
        }else{
            canvas.drawText(topLabelStyle.getText(), obtainTxtLeft(topLabelStyle.getText(),rect,topLabelStyle.paint), currentHeight-getTopOffset(), topLabelStyle.paint);
        }

        //底部横线
        if(hasBottomLine){
            canvas.drawLine(0,(int) maxHeight,(int)actualWidth,(int) maxHeight,bottomLinePaint);
        }
    }

    /**
     * Gaps share what is left of the screen width after count bars, in count + 1 parts with
     * integer division, e.g. screen 720, bar 60, six bars: (720 - 360) / 7 = 51.
     */
    private void initParmers(int count){
        CONST_ITEM_WIDTH= MainApplication.getInstance().scaleWidthPx(baseItemWidth);
        CONST_WIDTH=(MainApplication.getInstance().getScreenWidth()-CONST_ITEM_WIDTH*count)/(count+1);
    }
    /*
    * 计算文本在柱状图上居中显示时的左坐标
    */
    public float obtainTxtLeft(String text, Rect rect, Paint paint) {
        // Both branches give rect.left + (CONST_ITEM_WIDTH - length) / 2, so text wider than the
        // bar extends equally past both of its edges.
        float length = paint.measureText(text);
        if (length <= CONST_ITEM_WIDTH) {
            return rect.left + (CONST_ITEM_WIDTH - length) / 2;
        } else {
            return rect.left - (length - CONST_ITEM_WIDTH) / 2;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 加锁
        synchronized (listDatas) {
            if (getScale() == SCALE) {
                // getAcutalRectHeight returns an int, so the division by 10 truncates; e.g. a
                // 280-pixel bar area gives 300 / 28 * 0.9 ≈ 9.64, inside the accepted range.
                float scal = 300.0f / (getAcutalRectHeight() / 10) * 0.9f;
                if ((scal > 1) && (scal < 10)) {
                    setScale(scal);
                }

                int size = listDatas.size();
                for (int i = 0; i < size; i++) {
                    BarItem item = (BarItem) listDatas.get(i);
                    // drawRect's left edge is (index - 1) * CONST_ITEM_WIDTH + CONST_WIDTH *
                    // index, so with width 60 and gap 50, index 1 starts at 50 and index 2 at 160,
                    // one gap before each bar; hence the 1-based index.
                    drawRect(item,canvas,i+1);
                }

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Returning false leaves every touch unconsumed, so it passes on to the parent view.
      return false;
    }

    public float getScale() {
        return SCALE;
    }

    public void setScale(float f) {
        SCALE = f;
    }

    public int getAcutalRectHeight(){
        return  MainApplication.getInstance().scaleHeightPx(300)-2*getTopOffset();
    }

    public int getTopOffset(){
        return MainApplication.getInstance().scaleHeightPx(10);
    }

    public int getBottomOffset(){
        return MainApplication.getInstance().scaleHeightPx(20);
    }

    /**
     * Full height the view needs: the 300-unit band plus the top and bottom label offsets.
     */
    public int getCurrentHeight(){
        return  MainApplication.getInstance().scaleHeightPx(300)+getTopOffset()+getBottomOffset();
    }

    public void setItemWidth(int itemWidth){
        this.CONST_ITEM_WIDTH=itemWidth;
        this.baseItemWidth=itemWidth;
    }

    public void setBottomLinePaint(Paint paint){
        this.bottomLinePaint=paint;
    }

    public void setHasLine(boolean  isNeedBottomLine){
        this.hasBottomLine=isNeedBottomLine;
    }

    public void setConstWidth(int constwidth){
        this.CONST_WIDTH=constwidth;
    }

    public void setActualWidth(int actualWidth){
        this.actualWidth=actualWidth;
    }

    /**
     * A null or empty list is ignored and the old bars stay; otherwise the list is replaced,
     * spacing recomputed, and postInvalidate requests a redraw, which may be done from any thread.
     */
    public  void setListDrawDatas(List list){
        if(list==null||list.size()==0){
            return;
        }else{
            listDatas.clear();
            listDatas.addAll(list);
            initParmers(listDatas.size());
            postInvalidate();
        }

    }


}
