/*
 * Keeps one helper per application instance and opens the database on demand. Every business
 * lookup goes through queryBusinesses, which selects from business_info with a WHERE fragment and
 * bound arguments, sorts by sort and maps each row to BusinessInfo. The many public names are
 * aliases over a few such lookups. Single-key lookups return the first row in sort order or null,
 * and list lookups skip keys the local database lacks.
 */
package com.lanvovia.qhmcc.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.dao.ServiceClassEntity;
import com.lanvovia.qhmcc.ui.activity.business.model.BusinessSubscription;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 本地数据库 anmcc.db：页签、功能入口、业务分类和业务。首次打开时执行随应用发布的 assets/anmcc.sql，
 * 之后由 TaskService 下载的更新脚本修改。
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static DatabaseManager instance;

    private final Context context;

    private DatabaseManager(Context context) {
        super(context, "anmcc.db", null, 1);
        this.context = context;
    }

    public static synchronized DatabaseManager getInstance() {
        MainApplication app = MainApplication.getInstance();
        if (instance == null || instance.context != app) {
            instance = new DatabaseManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            InputStream in = context.getAssets().open("anmcc.sql");
            try {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // file as one string; an empty file has no token, and next() throws
                // NoSuchElementException.
                executeScript(db, new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so opening the
            // database fails instead of going on with empty tables.
            throw new IllegalStateException("assets/anmcc.sql", e);
        }
    }

    /**
     * With the version fixed at 1 this is never called; later changes come through executeScript
     * instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 在一个事务里执行脚本的各条语句（以行尾的 ; 分隔） */
    public void executeScript(String script) {
        // Opens the database for writing, which runs onCreate first if the file does not exist
        // yet, so an update script always applies on top of the shipped one.
        executeScript(getWritableDatabase(), script);
    }

    private static void executeScript(SQLiteDatabase db, String script) {
        // If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every earlier statement of the script.
        db.beginTransaction();
        try {
            // Splits only at a semicolon that ends a line, optionally followed by spaces: "INSERT
            // INTO t VALUES('a;b');\nDELETE FROM t;" gives two statements, and the inner semicolon
            // stays in the first.
            for (String statement : script.split(";\\s*(\\r?\\n|$)")) {
                // Skips blank pieces, such as the one a line holding only a semicolon produces.
                if (statement.trim().length() > 0) {
                    db.execSQL(statement);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns an open cursor that the caller must close, as the methods below do in finally
     * blocks.
     */
    public Cursor query(String sql, String... args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    public List getServiceClasses() {
        List<ServiceClassEntity> list = new ArrayList<ServiceClassEntity>();
        Cursor c = query("SELECT y_des, y_name FROM service_class ORDER BY sort");
        try {
            while (c.moveToNext()) {
                list.add(new ServiceClassEntity(c.getString(0), c.getString(1)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** 某分类的业务 */
    public List getServiceItems(String yDes) {
        return queryBusinesses("y_des = ?", yDes);
    }

    /**
     * If several rows share the code, the first in sort order wins; no match gives null.
     */
    public BusinessInfo getBusiness(String code) {
        List<BusinessInfo> list = queryBusinesses("code = ?", code);
        return list.isEmpty() ? null : list.get(0);
    }

    public BusinessInfo getBusinessByCode(String code) {
        return getBusiness(code);
    }

    public BusinessInfo getBusinessInfo(String code) {
        return getBusiness(code);
    }

    /**
     * Works like getBusiness but is keyed on sid, the key the list methods below use for matching.
     */
    public BusinessInfo getBusinessBySid(String sid) {
        List<BusinessInfo> list = queryBusinesses("sid = ?", sid);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 按编码列出业务（跳过本机没有的编码） */
    public List queryList(List<?> codes) {
        List<BusinessInfo> list = new ArrayList<BusinessInfo>();
        for (Object code : codes) {
            // String.valueOf lets codes be numbers or strings; a null element is looked up as the
            // text "null".
            BusinessInfo info = getBusiness(String.valueOf(code));
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** 所给业务在本机库里的最新内容（本机已没有的业务去掉） */
    public List<BusinessInfo> loadBusinessList(List<BusinessInfo> businesses) {
        List<BusinessInfo> list = new ArrayList<BusinessInfo>();
        for (BusinessInfo business : businesses) {
            // Matching uses sid alone: the other fields of the passed objects are ignored, and the
            // output keeps the input order.
            BusinessInfo info = getBusinessBySid(business.getSid());
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public List queryServiceClassList() {
        return getServiceClasses();
    }

    public List queryServiceList(String yDes) {
        return getServiceItems(yDes);
    }

    public BusinessInfo findBusiness(BusinessInfo business) {
        return getBusinessBySid(business.getSid());
    }

    public BusinessInfo findBusinessBySid(String sid) {
        return getBusinessBySid(sid);
    }

    public BusinessInfo queryBusinessBySid(String sid) {
        return getBusinessBySid(sid);
    }

    public BusinessInfo getBusinessBySid(Integer sid) {
        return getBusinessBySid(String.valueOf(sid));
    }

    public BusinessInfo getBusinessByBid(Integer bid) {
        List<BusinessInfo> list = queryBusinesses("bid = ?", String.valueOf(bid));
        return list.isEmpty() ? null : list.get(0);
    }

    /** 套餐或业务 bid 下可选的各项（business_item 表） */
    public List<BusinessInfo> getBusinessesByBid(int bid) {
        // The subquery picks every sid listed for this bid in business_item, and the result
        // follows business_info's sort order, not any order kept in business_item.
        return queryBusinesses("sid IN (SELECT sid FROM business_item WHERE bid = ?)", String.valueOf(bid));
    }

    public List getBusinessListByBid(int bid) {
        return getBusinessesByBid(bid);
    }

    /** 所给各项（业务编号，或业务的开通情况）的业务，跳过本机没有的 */
    public List getBusinessList(List<?> items) {
        List<BusinessInfo> list = new ArrayList<BusinessInfo>();
        for (Object item : items) {
            // A BusinessSubscription is matched by its sid and anything else by its string form,
            // so the input may mix both kinds.
            BusinessInfo info = getBusinessBySid(item instanceof BusinessSubscription
                    ? ((BusinessSubscription) item).getSid() : String.valueOf(item));
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public List queryBusinessList(List<?> items) {
        return getBusinessList(items);
    }

    public List<BusinessInfo> getBusinessesBySids(List<?> sids) {
        return getBusinessList(sids);
    }

    public List queryGalleryBusinesses(List<?> sids) {
        return getBusinessList(sids);
    }

    /** 所给开通情况里已开通（2 可退订、4 不可退订）的业务 */
    public List getSubscribedBusinesses(List<?> orders) {
        List<BusinessSubscription> opened = new ArrayList<BusinessSubscription>();
        for (Object order : orders) {
            // Every element must be a BusinessSubscription with a non-null isOpen, or the cast or
            // the trim throws; trimming lets " 2" count as open.
            String isOpen = ((BusinessSubscription) order).getIsOpen().trim();
            if ("2".equals(isOpen) || "4".equals(isOpen)) {
                opened.add((BusinessSubscription) order);
            }
        }
        return getBusinessList(opened);
    }

    public List querySimpleList(List<?> orders) {
        return getSubscribedBusinesses(orders);
    }

    /** 与业务 sid 相关（推荐）的业务编号（business_related 表） */
    public List<String> getRelatedSids(String sid) {
        List<String> list = new ArrayList<String>();
        // Returns the related sids in sort order, without checking that they exist in
        // business_info.
        Cursor c = query("SELECT related_sid FROM business_related WHERE sid = ? ORDER BY sort", sid);
        try {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public List getRecommendList(String sid) {
        return getRelatedSids(sid);
    }

    public List getRecommendIds(String sid) {
        return getRelatedSids(sid);
    }

    public List queryRelatedIds(String sid) {
        return getRelatedSids(sid);
    }

    /** 可变更的套餐（由套餐界面办理的业务） */
    public List getComboList() {
        return queryBusinesses("b_mold = ?", "3");
    }

    /**
     * The where text is pasted into the SQL as is, and its ? placeholders take the args in order.
     * For example, ("sid = ?", "12") runs SELECT * FROM business_info WHERE sid = ? ORDER BY sort
     * with 12 bound. Each row goes through BusinessInfo.from, so business_info must keep all
     * thirteen columns, and the finally closes the cursor even when that mapping throws.
     */
    List<BusinessInfo> queryBusinesses(String where, String... args) {
        List<BusinessInfo> list = new ArrayList<BusinessInfo>();
        Cursor c = query("SELECT * FROM business_info WHERE " + where + " ORDER BY sort", args);
        try {
            while (c.moveToNext()) {
                list.add(BusinessInfo.from(c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
