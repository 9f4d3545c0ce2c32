/*
 * Opens qhmcc_local.db once per application instance, creating the three tables on first open, and
 * wraps it in a greenDAO session with one DAO per entity class. The history and message DAOs are
 * kept in fields; the message-type DAO is reached through
 * getDaoSession().getDao(MsgTypeRecord.class).
 */
package com.lanvovia.qhmcc.db.dao.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.qhmcc.MainApplication;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 本机的消息与搜索记录库（qhmcc_local.db），经 greenDAO 访问
 */
public class DaoManager {

    private static DaoManager instance;

    private final Context context;
    private final AbstractDaoSession session;
    private final HistoryDao historyDao;
    private final MessageDao messageDao;

    private DaoManager(Context context) {
        this.context = context;
        // The database is at version 1 and onUpgrade is empty, so changing a table on existing
        // installs needs a higher version here plus upgrade code; otherwise those installs keep
        // the old schema.
        SQLiteDatabase db = new SQLiteOpenHelper(context, "qhmcc_local.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                HistoryDao.createTable(db);
                MessageDao.createTable(db);
                MsgTypeDao.createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // The instance initializer calls registerDao, which is protected, from inside the
        // anonymous subclass; each class key must match the one later passed to getDao.
        session = new AbstractDaoSession(db) {
            {
                registerDao(HistoryRecord.class, new HistoryDao(config(db, HistoryDao.class), this));
                registerDao(MsgRecord.class, new MessageDao(config(db, MessageDao.class), this));
                registerDao(MsgTypeRecord.class, new MsgTypeDao(config(db, MsgTypeDao.class), this));
            }
        };
        historyDao = (HistoryDao) session.getDao(HistoryRecord.class);
        messageDao = (MessageDao) session.getDao(MsgRecord.class);
    }

    /**
     * IdentityScopeType.None turns off greenDAO's entity cache, so every load builds fresh objects
     * and two loads of one row give two separate instances.
     */
    private static DaoConfig config(SQLiteDatabase db, Class daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        config.initIdentityScope(IdentityScopeType.None);
        return config;
    }

    public static synchronized DaoManager getInstance() {
        MainApplication app = MainApplication.getInstance();
        // A different application object gets a new manager; with the same one, every call returns
        // the cached instance.
        if (instance == null || instance.context != app) {
            instance = new DaoManager(app);
        }
        return instance;
    }

    public AbstractDaoSession getDaoSession() {
        return session;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }
}
