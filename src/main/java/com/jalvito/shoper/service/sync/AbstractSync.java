package com.jalvito.shoper.service.sync;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.ui.event.BusProvider;
import com.jalvito.shoper.ui.event.SyncEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Base class for all resources synchronization.
 *
 * @param <T> class of data saved to storage.
 */
public abstract class AbstractSync<T> implements Runnable {

    private List<Integer> idList = new ArrayList<>();
    private boolean ignoreLastSync = false;

    /**
     * Retrieve data from API resource.
     *
     * @param page number of page to retrieve from API response.
     * @return response casted to pagination object wrapper.
     */
    public abstract Pagination<T> getResource(int page);

    /**
     * Get ID for given object.
     *
     * @param data data object
     * @return id of object
     */
    public abstract int getObjectId(T data);

    /**
     * Get data model key.
     *
     * @return data model key
     */
    public abstract String getKey();

    /**
     * Get allowed sync interval.
     *
     * @return sync interval in milliseconds
     */
    public abstract long getSyncTime();

    /**
     * Sync. Fetches all pages of the resource and stores them on the device.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // start
        Timber.d("Sync of " + getKey() + " started");

        // check last sync
        Timber.d("Sync of " + getKey() + " was at: " + DataManager.getLastSync(getKey()));
        if (!ignoreLastSync) {
            if (System.currentTimeMillis() - DataManager.getLastSync(getKey()) < getSyncTime() && !App.DEBUG) {
                Timber.d("Sync of " + getKey() + " was less than " + getSyncTime() + " miliseconds ago, aborted");
                return;
            }
        }

        // pages
        int currentPage = 1;
        int pages = 1;

        while (currentPage <= pages) {
            try {
                Pagination<T> pagination = getData(currentPage);
                pages = pagination.getPages();
                currentPage++;
            } catch (RetrofitError e) {
                BusProvider.getInstance().post(new SyncEvent(getKey(), false));
                Timber.d("Sync of " + getKey() + " paused by error");
                return;
            }
        }

        DataManager.putIds(getKey(), idList);
        DataManager.putLastSync(getKey(), System.currentTimeMillis());
        BusProvider.getInstance().post(new SyncEvent(getKey(), true));
        Timber.d("Sync of " + getKey() + " finished with " + idList.size() + " new items");
    }

    /**
     * If true, sync won't check if it was called too often (less than allowed sync time interval).
     *
     * @param ignore whether should ignore last sync check
     */
    public void setIgnoreLastSync(boolean ignore) {
        ignoreLastSync = ignore;
    }

    /**
     * Get data from given page and save on device.
     *
     * @param page number of page to retrieve
     * @return retrieved page
     */
    public Pagination<T> getData(int page) {
        Pagination<T> pagination = getResource(page);

        for (T data : pagination.getList()) {
            DataManager.put(getKey(), getObjectId(data), data);
            idList.add(getObjectId(data));
        }

        return pagination;
    }

    /**
     * Get filters used with every API call that will be made.
     *
     * @return filters, or null for none
     */
    public String getFilters() {
        return null;
    }
}
