/*
 * Requests one page of PAGE_SIZE contents of a type through GetContentInfosByType, using 1-based
 * start and end numbers; a load-more request starts after the files already loaded. Results are
 * posted to the main thread, and loaded is changed only there: it is cleared on a fresh load and
 * extended by each page. The list is then written over the type's database records and passed on
 * as a copy. On error the callback gets the stored list instead.
 */
package com.chinamobile.mcloud.sdk.album.main.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.sdk.album.main.backupdb.AlbumBackupDao;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.data.ContentInfo;
import com.huawei.mcs.cloud.file.data.getcontentinfobytype.GetContentInfoByTypeInput;
import com.huawei.mcs.cloud.file.data.getcontentinfobytype.GetContentInfoByTypeOutput;
import com.huawei.mcs.cloud.file.request.GetContentInfosByType;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's backed-up pictures (type 1) or videos (type 3) from the cloud, newest first, a
 * page at a time, and keeps them in the album backup database. When the cloud cannot be asked, the
 * list read from the database goes to onRequestError instead.
 */
public class AlbumBackupDataLoader {
    private static final int PAGE_SIZE = 100;

    private final Context context;
    private final DataLoaderCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every page loaded since the last fresh request.
     */
    private final ArrayList<FileBase> loaded = new ArrayList<FileBase>();
    /**
     * Type of the last request, reused by refreshAfterDelete.
     */
    private int fileType;

    public interface DataLoaderCallback {
        /** isFetched: every file is loaded, there is no further page. */
        void onRequestSuccess(int fileType, boolean isFetched, ArrayList<FileBase> fileList);

        void onRequestError(int fileType, boolean isFetched, ArrayList<FileBase> fileList);

        void showLoading(int fileType);
    }

    public AlbumBackupDataLoader(Context context, DataLoaderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Loads the first page again, or the next one. */
    public void requestData(final int fileType, final boolean isLoadMore) {
        this.fileType = fileType;
        // showLoading runs on the caller's thread before the request goes out.
        callback.showLoading(fileType);
        // Positions count from 1. A fresh load asks for 1 to 100; with 100 files loaded, load more
        // asks for 101 to 200.
        final int start = isLoadMore ? loaded.size() + 1 : 1;
        GetContentInfosByType request = new GetContentInfosByType(null, new McsCallback() {
            @Override
            public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
                // Events other than success and error are ignored.
                if (event == McsEvent.success) {
                    done(fileType, isLoadMore, ((GetContentInfosByType) req).output);
                } else if (event == McsEvent.error) {
                    failed(fileType);
                }
                return 0;
            }
        });
        request.input = new GetContentInfoByTypeInput();
        // The account number is read from McsConfig under "user_account".
        request.input.MSISDN = McsConfig.get("user_account");
        request.input.contentType = fileType;
        request.input.startNumber = start;
        request.input.endNumber = start + PAGE_SIZE - 1;
        request.send();
    }

    /** After files were deleted in the viewer, the list is loaded again. */
    public void refreshAfterDelete(int position) {
        requestData(fileType, false);
    }

    private void done(final int fileType, final boolean isLoadMore, GetContentInfoByTypeOutput output) {
        // A missing level anywhere in the output gives an empty page instead of an exception.
        List<ContentInfo> infos = output == null || output.getDiskResult == null
                || output.getDiskResult.contentList == null ? null : output.getDiskResult.contentList.list;
        final ArrayList<FileBase> page = new ArrayList<FileBase>();
        if (infos != null) {
            for (ContentInfo info : infos) {
                page.add(toFileBase(info));
            }
        }
        // The total is the cloud's nodeCount, or 0 when it is absent.
        final int total = output == null || output.getDiskResult == null ? 0 : output.getDiskResult.nodeCount;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A fresh load replaces the list; load more appends to it.
                if (!isLoadMore) {
                    loaded.clear();
                }
                loaded.addAll(page);
                // The database then mirrors the whole shown list, which the error path and the
                // backup screen's digest check read back.
                AlbumBackupDao.replaceFileRecords(context, fileType, loaded);
                // Everything is fetched when the page came back empty or the count reached the
                // total: with a total of 250, pages of 100, 100 and 50 report fetched on the
                // third. A copy is passed, so the receiver cannot change loaded.
                callback.onRequestSuccess(fileType, page.isEmpty() || loaded.size() >= total,
                        new ArrayList<FileBase>(loaded));
            }
        });
    }

    private void failed(final int fileType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error path always reports fetched and hands over the last stored list, so
                // what was loaded before can still be shown.
                callback.onRequestError(fileType, true, AlbumBackupDao.queryFileRecords(context, fileType));
            }
        });
    }

    private static FileBase toFileBase(ContentInfo info) {
        FileBase file = new FileBase();
        file.setContentID(info.contentID);
        file.setName(info.contentName);
        file.setParentCatalogID(info.parentCatalogId);
        file.setDigest(info.digest);
        file.setSize(info.contentSize);
        file.setUpdateTime(info.updateTime);
        file.setThumbnailUrl(info.thumbnailURL);
        file.setBigThumbnailUrl(info.bigthumbnailURL);
        file.setPresentURL(info.presentURL);
        file.setPresentLURL(info.presentLURL);
        file.setPresentHURL(info.presentHURL);
        // The content type is stored as text.
        file.setFileType(String.valueOf(info.contentType));
        // Every file loaded from the cloud gets state 1.
        file.setState(1);
        return file;
    }
}
